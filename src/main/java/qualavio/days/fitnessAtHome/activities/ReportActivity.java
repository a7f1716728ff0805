/*
 * Builds a progress report screen: three stored totals, a strip for the seven days of the current
 * week marked against stored workout dates, current, highest and lowest weight, a BMI progress
 * bar, and a line chart of recorded weights by day of month. onCreate reads every date record from
 * DatabaseHandler once into dateTimeModels, fills the week strip and the weight figures, and then
 * calls dataGraph. dataGraph sets up the chart and feeds each record through addEntry, which
 * creates the single data set with createSet on first use. openWeightDialog edits weight and
 * height, converts them between units in place, saves them to PreferenceModel and redraws the BMI
 * bar and highest/lowest labels from the floats list built in onCreate. The methods share state
 * through the activity's fields, so dateTimeModels and floats must be filled in onCreate before
 * the dialog's save handler runs.
 */
package qualavio.days.fitnessAtHome.activities;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import qualavio.days.fitnessAtHome.R;
import qualavio.days.fitnessAtHome.databases.DatabaseHandler;
import qualavio.days.fitnessAtHome.models.DateTimeModel;
import qualavio.days.fitnessAtHome.utils.PreferenceModel;
import qualavio.days.fitnessAtHome.utils.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Implements OnChartValueSelectedListener so that dataGraph can register the activity itself with
 * the chart; the two callbacks only show or hide the marker view.
 */
public class ReportActivity extends AppCompatActivity implements OnChartValueSelectedListener {

    LinearLayout weekLinearView;
    LineChart exerciseLineChart;
    ProgressBar bmiProgressBar;
    /**
     * Highest and lowest weight among the parsed records; both stay 0, the float default, when no
     * record has a weight, and the save handler in the dialog recomputes them.
     */
    float max, min;
    TextView currentExerciseTextView, highestExerciseTextView, lightestExerciseTextView,
            bmiTextView;
    Context mContext;
    int width;
    /**
     * calendar supplies the length of the current month for the chart's x axis, weekCalendar is
     * stepped through the current week, and dateCalendar holds the present moment and serves as
     * "today".
     */
    Calendar calendar, weekCalendar, dateCalendar;
    /**
     * Labels in "dd MMM" form for the seven days of the week; they are compared as strings with
     * each record's getMonthOfDate().
     */
    ArrayList<String> weekDates;
    ArrayList<String> days;
    /**
     * Weights parsed from records whose trimmed weight text is not empty, in record order; the
     * dialog's save handler scans it again for highest and lowest.
     */
    ArrayList<Float> floats;
    SimpleDateFormat weekDateFormat, daySimpleDateFormat;
    TextView linearTextView;
    TextView bmiEditTextView, weightEditTextView, moreTextView;
    ImageView linearImageView;
    LinearLayout linearView;
    LinearLayout.LayoutParams params;
    ArrayList<DateTimeModel> dateTimeModels;
    DatabaseHandler databaseHandler;
    /**
     * bmiFloat is weight divided by height in metres squared, and its int part drives the progress
     * bar.
     */
    float bmiFloat, currentWeight;
    CardView cardCalenderView;
    InputMethodManager inputMethodManager;
    Dialog dialog;
    Toolbar toolbar;
    TextView allExerciseText;
    TextView allCalText;
    TextView allDurationText;
    WeightMarkerView weightMarkerView;
    int currentAge;
    boolean maleFemale;
    float height, weight;
    String time;
    /**
     * Parts of the last record's duration string: the first two characters are read as minutes and
     * everything from index 3 as seconds.
     */
    int minute, sec, total, result, totalCaloriesBurn;
    Button kgButton, lbsButton, cmButton, inchesButton;
    EditText weightEditText, heightEditText;
    ImageView saveWeight, cancelWeight;
    int count;

    /**
     * Display metrics from the system resources; widthPixels sizes the week cells and the dialog,
     * heightPixels sizes the dialog.
     */
    DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();

    final String TAG = ReportActivity.class.getSimpleName();

