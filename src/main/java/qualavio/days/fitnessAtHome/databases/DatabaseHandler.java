/*
 * Stores exercise settings and workout records in a local SQLite database with two tables, one
 * keyed by a text exercise id and one with auto-numbered rows whose values are all text. Each
 * writer packs model getters into ContentValues, and each reader builds FitnessType or
 * DateTimeModel objects from cursor columns in the order the query lists them. updateCalories
 * reads the user's profile from preferences, turns a stored "mm:ss" duration into seconds and
 * rewrites the calorie text through getBurnCalories. updateCalories and updateWeight share
 * instance fields as scratch space, so each call overwrites what the last one left.
 */
package qualavio.days.fitnessAtHome.databases;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import qualavio.days.fitnessAtHome.models.DateTimeModel;
import qualavio.days.fitnessAtHome.models.FitnessType;
import qualavio.days.fitnessAtHome.utils.PreferenceModel;
import qualavio.days.fitnessAtHome.utils.Utils;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * The database file is opened on first use by getReadableDatabase or getWritableDatabase, and at
 * that point the framework runs onCreate or onUpgrade.
 */
public class DatabaseHandler extends SQLiteOpenHelper {
    String TAG = DatabaseHandler.class.getCanonicalName();

    public DatabaseHandler(Context mContext) {
        super(mContext, DATABASE_NAME, null, DATABASE_VERSION);
    }
    /**
     * LOG is not read anywhere in this class; the log calls use TAG.
     */
    private static final String LOG = "DatabaseHelper";
    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "fitnessTypes";

    // Table Names
    private static final String TABLE_FITNESS = "fitness";
    private static final String TABLE_DATE = "dateData";

    /**
     * Text primary key for the fitness table, so at most one row exists per exercise id.
     */
    private static final String FITNESS_ID = "FITNESS_ID";

    // For Fitness Table
    private static final String EXERCISE_TYPE = "EXERCISE_TYPE";
    private static final String DURATION = "DURATION";
    private static final String WAITFORTASK = "WAITFORTASK";

    // For Date Table
    private static final String DATE_ID = "DATE_ID";
    private static final String DATE_MONTH = "DATE_MONTH";
    private static final String DATE_TIME = "DATE_TIME";
    /**
     * Holds a duration string in the "mm:ss" form that updateCalories parses.
     */
    private static final String DATE_DURATION = "DATE_DURATION";
    private static final String DATE_NO_OF_EXERCISE = "DATE_NO_OF_EXERCISE";
    /**
     * Holds text such as "236kCal" after updateCalories has run, and getCalories, updateCalories
     * and deleteDateTimeModel match rows on this exact text.
     */
    private static final String DATE_CALORIES_BURN = "DATE_CALORIES_BURN";
    private static final String DATE_WEIGHT = "DATE_WEIGHT";
    private static final String DATE_HEIGHT = "DATE_HEIGHT";

    // Table Create Statements
    // Fitness table create statement
    private static final String CREATE_TABLE_FITNESS = "CREATE TABLE "
            + TABLE_FITNESS + "(" + FITNESS_ID + " TEXT PRIMARY KEY NOT NULL," + EXERCISE_TYPE
            + " TEXT," + DURATION + " TEXT," + WAITFORTASK
            + " TEXT)";

    // Date table create statement
    private static final String CREATE_TABLE_DATE = "CREATE TABLE "
            + TABLE_DATE + "(" + DATE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + DATE_MONTH
            + " TEXT," + DATE_TIME + " TEXT," + DATE_DURATION + " TEXT,"+ DATE_NO_OF_EXERCISE + " TEXT,"+ DATE_CALORIES_BURN +" TEXT,"+ DATE_WEIGHT + " TEXT," + DATE_HEIGHT
            + " TEXT)";

