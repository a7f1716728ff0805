/*
 * Robolectric tests for the reminder screen opened from the home drawer. They cover choosing a
 * time in the material time picker, the list of reminders sorted by time of day and each one's
 * AlarmManager schedule, deleting by swipe with snackbar undo or by long press with confirmation,
 * the per-row on/off switch, and what happens when a reminder fires. A reminder's schedule is
 * found by matching its alarm id to the pending intent's request code, so a null from scheduled()
 * means it has no live alarm. Tests that keep the ActivityController pause and resume the screen,
 * because a switch's stored state and the alert launch are checked after resume.
 */
package qualavio.days.fitnessAtHome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import qualavio.days.fitnessAtHome.activities.ActivityAlarmNotification;
import qualavio.days.fitnessAtHome.activities.MainActivity;
import qualavio.days.fitnessAtHome.activities.ReminderActivity;
import qualavio.days.fitnessAtHome.adapters.AlarmAdapter;
import qualavio.days.fitnessAtHome.alarmReminder.AlarmInfo;

/**
 * Jobs 17 to 20: the reminder list, deleting with undo or confirm, on/off, and a reminder firing.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Runs posted work and lets animations (swipe, list, snackbar) finish. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Opens Reminders from the home screen's drawer; the controller serves to leave and come back. */
    private static ActivityController<ReminderActivity> reminders() {
        // A fresh home screen is built each time, so every call starts from the drawer as a user
        // would.
        MainActivity home = Screens.home();
        home.<DrawerLayout>findViewById(R.id.drawer_layout).openDrawer(GravityCompat.START, false);
        home.<NavigationView>findViewById(R.id.nav_view).getMenu().performIdentifierAction(R.id.reminder_menu, 0);
        idle();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The Reminders drawer item must start ReminderActivity before the screen is built from
        // that same intent.
        assertEquals(ReminderActivity.class.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so the list is populated by
        // the time it is returned.
        ActivityController<ReminderActivity> controller = Robolectric.buildActivity(ReminderActivity.class, intent).setup();
        idle();
        return controller;
    }

    private static AlertDialog openPicker(ReminderActivity reminders) {
        // The alarm icon shows the TimePickerDialog fragment under the tag "TimePickerDialog" in
        // the framework fragment manager, and its dialog is driven here as an AlertDialog.
        reminders.findViewById(R.id.alram_image_view).performClick();
        idle();
        return (AlertDialog) ((TimePickerDialog) reminders.getFragmentManager().findFragmentByTag("TimePickerDialog")).getDialog();
    }

    private static TimePicker timePicker(AlertDialog picker) {
        // The dialog's content view is a platform TimePicker, so the hour and minute are set on it
        // directly.
        return (TimePicker) shadowOf(picker).getView();
    }

    private static void setReminder(ReminderActivity reminders, int hour, int minute) {
        AlertDialog picker = openPicker(reminders);
        timePicker(picker).setHour(hour);
        timePicker(picker).setMinute(minute);
        // OK saves the reminder; the idle that follows lets the list refresh and the alarm be
        // scheduled.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static RecyclerView list(ReminderActivity reminders) {
        return reminders.findViewById(R.id.alarm_recycler_view);
    }

    private static List<AlarmInfo> alarms(ReminderActivity reminders) {
        // Adapter order matches the order of the rows on screen, so index 0 is the earliest time
        // of day.
        return ((AlarmAdapter) list(reminders).getAdapter()).getAlarmInfos();
    }

    /** The times the list's rows show, top to bottom. */
    private static List<String> rows(ReminderActivity reminders) {
        List<String> times = new ArrayList<>();
        RecyclerView list = list(reminders);
        // Reads only the rows the RecyclerView has laid out as children.
        for (int i = 0; i < list.getChildCount(); i++) {
            times.add(list.getChildAt(i).<TextView>findViewById(R.id.alarm_time_text).getText().toString());
        }
        return times;
    }

    /** The reminder's daily schedule (its id is the request code), or null. */
    private ScheduledAlarm scheduled(long alarmId) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        for (ScheduledAlarm alarm : shadowOf(alarmManager).getScheduledAlarms()) {
            // The int request code widens to long for the comparison with the reminder's id.
            if (shadowOf(alarm.operation).getRequestCode() == alarmId) {
                return alarm;
            }
        }
        return null;
    }

    private static void swipeRight(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // Touches at the vertical middle of the row, so the gesture stays on that row.
        float y = row.getTop() + row.getHeight() / 2f;
        long start = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 10, y, 0));
        // Moves right in 30 px steps, with event times growing x / 3 ms. Example: on a 1080 px
        // list the moves run from 30 to 1050 px over 10 to 350 ms.
        for (int x = 30; x < list.getWidth(); x += 30) {
            list.dispatchTouchEvent(MotionEvent.obtain(start, start + x / 3, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // Lifting at the right edge finishes a swipe to the right; the idle that follows lets the
        // removal animation and the snackbar run.
        list.dispatchTouchEvent(MotionEvent.obtain(start, start + 500, MotionEvent.ACTION_UP, list.getWidth(), y, 0));
        idle();
    }

    private static android.support.v7.app.AlertDialog longPress(ReminderActivity reminders, int position) {
        // A long press is expected to show a support AlertDialog asking to confirm the delete.
        list(reminders).findViewHolderForAdapterPosition(position).itemView.performLongClick();
        idle();
        return (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void alarmIconPicksATimeThatIsListedAndScheduled() {
        ReminderActivity reminders = reminders().get();
        Calendar now = Calendar.getInstance();
        AlertDialog picker = openPicker(reminders);

        // The picker opens at the current time; the wrap allows the minute to tick over in
        // between. Example: now 23:59 (1439) and shown 00:00 (0) give (0 - 1439 + 1440) % 1440 =
        // 1.
        int minuteOfDay = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        int shown = timePicker(picker).getHour() * 60 + timePicker(picker).getMinute();
        assertTrue((shown - minuteOfDay + 1440) % 1440 <= 1);
        // A time equal to now counts to its next occurrence, a full day ahead.
        assertEquals("in 24 hours", shadowOf(picker).getTitle().toString());

        Calendar later = Calendar.getInstance();
        // 125 minutes is the 2 hours 5 minutes the title must show.
        later.add(Calendar.MINUTE, 125);
        timePicker(picker).setHour(later.get(Calendar.HOUR_OF_DAY));
        timePicker(picker).setMinute(later.get(Calendar.MINUTE));
        assertEquals("in 2 hours 5 minutes", shadowOf(picker).getTitle().toString());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // Rows show the time zero-padded as HH:mm.
        String time = String.format("%02d:%02d", later.get(Calendar.HOUR_OF_DAY), later.get(Calendar.MINUTE));
        assertEquals(List.of(time), rows(reminders));
        ScheduledAlarm alarm = scheduled(alarms(reminders).get(0).getAlarmId());
        // later already carries tomorrow's date when the 125 minutes cross midnight, so with
        // seconds and milliseconds zeroed it is the exact trigger expected.
        later.set(Calendar.SECOND, 0);
        later.set(Calendar.MILLISECOND, 0);
        assertEquals(later.getTimeInMillis(), alarm.getTriggerAtMs());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
    }

    @Test
    public void swipeDeletesWithUndoAndLongPressAsksFirst() {
        ReminderActivity reminders = reminders().get();
        setReminder(reminders, 18, 0);
        // Set last, so it holds the highest id: its undo must still get a new one.
        setReminder(reminders, 6, 30);
        // Although 06:30 was added second, it sorts first.
        long morning = alarms(reminders).get(0).getAlarmId();
        long evening = alarms(reminders).get(1).getAlarmId();

        // Swiping row 0 removes 06:30 and cancels only its alarm; the 18:00 schedule stays.
        swipeRight(list(reminders), 0);
        assertEquals(List.of("18:00"), rows(reminders));
        assertNull(scheduled(morning));
        assertNotNull(scheduled(evening));
        // Undo on the snackbar must bring the row back in sorted order as a new reminder: a new
        // id, an empty name, enabled and scheduled.
        reminders.findViewById(R.id.snackbar_action).performClick();
        idle();
        assertEquals(List.of("06:30", "18:00"), rows(reminders));
        AlarmInfo back = alarms(reminders).get(0);
        assertNotEquals(morning, back.getAlarmId());
        assertEquals("", back.getName());
        assertTrue(back.enabled());
        assertNotNull(scheduled(back.getAlarmId()));

        // No on the confirmation keeps both rows.
        longPress(reminders, 1).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(List.of("06:30", "18:00"), rows(reminders));
        // Yes removes row 1 (18:00) and cancels its schedule.
        longPress(reminders, 1).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(List.of("06:30"), rows(reminders));
        assertNull(scheduled(evening));
    }

    @Test
    public void rowSwitchTurnsTheScheduleOffAndOn() {
        ActivityController<ReminderActivity> controller = reminders();
        ReminderActivity reminders = controller.get();
        setReminder(reminders, 6, 30);
        long alarmId = alarms(reminders).get(0).getAlarmId();

        // Turning the switch off cancels the schedule at once.
        list(reminders).getChildAt(0).findViewById(R.id.alarm_switch).performClick();
        assertNull(scheduled(alarmId));
        // After pause and resume the rebuilt row must show the switch still off, so the off state
        // is stored, not just shown.
        controller.pause().resume();
        idle();
        Switch onOff = list(reminders).getChildAt(0).findViewById(R.id.alarm_switch);
        assertFalse(onOff.isChecked());

        // Turning it back on reschedules under the same alarm id.
        onOff.performClick();
        assertNotNull(scheduled(alarmId));
    }

    @Test
    public void firingReminderNotifiesAndRemindersOpensItUntilDismissed() {
        ActivityController<ReminderActivity> controller = reminders();
        ReminderActivity reminders = controller.get();
        setReminder(reminders, 6, 30);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // fireAlarm delivers the reminder's pending intent as if its time had come; the idle lets
        // the receiver post notification 0.
        shadowOf(alarmManager).fireAlarm(scheduled(alarms(reminders).get(0).getAlarmId()));
        idle();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Ready for exercise!!!",
                shadowOf(shadowOf(notificationManager).getNotification(0)).getContentText().toString());

        // On resume after the alarm has fired, Reminders is expected to start
        // ActivityAlarmNotification showing the same message.
        controller.pause().resume();
        ActivityAlarmNotification notification = Screens.follow(reminders, ActivityAlarmNotification.class);
        assertEquals("Ready for exercise!!!",
                notification.<TextView>findViewById(R.id.alarm_message_text).getText().toString());
        // Dismiss must clear every notification and finish the alert screen.
        notification.findViewById(R.id.dismiss_button).performClick();
        assertEquals(0, shadowOf(notificationManager).size());
        assertTrue(notification.isFinishing());

        // Once dismissed, resuming again starts nothing.
        controller.pause().resume();
        assertNull(shadowOf(reminders).getNextStartedActivity());
    }

    @Test
    public void remindersAreListedByTimeOfDayEachWithItsOwnSchedule() {
        ReminderActivity reminders = reminders().get();
        setReminder(reminders, 18, 0);
        // Added out of order on purpose: the list must still come out sorted.
        setReminder(reminders, 6, 30);

        assertEquals(List.of("06:30", "18:00"), rows(reminders));
        assertNotNull(scheduled(alarms(reminders).get(0).getAlarmId()));
        assertNotNull(scheduled(alarms(reminders).get(1).getAlarmId()));
    }

    @Test
    public void timeUntilCountsWholeMinutesAndWrapsToTomorrow() {
        // Worked cases: 61 minutes reads "1 hour 1 minute" in the singular, whole hours drop the
        // minutes, and a time 60 minutes ago wraps forward to 23 hours.
        assertEquals("in 1 hour 1 minute", untilIn(61));
        assertEquals("in 5 minutes", untilIn(5));
        assertEquals("in 3 hours", untilIn(180));
        assertEquals("in 23 hours", untilIn(-60));
    }

    /** The wording for the time of day that comes the given number of minutes from now. */
    private String untilIn(int minutes) {
        Calendar time = Calendar.getInstance();
        time.add(Calendar.MINUTE, minutes);
        // AlarmTime takes the target time of day as hour, minute and second, so the wording is
        // always measured from now.
        return new AlarmTime(time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE),
                time.get(Calendar.SECOND)).timeUntilString(context);
    }
}
