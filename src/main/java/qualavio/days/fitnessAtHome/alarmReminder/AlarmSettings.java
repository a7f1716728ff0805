package qualavio.days.fitnessAtHome.alarmReminder;

/**
 * The per-reminder settings that an undo carries over to the recreated reminder. Reminders only
 * post the app's notification, so there is no tone, snooze, vibrate or volume to hold yet.
 */
public class AlarmSettings {
}