    /**
     * Runs in a fixed order: loads the ad, prepares formats and calendars, builds the week labels,
     * binds views, writes the three totals, loads the records and then fills either the empty
     * state or the weight figures and the marked week strip. dataGraph runs last because it reads
     * dateTimeModels and the bound chart view.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);

        // Requests a banner ad for the AdView declared in the layout.
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        mContext = this;
        width = (metrics.widthPixels);
        // Created before the chart is configured; dataGraph attaches it and the selection
        // callbacks toggle its visibility.
        weightMarkerView = new WeightMarkerView(mContext, R.layout.mark_layout);
        databaseHandler = new DatabaseHandler(mContext);
        dateTimeModels = new ArrayList<>();
        weekDates = new ArrayList<>();
        days = new ArrayList<>();
        floats = new ArrayList<>();
        // Neither format is given a Locale, so month and day names follow the device's default
        // locale; "dd" always gives two digits, for example "05 Mar", which the substring(0, 2)
        // calls below depend on.
        weekDateFormat = new SimpleDateFormat("dd MMM");
        daySimpleDateFormat = new SimpleDateFormat("E");
        calendar = Calendar.getInstance();
        weekCalendar = Calendar.getInstance();
        dateCalendar = Calendar.getInstance();
        // Moves to the locale's first day of the current week, for example Sunday under a US
        // locale and Monday under many European ones, so the loop below starts there.
        weekCalendar.set(Calendar.DAY_OF_WEEK, weekCalendar.getFirstDayOfWeek());
        // Adding zero days leaves the calendar at the current moment, so it stands for today in
        // the week strip.
        dateCalendar.add(Calendar.DATE, 0);

        inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);

        // Builds seven labels from the first day of the week; adding 1 to DAY_OF_WEEK moves one
        // day forward and carries into the next month, so a week spanning a month end yields for
        // example "30 Apr", "01 May".
        for (int i = 0; i < 7; i++) {
            Log.e("dateTag1", weekDateFormat.format(weekCalendar.getTime()));
            weekDates.add(weekDateFormat.format(weekCalendar.getTime()));
            days.add(daySimpleDateFormat.format(weekCalendar.getTime()));
            weekCalendar.add(Calendar.DAY_OF_WEEK, 1);
        }

        weekLinearView = findViewById(R.id.week_linear_view);
        exerciseLineChart = findViewById(R.id.exercise_line_chart);
        bmiProgressBar = findViewById(R.id.bmi_progress_bar);
        currentExerciseTextView = findViewById(R.id.current_exercise_text_view);
        highestExerciseTextView = findViewById(R.id.highest_exercise_text_view);
        lightestExerciseTextView = findViewById(R.id.lightest_exercise_text_view);
        bmiTextView = findViewById(R.id.bmi_text_view);
        bmiEditTextView = findViewById(R.id.bmi_edit_text_view);
        weightEditTextView = findViewById(R.id.weight_edit_text_view);
        moreTextView = findViewById(R.id.more_text_view);
        allExerciseText = findViewById(R.id.all_exercise_text);
        allCalText = findViewById(R.id.all_cal_text);
        allDurationText = findViewById(R.id.all_duration_text);
        cardCalenderView = findViewById(R.id.card_calender_view);
        toolbar = findViewById(R.id.toolbar);

        // Tapping the toolbar goes through onBackPressed, which also restarts MainActivity.
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Each of the three totals is drawn as a red number at 1.4 times the text size followed by
        // a white label on a second line; when the stored value is 0 the literal "0" is shown,
        // which is the same text the other branch would print.
        if (PreferenceModel.getInt(mContext, Utils.PREF_ALL_TOTAL) == 0) {

            Spannable word = new SpannableString("0");

            // Both spans cover the whole number; the label is a separate Spannable so its own
            // spans are kept when it is appended.
            word.setSpan(new RelativeSizeSpan(1.4f), 0, word.length(), 0);
            word.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,
                    R.color.red)), 0, word.length()
                    , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            allExerciseText.setText(word);

            Spannable wordTwo = new SpannableString("\nWorkout");

            wordTwo.setSpan(new RelativeSizeSpan(1.0f), 0, wordTwo.length(), 0);
            wordTwo.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,
                    R.color.white)), 0, wordTwo.length()
                    , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // append keeps the spans already on the text, and the leading "\n" puts the label
            // under the number.
            allExerciseText.append(wordTwo);

        } else {

            Spannable word = new SpannableString(PreferenceModel.getInt(mContext,
                    Utils.PREF_ALL_TOTAL) + "");

            word.setSpan(new RelativeSizeSpan(1.4f), 0, word.length(), 0);
            word.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,
                    R.color.red)), 0, word.length()
                    , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            allExerciseText.setText(word);

            Spannable wordTwo = new SpannableString("\nWorkout");

            wordTwo.setSpan(new RelativeSizeSpan(1.0f), 0, wordTwo.length(), 0);
            wordTwo.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,
                    R.color.white)), 0, wordTwo.length()
                    , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            allExerciseText.append(wordTwo);

        }

        // Same layout for the stored calorie total read from PREF_ALL_CAL.
        if (PreferenceModel.getInt(mContext, Utils.PREF_ALL_CAL) == 0) {

            Spannable word = new SpannableString("0");

            word.setSpan(new RelativeSizeSpan(1.4f), 0, word.length(), 0);
            word.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,
                    R.color.red)), 0, word.length()
                    , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            allCalText.setText(word);

            Spannable wordTwo = new SpannableString("\nkCal");

            wordTwo.setSpan(new RelativeSizeSpan(1.0f), 0, wordTwo.length(), 0);
            wordTwo.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,
                    R.color.white)), 0, wordTwo.length()
                    , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            allCalText.append(wordTwo);

        } else {

            Spannable word = new SpannableString(PreferenceModel.getInt(mContext,
                    Utils.PREF_ALL_CAL) + "");

            word.setSpan(new RelativeSizeSpan(1.4f), 0, word.length(), 0);
            word.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,
                    R.color.red)), 0, word.length()
                    , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            allCalText.setText(word);

            Spannable wordTwo = new SpannableString("\nkCal");

            wordTwo.setSpan(new RelativeSizeSpan(1.0f), 0, wordTwo.length(), 0);
            wordTwo.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,
                    R.color.white)), 0, wordTwo.length()
                    , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            allCalText.append(wordTwo);

        }


        // Same layout for the stored minute total read from PREF_MIN_TOTAL.
        if (PreferenceModel.getInt(mContext, Utils.PREF_MIN_TOTAL) == 0) {

            Spannable word = new SpannableString("0");

            word.setSpan(new RelativeSizeSpan(1.4f), 0, word.length(), 0);
            word.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,
                    R.color.red)), 0, word.length()
                    , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            allDurationText.setText(word);

            Spannable wordTwo = new SpannableString("\nmins");

            wordTwo.setSpan(new RelativeSizeSpan(1.0f), 0, wordTwo.length(), 0);
            wordTwo.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,
                    R.color.white)), 0, wordTwo.length()
                    , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            allDurationText.append(wordTwo);

        } else {

            Spannable word = new SpannableString(PreferenceModel.getInt(mContext,
                    Utils.PREF_MIN_TOTAL) + "");

            word.setSpan(new RelativeSizeSpan(1.4f), 0, word.length(), 0);
            word.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,
                    R.color.red)), 0, word.length()
                    , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            allDurationText.setText(word);

            Spannable wordTwo = new SpannableString("\nmins");

            wordTwo.setSpan(new RelativeSizeSpan(1.0f), 0, wordTwo.length(), 0);
            wordTwo.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,
                    R.color.white)), 0, wordTwo.length()
                    , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            allDurationText.append(wordTwo);

        }

        // FLAG_ACTIVITY_CLEAR_TOP reuses a CalenderActivity already in the task and removes the
        // activities above it instead of stacking a new copy.
        cardCalenderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, CalenderActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        // Records are loaded once here; every later check on dateTimeModels, including the ones in
        // the dialog handlers, sees this snapshot until the activity is created again.
        dateTimeModels.addAll(databaseHandler.getAllDates());

        // Only a positive stored weight is copied into currentWeight and shown.
        if (PreferenceModel.getFloat(mContext, Utils.PREF_WEIGHT) > 0) {
            currentWeight = PreferenceModel.getFloat(mContext, Utils.PREF_WEIGHT);
            currentExerciseTextView.setText(String.valueOf(currentWeight));
        }

        // Both edit links open the same dialog and only when at least one record exists, because
        // the dialog's save handler reads the duration of the last record in dateTimeModels.
        weightEditTextView.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View view) {
                if (dateTimeModels.size() > 0) {
                    openWeightDialog();
                } else {
                    Toast.makeText(mContext, "Do some exercise!!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        bmiEditTextView.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View view) {
                if (dateTimeModels.size() > 0) {
                    openWeightDialog();
                } else {
                    Toast.makeText(mContext, "Do some exercise!!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // With no records the three weight figures show "0.00" and every day of the week is drawn
        // grey with the unselected icon.
        if (dateTimeModels.size() == 0) {
            currentExerciseTextView.setText("0.00");
            highestExerciseTextView.setText("0.00");
            lightestExerciseTextView.setText("0.00");

            if (weekDates.size() > 0) {
                for (int i = 0; i < weekDates.size(); i++) {

                    linearTextView = new TextView(this);
                    linearImageView = new ImageView(this);

                    linearTextView.setGravity(Gravity.CENTER);
                    // Keeps the two-digit day of month, for example "05" from "05 Mar".
                    linearTextView.setText(weekDates.get(i).substring(0, 2));
                    linearTextView.setTextColor(ContextCompat.getColor(mContext,
                            R.color.trans_grey));

                    linearImageView.setImageDrawable(ContextCompat.getDrawable(mContext,
                            R.drawable.ic_unselect_date));

                    // Each day cell is one eighth of the screen width wide, so the seven cells
                    // take seven eighths of it.
                    params = new LinearLayout.LayoutParams(width / 8,
                            LinearLayout.LayoutParams.WRAP_CONTENT);

                    params.gravity = Gravity.CENTER;

                    linearView = new LinearLayout(this);
                    linearView.setOrientation(LinearLayout.VERTICAL);
                    linearView.setLayoutParams(params);
                    linearView.addView(linearTextView);
                    linearView.addView(linearImageView);
                    weekLinearView.addView(linearView);
                }
            }
        } else {

            // Collects the weights that are not blank after trimming; Float.valueOf throws
            // NumberFormatException for text that is not a number.
            for (int i = 0; i < dateTimeModels.size(); i++) {

                if ((dateTimeModels.get(i).getWeight().trim() != null) && (!dateTimeModels.get(i)
                        .getWeight().trim().isEmpty())) {

                    floats.add(Float.valueOf(dateTimeModels.get(i).getWeight().trim()));

                }
            }

            // Starts highest and lowest at the first weight and scans all of them, for example
            // [70, 68.5, 72] gives max 72 and min 68.5; with no parsed weights both keep their
            // previous values.
            if (floats.size() > 0) {
                max = floats.get(0);
                min = floats.get(0);
                Log.e(TAG, "# else() min #" + min);
                Log.e(TAG, "# else() max #" + max);
                for (int i = 0; i < floats.size(); i++) {
                    if (floats.get(i) > max) {
                        max = floats.get(i);
                        Log.e(TAG, "# for() max #" + max);
                    }
                    if (floats.get(i) < min) {
                        min = floats.get(i);
                        Log.e(TAG, "# for() min #" + min);
                    }
                }
            }
            Log.e(TAG, "# if() min #" + min);
            Log.e(TAG, "# if() max #" + max);

            // The "current" figure comes from the stored preference, not from the latest record.
            weight = (PreferenceModel.getFloat(mContext, Utils.PREF_WEIGHT));
            height = PreferenceModel.getFloat(mContext, Utils.PREF_HEIGHT);

            // String.format without a Locale uses the default locale, so the decimal separator may
            // be a comma.
            currentExerciseTextView.setText(String.format("%.02f", weight));
            highestExerciseTextView.setText(String.format("%.02f", max));
            lightestExerciseTextView.setText(String.format("%.02f", min));

            // Reads the duration of the last record in list order; for "05:30" minute is 5, sec is
            // 30 and total is 330 seconds.
            time = dateTimeModels.get(dateTimeModels.size() - 1).getDurationOfDate();

            minute = Integer.parseInt(time.substring(0, 2));
            sec = Integer.parseInt(time.substring(3));

            total = minute * 60 + sec;

            // The int cast binds to the millisecond value before the division, so 330 seconds
            // becomes 330000 and then 330 again; the cast overflows only above about 2,147,483
            // seconds.
            result = (int) TimeUnit.SECONDS.toMillis(total) / 1000;

            // Integer division by 1000 drops the fraction, so a getBurnCalories result of 130040
            // gives 130.
            totalCaloriesBurn = (getBurnCalories(weight, height, currentAge, result,
                    maleFemale)) / 1000;

            // Height in centimetres is divided by 100 to get metres, so BMI = kg / m². For 70
            // and 175 that is 70 / 3.0625 = 22.86, and the bar gets 22. If the height is 0,
            // float division yields Infinity, which the int cast turns into Integer.MAX_VALUE. It
            // yields NaN, cast to 0, when the weight is also 0.
            bmiFloat = Utils.kg(mContext, weight) /
                    ((Utils.cm(mContext, height) / 100) * (Utils.cm(mContext, height) / 100));

            // From KitKat on the bar animates to the new value over 500 ms and slows near the end;
            // older versions set it directly, and in both cases the value is truncated to an int
            // and the bar clamps it to its maximum.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                ObjectAnimator objectAnimator = ObjectAnimator.ofInt(bmiProgressBar, "progress",
                        (int) bmiFloat);
                objectAnimator.setDuration(500);
                objectAnimator.setInterpolator(new DecelerateInterpolator());
                objectAnimator.start();
            } else {
                bmiProgressBar.setProgress((int) bmiFloat);
            }

            // Marks each day of the week: a day whose label equals a record's date turns red and
            // gets the current-date icon if it is today, otherwise a circle; a day with no
            // matching record stays grey with the unselected icon.
            if (weekDates.size() > 0) {
                for (int i = 0; i < weekDates.size(); i++) {

                    linearTextView = new TextView(this);
                    linearImageView = new ImageView(this);

                    linearTextView.setGravity(Gravity.CENTER);
                    linearTextView.setText(weekDates.get(i).substring(0, 2));

                    // Every record that does not match sets the grey style, and the break on the
                    // first match stops later records from overwriting the red one; since the list
                    // is not empty the style is always set at least once.
                    for (int j = 0; j < dateTimeModels.size(); j++) {

                        // Plain string comparison, so getMonthOfDate() must use the same "dd MMM"
                        // text and locale, and the year is not compared.
                        if (weekDates.get(i).equals(
                                dateTimeModels.get(j).getMonthOfDate())) {
                            linearTextView.setTextColor(ContextCompat.getColor(mContext,
                                    R.color.red));
                            Log.e(TAG, "# date #" + weekDates.get(i) + "weekDateFormat.format" +
                                    "(weekCalendar.getTime())" + weekDateFormat.format(dateCalendar
                                    .getTime()));
                            // Today is found by formatting dateCalendar with the same pattern as
                            // the week labels.
                            if (weekDates.get(i).equals(weekDateFormat.format(dateCalendar
                                    .getTime()))) {
                                Log.e(TAG, "# if()#");
                                linearImageView.setImageDrawable(ContextCompat.getDrawable(mContext,
                                        R.drawable.ic_current_date_select));
                            } else {
                                Log.e(TAG, "# else() #");
                                linearImageView.setImageDrawable(ContextCompat.getDrawable(mContext,
                                        R.drawable.ic_circle));
                            }
                            break;
                        } else {
                            linearTextView.setTextColor(ContextCompat.getColor(mContext,
                                    R.color.trans_grey));
                            linearImageView.setImageDrawable(ContextCompat.getDrawable(mContext,
                                    R.drawable.ic_unselect_date));
                        }
                    }

                    params = new LinearLayout.LayoutParams(width / 8,
                            LinearLayout.LayoutParams.WRAP_CONTENT);

                    params.gravity = Gravity.CENTER;

                    linearView = new LinearLayout(this);
                    linearView.setOrientation(LinearLayout.VERTICAL);
                    linearView.setLayoutParams(params);
                    linearView.addView(linearTextView);
                    linearView.addView(linearImageView);
                    weekLinearView.addView(linearView);
                }
            }
        }
        // Called in both branches, after the views are bound and the records loaded.
        dataGraph();
    }

    /**
     * Sets up the chart and then plots one point per record. It installs an empty LineData before
     * adding points because addEntry does nothing when the chart has no data. The x axis spans 1
     * to the number of days in the current month and points are placed by day of month, so records
     * from other months fall on the same day numbers. The y axis is fixed at 20 around the stored
     * weight.
     */
    public void dataGraph() {

        exerciseLineChart.setOnChartValueSelectedListener(this);


        // no description text
        exerciseLineChart.getDescription().setEnabled(false);

        // enable touch gestures
        exerciseLineChart.setTouchEnabled(true);

        // enable dragging, disable scaling
        exerciseLineChart.setDragEnabled(true);
        // Scaling is off and pinch zoom is off below, so the user can only drag the chart.
        exerciseLineChart.setScaleEnabled(false);
        exerciseLineChart.setDrawGridBackground(false);

        exerciseLineChart.setDrawBorders(true);
        exerciseLineChart.setBorderColor(ContextCompat.getColor(mContext,
                R.color.red));
        exerciseLineChart.setBorderWidth(2);

        exerciseLineChart.setPinchZoom(false);

        // set an alternative background color
        exerciseLineChart.setBackgroundColor(Color.WHITE);

        // The value text colour only matters if values are drawn; createSet turns value drawing
        // off.
        LineData data = new LineData();
        data.setValueTextColor(Color.WHITE);

        // set data
        exerciseLineChart.setData(data);

        // get the legend
        Legend l = exerciseLineChart.getLegend();
        // modify the legend ...
        l.setForm(Legend.LegendForm.NONE);
        l.setTextColor(Color.WHITE);

        XAxis xl = exerciseLineChart.getXAxis();
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setTextColor(ContextCompat.getColor(mContext,
                R.color.average_color));
        xl.setLabelRotationAngle(-45f);
        // getActualMaximum(DATE) is the length of the current month, 28 to 31, so the axis runs
        // from day 1 to that day.
        xl.setAxisMaximum(calendar.getActualMaximum(Calendar.DATE));
        xl.setAxisMinimum(1);
        xl.setDrawGridLines(false);
        xl.setTextSize(14f);
        xl.setEnabled(true);

        YAxis leftAxis = exerciseLineChart.getAxisLeft();
        leftAxis.setTextColor(ContextCompat.getColor(mContext,
                R.color.weight_color));
        // Fixed range around the stored weight, for example 70 gives 50 to 90; the range does not
        // change with the weights in the records.
        leftAxis
                .setAxisMaximum((PreferenceModel.getFloat(mContext, Utils.PREF_WEIGHT)) + 20);
        leftAxis.setAxisMinimum((PreferenceModel.getFloat(mContext, Utils.PREF_WEIGHT)) - 20);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(ContextCompat.getColor(mContext,
                R.color.weight_color));
        leftAxis.setTextSize(14f);
        leftAxis.setEnabled(true);

        YAxis rightAxis = exerciseLineChart.getAxisRight();
        rightAxis.setEnabled(false);

        // Each record adds a point with x taken from the first two characters of getMonthOfDate(),
        // for example "05 Mar" gives 5.
        for (int i = 0; i < dateTimeModels.size(); i++) {

            Log.e(TAG, "dateTimeModels.get(i).getDurationOfDate()"
                    + dateTimeModels.get(i).getWeight() + dateTimeModels.get(i).getMonthOfDate()
                    .substring(0, 2));

            // A record with a weight uses it as y; a null weight falls back to the stored weight
            // when it is positive, and otherwise a point at (0, 0) is added.
            if (dateTimeModels.get(i).getWeight() != null) {
                addEntry(Float.parseFloat(dateTimeModels.get(i).getMonthOfDate()
                                .substring(0, 2)),
                        Float.parseFloat(dateTimeModels.get(i).getWeight()));
            } else {
                if (PreferenceModel.getFloat(mContext, Utils.PREF_WEIGHT) > 0) {
                    addEntry(Float.parseFloat(dateTimeModels.get(i).getMonthOfDate()
                                    .substring(0, 2)),
                            PreferenceModel.getFloat(mContext, Utils.PREF_WEIGHT));
                } else {
                    addEntry(0f, 0);
                }

            }
        }
        // Attaches the marker that shows the weight of a selected point.
        exerciseLineChart.setMarkerView(weightMarkerView);

    }