    /**
     * Runs only when the database file is first created, and builds both tables from the
     * statements above.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_FITNESS);

        db.execSQL(CREATE_TABLE_DATE);

    }

    /**
     * Runs when DATABASE_VERSION is raised above the stored version; dropping both tables discards
     * every saved exercise and workout record before they are recreated empty.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // on upgrade drop older tables
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FITNESS);

        db.execSQL("DROP TABLE IF EXISTS " + TABLE_DATE);

        // create new tables
        onCreate(db);

    }

    /**
     * Reports whether a fitness row with this id exists, by counting the rows the key lookup
     * returns.
     */
    public boolean isExists(String idOfFitness)
    {
        boolean result;
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.query(TABLE_FITNESS,new String[]{FITNESS_ID}, FITNESS_ID+" =?",new String[]{idOfFitness},null,null,null,null);
        if (cursor!=null && cursor.getCount()>0)
        {
            sqLiteDatabase.close();
            result=true;
        }
        else {
            sqLiteDatabase.close();
            result=false;
        }
        cursor.close();
        return result;
    }

    /**
     * Returns true when at least one row was removed; an unknown id gives false.
     */
    public boolean deleteRecord(String id)
    {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        int result = sqLiteDatabase.delete(TABLE_FITNESS,FITNESS_ID + " = ?",new String[] { id });
        sqLiteDatabase.close();
        return result>0;
    }

    /**
     * Replaces any existing row with the same id by deleting it first, because inserting a
     * duplicate primary key would fail. insert returns -1 on failure, so true means the new row
     * was stored.
     */
    public boolean addExercise(FitnessType fitnessType)
    {
        if (isExists(fitnessType.getIdOfFitness()))
            deleteRecord(fitnessType.getIdOfFitness());
        ContentValues contentValues = new ContentValues();
        contentValues.put(FITNESS_ID,fitnessType.getIdOfFitness());
        contentValues.put(EXERCISE_TYPE,fitnessType.getTypeOfFitness());
        contentValues.put(DURATION,fitnessType.getDurationOfFitness());
        contentValues.put(WAITFORTASK,fitnessType.getWaitForTask());
        long result = this.getWritableDatabase().insert(TABLE_FITNESS,null,contentValues);
        return result!=-1;
    }

