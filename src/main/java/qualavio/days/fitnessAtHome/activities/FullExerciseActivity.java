/*
 * Shows a 28-day workout plan as four rows of seven day cells, coloured from the completed-day
 * count stored under Utils.PREF_COUNT, and opens FitnessStartActivity for a tapped day. onCreate
 * does all the work in one order: it sets PREF_FULL_CHECK, reloads the shared Utils.fullCount from
 * the stored count, fills the remaining-days text and circular bar, then builds each week's row
 * and wires its seven click listeners. A tap on any day after the first is refused with a toast
 * unless the key PREF_FULL_EXERCISE plus the previous day number holds a nonzero value. Otherwise
 * it loads that day's arrays into Utils, stores the workout name, raises fullCount and, on a match
 * with its day number, records the day before starting the workout screen.
 */
package qualavio.days.fitnessAtHome.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import qualavio.days.fitnessAtHome.R;
import qualavio.days.fitnessAtHome.utils.CircleProgressBar;
import qualavio.days.fitnessAtHome.utils.PreferenceModel;
import qualavio.days.fitnessAtHome.utils.Utils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The activity keeps nothing of its own between launches. Everything it shows is rebuilt in
 * onCreate from values read through PreferenceModel. It shares progress with other screens through
 * those stored values and through the static members of Utils (fullCount, exerciseTypes,
 * exerciseDuration and addDrawables). The view fields are reused for each of the four weeks, so
 * once onCreate ends they refer only to the fourth week's views, while the earlier weeks' views
 * live on inside their containers.
 */
public class FullExerciseActivity extends AppCompatActivity {

    /**
     * Log tag made from the simple class name. Renaming the class changes the tag under which the
     * fullCount diagnostics below appear in logcat, so log filters written against it would need
     * to follow.
     */
    final String TAG = FullExerciseActivity.class.getSimpleName();
    /**
     * Set to this activity near the start of onCreate, before the first PreferenceModel call.
     * Every preference read and write, every mContext.getString lookup and every resource read
     * inside the click listeners goes through it, so it has to be assigned before any of those
     * lines run.
     */
    Context mContext;
    /**
     * linearFirst to linearForth are the four week containers found in the inflated layout, and
     * each receives one generated row. linearOne to linearSeven are the seven day cells of the row
     * being built; they are replaced by new views in every week block, which is why each week's
     * listeners are attached before the next week's block reassigns them.
     */
    LinearLayout linearFirst,
            linearSecond,
            linearThird,
            linearForth,
            linearOne,
            linearTwo,
            linearThree,
            linearFour,
            linearFive,
            linearSix,
            linearSeven;
    /**
     * One Intent for FitnessStartActivity, created once in onCreate and passed to startActivity by
     * all 28 cell listeners. It carries no extras; the listeners pass the chosen workout through
     * the Utils lists and the PREF_FITNESS preference rather than through the intent.
     */
    Intent intent;
    /**
     * params sizes a week's horizontal row and cellParams sizes each day cell; both are rebuilt at
     * the start of every week's layout step. A single cellParams object is set on all seven cells
     * of a row, so a change made to it after the row is built reaches every cell of that row at
     * once.
     */
    LinearLayout.LayoutParams params, cellParams;
    /**
     * Per-day views for the row under construction: the Text views hold the three-letter day
     * header and the Image views hold the day number drawn over a drawable background.
     * fitnessTextView and dayLeftTextView come from the layout; the other fourteen are created in
     * code in every week block and overwritten by the next week.
     */
    TextView fitnessTextView, dayLeftTextView, firstText,
            firstImage,
            secondText,
            secondImage,
            thirdText,
            thirdImage,
            forthText,
            forthImage,
            fifthText,
            fifthImage,
            sixthText,
            sixthImage,
            seventhText,
            seventhImage;
    /**
     * Four lists of three-letter day names. onCreate fills each with seven entries, so the size
     * checks that open the four week blocks pass and all four rows are built. The cell headers do
     * not take their text from these lists; they read the day-name strings again.
     */
    ArrayList<String> dayNameFirst, dayNameSecond, dayNameThird, dayNameForth;
    /**
     * Circular bar from the layout. It is given a maximum of 28 and the number of days still left,
     * and it is hidden together with dayLeftTextView while the stored count is 0.
     */
    CircleProgressBar totalProgressBar;
    /**
     * Metrics of the whole display from Resources.getSystem(), read when the activity object is
     * constructed rather than taken from the activity's own resources. Only widthPixels is used,
     * as a pixel count, to size each row and each cell.
     */
    DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
    Toolbar toolbar;