    /**
     * Appends one point to data set 0 of the chart's data, creating that set on first use, and
     * refreshes the chart after every point. Both branches of the x test add the point the same
     * way.
     */
    private void addEntry(float x, float y) {
        Log.e(TAG, "## addEntry() ##");
        LineData data = exerciseLineChart.getData();

        // data is null only if setData was never called; dataGraph sets it before the first call.
        if (data != null) {

            ILineDataSet set = data.getDataSetByIndex(0);

            if (set == null) {
                set = createSet();
                data.addDataSet(set);
            }
            if (x < 0) {
                Log.e(TAG, "## addEntry()  value0##" + x);
                data.addEntry(new Entry(x, y), 0);
            } else {
                Log.e(TAG, "## addEntry() value ##" + x);
                data.addEntry(new Entry(x, y), 0);
            }

            // The data and then the chart must be told about the change before the range and
            // position are updated, or they would use stale bounds.
            data.notifyDataChanged();

            // let the chart know it's data has changed
            exerciseLineChart.notifyDataSetChanged();

            // limit the number of visible entries
            exerciseLineChart.setVisibleXRangeMaximum(calendar
                    .getActualMaximum(Calendar.DATE));

            // move to the latest entry
            exerciseLineChart.moveViewToX(data.getEntryCount());
        }
    }

