package qualavio.days.fitnessAtHome.alarmReminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import qualavio.days.fitnessAtHome.AlarmTime;
import qualavio.days.fitnessAtHome.notifications.ShowNotificationReceiver;

/**
 * Stores reminders and keeps their schedules, in this process: bind opens the reminder database
 * and unbind closes it. An enabled reminder repeats daily through AlarmManager and, when it fires,
 * ShowNotificationReceiver posts the app's notification. Each reminder has its own PendingIntent,
 * with its id as request code (ids start at 1, so the launch alarm's request code 0 stays apart).
 */
public class AlarmClockServiceBinder {
    Context mContext;
    DbAccessor dbAccessor;

    public AlarmClockServiceBinder(Context mContext) {
        this.mContext = mContext;
    }

    public void bind() {
        dbAccessor = new DbAccessor(mContext.getApplicationContext());
    }

    public void unbind() {
        dbAccessor.closeConnections();
        dbAccessor = null;
    }

    /**
     * Stores a new enabled reminder without a name and schedules it.
     */
    public void createAlarm(AlarmTime time) {
        resurrectAlarm(time, "", true);
    }

    /**
     * Stores a reminder under a new id and schedules it if enabled. Returns the id, or 0 if the
     * reminder could not be stored.
     */
    public long resurrectAlarm(AlarmTime time, String name, boolean enabled) {
        long alarmId = dbAccessor.newAlarm(time, name, enabled);
        if (alarmId == -1) {
            return 0;
        }
        if (enabled) {
            schedule(alarmId, time);
        }
        return alarmId;
    }

    public void deleteAlarm(long alarmId) {
        unschedule(alarmId);
        dbAccessor.deleteAlarm(alarmId);
    }

    /**
     * Stores the reminder's on/off state; on schedules it again, off cancels its schedule.
     */
    public void setAlarmEnabled(AlarmInfo alarmInfo, boolean enabled) {
        dbAccessor.enableAlarm(alarmInfo.getAlarmId(), enabled);
        if (enabled) {
            schedule(alarmInfo.getAlarmId(), alarmInfo.getTime());
        } else {
            unschedule(alarmInfo.getAlarmId());
        }
    }

    private void schedule(long alarmId, AlarmTime time) {
        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC, time.nextOccurrence().getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, pendingIntent(alarmId));
    }

    private void unschedule(long alarmId) {
        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = pendingIntent(alarmId);
        alarmManager.cancel(pendingIntent);
        pendingIntent.cancel();
    }

    private PendingIntent pendingIntent(long alarmId) {
        Intent intent = new Intent(mContext, ShowNotificationReceiver.class);
        return PendingIntent.getBroadcast(mContext, (int) alarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
