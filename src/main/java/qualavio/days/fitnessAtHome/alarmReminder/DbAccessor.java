/*
 * Stores reminders in one SQLite table, one row per reminder: an automatic id, hour, minute,
 * second, name and an enabled flag. AlarmClockServiceBinder creates, deletes and toggles rows
 * through it. AlarmInfo reads a row from the cursor that readAlarmInfo returns, using the
 * column-name constants. Each write opens the database on demand, and closeConnections closes it.
 */
package qualavio.days.fitnessAtHome.alarmReminder;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import qualavio.days.fitnessAtHome.AlarmTime;

/**
 * Keeps the reminders in their own database. Ids are never reused, so a reminder brought back by
 * undo gets a new one.
 */
public class DbAccessor extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "alarms";
    private static final String TABLE_ALARMS = "alarms";

    static final String ALARM_ID = "ALARM_ID";
    static final String ALARM_HOUR = "ALARM_HOUR";
    static final String ALARM_MINUTE = "ALARM_MINUTE";
    static final String ALARM_SECOND = "ALARM_SECOND";
    static final String ALARM_NAME = "ALARM_NAME";
    static final String ALARM_ENABLED = "ALARM_ENABLED";

    /**
     * AUTOINCREMENT makes SQLite give out ids larger than any it has used before, so a deleted
     * reminder's id is not handed out again. ENABLED holds 1 or 0.
     */
    private static final String CREATE_TABLE_ALARMS = "CREATE TABLE " + TABLE_ALARMS + "("
            + ALARM_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + ALARM_HOUR + " INTEGER,"
            + ALARM_MINUTE + " INTEGER," + ALARM_SECOND + " INTEGER," + ALARM_NAME + " TEXT,"
            + ALARM_ENABLED + " INTEGER)";

    public DbAccessor(Context mContext) {
        super(mContext, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_ALARMS);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table, so every stored reminder is lost rather than
        // migrated.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ALARMS);
        onCreate(db);
    }

    /**
     * Returns the new reminder's id, or -1 if it could not be stored.
     */
    public long newAlarm(AlarmTime time, String name, boolean enabled) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(ALARM_HOUR, time.getHour());
        contentValues.put(ALARM_MINUTE, time.getMinute());
        contentValues.put(ALARM_SECOND, time.getSecond());
        contentValues.put(ALARM_NAME, name);
        contentValues.put(ALARM_ENABLED, enabled ? 1 : 0);
        // insert returns the new row id, or -1 on failure, which resurrectAlarm turns into 0.
        return getWritableDatabase().insert(TABLE_ALARMS, null, contentValues);
    }

    public void deleteAlarm(long alarmId) {
        // The id is passed as a bound argument; an id with no matching row deletes nothing.
        getWritableDatabase().delete(TABLE_ALARMS, ALARM_ID + " = ?", new String[]{String.valueOf(alarmId)});
    }

    public void enableAlarm(long alarmId, boolean enabled) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(ALARM_ENABLED, enabled ? 1 : 0);
        getWritableDatabase().update(TABLE_ALARMS, contentValues, ALARM_ID + " = ?",
                new String[]{String.valueOf(alarmId)});
    }

    /**
     * All reminders, ordered by their time of day.
     */
    public Cursor readAlarmInfo() {
        // Passing null for the columns selects every column. The ordering puts 07:05 before 07:30
        // before 18:00. The caller owns the cursor and closes it.
        return getReadableDatabase().query(TABLE_ALARMS, null, null, null, null, null,
                ALARM_HOUR + ", " + ALARM_MINUTE + ", " + ALARM_SECOND);
    }

    /**
     * AlarmSettings holds nothing yet, so there is nothing to read or store.
     */
    public AlarmSettings readAlarmSettings(long alarmId) {
        return new AlarmSettings();
    }

    public void writeAlarmSettings(long alarmId, AlarmSettings alarmSettings) {
    }

    public void closeConnections() {
        // Closes the helper's open database; a later getWritableDatabase or getReadableDatabase
        // call opens it again.
        close();
    }
}