    /**
     * Builds the one data set that addEntry uses: smoothed cubic line, plotted against the left
     * axis that holds the weight range, filled circles, filled area under the line and no value
     * labels.
     */
    private LineDataSet createSet() {
        Log.e(TAG, "## createSet() ##");
        // Passing null for the entries starts the set with no points; the label text is never
        // shown as a legend symbol because dataGraph sets the legend form to NONE.
        LineDataSet set = new LineDataSet(null, "Decimal(blowView)");
        set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setDrawCircles(true);
        set.setDrawCircleHole(false);
        set.setCircleColor(ContextCompat.getColor(mContext,
                R.color.average_color));

        set.setColor(ContextCompat.getColor(mContext,
                R.color.weight_color));
        set.setValueTextSize(14f);
        set.setLineWidth(2f);
        set.setDrawValues(false);

        set.setDrawFilled(true);

        return set;
    }

    /**
     * Selecting a point shows the marker, and clearing the selection hides it again.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {
        weightMarkerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNothingSelected() {
        weightMarkerView.setVisibility(View.GONE);
    }

    /**
     * Opens a weight and height editor that the user can close only with its save or cancel
     * button. The fields start from the stored preferences and the unit buttons from PREF_KG and
     * PREF_CM. Switching unit converts the text in place, and saving stores both values in
     * whatever unit is selected, then redraws the BMI bar and the highest/lowest labels.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void openWeightDialog() {

        dialog = new Dialog(mContext);
        dialog.setContentView(R.layout.weight_height_dialog);
        // Not cancelable, so the back key and outside taps do not close it.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));

        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams
                .WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        // The window is shown first so it exists with its attributes; the copied attributes are
        // then resized and applied, and show() is called again to take the new size.
        dialog.show();

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());

        // Sizes the dialog relative to the screen, for example 1080 by 1920 pixels gives 981 by
        // 1371.
        lp.width = (int) (width / 1.1);
        lp.height = (int) (metrics.heightPixels / 1.4);

        lp.dimAmount = 0.7f; // dim

        // Assignment, not OR, so the copied flags are replaced by FLAG_DIM_BEHIND alone, which
        // enables the 0.7 dim set above.
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;

        dialog.getWindow().setAttributes(lp);
        dialog.show(); // shows the new size of the dialog.

        saveWeight = dialog.findViewById(R.id.save_weight);
        cancelWeight = dialog.findViewById(R.id.cancel_weight);
        kgButton = dialog.findViewById(R.id.kg_button);
        lbsButton = dialog.findViewById(R.id.lbs_button);
        cmButton = dialog.findViewById(R.id.cm_button);
        inchesButton = dialog.findViewById(R.id.inches_button);
        weightEditText = dialog.findViewById(R.id.weight_edit_text);
        heightEditText = dialog.findViewById(R.id.height_edit_text);

        kgButton.setText("kg");
        lbsButton.setText("lbs");
        cmButton.setText("cm");
        inchesButton.setText("in");

        // Asks for the keyboard for both fields; the unit buttons and the save and cancel buttons
        // hide it again.
        inputMethodManager.showSoftInput(weightEditText, InputMethodManager.SHOW_IMPLICIT);
        inputMethodManager.showSoftInput(heightEditText, InputMethodManager.SHOW_IMPLICIT);

        // String.valueOf prints a float like 70 as "70.0", and an unset value as "0.0", which the
        // validation below rejects.
        weightEditText.setText(String.valueOf(PreferenceModel.getFloat(mContext,
                Utils.PREF_WEIGHT)));
        heightEditText.setText(String.valueOf(PreferenceModel.getFloat(mContext,
                Utils.PREF_HEIGHT)));

        // The selected unit gets the red box with white text and the other the white box with
        // normal text, for weight here and for height below.
        if (PreferenceModel.getBoolean(mContext, Utils.PREF_KG)) {
            kgButton.setTextColor(ContextCompat.getColor(mContext,
                    R.color.white));
            kgButton.setBackground(ContextCompat.getDrawable(mContext,
                    R.drawable.red_box_button));
            lbsButton.setTextColor(ContextCompat.getColor(mContext,
                    R.color.text_color));
            lbsButton.setBackground(ContextCompat.getDrawable(mContext,
                    R.drawable.white_box_button));
        } else {
            kgButton.setTextColor(ContextCompat.getColor(mContext,
                    R.color.text_color));
            kgButton.setBackground(ContextCompat.getDrawable(mContext,
                    R.drawable.white_box_button));
            lbsButton.setTextColor(ContextCompat.getColor(mContext,
                    R.color.white));
            lbsButton.setBackground(ContextCompat.getDrawable(mContext,
                    R.drawable.red_box_button));
        }

        if (PreferenceModel.getBoolean(mContext, Utils.PREF_CM)) {
            cmButton.setTextColor(ContextCompat.getColor(mContext,
                    R.color.white));
            cmButton.setBackground(ContextCompat.getDrawable(mContext,
                    R.drawable.red_box_button));
            inchesButton.setTextColor(ContextCompat.getColor(mContext,
                    R.color.text_color));
            inchesButton.setBackground(ContextCompat.getDrawable(mContext,
                    R.drawable.white_box_button));
        } else {
            cmButton.setTextColor(ContextCompat.getColor(mContext,
                    R.color.text_color));
            cmButton.setBackground(ContextCompat.getDrawable(mContext,
                    R.drawable.white_box_button));
            inchesButton.setTextColor(ContextCompat.getColor(mContext,
                    R.color.white));
            inchesButton.setBackground(ContextCompat.getDrawable(mContext,
                    R.drawable.red_box_button));
        }

        // Switching to kilograms divides the displayed pounds by 2.20462, for example "154"
        // becomes "69.85". The button is made non-clickable while kilograms is selected, so
        // repeated taps cannot convert the same value twice.
        kgButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                kgButton.setClickable(false);
                lbsButton.setClickable(true);

                inputMethodManager.hideSoftInputFromWindow(heightEditText.getWindowToken(), 0);
                inputMethodManager.hideSoftInputFromWindow(weightEditText.getWindowToken(), 0);

                PreferenceModel.putBoolean(mContext, Utils.PREF_KG, true);
                kgButton.setTextColor(ContextCompat.getColor(mContext,
                        R.color.white));
                kgButton.setBackground(ContextCompat.getDrawable(mContext,
                        R.drawable.red_box_button));
                lbsButton.setTextColor(ContextCompat.getColor(mContext,
                        R.color.text_color));
                lbsButton.setBackground(ContextCompat.getDrawable(mContext,
                        R.drawable.white_box_button));

                // Empty text, "0.00" and "0.0" are refused with an error on the field; other
                // spellings of zero such as "0" pass.
                if (!(TextUtils.isEmpty(weightEditText.getText().toString())) && !(weightEditText
                        .getText().toString().equals("0.00")) && !(weightEditText.getText()
                        .toString().equals("0.0"))) {
                    weight = Float.parseFloat(weightEditText.getText().toString());
                    if (weight >= 0) {
                        // Locale.US keeps a dot as the decimal separator so Float.parseFloat can
                        // read the text back on the next switch or on save.
                        weightEditText.setText(String.format(Locale.US, "%.02f", ((float)(weight /
                                2.20462))));
                    }
                } else {
                    weightEditText.setError("Put valid weight!!");
                }

            }
        });
        // Switching to pounds multiplies by 2.20462, for example "70" becomes "154.32".
        lbsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                kgButton.setClickable(true);
                lbsButton.setClickable(false);

                inputMethodManager.hideSoftInputFromWindow(heightEditText.getWindowToken(), 0);
                inputMethodManager.hideSoftInputFromWindow(weightEditText.getWindowToken(), 0);

                PreferenceModel.putBoolean(mContext, Utils.PREF_KG, false);
                kgButton.setTextColor(ContextCompat.getColor(mContext,
                        R.color.text_color));
                kgButton.setBackground(ContextCompat.getDrawable(mContext,
                        R.drawable.white_box_button));
                lbsButton.setTextColor(ContextCompat.getColor(mContext,
                        R.color.white));
                lbsButton.setBackground(ContextCompat.getDrawable(mContext,
                        R.drawable.red_box_button));

                if (!(TextUtils.isEmpty(weightEditText.getText().toString())) && !(weightEditText
                        .getText().toString().equals("0.00")) && !(weightEditText.getText()
                        .toString().equals("0.0"))) {
                    weight = Float.parseFloat(weightEditText.getText().toString());
                    if (weight >= 0) {
                        weightEditText.setText(String.format(Locale.US, "%.02f",
                                ((float)(weight * 2.20462))));
                    }
                } else {
                    weightEditText.setError("Put valid weight!!");
                }
            }
        });

        // Switching to centimetres divides inches by 0.393701, for example "69" becomes "175.26".
        cmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cmButton.setClickable(false);
                inchesButton.setClickable(true);

                inputMethodManager.hideSoftInputFromWindow(heightEditText.getWindowToken(), 0);
                inputMethodManager.hideSoftInputFromWindow(weightEditText.getWindowToken(), 0);

                PreferenceModel.putBoolean(mContext, Utils.PREF_CM, true);
                cmButton.setTextColor(ContextCompat.getColor(mContext,
                        R.color.white));
                cmButton.setBackground(ContextCompat.getDrawable(mContext,
                        R.drawable.red_box_button));
                inchesButton.setTextColor(ContextCompat.getColor(mContext,
                        R.color.text_color));
                inchesButton.setBackground(ContextCompat.getDrawable(mContext,
                        R.drawable.white_box_button));

                if (!(TextUtils.isEmpty(heightEditText.getText().toString())) && !(heightEditText
                        .getText().toString().equals("0.00")) && !(heightEditText.getText()
                        .toString().equals("0.0"))) {
                    height = Float.parseFloat(heightEditText.getText().toString());
                    if (height >= 0) {
                        heightEditText.setText(String.format(Locale.US, "%.02f",
                                ((float)(height / 0.393701))));
                    }
                } else {
                    heightEditText.setError("Put valid height!!");
                }
            }
        });
        // Switching to inches multiplies centimetres by 0.393701, for example "175" becomes
        // "68.90".
        inchesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                cmButton.setClickable(true);
                inchesButton.setClickable(false);

                inputMethodManager.hideSoftInputFromWindow(heightEditText.getWindowToken(), 0);
                inputMethodManager.hideSoftInputFromWindow(weightEditText.getWindowToken(), 0);

                PreferenceModel.putBoolean(mContext, Utils.PREF_CM, false);
                cmButton.setTextColor(ContextCompat.getColor(mContext,
                        R.color.text_color));
                cmButton.setBackground(ContextCompat.getDrawable(mContext,
                        R.drawable.white_box_button));
                inchesButton.setTextColor(ContextCompat.getColor(mContext,
                        R.color.white));
                inchesButton.setBackground(ContextCompat.getDrawable(mContext,
                        R.drawable.red_box_button));

                if (!(TextUtils.isEmpty(heightEditText.getText().toString())) && !(heightEditText
                        .getText().toString().equals("0.00")) && !(heightEditText.getText()
                        .toString().equals("0.0"))) {
                    height = Float.parseFloat(heightEditText.getText().toString());
                    if (height >= 0) {
                        heightEditText.setText(String.format(Locale.US, "%.02f",
                                ((float)(height * 0.393701))));
                    }
                } else {
                    heightEditText.setError("Put valid height!!");
                }
            }
        });

        // setOnClickListener makes each button clickable, so the unit already selected stops
        // taking clicks only from here.
        kgButton.setClickable(!PreferenceModel.getBoolean(mContext, Utils.PREF_KG));
        lbsButton.setClickable(PreferenceModel.getBoolean(mContext, Utils.PREF_KG));
        cmButton.setClickable(!PreferenceModel.getBoolean(mContext, Utils.PREF_CM));
        inchesButton.setClickable(PreferenceModel.getBoolean(mContext, Utils.PREF_CM));

        // Saving needs both fields to pass the same empty and zero checks as the unit buttons; on
        // success it stores both values as typed, in the selected unit, with no conversion. It
        // then recomputes highest and lowest from the new weight and the weights loaded in
        // onCreate, for example 71 with [70, 72] gives 72 and 70. It also reads the last record's
        // duration, which relies on the record check made before the dialog opens.
        saveWeight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                inputMethodManager.hideSoftInputFromWindow(heightEditText.getWindowToken(), 0);
                inputMethodManager.hideSoftInputFromWindow(weightEditText.getWindowToken(), 0);

                Log.e(TAG, "TextUtils.isEmpty(weightEditText.getText().toString()) || " +
                        "weightEditText.getText().toString().equals(\"0.00\") || weightEditText" +
                        ".getText().toString().equals(\"0.0\")" + (TextUtils.isEmpty(weightEditText
                        .getText().toString()) || weightEditText.getText().toString().equals
                        ("0.00") || weightEditText.getText().toString().equals(("0.0"))));

                Log.e(TAG, "TextUtils.isEmpty(weightEditText.getText().toString()) && " +
                        "weightEditText.getText().toString().equals(\"0.00\") && weightEditText" +
                        ".getText().toString().equals(\"0.0\")" + (TextUtils.isEmpty(weightEditText
                        .getText().toString()) && weightEditText.getText().toString().equals
                        ("0.00") && weightEditText.getText().toString().equals(("0.0"))));

                // The weight check runs first, so only one error message appears at a time.
                if (!(TextUtils.isEmpty(weightEditText.getText().toString())) && !(weightEditText
                        .getText().toString().equals("0.00")) && !(weightEditText.getText()
                        .toString().equals("0.0"))) {
                    if (!(TextUtils.isEmpty(heightEditText.getText().toString())) && !(heightEditText
                            .getText().toString().equals("0.00")) && !(heightEditText.getText()
                            .toString().equals("0.0"))) {
                        weight = (Float.parseFloat(weightEditText.getText().toString()));
                        height = (Float.parseFloat(heightEditText.getText().toString()));

                        currentExerciseTextView.setText(weightEditText.getText().toString());

                        PreferenceModel.putFloat(mContext, Utils.PREF_WEIGHT, weight);
                        PreferenceModel.putFloat(mContext, Utils.PREF_HEIGHT, height);

                        // Starting from the new weight makes it count even when it lies outside
                        // the loaded weights.
                        max = weight;
                        min = weight;

                        for (int i = 0; i < floats.size(); i++) {
                            if (floats.get(i) > max) {
                                max = floats.get(i);
                            }
                            if (floats.get(i) < min) {
                                min = floats.get(i);
                            }
                        }

                        PreferenceModel.putFloat(mContext, Utils.PREF_WEIGHT, weight);
                        PreferenceModel.putFloat(mContext, Utils.PREF_HEIGHT, height);

                        // Same parsing and calorie steps as in onCreate, now using the values just
                        // entered.
                        time = dateTimeModels.get(dateTimeModels.size() - 1).getDurationOfDate();

                        minute = Integer.parseInt(time.substring(0, 2));
                        sec = Integer.parseInt(time.substring(3));

                        total = minute * 60 + sec;

                        result = (int) TimeUnit.SECONDS.toMillis(total) / 1000;

                        totalCaloriesBurn = (getBurnCalories(weight, height, currentAge, result,
                                maleFemale)) / 1000;

                        bmiFloat = Utils.kg(mContext, weight) /
                                ((Utils.cm(mContext, height) / 100) * (Utils.cm(mContext, height) / 100));

                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            ObjectAnimator objectAnimator = ObjectAnimator.ofInt(bmiProgressBar, "progress",
                                    (int) bmiFloat);
                            objectAnimator.setDuration(500);
                            objectAnimator.setInterpolator(new DecelerateInterpolator());
                            objectAnimator.start();
                        } else {
                            bmiProgressBar.setProgress((int) bmiFloat);
                        }

                        databaseHandler.updateWeight(mContext,
                                "0.0", "0.0");
                        highestExerciseTextView.setText(String.format("%.02f", max));
                        lightestExerciseTextView.setText(String.format("%.02f", min));

                        dialog.cancel();

                    } else {
                        heightEditText.setError("Put valid height!!");
                    }
                } else {
                    weightEditText.setError("Put valid weight!!");
                }
            }
        });

        cancelWeight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                inputMethodManager.hideSoftInputFromWindow(heightEditText.getWindowToken(), 0);
                inputMethodManager.hideSoftInputFromWindow(weightEditText.getWindowToken(), 0);

                dialog.dismiss();
            }
        });
    }

    /**
     * Marker drawn above a selected chart point, showing its weight.
     */
    public class WeightMarkerView extends MarkerView {