    /**
     * Returns every exercise in table order, with columns passed to FitnessType as id, type,
     * duration, wait. An empty table gives an empty list.
     */
    public ArrayList<FitnessType> getAllFitness() {
        ArrayList<FitnessType> fitnessTypes = new ArrayList<>();
        Cursor cursor = this.getWritableDatabase().query(TABLE_FITNESS, new String[]{FITNESS_ID, EXERCISE_TYPE, DURATION, WAITFORTASK}, null, null, null,null,null);
        if (cursor != null){
            while (cursor.moveToNext()){
                fitnessTypes.add(new FitnessType(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
            }
            cursor.close();
        }
        return fitnessTypes;
    }

    /**
     * Returns the first workout record whose calorie text equals the argument; the fields are read
     * straight after moveToFirst, so the caller relies on at least one matching row.
     */
    public DateTimeModel getCalories(String calories){
        Cursor cursor = this.getWritableDatabase().query(TABLE_DATE, new String[]{DATE_ID, DATE_MONTH, DATE_TIME, DATE_DURATION, DATE_NO_OF_EXERCISE,DATE_CALORIES_BURN,DATE_WEIGHT,DATE_HEIGHT}, DATE_CALORIES_BURN + "=?", new String[]{calories}, null,null,null);
        Log.e(TAG,"# cursor #"+cursor.getCount());
        if (cursor != null)
            cursor.moveToFirst();
        DateTimeModel dateTimeModel = new DateTimeModel(cursor.getInt(0),cursor.getString(1),cursor.getString(2),cursor.getString(3),cursor.getString(4),cursor.getString(5),cursor.getString(6),cursor.getString(7));
        cursor.close();
        return dateTimeModel;
    }

    /**
     * Scratch state shared by updateCalories and updateWeight; the values do not carry meaning
     * between calls.
     */
    String time;
    int min,sec,total,result,duration;
    float weight,height;
    int age,caloriesBurn;
    boolean gender;
    public void updateCalories(Context mContext, String calories, String date){
        // They are stored in the units last selected, and the formula takes kg and cm.
        weight = Utils.kg(mContext, PreferenceModel.getFloat(mContext,Utils.PREF_WEIGHT));
        height = Utils.cm(mContext, PreferenceModel.getFloat(mContext,Utils.PREF_HEIGHT));
        age = PreferenceModel.getInt(mContext,Utils.PREF_AGE);
        gender = PreferenceModel.getBoolean(mContext,Utils.PREF_GENDER);
        // Selects the records whose time text equals date and whose calorie text equals calories,
        // so only those rows are recalculated.
        Cursor cursor = this.getWritableDatabase().query(TABLE_DATE, new String[]{DATE_ID, DATE_MONTH, DATE_TIME, DATE_DURATION, DATE_NO_OF_EXERCISE,DATE_CALORIES_BURN,DATE_WEIGHT,DATE_HEIGHT}, DATE_TIME + "=? and " + DATE_CALORIES_BURN + "=?", new String[]{date,calories}, null,null,null);
        Log.e(TAG,"# cursor #"+cursor.getCount());
        // With no stored weight the formula has no base, so no row is changed.
        if (weight > 0) {
            if (cursor.getCount() > 0) {

                while (cursor.moveToNext()) {
                    // duration is stored as "mm:ss"
                    time = cursor.getString(3);

                    // Takes the first two characters as minutes, so the minutes need two digits;
                    // "12:05" gives min 12 and sec 5, so total is 725 seconds.
                    min = Integer.parseInt(time.substring(0, 2));
                    sec = Integer.parseInt(time.substring(3));
                    total = (min * 60 + sec);
                    // Turning the seconds into milliseconds and dividing by 1000 returns the same
                    // count, so 725 stays 725.
                    result = (int) (TimeUnit.SECONDS.toMillis(total));
                    duration = result / 1000;
                    // getBurnCalories returns about a thousand times the kilocalorie value, so
                    // dividing by 1000 scales it; 70 kg, 175 cm, age 30, gender false and 600
                    // seconds give 236436, stored as "236kCal".
                    caloriesBurn = (getBurnCalories(weight, height, duration, age, gender) / 1000);
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(DATE_CALORIES_BURN, String.valueOf(caloriesBurn)+"kCal");
                    // Only the cursor's current row is rewritten, with its own duration.
                    this.getWritableDatabase().update(TABLE_DATE, contentValues, DATE_ID + "=?", new String[]{String.valueOf(cursor.getInt(0))});

                }
            }
        }
        cursor.close();
    }

    /**
     * Finds records whose stored weight and height text equal the given old values and rewrites
     * both columns with the current preference values. These values are saved as they are, with no
     * unit conversion.
     */
    public void updateWeight(Context mContext, String updateWeight, String updateHeight){
        weight = PreferenceModel.getFloat(mContext,Utils.PREF_WEIGHT);
        height = PreferenceModel.getFloat(mContext,Utils.PREF_HEIGHT);
        Cursor cursor = this.getWritableDatabase().query(TABLE_DATE, new String[]{DATE_ID, DATE_MONTH, DATE_TIME, DATE_DURATION, DATE_NO_OF_EXERCISE,DATE_CALORIES_BURN,DATE_WEIGHT, DATE_HEIGHT}, DATE_WEIGHT + "=? and " + DATE_HEIGHT + "=?", new String[]{updateWeight,updateHeight}, null,null,null);
        Log.e(TAG,"# cursor #"+cursor.getCount());
        if (cursor.getCount() > 0) {

            while (cursor.moveToNext()) {
                ContentValues contentValues = new ContentValues();
                contentValues.put(DATE_WEIGHT, String.valueOf(weight));
                contentValues.put(DATE_HEIGHT, String.valueOf(height));
                // The where clause matches every row with the old pair, not just the cursor's
                // current row.
                this.getWritableDatabase().update(TABLE_DATE, contentValues, DATE_WEIGHT + "=? and " + DATE_HEIGHT + "=?", new String[]{updateWeight, updateHeight});

            }
        }
        cursor.close();
    }

    /**
     * Removes every record whose calorie text equals the argument, not just one.
     */
    public void deleteDateTimeModel(String calories){
        Log.e(TAG,"# delete #");
        this.getWritableDatabase().delete(TABLE_DATE,DATE_CALORIES_BURN + "=?", new String[]{calories});
    }

    /**
     * DATE_ID is left out so AUTOINCREMENT assigns it, and the model's own id is only logged.
     * insert returns the new row id or -1, so true means the row was stored.
     */
    public boolean addDate(DateTimeModel dateTimeModel){
        Log.e(TAG,"# addDate() #"+dateTimeModel.getIdOfDate());
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(DATE_MONTH,dateTimeModel.getMonthOfDate());
        contentValues.put(DATE_TIME,dateTimeModel.getTimeOfDate());
        contentValues.put(DATE_DURATION,dateTimeModel.getDurationOfDate());
        contentValues.put(DATE_NO_OF_EXERCISE,dateTimeModel.getNoOfExercise());
        contentValues.put(DATE_CALORIES_BURN,dateTimeModel.getCaloriesBurn());
        contentValues.put(DATE_WEIGHT,dateTimeModel.getWeight());
        contentValues.put(DATE_HEIGHT,dateTimeModel.getHeight());
        boolean result = sqLiteDatabase.insert(TABLE_DATE, null, contentValues) > 0;
        sqLiteDatabase.close();
        return result;
    }

    public ArrayList<DateTimeModel> getDateTimeModel(String monthOfDate)
    {
        ArrayList<DateTimeModel> dateTimeModels = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        // The distinct flag drops rows that are identical in all listed columns; since DATE_ID is
        // unique and listed, each matching row is kept.
        Cursor cursor = sqLiteDatabase.query(true,TABLE_DATE,new String[]{DATE_ID,DATE_MONTH,DATE_TIME,DATE_DURATION,DATE_NO_OF_EXERCISE,DATE_CALORIES_BURN,DATE_WEIGHT,DATE_HEIGHT},DATE_MONTH+"=?",new String[]{monthOfDate},null,null,null,null);
        Log.e(TAG,"# getDateTimeModel() count #"+cursor.getCount());
        if (cursor.getCount()>0)
            while (cursor.moveToNext())
                dateTimeModels.add(new DateTimeModel(cursor.getInt(0),cursor.getString(1),cursor.getString(2),cursor.getString(3),cursor.getString(4),cursor.getString(5),cursor.getString(6),cursor.getString(7)));
        cursor.close();

        Log.e(TAG,"# getDateTimeModel() size #"+dateTimeModels.size());
        return dateTimeModels;
    }

    /**
     * Returns every workout record in table order, with all columns in the same order
     * DateTimeModel's constructor takes them.
     */
    public ArrayList<DateTimeModel> getAllDates(){
        ArrayList<DateTimeModel> dateTimeModels = new ArrayList<>();
        Cursor cursor = this.getWritableDatabase().query(TABLE_DATE, new String[]{DATE_ID, DATE_MONTH, DATE_TIME, DATE_DURATION, DATE_NO_OF_EXERCISE,DATE_CALORIES_BURN,DATE_WEIGHT, DATE_HEIGHT}, null, null, null,null,null);
        if (cursor != null){
            while (cursor.moveToNext()){
                dateTimeModels.add(new DateTimeModel(cursor.getInt(0),cursor.getString(1),cursor.getString(2),cursor.getString(3),cursor.getString(4),cursor.getString(5),cursor.getString(6),cursor.getString(7)));
            }
            cursor.close();
        }
        return dateTimeModels;
    }

    /**
     * Deletes all rows but keeps the table, so later inserts work without recreating it.
     */
    public void deleteTableDate(){
        this.getWritableDatabase().execSQL("delete from "+ TABLE_DATE);
    }

    /**
     * Energy rate from weight (kg), height (cm) and age, with constant -161 when gender is true
     * and +5 when false, times duration divided by 4.184. Because 4.184 is a double, the division
     * is not integer division, and the cast to int truncates the product.
     */
    public int getBurnCalories(float weight,float height,int duration, int age, boolean gender) {
        if (gender)
            return (int) ((10 * weight + 6.25 * height - 5 * age - 161) * (duration / 4.184));
        else
            return (int) ((10 * weight + 6.25 * height - 5 * age + 5) * (duration / 4.184));

    }

}
