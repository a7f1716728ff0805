/*
 * Copies one reminder row into fields, so later changes to the database do not reach an AlarmInfo
 * that already exists.
 */
package qualavio.days.fitnessAtHome.alarmReminder;

import android.database.Cursor;

import qualavio.days.fitnessAtHome.AlarmTime;

/**
 * One stored reminder, read from the current row of a DbAccessor.readAlarmInfo() cursor.
 */
public class AlarmInfo {
    long alarmId;
    AlarmTime time;
    String name;
    boolean enabled;

    public AlarmInfo(Cursor cursor) {
        // Columns are looked up by name, so the query may return them in any order. A missing
        // column makes getColumnIndexOrThrow throw IllegalArgumentException.
        alarmId = cursor.getLong(cursor.getColumnIndexOrThrow(DbAccessor.ALARM_ID));
        time = new AlarmTime(cursor.getInt(cursor.getColumnIndexOrThrow(DbAccessor.ALARM_HOUR)),
                cursor.getInt(cursor.getColumnIndexOrThrow(DbAccessor.ALARM_MINUTE)),
                cursor.getInt(cursor.getColumnIndexOrThrow(DbAccessor.ALARM_SECOND)));
        name = cursor.getString(cursor.getColumnIndexOrThrow(DbAccessor.ALARM_NAME));
        enabled = cursor.getInt(cursor.getColumnIndexOrThrow(DbAccessor.ALARM_ENABLED)) != 0;
    }

    public long getAlarmId() {
        return alarmId;
    }

    public AlarmTime getTime() {
        return time;
    }

    public String getName() {
        return name;
    }

    public boolean enabled() {
        return enabled;
    }

    /**
     * Changes only this object; the stored flag is written separately by
     * AlarmClockServiceBinder.setAlarmEnabled.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