        /**
         * Field initialisers run after the MarkerView constructor inflates the given layout, so
         * this lookup finds text_view in that layout.
         */
        TextView textView = findViewById(R.id.text_view);

        public WeightMarkerView(Context context, int layoutResource) {
            super(context, layoutResource);
        }

        // callbacks everytime the MarkerView is redrawn, can be used to update the
        // content (user-interface)
        @Override
        public void refreshContent(Entry e, Highlight highlight) {

            super.refreshContent(e, highlight);
            // The weight is truncated, not rounded, for example 70.8 shows as "70 weight".
            int weight = (int) (e.getY());

            textView.setText(String.valueOf(weight) + " weight");

        }
    }

    /**
     * Uses 10 × weight + 6.25 × height − 5 × age, then adds 5 when gender is false or subtracts
     * 161 when it is true, and multiplies by duration / 4.184. The division is done in double
     * because 4.184 is a double. For weight 70, height 175, age 30, 330 seconds and false: 1648.75
     * × 78.87 ≈ 130040.
     */
    public int getBurnCalories(float weight, float height, int age, int duration, boolean gender) {

        // base value from weight, height and age, offset by gender, scaled by duration
        if (!gender) {
            return (int) (((10 * weight) + (height * 6.25) - (age * 5) + 5.0) *
                    (duration / 4.184));
        } else {
            return (int) (((10 * weight) + (height * 6.25) - (age * 5) - 161.0) *
                    (duration / 4.184));
        }
    }

    /**
     * super.onBackPressed finishes this activity, and MainActivity is then started with CLEAR_TOP
     * so an existing instance is reused and the activities above it are removed.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(mContext, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