    /**
     * Builds the whole screen in one pass. Order matters: the layout is inflated before any
     * findViewById, mContext is set before the first preference call, fullCount is reloaded before
     * any listener can raise it, and each week's row is built and wired before the next week
     * reuses the view fields. Nothing is restored from savedInstanceState; a recreated activity
     * reads the stored count afresh.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass call runs first so the AppCompat activity is set up before the content
        // view is inflated and searched.
        super.onCreate(savedInstanceState);
        // Inflates the layout holding the ad view, the toolbar, the fitness and remaining-days
        // text views, the progress bar and the four week containers. Every findViewById below
        // depends on this having run; before it the lookups would find nothing and return null.
        setContentView(R.layout.activity_full_exercise);
        // A banner ad is requested with a default request built without extra options. loadAd
        // returns at once and the ad arrives later, so the rest of onCreate does not wait for it.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        mContext = this;
        // Records in preferences that this plan screen is open. This activity clears the flag only
        // in onBackPressed, so leaving by tapping a day and opening the workout screen leaves it
        // set to true.
        PreferenceModel.putBoolean(mContext, Utils.PREF_FULL_CHECK, true);
        // Logs the in-memory fullCount before it is replaced, so the value left over from earlier
        // screens can be compared in logcat with the stored count read on the next line.
        Log.e(TAG, "# Utils.fullCount onCreate() #" + Utils.fullCount);
        // Resets the shared in-memory counter to the stored completed-day count. Each listener
        // raises fullCount and compares the result with its own day number, so this reload is what
        // lets a tap on the next day match. With a stored count of 3, fullCount becomes 3 here and
        // a tap on day 4 raises it to 4, which equals 4 and is recorded.
        Utils.fullCount = PreferenceModel.getInt(mContext, Utils.PREF_COUNT);

        // Each entry is the first three characters of a localized day name. substring(0, 3) throws
        // StringIndexOutOfBoundsException when a translation is shorter than three characters,
        // which would end onCreate; the same rule holds for every day header built in the week
        // blocks below.
        dayNameFirst = new ArrayList<>();
        dayNameFirst.add(mContext.getString(R.string.dow_sun).substring(0, 3));
        dayNameFirst.add(mContext.getString(R.string.dow_mon).substring(0, 3));
        dayNameFirst.add(mContext.getString(R.string.dow_tue).substring(0, 3));
        dayNameFirst.add(mContext.getString(R.string.dow_wed).substring(0, 3));
        dayNameFirst.add(mContext.getString(R.string.dow_thu).substring(0, 3));
        dayNameFirst.add(mContext.getString(R.string.dow_fri).substring(0, 3));
        dayNameFirst.add(mContext.getString(R.string.dow_sat).substring(0, 3));

        // Built exactly like dayNameFirst. Nothing in this activity removes entries from any of
        // the four lists, so each ends with seven, one per day name from dow_sun to dow_sat.
        dayNameSecond = new ArrayList<>();
        dayNameSecond.add(mContext.getString(R.string.dow_sun).substring(0, 3));
        dayNameSecond.add(mContext.getString(R.string.dow_mon).substring(0, 3));
        dayNameSecond.add(mContext.getString(R.string.dow_tue).substring(0, 3));
        dayNameSecond.add(mContext.getString(R.string.dow_wed).substring(0, 3));
        dayNameSecond.add(mContext.getString(R.string.dow_thu).substring(0, 3));
        dayNameSecond.add(mContext.getString(R.string.dow_fri).substring(0, 3));
        dayNameSecond.add(mContext.getString(R.string.dow_sat).substring(0, 3));

        dayNameThird = new ArrayList<>();
        dayNameThird.add(mContext.getString(R.string.dow_sun).substring(0, 3));
        dayNameThird.add(mContext.getString(R.string.dow_mon).substring(0, 3));
        dayNameThird.add(mContext.getString(R.string.dow_tue).substring(0, 3));
        dayNameThird.add(mContext.getString(R.string.dow_wed).substring(0, 3));
        dayNameThird.add(mContext.getString(R.string.dow_thu).substring(0, 3));
        dayNameThird.add(mContext.getString(R.string.dow_fri).substring(0, 3));
        dayNameThird.add(mContext.getString(R.string.dow_sat).substring(0, 3));

        // The fourth list has the same seven entries; its size check below is what admits the week
        // 4 block, which builds days 22 to 28.
        dayNameForth = new ArrayList<>();
        dayNameForth.add(mContext.getString(R.string.dow_sun).substring(0, 3));
        dayNameForth.add(mContext.getString(R.string.dow_mon).substring(0, 3));
        dayNameForth.add(mContext.getString(R.string.dow_tue).substring(0, 3));
        dayNameForth.add(mContext.getString(R.string.dow_wed).substring(0, 3));
        dayNameForth.add(mContext.getString(R.string.dow_thu).substring(0, 3));
        dayNameForth.add(mContext.getString(R.string.dow_fri).substring(0, 3));
        dayNameForth.add(mContext.getString(R.string.dow_sat).substring(0, 3));

        // The four week containers from the layout, in plan order: week 1 goes into linearFirst
        // and week 4 into linearForth. Each receives its row through addView, so the row is added
        // to whatever the container already holds from the layout.
        linearFirst = (LinearLayout) findViewById(R.id.week_1_linear);
        linearSecond = (LinearLayout) findViewById(R.id.week_2_linear);
        linearThird = (LinearLayout) findViewById(R.id.week_3_linear);
        linearForth = (LinearLayout) findViewById(R.id.week_4_linear);
        // Views filled from stored values: the name of the last chosen workout, the remaining-days
        // text and the circular total progress bar.
        fitnessTextView = (TextView) findViewById(R.id.fitness_text_view);
        dayLeftTextView = (TextView) findViewById(R.id.day_left_text_view);
        totalProgressBar = (CircleProgressBar) findViewById(R.id.total_progress_bar);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // A click anywhere on the toolbar acts like the system Back key by calling onBackPressed,
        // so it also clears PREF_FULL_CHECK through the override at the end of this class.
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Built once here; the listeners only start it. Its target is FitnessStartActivity, which
        // each listener opens after updating the shared Utils lists, PREF_FITNESS and, on a match,
        // the stored count.
        intent = new Intent(mContext, FitnessStartActivity.class);
        // Shows the workout name stored under PREF_FITNESS, the key each listener writes before
        // opening a workout. The text is set only here in onCreate, so a later click does not
        // change what this view shows on the same screen instance.
        fitnessTextView.setText(PreferenceModel.getString(mContext, Utils.PREF_FITNESS));

        // Remaining day text view
        if (PreferenceModel.getInt(mContext, Utils.PREF_COUNT) == 0) {
            // A stored count of 0 means no day has been recorded yet. Both views are then set to
            // GONE, so they take no space in the layout, instead of showing 28 days left and an
            // untouched bar.
            totalProgressBar.setVisibility(View.GONE);
            dayLeftTextView.setVisibility(View.GONE);
        } else {
            // Any nonzero count shows both views. That includes values above 28 and negative
            // values, which the arithmetic below turns into a negative number of days or more than
            // 28.
            totalProgressBar.setVisibility(View.VISIBLE);
            dayLeftTextView.setVisibility(View.VISIBLE);

            // Days left are 28 minus the stored count, turned into text by concatenating with the
            // empty string. For a count of 5 the text is 23, for 28 it is 0, and for 30 it would
            // be -2.
            Spannable word = new SpannableString((28 - PreferenceModel.getInt(mContext, Utils.PREF_COUNT)) + "");
            // A relative size of 1 keeps the number at the view's normal text size, so the number
            // is the larger of the two parts once the smaller unit label is appended.
            word.setSpan(new RelativeSizeSpan(1f), 0, word.length(), 0);
            // The number is painted in the app's red colour across its whole length;
            // ContextCompat.getColor resolves the colour resource on every supported platform
            // level.
            word.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.red)), 0, word.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            dayLeftTextView.setText(word);
            // The unit label begins with a newline, so days sits on a second line under the
            // number. It is drawn at 80 percent of the normal size, in white. For a count of 5 the
            // view shows 23 with a smaller days beneath it.
            Spannable wordTwo = new SpannableString("\ndays");
            wordTwo.setSpan(new RelativeSizeSpan(0.8f), 0, wordTwo.length(), 0);
            wordTwo.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.white)), 0, wordTwo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // append adds the second spannable after the number and keeps the spans of both parts,
            // so each part keeps its own size and colour in the one view.
            dayLeftTextView.append(wordTwo);

            // The bar's maximum is fixed at 28, the number of day cells, and it is given the
            // remaining days rather than the completed ones. A count of 5 gives 23 of 28, and a
            // count of 28 gives 0 of 28.
            totalProgressBar.setMax(28);
            totalProgressBar.setProgressWithAnimation(28 - PreferenceModel.getInt(mContext, Utils.PREF_COUNT));
        }

        // Week first
        if (dayNameFirst.size() > 0) {
            // Week 1 builds fourteen views in code: for each day a header with the three-letter
            // day name, held to one line with 10 pixels of padding on every side, and a view for
            // the day number, both centred horizontally and vertically. Weeks 2 to 4 repeat the
            // same builders with the next seven numbers.
            firstText = new TextView(this);
            firstText.setMaxLines(1);
            firstText.setText(mContext.getString(R.string.dow_sun).substring(0, 3));
            firstText.setPadding(10, 10, 10, 10);
            firstText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

            // The day number text comes from a string resource, here the one named one, so what
            // appears depends on the resources. Colours and the drawable background are not set
            // here but by the count ladder further down.
            firstImage = new TextView(this);
            firstImage.setText(mContext.getString(R.string.one));
            firstImage.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

            secondText = new TextView(this);
            secondText.setMaxLines(1);
            secondText.setText(mContext.getString(R.string.dow_mon).substring(0, 3));
            secondText.setPadding(10, 10, 10, 10);
            secondText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

            secondImage = new TextView(this);
            secondImage.setText(mContext.getString(R.string.two));
            secondImage.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

            thirdText = new TextView(this);
            thirdText.setMaxLines(1);
            thirdText.setText(mContext.getString(R.string.dow_tue).substring(0, 3));
            thirdText.setPadding(10, 10, 10, 10);
            thirdText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

            thirdImage = new TextView(this);
            thirdImage.setText(mContext.getString(R.string.three));
            thirdImage.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

            forthText = new TextView(this);
            forthText.setMaxLines(1);
            forthText.setText(mContext.getString(R.string.dow_wed).substring(0, 3));
            forthText.setPadding(10, 10, 10, 10);
            forthText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

            forthImage = new TextView(this);
            forthImage.setText(mContext.getString(R.string.four));
            forthImage.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

            fifthText = new TextView(this);
            fifthText.setMaxLines(1);
            fifthText.setText(mContext.getString(R.string.dow_thu).substring(0, 3));
            fifthText.setPadding(10, 10, 10, 10);
            fifthText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

            fifthImage = new TextView(this);
            fifthImage.setText(mContext.getString(R.string.five));
            fifthImage.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

            sixthText = new TextView(this);
            sixthText.setMaxLines(1);
            sixthText.setText(mContext.getString(R.string.dow_fri).substring(0, 3));
            sixthText.setPadding(10, 10, 10, 10);
            sixthText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

            sixthImage = new TextView(this);
            sixthImage.setText(mContext.getString(R.string.six));
            sixthImage.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

            seventhText = new TextView(this);
            seventhText.setMaxLines(1);
            seventhText.setText(mContext.getString(R.string.dow_sat).substring(0, 3));
            seventhText.setPadding(10, 10, 10, 10);
            seventhText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

            // Header and number views exist for all seven days only from this point on. The colour
            // ladder that follows touches every one of them, so moving it above this point would,
            // in week 1, call methods on fields that are still null.
            seventhImage = new TextView(this);
            seventhImage.setText(mContext.getString(R.string.seven));
            seventhImage.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            // A count n from 1 to 7 paints the first n cells red, and the rest stay gray. For
            // example, 3 marks the first three cells; 7 or more marks the whole row. A count
            // of 0 falls to the final else and paints the whole row gray.
            if (PreferenceModel.getInt(mContext, Utils.PREF_COUNT) == 1) {
                firstText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                firstImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                firstImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                secondText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                secondImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                secondImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                thirdText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                thirdImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                thirdImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                forthText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                forthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                forthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                fifthText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                fifthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                fifthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                sixthText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                sixthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                sixthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                seventhText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                seventhImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                seventhImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
            } else if (PreferenceModel.getInt(mContext, Utils.PREF_COUNT) == 2) {
                firstText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                firstImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                firstImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                secondText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                secondImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                secondImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                thirdText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                thirdImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                thirdImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                forthText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                forthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                forthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                fifthText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                fifthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                fifthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                sixthText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                sixthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                sixthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                seventhText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                seventhImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                seventhImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
            } else if (PreferenceModel.getInt(mContext, Utils.PREF_COUNT) == 3) {
                firstText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                firstImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                firstImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                secondText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                secondImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                secondImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                thirdText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                thirdImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                thirdImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                forthText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                forthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                forthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                fifthText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                fifthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                fifthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                sixthText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                sixthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                sixthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                seventhText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                seventhImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                seventhImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
            } else if (PreferenceModel.getInt(mContext, Utils.PREF_COUNT) == 4) {
                firstText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                firstImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                firstImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                secondText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                secondImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                secondImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                thirdText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                thirdImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                thirdImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                forthText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                forthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                forthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                fifthText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                fifthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                fifthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                sixthText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                sixthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                sixthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                seventhText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                seventhImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                seventhImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
            } else if (PreferenceModel.getInt(mContext, Utils.PREF_COUNT) == 5) {
                firstText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                firstImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                firstImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                secondText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                secondImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                secondImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                thirdText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                thirdImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                thirdImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                forthText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                forthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                forthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                fifthText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                fifthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                fifthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                sixthText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                sixthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                sixthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                seventhText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                seventhImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                seventhImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
            } else if (PreferenceModel.getInt(mContext, Utils.PREF_COUNT) == 6) {
                firstText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                firstImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                firstImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                secondText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                secondImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                secondImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                thirdText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                thirdImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                thirdImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                forthText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                forthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                forthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                fifthText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                fifthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                fifthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                sixthText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                sixthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                sixthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                seventhText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                seventhImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                seventhImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
            } else if (PreferenceModel.getInt(mContext, Utils.PREF_COUNT) >= 7) {
                firstText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                firstImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                firstImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                secondText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                secondImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                secondImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                thirdText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                thirdImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                thirdImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                forthText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                forthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                forthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                fifthText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                fifthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                fifthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                sixthText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                sixthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                sixthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                seventhText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                seventhImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                seventhImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
            } else {
                // Besides 0, any negative stored count also reaches this branch. Each cell is
                // still given white number text and the normal background explicitly, because the
                // views are new and have no colours of their own yet.
                firstText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                firstImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                firstImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                secondText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                secondImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                secondImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                thirdText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                thirdImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                thirdImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                forthText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                forthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                forthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                fifthText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                fifthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                fifthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                sixthText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                sixthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                sixthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                seventhText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                seventhImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                seventhImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
            }

            // Row width is the screen width less 50 pixels. On a 1080-pixel-wide display the row
            // is 1030 pixels wide; with MATCH_PARENT height and vertical centring it takes the
            // full height of its week container.
            params = new LinearLayout.LayoutParams(metrics.widthPixels - 50, LinearLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER_VERTICAL;
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setLayoutParams(params);
            // Each cell is one eighth of the screen width, so seven cells take seven eighths. On a
            // 1080-pixel display each cell is 135 pixels, the seven use 945, and 85 pixels of the
            // 1030-pixel row stay empty at its end. Integer division drops the remainder, so a
            // 1081-pixel display also gives 135.
            cellParams = new LinearLayout.LayoutParams(metrics.widthPixels / 8, LinearLayout.LayoutParams.MATCH_PARENT);
            cellParams.gravity = Gravity.CENTER_VERTICAL;
            // Each cell is a vertical LinearLayout with the day header added first and the number
            // second, so the header sits above the number. Cells join the row in day order, from
            // the dow_sun header to the dow_sat header, which is the order the listeners below
            // assume for days 1 to 7.
            linearOne = new LinearLayout(this);
            linearOne.setOrientation(LinearLayout.VERTICAL);
            linearOne.setLayoutParams(cellParams);
            linearOne.addView(firstText);
            linearOne.addView(firstImage);
            linearLayout.addView(linearOne);
            linearTwo = new LinearLayout(this);
            linearTwo.setOrientation(LinearLayout.VERTICAL);
            linearTwo.setLayoutParams(cellParams);
            linearTwo.addView(secondText);
            linearTwo.addView(secondImage);
            linearLayout.addView(linearTwo);
            linearThree = new LinearLayout(this);
            linearThree.setOrientation(LinearLayout.VERTICAL);
            linearThree.setLayoutParams(cellParams);
            linearThree.addView(thirdText);
            linearThree.addView(thirdImage);
            linearLayout.addView(linearThree);
            linearFour = new LinearLayout(this);
            linearFour.setOrientation(LinearLayout.VERTICAL);
            linearFour.setLayoutParams(cellParams);
            linearFour.addView(forthText);
            linearFour.addView(forthImage);
            linearLayout.addView(linearFour);
            linearFive = new LinearLayout(this);
            linearFive.setOrientation(LinearLayout.VERTICAL);
            linearFive.setLayoutParams(cellParams);
            linearFive.addView(fifthText);
            linearFive.addView(fifthImage);
            linearLayout.addView(linearFive);
            linearSix = new LinearLayout(this);
            linearSix.setOrientation(LinearLayout.VERTICAL);
            linearSix.setLayoutParams(cellParams);
            linearSix.addView(sixthText);
            linearSix.addView(sixthImage);
            linearLayout.addView(linearSix);
            linearSeven = new LinearLayout(this);
            linearSeven.setOrientation(LinearLayout.VERTICAL);
            linearSeven.setLayoutParams(cellParams);
            linearSeven.addView(seventhText);
            linearSeven.addView(seventhImage);
            linearLayout.addView(linearSeven);
            // The finished row enters the screen only here, inside the first week container. The
            // listeners are attached afterwards; that works because they are set on the very cell
            // objects that were just added.
            linearFirst.addView(linearLayout);

            // Day 1 has no gate and can be started at any time. This week's listeners must be set
            // here, while linearOne to linearSeven still point to week 1's cells; the week 2 block
            // reassigns those fields to new views.
            linearOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // addAll appends the array's entries to the end of whatever the shared Utils
                    // lists hold; nothing in this listener empties them first. The lists are
                    // filled before startActivity, so they are complete by the time the workout
                    // screen is launched.
                    Utils.exerciseTypes.addAll(Arrays.asList(mContext.getResources().getStringArray(R.array.chest_beginner)));
                    // The durations array is appended right after the exercise array of the same
                    // workout, so entry i of one list lines up with entry i of the other only
                    // while the two lists were equal in length before the click and the two arrays
                    // also have equal length.
                    Utils.exerciseDuration.addAll(Arrays.asList(mContext.getResources().getStringArray(R.array.chest_beginner_durations)));
                    // The workout name goes under PREF_FITNESS, the key fitnessTextView reads in
                    // onCreate, so the next time this screen is created it shows this name.
                    PreferenceModel.putString(mContext, Utils.PREF_FITNESS, mContext.getString(R.string.chest_begin));
                    // The same name string is handed to Utils.addDrawables. Keep it identical to
                    // the value stored just above and matched to the arrays chosen in this
                    // listener; the three together describe one workout, and a change to one has
                    // to be made to all of them.
                    Utils.addDrawables(mContext, mContext.getString(R.string.chest_begin));
                    // fullCount is raised in memory on every start, and Back from the list lowers
                    // it again. Only when it then equals this cell's day number is this the next
                    // day of the plan: it is written to PREF_COUNT and its key is set, such as
                    // Utils.PREF_FULL_EXERCISE + "5" for day 5, which the next cell tests. A day
                    // done before opens its workout again without being counted twice.
                    Utils.fullCount++;
                    Log.e(TAG, "# Utils.fullCount #" + Utils.fullCount);
                    // For day 1 the match needs a stored count of 0: fullCount is reloaded as 0,
                    // this tap raises it to 1, and the count and a key ending in 1 are written.
                    // The key is built by appending the int, which yields the same text as the
                    // literal "1" that day 2's gate tests.
                    if (Utils.fullCount == 1) {
                        // The day is recorded at the moment of the tap, before the workout screen
                        // is even started; nothing in this activity waits for the workout to end
                        // before raising the stored count.
                        PreferenceModel.putInt(mContext, Utils.PREF_COUNT, Utils.fullCount);
                        PreferenceModel.putInt(mContext, Utils.PREF_FULL_EXERCISE + Utils.fullCount, 1);
                    }
                    // The listener does not finish this activity. The colours and remaining-days
                    // text were set in onCreate and are not recomputed by this click, so they show
                    // the count as it was when the screen was built.
                    startActivity(intent);
                }
            });
            // Day 2 opens only when the key for day 1 holds a nonzero value, which the day 1
            // listener writes when tapped at a stored count of 0. Otherwise a short toast appears
            // and no list, preference or counter changes.
            linearTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The key is PREF_FULL_EXERCISE followed by the text 1. It must keep the same
                    // form the writers use, which append the int fullCount, so that day n tests
                    // exactly the key that day n minus 1 wrote.
                    if (PreferenceModel.getInt(mContext, Utils.PREF_FULL_EXERCISE + "1") == 0) {
                        Toast.makeText(mContext, "First complete exercise ", Toast.LENGTH_SHORT).show();
                    } else {
                        Utils.exerciseTypes.addAll(Arrays.asList(mContext.getResources().getStringArray(R.array.abs_beginner)));
                        Utils.exerciseDuration.addAll(Arrays.asList(mContext.getResources().getStringArray(R.array.abs_beginner_durations)));
                        PreferenceModel.putString(mContext, Utils.PREF_FITNESS, mContext.getString(R.string.abs_begin));
                        Utils.addDrawables(mContext, mContext.getString(R.string.abs_begin));
                        // Day 2 matches when the stored count was 1: fullCount is reloaded as 1,
                        // this tap makes it 2, and both the count and the key for 2 are written.
                        // With a stored count of 2 or more, this tap raises fullCount past 2 and
                        // nothing is stored.
                        Utils.fullCount++;
                        Log.e(TAG, "# Utils.fullCount #" + Utils.fullCount);
                        if (Utils.fullCount == 2) {
                            PreferenceModel.putInt(mContext, Utils.PREF_COUNT, Utils.fullCount);
                            PreferenceModel.putInt(mContext, Utils.PREF_FULL_EXERCISE + Utils.fullCount, 1);
                        }
                        startActivity(intent);
                    }
                }
            });
            // Day 3 needs day 2's key and loads the shoulder beginner arrays. Week 1 cycles chest,
            // abs and shoulder for days 1 to 6, then uses abs again on day 7.
            linearThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PreferenceModel.getInt(mContext, Utils.PREF_FULL_EXERCISE + "2") == 0) {
                        Toast.makeText(mContext, "First complete exercise ", Toast.LENGTH_SHORT).show();
                    } else {
                        Utils.exerciseTypes.addAll(Arrays.asList(mContext.getResources().getStringArray(R.array.shoulder_beginner)));
                        Utils.exerciseDuration.addAll(Arrays.asList(mContext.getResources().getStringArray(R.array.shoulder_beginner_durations)));
                        PreferenceModel.putString(mContext, Utils.PREF_FITNESS, mContext.getString(R.string.shoulder_begin));
                        Utils.addDrawables(mContext, mContext.getString(R.string.shoulder_begin));
                        Utils.fullCount++;
                        Log.e(TAG, "# Utils.fullCount #" + Utils.fullCount);
                        // A stored count of 2 plus this tap gives 3, the value that records day 3
                        // and writes the key that day 4 waits for.
                        if (Utils.fullCount == 3) {
                            PreferenceModel.putInt(mContext, Utils.PREF_COUNT, Utils.fullCount);
                            PreferenceModel.putInt(mContext, Utils.PREF_FULL_EXERCISE + Utils.fullCount, 1);
                        }
                        startActivity(intent);
                    }
                }
            });
            // Day 4 repeats day 1's chest beginner workout, but behind a gate: it needs the key
            // written when day 3 was recorded.
            linearFour.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PreferenceModel.getInt(mContext, Utils.PREF_FULL_EXERCISE + "3") == 0) {
                        Toast.makeText(mContext, "First complete exercise ", Toast.LENGTH_SHORT).show();
                    } else {
                        Utils.exerciseTypes.addAll(Arrays.asList(mContext.getResources().getStringArray(R.array.chest_beginner)));
                        Utils.exerciseDuration.addAll(Arrays.asList(mContext.getResources().getStringArray(R.array.chest_beginner_durations)));
                        PreferenceModel.putString(mContext, Utils.PREF_FITNESS, mContext.getString(R.string.chest_begin));
                        Utils.addDrawables(mContext, mContext.getString(R.string.chest_begin));
                        Utils.fullCount++;
                        Log.e(TAG, "# Utils.fullCount #" + Utils.fullCount);
                        // Records only from a stored count of 3; reloaded as 3, fullCount becomes
                        // 4 here, so the count becomes 4 and the next build paints the first four
                        // cells of week 1 red.
                        if (Utils.fullCount == 4) {
                            PreferenceModel.putInt(mContext, Utils.PREF_COUNT, Utils.fullCount);
                            PreferenceModel.putInt(mContext, Utils.PREF_FULL_EXERCISE + Utils.fullCount, 1);
                        }
                        startActivity(intent);
                    }
                }
            });
            // Day 5 is gated on day 4's key and loads the abs beginner pair again. The check below
            // and the key it writes use the day number 5, which day 6's gate reads back.
            linearFive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PreferenceModel.getInt(mContext, Utils.PREF_FULL_EXERCISE + "4") == 0) {
                        Toast.makeText(mContext, "First complete exercise ", Toast.LENGTH_SHORT).show();
                    } else {
                        Utils.exerciseTypes.addAll(Arrays.asList(mContext.getResources().getStringArray(R.array.abs_beginner)));
                        Utils.exerciseDuration.addAll(Arrays.asList(mContext.getResources().getStringArray(R.array.abs_beginner_durations)));
                        PreferenceModel.putString(mContext, Utils.PREF_FITNESS, mContext.getString(R.string.abs_begin));
                        Utils.addDrawables(mContext, mContext.getString(R.string.abs_begin));
                        Utils.fullCount++;
                        Log.e(TAG, "# Utils.fullCount #" + Utils.fullCount);
                        if (Utils.fullCount == 5) {
                            PreferenceModel.putInt(mContext, Utils.PREF_COUNT, Utils.fullCount);
                            PreferenceModel.putInt(mContext, Utils.PREF_FULL_EXERCISE + Utils.fullCount, 1);
                        }
                        startActivity(intent);
                    }
                }
            });
            // Day 6 loads the shoulder beginner pair once day 5's key is set. From a stored count
            // of 5, fullCount goes to 6 and both the count and the key for 6 are stored.
            linearSix.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PreferenceModel.getInt(mContext, Utils.PREF_FULL_EXERCISE + "5") == 0) {
                        Toast.makeText(mContext, "First complete exercise ", Toast.LENGTH_SHORT).show();
                    } else {
                        Utils.exerciseTypes.addAll(Arrays.asList(mContext.getResources().getStringArray(R.array.shoulder_beginner)));
                        Utils.exerciseDuration.addAll(Arrays.asList(mContext.getResources().getStringArray(R.array.shoulder_beginner_durations)));
                        PreferenceModel.putString(mContext, Utils.PREF_FITNESS, mContext.getString(R.string.shoulder_begin));
                        Utils.addDrawables(mContext, mContext.getString(R.string.shoulder_begin));
                        Utils.fullCount++;
                        Log.e(TAG, "# Utils.fullCount #" + Utils.fullCount);
                        if (Utils.fullCount == 6) {
                            PreferenceModel.putInt(mContext, Utils.PREF_COUNT, Utils.fullCount);
                            PreferenceModel.putInt(mContext, Utils.PREF_FULL_EXERCISE + Utils.fullCount, 1);
                        }
                        startActivity(intent);
                    }
                }
            });
            // Day 7, the last of week 1, needs day 6's key and loads abs beginner. Recording it
            // writes the key for 7, which is what the first cell of week 2 tests.
            linearSeven.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PreferenceModel.getInt(mContext, Utils.PREF_FULL_EXERCISE + "6") == 0) {
                        Toast.makeText(mContext, "First complete exercise ", Toast.LENGTH_SHORT).show();
                    } else {
                        Utils.exerciseTypes.addAll(Arrays.asList(mContext.getResources().getStringArray(R.array.abs_beginner)));
                        Utils.exerciseDuration.addAll(Arrays.asList(mContext.getResources().getStringArray(R.array.abs_beginner_durations)));
                        PreferenceModel.putString(mContext, Utils.PREF_FITNESS, mContext.getString(R.string.abs_begin));
                        Utils.addDrawables(mContext, mContext.getString(R.string.abs_begin));
                        Utils.fullCount++;
                        Log.e(TAG, "# Utils.fullCount #" + Utils.fullCount);
                        // A match here moves the stored count to 7. On the next build that paints
                        // the whole first row red through its 7-or-more branch and leaves week 2
                        // gray, since that row's ladder starts at 8.
                        if (Utils.fullCount == 7) {
                            PreferenceModel.putInt(mContext, Utils.PREF_COUNT, Utils.fullCount);
                            PreferenceModel.putInt(mContext, Utils.PREF_FULL_EXERCISE + Utils.fullCount, 1);
                        }
                        startActivity(intent);
                    }
                }
            });
        }

        // Week Second
        if (dayNameSecond.size() > 0) {
            // Week 2 reuses the same view fields for fresh TextViews. Week 1's views stay on
            // screen because linearFirst still holds them, and week 1's listeners were already
            // bound to its own cells before this reassignment.
            firstText = new TextView(this);
            firstText.setMaxLines(1);
            firstText.setText(mContext.getString(R.string.dow_sun).substring(0, 3));
            firstText.setPadding(10, 10, 10, 10);
            firstText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

            firstImage = new TextView(this);
            // Week 2's number labels use the resources named eight to fourteen, one per cell from
            // the first to the seventh, following on from week 1's numbering.
            firstImage.setText(mContext.getString(R.string.eight));
            firstImage.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

            secondText = new TextView(this);
            secondText.setMaxLines(1);
            secondText.setText(mContext.getString(R.string.dow_mon).substring(0, 3));
            secondText.setPadding(10, 10, 10, 10);
            secondText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

            secondImage = new TextView(this);
            secondImage.setText(mContext.getString(R.string.nine));
            secondImage.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

            thirdText = new TextView(this);
            thirdText.setMaxLines(1);
            thirdText.setText(mContext.getString(R.string.dow_tue).substring(0, 3));
            thirdText.setPadding(10, 10, 10, 10);
            thirdText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

            thirdImage = new TextView(this);
            thirdImage.setText(mContext.getString(R.string.ten));
            thirdImage.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

            forthText = new TextView(this);
            forthText.setMaxLines(1);
            forthText.setText(mContext.getString(R.string.dow_wed).substring(0, 3));
            forthText.setPadding(10, 10, 10, 10);
            forthText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

            forthImage = new TextView(this);
            forthImage.setText(mContext.getString(R.string.eleven));
            forthImage.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

            fifthText = new TextView(this);
            fifthText.setMaxLines(1);
            fifthText.setText(mContext.getString(R.string.dow_thu).substring(0, 3));
            fifthText.setPadding(10, 10, 10, 10);
            fifthText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

            fifthImage = new TextView(this);
            fifthImage.setText(mContext.getString(R.string.twelve));
            fifthImage.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

            sixthText = new TextView(this);
            sixthText.setMaxLines(1);
            sixthText.setText(mContext.getString(R.string.dow_fri).substring(0, 3));
            sixthText.setPadding(10, 10, 10, 10);
            sixthText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

            sixthImage = new TextView(this);
            sixthImage.setText(mContext.getString(R.string.thirteen));
            sixthImage.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

            seventhText = new TextView(this);
            seventhText.setMaxLines(1);
            seventhText.setText(mContext.getString(R.string.dow_sat).substring(0, 3));
            seventhText.setPadding(10, 10, 10, 10);
            seventhText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

            seventhImage = new TextView(this);
            seventhImage.setText(mContext.getString(R.string.fourteen));
            seventhImage.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            // A count of 7 + k, for k from 1 to 7, paints the first k cells red; for example, 10
            // marks three cells; 14 or more marks the whole row. Lower counts leave it gray.
            if (PreferenceModel.getInt(mContext, Utils.PREF_COUNT) == 8) {
                firstText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                firstImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                firstImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                secondText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                secondImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                secondImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                thirdText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                thirdImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                thirdImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                forthText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                forthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                forthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                fifthText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                fifthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                fifthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                sixthText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                sixthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                sixthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                seventhText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                seventhImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                seventhImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
            } else if (PreferenceModel.getInt(mContext, Utils.PREF_COUNT) == 9) {
                firstText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                firstImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                firstImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                secondText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                secondImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                secondImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                thirdText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                thirdImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                thirdImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                forthText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                forthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                forthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                fifthText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                fifthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                fifthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                sixthText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                sixthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                sixthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                seventhText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                seventhImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                seventhImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
            } else if (PreferenceModel.getInt(mContext, Utils.PREF_COUNT) == 10) {
                firstText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                firstImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                firstImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                secondText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                secondImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                secondImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                thirdText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                thirdImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                thirdImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                forthText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                forthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                forthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                fifthText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                fifthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                fifthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                sixthText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                sixthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                sixthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                seventhText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                seventhImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                seventhImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
            } else if (PreferenceModel.getInt(mContext, Utils.PREF_COUNT) == 11) {
                firstText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                firstImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                firstImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                secondText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                secondImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                secondImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                thirdText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                thirdImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                thirdImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                forthText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                forthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                forthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                fifthText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                fifthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                fifthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                sixthText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                sixthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                sixthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                seventhText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                seventhImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                seventhImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
            } else if (PreferenceModel.getInt(mContext, Utils.PREF_COUNT) == 12) {
                firstText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                firstImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                firstImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                secondText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                secondImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                secondImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                thirdText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                thirdImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                thirdImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                forthText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                forthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                forthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                fifthText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                fifthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                fifthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                sixthText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                sixthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                sixthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                seventhText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                seventhImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                seventhImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
            } else if (PreferenceModel.getInt(mContext, Utils.PREF_COUNT) == 13) {
                firstText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                firstImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                firstImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                secondText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                secondImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                secondImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                thirdText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                thirdImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                thirdImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                forthText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                forthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                forthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                fifthText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                fifthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                fifthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                sixthText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                sixthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                sixthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                seventhText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                seventhImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                seventhImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
            } else if (PreferenceModel.getInt(mContext, Utils.PREF_COUNT) >= 14) {
                firstText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                firstImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                firstImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                secondText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                secondImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                secondImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                thirdText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                thirdImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                thirdImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                forthText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                forthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                forthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                fifthText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                fifthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                fifthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                sixthText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                sixthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                sixthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                seventhText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                seventhImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                seventhImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
            } else {
                // Counts from 1 to 7, zero and negative values all arrive here, so week 2 stays
                // gray until day 8 has been recorded.
                firstText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                firstImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                firstImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                secondText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                secondImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                secondImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                thirdText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                thirdImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                thirdImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                forthText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                forthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                forthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                fifthText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                fifthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                fifthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                sixthText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                sixthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                sixthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                seventhText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                seventhImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                seventhImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
            }

            // Week 2's row is sized from the same display width as week 1's, giving the same
            // 1030-pixel row and 135-pixel cells on a 1080-pixel display, so the four weeks line
            // up column by column.
            params = new LinearLayout.LayoutParams(metrics.widthPixels - 50, LinearLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER_VERTICAL;
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setLayoutParams(params);
            cellParams = new LinearLayout.LayoutParams(metrics.widthPixels / 8, LinearLayout.LayoutParams.MATCH_PARENT);
            cellParams.gravity = Gravity.CENTER_VERTICAL;
            linearOne = new LinearLayout(this);
            linearOne.setOrientation(LinearLayout.VERTICAL);
            linearOne.setLayoutParams(cellParams);
            linearOne.addView(firstText);
            linearOne.addView(firstImage);
            linearLayout.addView(linearOne);
            linearTwo = new LinearLayout(this);
            linearTwo.setOrientation(LinearLayout.VERTICAL);
            linearTwo.setLayoutParams(cellParams);
            linearTwo.addView(secondText);
            linearTwo.addView(secondImage);
            linearLayout.addView(linearTwo);
            linearThree = new LinearLayout(this);
            linearThree.setOrientation(LinearLayout.VERTICAL);
            linearThree.setLayoutParams(cellParams);
            linearThree.addView(thirdText);
            linearThree.addView(thirdImage);
            linearLayout.addView(linearThree);
            linearFour = new LinearLayout(this);
            linearFour.setOrientation(LinearLayout.VERTICAL);
            linearFour.setLayoutParams(cellParams);
            linearFour.addView(forthText);
            linearFour.addView(forthImage);
            linearLayout.addView(linearFour);
            linearFive = new LinearLayout(this);
            linearFive.setOrientation(LinearLayout.VERTICAL);
            linearFive.setLayoutParams(cellParams);
            linearFive.addView(fifthText);
            linearFive.addView(fifthImage);
            linearLayout.addView(linearFive);
            linearSix = new LinearLayout(this);
            linearSix.setOrientation(LinearLayout.VERTICAL);
            linearSix.setLayoutParams(cellParams);
            linearSix.addView(sixthText);
            linearSix.addView(sixthImage);
            linearLayout.addView(linearSix);
            linearSeven = new LinearLayout(this);
            linearSeven.setOrientation(LinearLayout.VERTICAL);
            linearSeven.setLayoutParams(cellParams);
            linearSeven.addView(seventhText);
            linearSeven.addView(seventhImage);
            linearLayout.addView(linearSeven);
            // The finished row goes into the second week container. From here on linearOne to
            // linearSeven mean week 2's cells, until the week 3 block assigns new views to them.
            linearSecond.addView(linearLayout);

            // Day 8 opens week 2 and is gated on the key for 7. Within this activity that key is
            // written only by day 7's listener, whose own gate needs day 6, so the days unlock one
            // after another.
            linearOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PreferenceModel.getInt(mContext, Utils.PREF_FULL_EXERCISE + "7") == 0) {
                        Toast.makeText(mContext, "First complete exercise ", Toast.LENGTH_SHORT).show();
                    } else {
                        // Week 2 switches to the intermediate arrays in the same chest, abs,
                        // shoulder cycle as week 1, with abs on the seventh day; the name stored
                        // under PREF_FITNESS changes along with them.
                        Utils.exerciseTypes.addAll(Arrays.asList(mContext.getResources().getStringArray(R.array.chest_intermediate)));
                        Utils.exerciseDuration.addAll(Arrays.asList(mContext.getResources().getStringArray(R.array.chest_intermediate_durations)));
                        PreferenceModel.putString(mContext, Utils.PREF_FITNESS, mContext.getString(R.string.chest_inter));
                        Utils.addDrawables(mContext, mContext.getString(R.string.chest_inter));
                        Utils.fullCount++;
                        Log.e(TAG, "# Utils.fullCount #" + Utils.fullCount);
                        // Matches only from a stored count of 7: reloaded as 7, fullCount becomes
                        // 8 here, and the count and the key for 8 are stored.
                        if (Utils.fullCount == 8) {
                            PreferenceModel.putInt(mContext, Utils.PREF_COUNT, Utils.fullCount);
                            PreferenceModel.putInt(mContext, Utils.PREF_FULL_EXERCISE + Utils.fullCount, 1);
                        }
                        startActivity(intent);
                    }
                }
            });
            // Day 9 needs day 8's key and loads abs intermediate. Its match value is 9, so it
            // records only when the stored count was 8.
            linearTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PreferenceModel.getInt(mContext, Utils.PREF_FULL_EXERCISE + "8") == 0) {
                        Toast.makeText(mContext, "First complete exercise ", Toast.LENGTH_SHORT).show();
                    } else {
                        Utils.exerciseTypes.addAll(Arrays.asList(mContext.getResources().getStringArray(R.array.abs_intermediate)));
                        Utils.exerciseDuration.addAll(Arrays.asList(mContext.getResources().getStringArray(R.array.abs_intermediate_durations)));
                        PreferenceModel.putString(mContext, Utils.PREF_FITNESS, mContext.getString(R.string.abs_inter));
                        Utils.addDrawables(mContext, mContext.getString(R.string.abs_inter));
                        Utils.fullCount++;
                        Log.e(TAG, "# Utils.fullCount #" + Utils.fullCount);
                        if (Utils.fullCount == 9) {
                            PreferenceModel.putInt(mContext, Utils.PREF_COUNT, Utils.fullCount);
                            PreferenceModel.putInt(mContext, Utils.PREF_FULL_EXERCISE + Utils.fullCount, 1);
                        }
                        startActivity(intent);
                    }
                }
            });
            // Day 10, shoulder intermediate, is gated on the key for 9; recording it writes the
            // key for 10.
            linearThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PreferenceModel.getInt(mContext, Utils.PREF_FULL_EXERCISE + "9") == 0) {
                        Toast.makeText(mContext, "First complete exercise ", Toast.LENGTH_SHORT).show();
                    } else {
                        Utils.exerciseTypes.addAll(Arrays.asList(mContext.getResources().getStringArray(R.array.shoulder_intermediate)));
                        Utils.exerciseDuration.addAll(Arrays.asList(mContext.getResources().getStringArray(R.array.shoulder_intermediate_durations)));
                        PreferenceModel.putString(mContext, Utils.PREF_FITNESS, mContext.getString(R.string.shoulder_inter));
                        Utils.addDrawables(mContext, mContext.getString(R.string.shoulder_inter));
                        Utils.fullCount++;
                        Log.e(TAG, "# Utils.fullCount #" + Utils.fullCount);
                        if (Utils.fullCount == 10) {
                            PreferenceModel.putInt(mContext, Utils.PREF_COUNT, Utils.fullCount);
                            PreferenceModel.putInt(mContext, Utils.PREF_FULL_EXERCISE + Utils.fullCount, 1);
                        }
                        startActivity(intent);
                    }
                }
            });
            linearFour.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This gate's literal has two digits. The writer of the key appends the int
                    // 10, which gives the same two characters, so keys built from ints and keys
                    // written as literals agree for two-digit days too.
                    if (PreferenceModel.getInt(mContext, Utils.PREF_FULL_EXERCISE + "10") == 0) {
                        Toast.makeText(mContext, "First complete exercise ", Toast.LENGTH_SHORT).show();
                    } else {
                        Utils.exerciseTypes.addAll(Arrays.asList(mContext.getResources().getStringArray(R.array.chest_intermediate)));
                        Utils.exerciseDuration.addAll(Arrays.asList(mContext.getResources().getStringArray(R.array.chest_intermediate_durations)));
                        PreferenceModel.putString(mContext, Utils.PREF_FITNESS, mContext.getString(R.string.chest_inter));
                        Utils.addDrawables(mContext, mContext.getString(R.string.chest_inter));
                        Utils.fullCount++;
                        Log.e(TAG, "# Utils.fullCount #" + Utils.fullCount);
                        if (Utils.fullCount == 11) {
                            PreferenceModel.putInt(mContext, Utils.PREF_COUNT, Utils.fullCount);
                            PreferenceModel.putInt(mContext, Utils.PREF_FULL_EXERCISE + Utils.fullCount, 1);
                        }
                        startActivity(intent);
                    }
                }
            });
            // Day 12 loads abs intermediate behind day 11's key; a stored count of 11 is needed
            // for this tap to record day 12.
            linearFive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PreferenceModel.getInt(mContext, Utils.PREF_FULL_EXERCISE + "11") == 0) {
                        Toast.makeText(mContext, "First complete exercise ", Toast.LENGTH_SHORT).show();
                    } else {
                        Utils.exerciseTypes.addAll(Arrays.asList(mContext.getResources().getStringArray(R.array.abs_intermediate)));
                        Utils.exerciseDuration.addAll(Arrays.asList(mContext.getResources().getStringArray(R.array.abs_intermediate_durations)));
                        PreferenceModel.putString(mContext, Utils.PREF_FITNESS, mContext.getString(R.string.abs_inter));
                        Utils.addDrawables(mContext, mContext.getString(R.string.abs_inter));
                        Utils.fullCount++;
                        Log.e(TAG, "# Utils.fullCount #" + Utils.fullCount);
                        if (Utils.fullCount == 12) {
                            PreferenceModel.putInt(mContext, Utils.PREF_COUNT, Utils.fullCount);
                            PreferenceModel.putInt(mContext, Utils.PREF_FULL_EXERCISE + Utils.fullCount, 1);
                        }
                        startActivity(intent);
                    }
                }
            });
            // Day 13 loads shoulder intermediate once day 12 has been recorded.
            linearSix.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PreferenceModel.getInt(mContext, Utils.PREF_FULL_EXERCISE + "12") == 0) {
                        Toast.makeText(mContext, "First complete exercise ", Toast.LENGTH_SHORT).show();
                    } else {
                        Utils.exerciseTypes.addAll(Arrays.asList(mContext.getResources().getStringArray(R.array.shoulder_intermediate)));
                        Utils.exerciseDuration.addAll(Arrays.asList(mContext.getResources().getStringArray(R.array.shoulder_intermediate_durations)));
                        PreferenceModel.putString(mContext, Utils.PREF_FITNESS, mContext.getString(R.string.shoulder_inter));
                        Utils.addDrawables(mContext, mContext.getString(R.string.shoulder_inter));
                        Utils.fullCount++;
                        Log.e(TAG, "# Utils.fullCount #" + Utils.fullCount);
                        if (Utils.fullCount == 13) {
                            PreferenceModel.putInt(mContext, Utils.PREF_COUNT, Utils.fullCount);
                            PreferenceModel.putInt(mContext, Utils.PREF_FULL_EXERCISE + Utils.fullCount, 1);
                        }
                        startActivity(intent);
                    }
                }
            });
            // Day 14 closes week 2. Recording it stores 14, which fills the second row through its
            // 14-or-more branch and writes the key that day 15 in week 3 tests.
            linearSeven.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PreferenceModel.getInt(mContext, Utils.PREF_FULL_EXERCISE + "13") == 0) {
                        Toast.makeText(mContext, "First complete exercise ", Toast.LENGTH_SHORT).show();
                    } else {
                        Utils.exerciseTypes.addAll(Arrays.asList(mContext.getResources().getStringArray(R.array.abs_intermediate)));
                        Utils.exerciseDuration.addAll(Arrays.asList(mContext.getResources().getStringArray(R.array.abs_intermediate_durations)));
                        PreferenceModel.putString(mContext, Utils.PREF_FITNESS, mContext.getString(R.string.abs_inter));
                        Utils.addDrawables(mContext, mContext.getString(R.string.abs_inter));
                        Utils.fullCount++;
                        Log.e(TAG, "# Utils.fullCount #" + Utils.fullCount);
                        if (Utils.fullCount == 14) {
                            PreferenceModel.putInt(mContext, Utils.PREF_COUNT, Utils.fullCount);
                            PreferenceModel.putInt(mContext, Utils.PREF_FULL_EXERCISE + Utils.fullCount, 1);
                        }
                        startActivity(intent);
                    }
                }
            });
        }

        // Week Third
        if (dayNameThird.size() > 0) {
            // Week 3 builds its fourteen views the same way. Until this line the view fields still
            // point to week 2's views, which remain on screen inside linearSecond.
            firstText = new TextView(this);
            firstText.setMaxLines(1);
            firstText.setText(mContext.getString(R.string.dow_sun).substring(0, 3));
            firstText.setPadding(10, 10, 10, 10);
            firstText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

            firstImage = new TextView(this);
            // Week 3's number labels use the resources named fifteen to twenty_one.
            firstImage.setText(mContext.getString(R.string.fifteen));
            firstImage.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

            secondText = new TextView(this);
            secondText.setMaxLines(1);
            secondText.setText(mContext.getString(R.string.dow_mon).substring(0, 3));
            secondText.setPadding(10, 10, 10, 10);
            secondText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

            secondImage = new TextView(this);
            secondImage.setText(mContext.getString(R.string.sixteen));
            secondImage.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

            thirdText = new TextView(this);
            thirdText.setMaxLines(1);
            thirdText.setText(mContext.getString(R.string.dow_tue).substring(0, 3));
            thirdText.setPadding(10, 10, 10, 10);
            thirdText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

            thirdImage = new TextView(this);
            thirdImage.setText(mContext.getString(R.string.seventeen));
            thirdImage.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

            forthText = new TextView(this);
            forthText.setMaxLines(1);
            forthText.setText(mContext.getString(R.string.dow_wed).substring(0, 3));
            forthText.setPadding(10, 10, 10, 10);
            forthText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

            forthImage = new TextView(this);
            forthImage.setText(mContext.getString(R.string.eighteen));
            forthImage.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

            fifthText = new TextView(this);
            fifthText.setMaxLines(1);
            fifthText.setText(mContext.getString(R.string.dow_thu).substring(0, 3));
            fifthText.setPadding(10, 10, 10, 10);
            fifthText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

            fifthImage = new TextView(this);
            fifthImage.setText(mContext.getString(R.string.nineteen));
            fifthImage.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

            sixthText = new TextView(this);
            sixthText.setMaxLines(1);
            sixthText.setText(mContext.getString(R.string.dow_fri).substring(0, 3));
            sixthText.setPadding(10, 10, 10, 10);
            sixthText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

            sixthImage = new TextView(this);
            sixthImage.setText(mContext.getString(R.string.twenty));
            sixthImage.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

            seventhText = new TextView(this);
            seventhText.setMaxLines(1);
            seventhText.setText(mContext.getString(R.string.dow_sat).substring(0, 3));
            seventhText.setPadding(10, 10, 10, 10);
            seventhText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

            seventhImage = new TextView(this);
            seventhImage.setText(mContext.getString(R.string.twenty_one));
            seventhImage.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            // A count of 14 + k, for k from 1 to 7, paints the first k cells red; for example, 17
            // marks three cells; 21 or more marks the whole row. Lower counts leave it gray.
            if (PreferenceModel.getInt(mContext, Utils.PREF_COUNT) == 15) {
                firstText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                firstImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                firstImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                secondText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                secondImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                secondImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                thirdText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                thirdImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                thirdImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                forthText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                forthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                forthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                fifthText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                fifthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                fifthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                sixthText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                sixthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                sixthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                seventhText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                seventhImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                seventhImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
            } else if (PreferenceModel.getInt(mContext, Utils.PREF_COUNT) == 16) {
                firstText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                firstImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                firstImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                secondText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                secondImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                secondImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                thirdText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                thirdImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                thirdImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                forthText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                forthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                forthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                fifthText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                fifthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                fifthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                sixthText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                sixthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                sixthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                seventhText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                seventhImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                seventhImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
            } else if (PreferenceModel.getInt(mContext, Utils.PREF_COUNT) == 17) {
                firstText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                firstImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                firstImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                secondText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                secondImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                secondImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                thirdText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                thirdImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                thirdImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                forthText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                forthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                forthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                fifthText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                fifthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                fifthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                sixthText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                sixthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                sixthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                seventhText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                seventhImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                seventhImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
            } else if (PreferenceModel.getInt(mContext, Utils.PREF_COUNT) == 18) {
                firstText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                firstImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                firstImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                secondText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                secondImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                secondImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                thirdText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                thirdImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                thirdImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                forthText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                forthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                forthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                fifthText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                fifthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                fifthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                sixthText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                sixthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                sixthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                seventhText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                seventhImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                seventhImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
            } else if (PreferenceModel.getInt(mContext, Utils.PREF_COUNT) == 19) {
                firstText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                firstImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                firstImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                secondText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                secondImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                secondImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                thirdText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                thirdImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                thirdImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                forthText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                forthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                forthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                fifthText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                fifthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                fifthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                sixthText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                sixthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                sixthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                seventhText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                seventhImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                seventhImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
            } else if (PreferenceModel.getInt(mContext, Utils.PREF_COUNT) == 20) {
                firstText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                firstImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                firstImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                secondText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                secondImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                secondImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                thirdText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                thirdImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                thirdImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                forthText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                forthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                forthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                fifthText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                fifthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                fifthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                sixthText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                sixthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                sixthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                seventhText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                seventhImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                seventhImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
            } else if (PreferenceModel.getInt(mContext, Utils.PREF_COUNT) >= 21) {
                firstText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                firstImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                firstImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                secondText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                secondImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                secondImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                thirdText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                thirdImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                thirdImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                forthText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                forthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                forthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                fifthText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                fifthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                fifthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                sixthText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                sixthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                sixthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                seventhText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                seventhImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                seventhImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
            } else {
                // Every count below 15, zero included, paints this row gray.
                firstText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                firstImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                firstImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                secondText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                secondImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                secondImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                thirdText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                thirdImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                thirdImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                forthText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                forthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                forthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                fifthText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                fifthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                fifthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                sixthText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                sixthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                sixthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                seventhText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                seventhImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                seventhImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
            }

            // Same sizing as the earlier weeks: a row 50 pixels narrower than the display and
            // seven cells each one eighth of its width.
            params = new LinearLayout.LayoutParams(metrics.widthPixels - 50, LinearLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER_VERTICAL;
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setLayoutParams(params);
            cellParams = new LinearLayout.LayoutParams(metrics.widthPixels / 8, LinearLayout.LayoutParams.MATCH_PARENT);
            cellParams.gravity = Gravity.CENTER_VERTICAL;
            linearOne = new LinearLayout(this);
            linearOne.setOrientation(LinearLayout.VERTICAL);
            linearOne.setLayoutParams(cellParams);
            linearOne.addView(firstText);
            linearOne.addView(firstImage);
            linearLayout.addView(linearOne);
            linearTwo = new LinearLayout(this);
            linearTwo.setOrientation(LinearLayout.VERTICAL);
            linearTwo.setLayoutParams(cellParams);
            linearTwo.addView(secondText);
            linearTwo.addView(secondImage);
            linearLayout.addView(linearTwo);
            linearThree = new LinearLayout(this);
            linearThree.setOrientation(LinearLayout.VERTICAL);
            linearThree.setLayoutParams(cellParams);
            linearThree.addView(thirdText);
            linearThree.addView(thirdImage);
            linearLayout.addView(linearThree);
            linearFour = new LinearLayout(this);
            linearFour.setOrientation(LinearLayout.VERTICAL);
            linearFour.setLayoutParams(cellParams);
            linearFour.addView(forthText);
            linearFour.addView(forthImage);
            linearLayout.addView(linearFour);
            linearFive = new LinearLayout(this);
            linearFive.setOrientation(LinearLayout.VERTICAL);
            linearFive.setLayoutParams(cellParams);
            linearFive.addView(fifthText);
            linearFive.addView(fifthImage);
            linearLayout.addView(linearFive);
            linearSix = new LinearLayout(this);
            linearSix.setOrientation(LinearLayout.VERTICAL);
            linearSix.setLayoutParams(cellParams);
            linearSix.addView(sixthText);
            linearSix.addView(sixthImage);
            linearLayout.addView(linearSix);
            linearSeven = new LinearLayout(this);
            linearSeven.setOrientation(LinearLayout.VERTICAL);
            linearSeven.setLayoutParams(cellParams);
            linearSeven.addView(seventhText);
            linearSeven.addView(seventhImage);
            linearLayout.addView(linearSeven);
            // The finished row goes into the third week container; the listeners below bind to its
            // cells before week 4 reassigns the fields.
            linearThird.addView(linearLayout);

            // Day 15 opens the advanced arrays and needs the key for 14, written when week 2 was
            // completed.
            linearOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PreferenceModel.getInt(mContext, Utils.PREF_FULL_EXERCISE + "14") == 0) {
                        Toast.makeText(mContext, "First complete exercise ", Toast.LENGTH_SHORT).show();
                    } else {
                        // Week 3 uses the advanced arrays in the same order as the first two
                        // weeks: chest, abs, shoulder, chest, abs, shoulder, then abs.
                        Utils.exerciseTypes.addAll(Arrays.asList(mContext.getResources().getStringArray(R.array.chest_advanced)));
                        Utils.exerciseDuration.addAll(Arrays.asList(mContext.getResources().getStringArray(R.array.chest_advanced_durations)));
                        PreferenceModel.putString(mContext, Utils.PREF_FITNESS, mContext.getString(R.string.chest_adv));
                        Utils.addDrawables(mContext, mContext.getString(R.string.chest_adv));
                        Utils.fullCount++;
                        Log.e(TAG, "# Utils.fullCount #" + Utils.fullCount);
                        // From a stored count of 14, fullCount is reloaded as 14 and this tap
                        // makes it 15; the count becomes 15 and the first cell of this row turns
                        // red the next time onCreate runs.
                        if (Utils.fullCount == 15) {
                            PreferenceModel.putInt(mContext, Utils.PREF_COUNT, Utils.fullCount);
                            PreferenceModel.putInt(mContext, Utils.PREF_FULL_EXERCISE + Utils.fullCount, 1);
                        }
                        startActivity(intent);
                    }
                }
            });
            // Day 16, abs advanced, is gated on the key for 15.
            linearTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PreferenceModel.getInt(mContext, Utils.PREF_FULL_EXERCISE + "15") == 0) {
                        Toast.makeText(mContext, "First complete exercise ", Toast.LENGTH_SHORT).show();
                    } else {
                        Utils.exerciseTypes.addAll(Arrays.asList(mContext.getResources().getStringArray(R.array.abs_advanced)));
                        Utils.exerciseDuration.addAll(Arrays.asList(mContext.getResources().getStringArray(R.array.abs_advanced_durations)));
                        PreferenceModel.putString(mContext, Utils.PREF_FITNESS, mContext.getString(R.string.abs_adv));
                        Utils.addDrawables(mContext, mContext.getString(R.string.abs_adv));
                        Utils.fullCount++;
                        Log.e(TAG, "# Utils.fullCount #" + Utils.fullCount);
                        if (Utils.fullCount == 16) {
                            PreferenceModel.putInt(mContext, Utils.PREF_COUNT, Utils.fullCount);
                            PreferenceModel.putInt(mContext, Utils.PREF_FULL_EXERCISE + Utils.fullCount, 1);
                        }
                        startActivity(intent);
                    }
                }
            });
            // Day 17, shoulder advanced, needs the key for 16 and records only from a stored count
            // of 16.
            linearThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PreferenceModel.getInt(mContext, Utils.PREF_FULL_EXERCISE + "16") == 0) {
                        Toast.makeText(mContext, "First complete exercise ", Toast.LENGTH_SHORT).show();
                    } else {
                        Utils.exerciseTypes.addAll(Arrays.asList(mContext.getResources().getStringArray(R.array.shoulder_advanced)));
                        Utils.exerciseDuration.addAll(Arrays.asList(mContext.getResources().getStringArray(R.array.shoulder_advanced_durations)));
                        PreferenceModel.putString(mContext, Utils.PREF_FITNESS, mContext.getString(R.string.shoulder_adv));
                        Utils.addDrawables(mContext, mContext.getString(R.string.shoulder_adv));
                        Utils.fullCount++;
                        Log.e(TAG, "# Utils.fullCount #" + Utils.fullCount);
                        if (Utils.fullCount == 17) {
                            PreferenceModel.putInt(mContext, Utils.PREF_COUNT, Utils.fullCount);
                            PreferenceModel.putInt(mContext, Utils.PREF_FULL_EXERCISE + Utils.fullCount, 1);
                        }
                        startActivity(intent);
                    }
                }
            });
            // Day 18 repeats day 15's chest advanced workout behind the key for 17.
            linearFour.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PreferenceModel.getInt(mContext, Utils.PREF_FULL_EXERCISE + "17") == 0) {
                        Toast.makeText(mContext, "First complete exercise ", Toast.LENGTH_SHORT).show();
                    } else {
                        Utils.exerciseTypes.addAll(Arrays.asList(mContext.getResources().getStringArray(R.array.chest_advanced)));
                        Utils.exerciseDuration.addAll(Arrays.asList(mContext.getResources().getStringArray(R.array.chest_advanced_durations)));
                        PreferenceModel.putString(mContext, Utils.PREF_FITNESS, mContext.getString(R.string.chest_adv));
                        Utils.addDrawables(mContext, mContext.getString(R.string.chest_adv));
                        Utils.fullCount++;
                        Log.e(TAG, "# Utils.fullCount #" + Utils.fullCount);
                        if (Utils.fullCount == 18) {
                            PreferenceModel.putInt(mContext, Utils.PREF_COUNT, Utils.fullCount);
                            PreferenceModel.putInt(mContext, Utils.PREF_FULL_EXERCISE + Utils.fullCount, 1);
                        }
                        startActivity(intent);
                    }
                }
            });
            // Day 19, abs advanced, needs day 18's key.
            linearFive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PreferenceModel.getInt(mContext, Utils.PREF_FULL_EXERCISE + "18") == 0) {
                        Toast.makeText(mContext, "First complete exercise ", Toast.LENGTH_SHORT).show();
                    } else {
                        Utils.exerciseTypes.addAll(Arrays.asList(mContext.getResources().getStringArray(R.array.abs_advanced)));
                        Utils.exerciseDuration.addAll(Arrays.asList(mContext.getResources().getStringArray(R.array.abs_advanced_durations)));
                        PreferenceModel.putString(mContext, Utils.PREF_FITNESS, mContext.getString(R.string.abs_adv));
                        Utils.addDrawables(mContext, mContext.getString(R.string.abs_adv));
                        Utils.fullCount++;
                        Log.e(TAG, "# Utils.fullCount #" + Utils.fullCount);
                        if (Utils.fullCount == 19) {
                            PreferenceModel.putInt(mContext, Utils.PREF_COUNT, Utils.fullCount);
                            PreferenceModel.putInt(mContext, Utils.PREF_FULL_EXERCISE + Utils.fullCount, 1);
                        }
                        startActivity(intent);
                    }
                }
            });
            // Day 20 loads shoulder advanced once the key for 19 is set.
            linearSix.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PreferenceModel.getInt(mContext, Utils.PREF_FULL_EXERCISE + "19") == 0) {
                        Toast.makeText(mContext, "First complete exercise ", Toast.LENGTH_SHORT).show();
                    } else {
                        Utils.exerciseTypes.addAll(Arrays.asList(mContext.getResources().getStringArray(R.array.shoulder_advanced)));
                        Utils.exerciseDuration.addAll(Arrays.asList(mContext.getResources().getStringArray(R.array.shoulder_advanced_durations)));
                        PreferenceModel.putString(mContext, Utils.PREF_FITNESS, mContext.getString(R.string.shoulder_adv));
                        Utils.addDrawables(mContext, mContext.getString(R.string.shoulder_adv));
                        Utils.fullCount++;
                        Log.e(TAG, "# Utils.fullCount #" + Utils.fullCount);
                        if (Utils.fullCount == 20) {
                            PreferenceModel.putInt(mContext, Utils.PREF_COUNT, Utils.fullCount);
                            PreferenceModel.putInt(mContext, Utils.PREF_FULL_EXERCISE + Utils.fullCount, 1);
                        }
                        startActivity(intent);
                    }
                }
            });
            // Day 21 closes week 3 with abs advanced. Recording it stores 21 and writes the key
            // that day 22 in week 4 tests.
            linearSeven.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PreferenceModel.getInt(mContext, Utils.PREF_FULL_EXERCISE + "20") == 0) {
                        Toast.makeText(mContext, "First complete exercise ", Toast.LENGTH_SHORT).show();
                    } else {
                        Utils.exerciseTypes.addAll(Arrays.asList(mContext.getResources().getStringArray(R.array.abs_advanced)));
                        Utils.exerciseDuration.addAll(Arrays.asList(mContext.getResources().getStringArray(R.array.abs_advanced_durations)));
                        PreferenceModel.putString(mContext, Utils.PREF_FITNESS, mContext.getString(R.string.abs_adv));
                        Utils.addDrawables(mContext, mContext.getString(R.string.abs_adv));
                        Utils.fullCount++;
                        Log.e(TAG, "# Utils.fullCount #" + Utils.fullCount);
                        if (Utils.fullCount == 21) {
                            PreferenceModel.putInt(mContext, Utils.PREF_COUNT, Utils.fullCount);
                            PreferenceModel.putInt(mContext, Utils.PREF_FULL_EXERCISE + Utils.fullCount, 1);
                        }
                        startActivity(intent);
                    }
                }
            });
        }

        // Week Forth
        if (dayNameForth.size() > 0) {
            // Week 4 builds its views the same way; its number labels use the resources named
            // twenty_two to twenty_eight.
            firstText = new TextView(this);
            firstText.setMaxLines(1);
            firstText.setText(mContext.getString(R.string.dow_sun).substring(0, 3));
            firstText.setPadding(10, 10, 10, 10);
            firstText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

            firstImage = new TextView(this);
            firstImage.setText(mContext.getString(R.string.twenty_two));
            firstImage.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

            secondText = new TextView(this);
            secondText.setMaxLines(1);
            secondText.setText(mContext.getString(R.string.dow_mon).substring(0, 3));
            secondText.setPadding(10, 10, 10, 10);
            secondText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

            secondImage = new TextView(this);
            secondImage.setText(mContext.getString(R.string.twenty_three));
            secondImage.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

            thirdText = new TextView(this);
            thirdText.setMaxLines(1);
            thirdText.setText(mContext.getString(R.string.dow_tue).substring(0, 3));
            thirdText.setPadding(10, 10, 10, 10);
            thirdText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

            thirdImage = new TextView(this);
            thirdImage.setText(mContext.getString(R.string.twenty_four));
            thirdImage.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

            forthText = new TextView(this);
            forthText.setMaxLines(1);
            forthText.setText(mContext.getString(R.string.dow_wed).substring(0, 3));
            forthText.setPadding(10, 10, 10, 10);
            forthText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

            forthImage = new TextView(this);
            forthImage.setText(mContext.getString(R.string.twenty_five));
            forthImage.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

            fifthText = new TextView(this);
            fifthText.setMaxLines(1);
            fifthText.setText(mContext.getString(R.string.dow_thu).substring(0, 3));
            fifthText.setPadding(10, 10, 10, 10);
            fifthText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

            fifthImage = new TextView(this);
            fifthImage.setText(mContext.getString(R.string.twenty_six));
            fifthImage.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

            sixthText = new TextView(this);
            sixthText.setMaxLines(1);
            sixthText.setText(mContext.getString(R.string.dow_fri).substring(0, 3));
            sixthText.setPadding(10, 10, 10, 10);
            sixthText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

            sixthImage = new TextView(this);
            sixthImage.setText(mContext.getString(R.string.twenty_seven));
            sixthImage.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

            seventhText = new TextView(this);
            seventhText.setMaxLines(1);
            seventhText.setText(mContext.getString(R.string.dow_sat).substring(0, 3));
            seventhText.setPadding(10, 10, 10, 10);
            seventhText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

            seventhImage = new TextView(this);
            seventhImage.setText(mContext.getString(R.string.twenty_eight));
            seventhImage.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            // This ladder differs from the other three: counts 22 to 27 paint the first count
            // minus 21 cells red, and only a count of exactly 28 paints the whole row, tested with
            // equality. Any other value, including 0 to 21 and anything above 28, takes the final
            // else and leaves all seven cells gray; for 25 the first four cells are red.
            if (PreferenceModel.getInt(mContext, Utils.PREF_COUNT) == 22) {
                firstText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                firstImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                firstImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                secondText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                secondImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                secondImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                thirdText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                thirdImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                thirdImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                forthText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                forthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                forthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                fifthText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                fifthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                fifthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                sixthText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                sixthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                sixthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                seventhText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                seventhImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                seventhImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
            } else if (PreferenceModel.getInt(mContext, Utils.PREF_COUNT) == 23) {
                firstText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                firstImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                firstImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                secondText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                secondImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                secondImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                thirdText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                thirdImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                thirdImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                forthText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                forthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                forthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                fifthText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                fifthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                fifthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                sixthText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                sixthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                sixthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                seventhText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                seventhImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                seventhImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
            } else if (PreferenceModel.getInt(mContext, Utils.PREF_COUNT) == 24) {
                firstText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                firstImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                firstImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                secondText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                secondImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                secondImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                thirdText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                thirdImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                thirdImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                forthText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                forthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                forthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                fifthText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                fifthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                fifthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                sixthText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                sixthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                sixthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                seventhText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                seventhImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                seventhImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
            } else if (PreferenceModel.getInt(mContext, Utils.PREF_COUNT) == 25) {
                firstText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                firstImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                firstImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                secondText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                secondImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                secondImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                thirdText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                thirdImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                thirdImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                forthText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                forthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                forthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                fifthText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                fifthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                fifthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                sixthText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                sixthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                sixthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                seventhText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                seventhImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                seventhImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
            } else if (PreferenceModel.getInt(mContext, Utils.PREF_COUNT) == 26) {
                firstText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                firstImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                firstImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                secondText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                secondImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                secondImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                thirdText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                thirdImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                thirdImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                forthText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                forthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                forthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                fifthText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                fifthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                fifthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                sixthText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                sixthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                sixthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                seventhText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                seventhImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                seventhImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
            } else if (PreferenceModel.getInt(mContext, Utils.PREF_COUNT) == 27) {
                firstText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                firstImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                firstImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                secondText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                secondImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                secondImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                thirdText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                thirdImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                thirdImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                forthText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                forthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                forthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                fifthText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                fifthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                fifthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                sixthText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                sixthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                sixthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                seventhText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                seventhImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                seventhImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
            } else if (PreferenceModel.getInt(mContext, Utils.PREF_COUNT) == 28) {
                firstText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                firstImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                firstImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                secondText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                secondImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                secondImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                thirdText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                thirdImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                thirdImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                forthText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                forthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                forthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                fifthText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                fifthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                fifthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                sixthText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                sixthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                sixthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
                seventhText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                seventhImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                seventhImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_exercise));
            } else {
                // Reached for every count outside 22 to 28.
                firstText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                firstImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                firstImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                secondText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                secondImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                secondImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                thirdText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                thirdImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                thirdImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                forthText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                forthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                forthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                fifthText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                fifthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                fifthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                sixthText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                sixthImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                sixthImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
                seventhText.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                seventhImage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                seventhImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_normal_exercise));
            }

            // Same row and cell sizes as weeks 1 to 3, so the fourth row's cells sit under the
            // others.
            params = new LinearLayout.LayoutParams(metrics.widthPixels - 50, LinearLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER_VERTICAL;
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setLayoutParams(params);
            cellParams = new LinearLayout.LayoutParams(metrics.widthPixels / 8, LinearLayout.LayoutParams.MATCH_PARENT);
            cellParams.gravity = Gravity.CENTER_VERTICAL;
            linearOne = new LinearLayout(this);
            linearOne.setOrientation(LinearLayout.VERTICAL);
            linearOne.setLayoutParams(cellParams);
            linearOne.addView(firstText);
            linearOne.addView(firstImage);
            linearLayout.addView(linearOne);
            linearTwo = new LinearLayout(this);
            linearTwo.setOrientation(LinearLayout.VERTICAL);
            linearTwo.setLayoutParams(cellParams);
            linearTwo.addView(secondText);
            linearTwo.addView(secondImage);
            linearLayout.addView(linearTwo);
            linearThree = new LinearLayout(this);
            linearThree.setOrientation(LinearLayout.VERTICAL);
            linearThree.setLayoutParams(cellParams);
            linearThree.addView(thirdText);
            linearThree.addView(thirdImage);
            linearLayout.addView(linearThree);
            linearFour = new LinearLayout(this);
            linearFour.setOrientation(LinearLayout.VERTICAL);
            linearFour.setLayoutParams(cellParams);
            linearFour.addView(forthText);
            linearFour.addView(forthImage);
            linearLayout.addView(linearFour);
            linearFive = new LinearLayout(this);
            linearFive.setOrientation(LinearLayout.VERTICAL);
            linearFive.setLayoutParams(cellParams);
            linearFive.addView(fifthText);
            linearFive.addView(fifthImage);
            linearLayout.addView(linearFive);
            linearSix = new LinearLayout(this);
            linearSix.setOrientation(LinearLayout.VERTICAL);
            linearSix.setLayoutParams(cellParams);
            linearSix.addView(sixthText);
            linearSix.addView(sixthImage);
            linearLayout.addView(linearSix);
            linearSeven = new LinearLayout(this);
            linearSeven.setOrientation(LinearLayout.VERTICAL);
            linearSeven.setLayoutParams(cellParams);
            linearSeven.addView(seventhText);
            linearSeven.addView(seventhImage);
            linearLayout.addView(linearSeven);
            // The finished row goes into the fourth week container. After this, linearOne to
            // linearSeven keep pointing to week 4's cells.
            linearForth.addView(linearLayout);

            // Day 22 needs the key for 21 and, unlike the first day of the other weeks, loads the
            // shoulder beginner pair.
            linearOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PreferenceModel.getInt(mContext, Utils.PREF_FULL_EXERCISE + "21") == 0) {
                        Toast.makeText(mContext, "First complete exercise ", Toast.LENGTH_SHORT).show();
                    } else {
                        // Week 4 mixes levels instead of keeping to one: day 22 shoulder beginner,
                        // 23 chest advanced, 24 shoulder advanced, 25 abs advanced, 26 shoulder
                        // intermediate, 27 abs intermediate and 28 shoulder advanced.
                        Utils.exerciseTypes.addAll(Arrays.asList(mContext.getResources().getStringArray(R.array.shoulder_beginner)));
                        Utils.exerciseDuration.addAll(Arrays.asList(mContext.getResources().getStringArray(R.array.shoulder_beginner_durations)));
                        PreferenceModel.putString(mContext, Utils.PREF_FITNESS, mContext.getString(R.string.shoulder_begin));
                        Utils.addDrawables(mContext, mContext.getString(R.string.shoulder_begin));
                        Utils.fullCount++;
                        Log.e(TAG, "# Utils.fullCount #" + Utils.fullCount);
                        if (Utils.fullCount == 22) {
                            PreferenceModel.putInt(mContext, Utils.PREF_COUNT, Utils.fullCount);
                            PreferenceModel.putInt(mContext, Utils.PREF_FULL_EXERCISE + Utils.fullCount, 1);
                        }
                        startActivity(intent);
                    }
                }
            });
            // Day 23 loads chest advanced behind the key for 22.
            linearTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PreferenceModel.getInt(mContext, Utils.PREF_FULL_EXERCISE + "22") == 0) {
                        Toast.makeText(mContext, "First complete exercise ", Toast.LENGTH_SHORT).show();
                    } else {
                        Utils.exerciseTypes.addAll(Arrays.asList(mContext.getResources().getStringArray(R.array.chest_advanced)));
                        Utils.exerciseDuration.addAll(Arrays.asList(mContext.getResources().getStringArray(R.array.chest_advanced_durations)));
                        PreferenceModel.putString(mContext, Utils.PREF_FITNESS, mContext.getString(R.string.chest_adv));
                        Utils.addDrawables(mContext, mContext.getString(R.string.chest_adv));
                        Utils.fullCount++;
                        Log.e(TAG, "# Utils.fullCount #" + Utils.fullCount);
                        if (Utils.fullCount == 23) {
                            PreferenceModel.putInt(mContext, Utils.PREF_COUNT, Utils.fullCount);
                            PreferenceModel.putInt(mContext, Utils.PREF_FULL_EXERCISE + Utils.fullCount, 1);
                        }
                        startActivity(intent);
                    }
                }
            });
            // Day 24, shoulder advanced, needs the key for 23.
            linearThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PreferenceModel.getInt(mContext, Utils.PREF_FULL_EXERCISE + "23") == 0) {
                        Toast.makeText(mContext, "First complete exercise ", Toast.LENGTH_SHORT).show();
                    } else {
                        Utils.exerciseTypes.addAll(Arrays.asList(mContext.getResources().getStringArray(R.array.shoulder_advanced)));
                        Utils.exerciseDuration.addAll(Arrays.asList(mContext.getResources().getStringArray(R.array.shoulder_advanced_durations)));
                        PreferenceModel.putString(mContext, Utils.PREF_FITNESS, mContext.getString(R.string.shoulder_adv));
                        Utils.addDrawables(mContext, mContext.getString(R.string.shoulder_adv));
                        Utils.fullCount++;
                        Log.e(TAG, "# Utils.fullCount #" + Utils.fullCount);
                        if (Utils.fullCount == 24) {
                            PreferenceModel.putInt(mContext, Utils.PREF_COUNT, Utils.fullCount);
                            PreferenceModel.putInt(mContext, Utils.PREF_FULL_EXERCISE + Utils.fullCount, 1);
                        }
                        startActivity(intent);
                    }
                }
            });
            // Day 25 loads abs advanced once day 24 is recorded.
            linearFour.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PreferenceModel.getInt(mContext, Utils.PREF_FULL_EXERCISE + "24") == 0) {
                        Toast.makeText(mContext, "First complete exercise ", Toast.LENGTH_SHORT).show();
                    } else {
                        Utils.exerciseTypes.addAll(Arrays.asList(mContext.getResources().getStringArray(R.array.abs_advanced)));
                        Utils.exerciseDuration.addAll(Arrays.asList(mContext.getResources().getStringArray(R.array.abs_advanced_durations)));
                        PreferenceModel.putString(mContext, Utils.PREF_FITNESS, mContext.getString(R.string.abs_adv));
                        Utils.addDrawables(mContext, mContext.getString(R.string.abs_adv));
                        Utils.fullCount++;
                        Log.e(TAG, "# Utils.fullCount #" + Utils.fullCount);
                        if (Utils.fullCount == 25) {
                            PreferenceModel.putInt(mContext, Utils.PREF_COUNT, Utils.fullCount);
                            PreferenceModel.putInt(mContext, Utils.PREF_FULL_EXERCISE + Utils.fullCount, 1);
                        }
                        startActivity(intent);
                    }
                }
            });
            // Day 26 steps back to shoulder intermediate, gated on the key for 25.
            linearFive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PreferenceModel.getInt(mContext, Utils.PREF_FULL_EXERCISE + "25") == 0) {
                        Toast.makeText(mContext, "First complete exercise ", Toast.LENGTH_SHORT).show();
                    } else {
                        Utils.exerciseTypes.addAll(Arrays.asList(mContext.getResources().getStringArray(R.array.shoulder_intermediate)));
                        Utils.exerciseDuration.addAll(Arrays.asList(mContext.getResources().getStringArray(R.array.shoulder_intermediate_durations)));
                        PreferenceModel.putString(mContext, Utils.PREF_FITNESS, mContext.getString(R.string.shoulder_inter));
                        Utils.addDrawables(mContext, mContext.getString(R.string.shoulder_inter));
                        Utils.fullCount++;
                        Log.e(TAG, "# Utils.fullCount #" + Utils.fullCount);
                        if (Utils.fullCount == 26) {
                            PreferenceModel.putInt(mContext, Utils.PREF_COUNT, Utils.fullCount);
                            PreferenceModel.putInt(mContext, Utils.PREF_FULL_EXERCISE + Utils.fullCount, 1);
                        }
                        startActivity(intent);
                    }
                }
            });
            // Day 27, abs intermediate, needs the key for 26.
            linearSix.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PreferenceModel.getInt(mContext, Utils.PREF_FULL_EXERCISE + "26") == 0) {
                        Toast.makeText(mContext, "First complete exercise ", Toast.LENGTH_SHORT).show();
                    } else {
                        Utils.exerciseTypes.addAll(Arrays.asList(mContext.getResources().getStringArray(R.array.abs_intermediate)));
                        Utils.exerciseDuration.addAll(Arrays.asList(mContext.getResources().getStringArray(R.array.abs_intermediate_durations)));
                        PreferenceModel.putString(mContext, Utils.PREF_FITNESS, mContext.getString(R.string.abs_inter));
                        Utils.addDrawables(mContext, mContext.getString(R.string.abs_inter));
                        Utils.fullCount++;
                        Log.e(TAG, "# Utils.fullCount #" + Utils.fullCount);
                        if (Utils.fullCount == 27) {
                            PreferenceModel.putInt(mContext, Utils.PREF_COUNT, Utils.fullCount);
                            PreferenceModel.putInt(mContext, Utils.PREF_FULL_EXERCISE + Utils.fullCount, 1);
                        }
                        startActivity(intent);
                    }
                }
            });
            // Day 28, the last of the plan, needs day 27's key and loads shoulder advanced.
            linearSeven.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PreferenceModel.getInt(mContext, Utils.PREF_FULL_EXERCISE + "27") == 0) {
                        Toast.makeText(mContext, "First complete exercise ", Toast.LENGTH_SHORT).show();
                    } else {
                        Utils.exerciseTypes.addAll(Arrays.asList(mContext.getResources().getStringArray(R.array.shoulder_advanced)));
                        Utils.exerciseDuration.addAll(Arrays.asList(mContext.getResources().getStringArray(R.array.shoulder_advanced_durations)));
                        PreferenceModel.putString(mContext, Utils.PREF_FITNESS, mContext.getString(R.string.shoulder_adv));
                        Utils.addDrawables(mContext, mContext.getString(R.string.shoulder_adv));
                        Utils.fullCount++;
                        Log.e(TAG, "# Utils.fullCount #" + Utils.fullCount);
                        // Recording day 28 stores 28. The next build shows 0 days left and the bar
                        // at 0 of 28, still visible because only a count of 0 hides it, with every
                        // row fully red. No listener stores a count above 28, since the highest
                        // match value is 28.
                        if (Utils.fullCount == 28) {
                            PreferenceModel.putInt(mContext, Utils.PREF_COUNT, Utils.fullCount);
                            PreferenceModel.putInt(mContext, Utils.PREF_FULL_EXERCISE + Utils.fullCount, 1);
                        }
                        startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Runs for the system Back key and for a toolbar tap. The superclass call comes first and
     * starts closing the activity; the flag is then cleared through mContext, which still refers
     * to this activity at that point.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clears the flag set to true in onCreate. Leaving this screen without Back, for example
        // by opening a workout, never reaches this line and keeps the flag true.
        PreferenceModel.putBoolean(mContext, Utils.PREF_FULL_CHECK, false);
    }
}
