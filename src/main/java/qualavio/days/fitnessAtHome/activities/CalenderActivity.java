/*
 * Shows a month calendar above a list of logged exercise records. On creation the list holds every
 * record from DatabaseHandler.getAllDates(). Tapping a day replaces the list with the records
 * stored under that day's "dd MMM" label, while scrolling to another month only changes the header
 * text. A dim-screen wake lock is taken in onCreate when the screen-on preference is set and is
 * released in onDestroy. The chart-selection callbacks do nothing.
 */
package qualavio.days.fitnessAtHome.activities;

import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import qualavio.days.fitnessAtHome.R;
import qualavio.days.fitnessAtHome.adapters.ExerciseHistoryAdapter;
import qualavio.days.fitnessAtHome.databases.DatabaseHandler;
import qualavio.days.fitnessAtHome.models.DateTimeModel;
import qualavio.days.fitnessAtHome.utils.PreferenceModel;
import qualavio.days.fitnessAtHome.utils.Utils;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CalenderActivity extends AppCompatActivity implements OnChartValueSelectedListener{
    CompactCalendarView compactCalendarView;
    DatabaseHandler databaseHandler;
    String currentDate;
    DateTimeModel dateTimeModel;
    SimpleDateFormat simpleDateFormat;
    TextView currentDayTextView;
    Context mContext;
    PowerManager powerManager;
    PowerManager.WakeLock wakeLock;
    ImageView backView;
    RecyclerView historyRecycler;
    ExerciseHistoryAdapter exerciseHistoryAdapter;
    /**
     * Backing list for the history adapter; it is cleared and refilled on each day tap.
     */
    ArrayList<DateTimeModel> dateTimeModels;
    String TAG = CalenderActivity.class.getSimpleName();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calender);
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mContext = this;
        powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // The lock keeps the screen on but dimmed, and it is acquired with no timeout, so only the
        // release in onDestroy ends it.
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, Utils.MYTAG);
        if (PreferenceModel.getBoolean(mContext, Utils.PREF_SCREEN)) {
            wakeLock.acquire();
        } else {
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
        }

        databaseHandler = new DatabaseHandler(mContext);
        // The pattern gives a two-digit day and a short month name. The same text doubles as the
        // lookup key passed to getDateTimeModel, so records must be stored under this exact format
        // to be found.
        simpleDateFormat = new SimpleDateFormat("dd MMM");
        dateTimeModels = new ArrayList<>();
        compactCalendarView = (CompactCalendarView) findViewById(R.id.compact_Calendar_View);
        currentDayTextView = (TextView) findViewById(R.id.current_day_text);
        backView = (ImageView) findViewById(R.id.back_view);
        historyRecycler = (RecyclerView) findViewById(R.id.history_recycler);
        //Set first day of currentMonth
        currentDayTextView.setText(simpleDateFormat.format(compactCalendarView.getFirstDayOfCurrentMonth()));
        Log.e(TAG, "compactCalendarView.getWeekNumberForCurrentMonth();" + compactCalendarView.getWeekNumberForCurrentMonth());
        compactCalendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @Override
            public void onDayClick(Date dateClicked) {
                // This replaces the shared field with a formatter of the same pattern, so
                // onMonthScroll keeps producing identical output.
                simpleDateFormat = new SimpleDateFormat("dd MMM");
                Log.e(TAG, "# onDayClick() #" + simpleDateFormat.format(dateClicked));
                currentDate = simpleDateFormat.format(dateClicked);
                currentDayTextView.setText(simpleDateFormat.format(dateClicked));
                dateTimeModels.clear();
                // With no stored records at all, the lookup is skipped and the list stays empty
                // after the clear.
                if (databaseHandler.getAllDates().size() > 0) {
                    dateTimeModels.addAll(databaseHandler.getDateTimeModel(simpleDateFormat.format(dateClicked)));
                }
                // A fresh adapter and layout manager are installed on every tap, not a change
                // notification on the existing adapter.
                exerciseHistoryAdapter = new ExerciseHistoryAdapter(mContext, dateTimeModels);
                historyRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                historyRecycler.setAdapter(exerciseHistoryAdapter);
            }

            @Override
            public void onMonthScroll(Date firstDayOfNewMonth) {
                // Only the header follows the month; the list keeps whatever the last tap or
                // onCreate put in it.
                currentDayTextView.setText(simpleDateFormat.format(firstDayOfNewMonth));
            }
        });

        Log.e(TAG, "# onCreate() #" + databaseHandler.getAllDates().size());
        // The pass runs only when more than one record exists, so a single stored record is never
        // rewritten.
        if (databaseHandler.getAllDates().size() > 1) {
            for (int i = 0; i < databaseHandler.getAllDates().size(); i++) {
                DateTimeModel dateTimeModel = databaseHandler.getAllDates().get(i);
                Log.e(TAG, "# for #" + dateTimeModel.getCaloriesBurn() + PreferenceModel.getFloat(mContext, Utils.PREF_WEIGHT));
                // This is a substring test, so any calorie text ending in "0kCal" (for example
                // "120kCal") also matches and is passed to updateCalories with the record's time.
                if (dateTimeModel.getCaloriesBurn().contains("0kCal")) {
                    Log.e(TAG, "# if(1) #");
                    databaseHandler.updateCalories(mContext, "0kCal", dateTimeModel.getTimeOfDate());
                }
            }
        }
        Log.e(TAG, "# new size #" + databaseHandler.getAllDates().size());
        // Before any day is tapped, the list shows all stored records, read after the calorie pass
        // above.
        dateTimeModels.addAll(databaseHandler.getAllDates());
        exerciseHistoryAdapter = new ExerciseHistoryAdapter(mContext, dateTimeModels);
        historyRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        historyRecycler.setAdapter(exerciseHistoryAdapter);

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
    }

    @Override
    public void onNothingSelected() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The screen lock taken in onCreate is held only as long as this screen exists.
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
