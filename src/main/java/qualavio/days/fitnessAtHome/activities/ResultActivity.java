/*
 * Shows the summary of a finished workout (duration, exercise count, burned calories and a BMI
 * bar) and writes that session to the database and to running totals when the user leaves.
 * onCreate reads the DateTimeModel passed in the intent, stamps it with the current time and fills
 * the views from shared preferences. Two dialogs collect profile data: the age/gender dialog leads
 * into the weight/height dialog, and saving the latter recomputes calories and BMI on screen.
 * onBackPressed reloads the saved profile, stores the session and opens ReportActivity. The fields
 * are shared by onCreate, both dialogs and onBackPressed.
 */
package qualavio.days.fitnessAtHome.activities;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import qualavio.days.fitnessAtHome.R;
import qualavio.days.fitnessAtHome.databases.DatabaseHandler;
import qualavio.days.fitnessAtHome.models.DateTimeModel;
import qualavio.days.fitnessAtHome.utils.PreferenceModel;
import qualavio.days.fitnessAtHome.utils.Utils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * One activity whose fields act as shared scratch state. Each dialog and onBackPressed overwrite
 * the same weight, height, time and result fields, so a value read from them reflects the last
 * step that ran.
 */
public class ResultActivity extends AppCompatActivity {
    static final String TAG = ResultActivity.class.getSimpleName();

    /**
     * Loaded from preferences in onCreate only when INITIAL_KEY is 1, or set from the age picker
     * on save; otherwise it stays at the int default 0 when calories are computed.
     */
    int currentAge;
    Calendar calendar;
    DateTimeModel dateTimeModel;
    Intent intent;
    String fitnessText;
    PowerManager powerManager;
    PowerManager.WakeLock wakeLock;
    /**
     * Holds the ages 10 to 69; only its first and last entries are read, as the age picker's
     * bounds.
     */
    ArrayList<Integer> numbers;
    DatabaseHandler databaseHandler;
    Context mContext;
    SimpleDateFormat simpleDateFormat;
    RadioButton maleRadio, femaleRadio;
    NumberPicker ageNumberPicker;
    ImageView saveAge, cancelAge, fitnessBackImageView, saveWeight, cancelWeight;
    TextView tapCaloriesText, currentDurationText, weightText, weightEditTextView, heightEditTextView, heightText, currentCaloriesText, currentExerciseText, bmiEditTextView;
    String time;
    Dialog weightDialog, ageDialog;
    Toolbar toolbar;
    /**
     * Reused scratch values: min and sec come from the duration text and total is their sum in
     * seconds. In onBackPressed, result first holds seconds and is then overwritten with whole
     * minutes.
     */
    int min, sec, total, result, totalCaloriesBurn;
    int count;
    InputMethodManager inputMethodManager;
    Button kgButton, lbsButton, cmButton, inchesButton;
    /**
     * false stands for male and true for female, the same meaning getBurnCalories gives its gender
     * argument.
     */
    boolean maleFemale;
    /**
     * weight and height hold numbers in whatever unit the kg/lbs and cm/in buttons last selected.
     * They are passed through Utils.kg and Utils.cm before any formula uses them.
     */
    float weight, height, bmiFloat;
    /**
     * Taken from the system Resources at construction, so the dialog sizes below are computed from
     * the whole screen, not from this window.
     */
    DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
    EditText weightEditText, heightEditText;
    ProgressBar bmiProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mContext = ResultActivity.this;
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // A SCREEN_DIM_WAKE_LOCK keeps the screen on while held. It is acquired here without a
        // timeout, so the release in onDestroy is what ends it.
        wakeLock = powerManager.newWakeLock((PowerManager.SCREEN_DIM_WAKE_LOCK), Utils.MYTAG);
        // read if screen is on or off from shared preferences
        if (PreferenceModel.getBoolean(mContext, Utils.PREF_SCREEN)) {
            // if screen is on than keep screen on if needed
            wakeLock.acquire();
        } else {
            // else if locked than release screen
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
        }

        // The extras must carry a DateTimeModel under the Utils.PREF_FITNESS key. It is cast
        // further down and stamped with the current time, and the cast fails if another type is
        // stored there.
        intent = getIntent();
        databaseHandler = new DatabaseHandler(mContext);
        calendar = Calendar.getInstance();
        // A 24-hour pattern using the default locale; it formats the moment this screen opens as
        // the session's time of day.
        simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        // for add 10 to 69 integer
        numbers = new ArrayList<>();
        // add age for select
        for (int i = 10; i < 70; i++) {
            numbers.add(i);
        }

        fitnessBackImageView = (ImageView) findViewById(R.id.fitness_back_image_view);
        // The stored workout name is compared with each string resource in turn. Any value that
        // matches none of them, including a workout not listed here, gets the shoulder advanced
        // image from the final else.
        fitnessText = PreferenceModel.getString(mContext, Utils.PREF_FITNESS);
        if (fitnessText.equals(mContext.getString(R.string.chest_begin))) {
            fitnessBackImageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.chest_beginner_bg));
        } else if (fitnessText.equals(mContext.getString(R.string.chest_inter))) {
            fitnessBackImageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.chest_intermediate_bg));
        } else if (fitnessText.equals(mContext.getString(R.string.chest_adv))) {
            fitnessBackImageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.chest_advanced_bg));
        } else if (fitnessText.equals(mContext.getString(R.string.abs_begin))) {
            fitnessBackImageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.abs_beginner_bg));
        } else if (fitnessText.equals(mContext.getString(R.string.abs_inter))) {
            fitnessBackImageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.abs_intermediate_bg));
        } else if (fitnessText.equals(mContext.getString(R.string.abs_adv))) {
            fitnessBackImageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.abs_advaced_bg));
        } else if (fitnessText.equals(mContext.getString(R.string.shoulder_begin))) {
            fitnessBackImageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.shoulder_back_beginner_bg));
        } else if (fitnessText.equals(mContext.getString(R.string.shoulder_inter))) {
            fitnessBackImageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.shoulder_back_intermediate_bg));
        } else {
            fitnessBackImageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.shoulder_back_advanced_bg));
        }

        // take model from intent
        dateTimeModel = (DateTimeModel) intent.getExtras().get(Utils.PREF_FITNESS);
        // set current time to dateTimeModel
        dateTimeModel.setTimeOfDate(simpleDateFormat.format(calendar.getTime()));

        currentDurationText = (TextView) findViewById(R.id.current_duration_text);
        currentCaloriesText = (TextView) findViewById(R.id.current_calories_text);
        tapCaloriesText = (TextView) findViewById(R.id.tap_calories_text);
        currentExerciseText = (TextView) findViewById(R.id.current_exercise_text);
        weightText = (TextView) findViewById(R.id.weight_text);
        heightText = (TextView) findViewById(R.id.height_text);
        bmiEditTextView = (TextView) findViewById(R.id.bmi_edit_text_view);
        weightEditTextView = (TextView) findViewById(R.id.weight_edit_text_view);
        heightEditTextView = (TextView) findViewById(R.id.height_edit_text_view);
        bmiProgressBar = (ProgressBar) findViewById(R.id.bmi_progress_bar);

        // Clicking anywhere on the toolbar runs onBackPressed, so it saves the session exactly as
        // the system back key does.
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        // format text for show at text view size
        Spannable word = new SpannableString(dateTimeModel.getDurationOfDate());
        // The value gets 1.4 times the text size and the red color. The label appended next starts
        // with a newline, so it sits on a second line at normal size in white.
        word.setSpan(new RelativeSizeSpan(1.4f), 0, word.length(), 0); // set size
        word.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.red)), 0, word.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// set color
        // set text
        currentDurationText.setText(word);

        Spannable wordTwo = new SpannableString("\nTime");
        wordTwo.setSpan(new RelativeSizeSpan(1f), 0, wordTwo.length(), 0); // set size
        wordTwo.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.white)), 0, wordTwo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// set color
        // append text
        currentDurationText.append(wordTwo);

        // format text for show at text view size
        Spannable word1 = new SpannableString(dateTimeModel.getNoOfExercise());
        // The exercise count is styled the same way as the duration above.
        word1.setSpan(new RelativeSizeSpan(1.4f), 0, word1.length(), 0); // set size
        word1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.red)), 0, word1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// set color
        // set text
        currentExerciseText.setText(word1);

        Spannable wordTwo1 = new SpannableString("\nExercise");
        wordTwo1.setSpan(new RelativeSizeSpan(1f), 0, wordTwo1.length(), 0); // set size
        wordTwo1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.white)), 0, wordTwo1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// set color
        // append text
        currentExerciseText.append(wordTwo1);

        // Logs the stored INITIAL_KEY, the flag that decides below whether calories can be shown.
        Log.e(TAG, "# onCreate() count #" + PreferenceModel.getInt(mContext, Utils.INITIAL_KEY));

        // go to back
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving through the toolbar goes through the same save and navigation as the
                // back key.
                onBackPressed();
            }
        });

        tapCaloriesText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "tap" prompt starts the profile flow: the age/gender dialog, then the
                // weight/height dialog on save.
                openAgeGender();
            }
        });

        // INITIAL_KEY is 1 only after the age dialog has been saved (saveAge writes 1 and
        // cancelAge writes 0), so age and gender exist in preferences here.
        if (PreferenceModel.getInt(mContext, Utils.INITIAL_KEY) == 1) {
            Log.e(TAG, "# onCreate() if #");
            currentCaloriesText.setVisibility(View.VISIBLE);
            tapCaloriesText.setVisibility(View.GONE);

            // These fields are reused later: the weight dialog's save reads currentAge and
            // maleFemale from here instead of from preferences.
            weight = PreferenceModel.getFloat(mContext, Utils.PREF_WEIGHT);
            height = PreferenceModel.getFloat(mContext, Utils.PREF_HEIGHT);
            currentAge = PreferenceModel.getInt(mContext, Utils.PREF_AGE);
            maleFemale = PreferenceModel.getBoolean(mContext, Utils.PREF_GENDER);

            // Height in centimetres is divided by 100, so the result is kilograms / metres squared.
            // For example, 70 and 175 give 70 / 3.0625 = 22.86, and the bar shows 22. With both
            // preferences at 0 the result is NaN, and (int) NaN is 0.
            bmiFloat = Utils.kg(mContext, weight) / ((Utils.cm(mContext, height) / 100) * (Utils.cm(mContext, height) / 100));

            // get duration from model
            time = dateTimeModel.getDurationOfDate();
            // The duration is read as "MM:SS": two characters of minutes, then everything after
            // the separator at index 2. For example, "05:30" gives min 5 and sec 30, so total is
            // 330. A string shorter than three characters throws StringIndexOutOfBoundsException.
            min = Integer.parseInt(time.substring(0, 2));
            sec = Integer.parseInt(time.substring(3));

            total = (min * 60) + sec;
            // The cast applies to the millisecond long before the division, so 330 s becomes
            // 330000 and then 330 again. result equals total as long as the millisecond count fits
            // in an int.
            result = (int) TimeUnit.SECONDS.toMillis(total) / 1000;
            Log.e(TAG, "# onCreate() result #" + result);

            // getBurnCalories returns a large raw product, and dividing by 1000 scales it to the
            // kCal figure shown. This is integer division, so any raw value under 1000 shows as 0.
            // With no weight or height saved yet it shows 0, as leaving then stores.
            totalCaloriesBurn = weight == 0 || height == 0 ? 0 : getBurnCalories(Utils.kg(mContext, weight), Utils.cm(mContext, height), currentAge, result, maleFemale) / 1000;
            // format text for show at text view size
            Spannable word2 = new SpannableString("" + totalCaloriesBurn);
            word2.setSpan(new RelativeSizeSpan(1.4f), 0, word2.length(), 0); // set size
            word2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.red)), 0, word2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// set color
            // set text
            currentCaloriesText.setText(word2);

            Spannable wordTwo2 = new SpannableString("\nkCal");
            wordTwo2.setSpan(new RelativeSizeSpan(1f), 0, wordTwo2.length(), 0); // set size
            wordTwo2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.white)), 0, wordTwo2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// set color
            // append text
            currentCaloriesText.append(wordTwo2);

            // for check version for animate progress bar
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // On KitKat and newer the bar's "progress" property is animated from its current
                // value to the truncated BMI over 500 ms, slowing toward the end. For example,
                // 22.86 animates to 22.
                ObjectAnimator animation = ObjectAnimator.ofInt(bmiProgressBar, "progress", (int) bmiFloat);
                animation.setDuration(500); // 0.5 second
                animation.setInterpolator(new DecelerateInterpolator());
                animation.start();
            } else {
                // show progress in progress bar
                bmiProgressBar.setProgress((int) bmiFloat);
            }

            // check if weight and height is 0 means no weight and height set at first time
            if (PreferenceModel.getFloat(mContext, Utils.PREF_WEIGHT) == 0 && PreferenceModel.getFloat(mContext, Utils.PREF_HEIGHT) == 0) {
                // "0.00" is used only when both values are zero. If just one is zero, the stored
                // floats are printed as they are, for example "70.0 Weight" and "0.0 Height".
                weightText.setText("0.00" + " Weight");
                heightText.setText("0.00" + " Height");
            } else {
                weightText.setText(PreferenceModel.getFloat(mContext, Utils.PREF_WEIGHT) + " Weight");
                heightText.setText(PreferenceModel.getFloat(mContext, Utils.PREF_HEIGHT) + " Height");
            }

        } else {
            Log.e(TAG, "# onCreate() else #");
            // Without a saved profile the calories view is hidden and the BMI bar is not set, so
            // it keeps whatever progress the layout gives it.
            currentCaloriesText.setVisibility(View.GONE);
            tapCaloriesText.setVisibility(View.VISIBLE);

            // check if weight and height is 0 means no weight and height set at first time
            if (PreferenceModel.getFloat(mContext, Utils.PREF_WEIGHT) == 0 && PreferenceModel.getFloat(mContext, Utils.PREF_HEIGHT) == 0) {
                weightText.setText("0.00" + " Weight");
                heightText.setText("0.00" + " Height");
            } else {
                weightText.setText(PreferenceModel.getFloat(mContext, Utils.PREF_WEIGHT) + " Weight");
                heightText.setText(PreferenceModel.getFloat(mContext, Utils.PREF_HEIGHT) + " Height");
            }
        }

        // The BMI label, the weight label and the height label all open the same weight/height
        // dialog.
        bmiEditTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // open weight and height dialog
                openWeightDialog();
            }
        });

        weightEditTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // open weight and height dialog
                openWeightDialog();
            }
        });

        heightEditTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // open weight and height dialog
                openWeightDialog();
            }
        });

    }

    // function for calculate calories burn; gender false means male
    public int getBurnCalories(float weight, float height, int age, int duration, boolean gender) {
        // Takes a base daily figure from weight, height and age, then multiplies it by duration /
        // 4.184. The caller then divides by 1000. Male example: 70, 175, 30 and 330 s give (700 +
        // 1093.75 - 150 + 5) * 78.87, which is about 130040, and that is shown as 130.
        if (!gender) {
            return (int) ((10 * weight + 6.25 * height - 5 * age + 5) * (duration / 4.184));
        } else {
            // The only difference is -161 instead of +5, so the same inputs give 1482.75 * 78.87,
            // which is about 116947, and that is shown as 116.
            return (int) ((10 * weight + 6.25 * height - 5 * age - 161) * (duration / 4.184));
        }
    }


    /**
     * setBackground on the unit buttons requires API 16, which this annotation declares for
     * callers.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void openWeightDialog() {

        // A new Dialog is built on every call, and the view fields below are reassigned to it.
        // Listeners therefore always act on the latest dialog's widgets.
        weightDialog = new Dialog(mContext);
        // set dialog layout
        weightDialog.setContentView(R.layout.weight_height_dialog);
        // Back presses and outside touches don't close it; only the save and cancel images do.
        weightDialog.setCancelable(false);
        weightDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        Window window = weightDialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        // The dialog is shown once so its window exists, then its attributes are replaced and it
        // is shown again to apply the new size and dim.
        weightDialog.show();

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(); // Set dialog size
        layoutParams.copyFrom(weightDialog.getWindow().getAttributes());
        // The size is a fraction of the screen, truncated. A 1080 x 1920 screen gives 1080 / 1.1 =
        // 981 px wide and 1920 / 1.4 = 1371 px high.
        layoutParams.width = (int) (metrics.widthPixels / 1.1);
        layoutParams.height = (int) (metrics.heightPixels / 1.4);
        layoutParams.dimAmount = (float) 0.7;
        // Plain assignment replaces every flag copied from the window above, leaving only dimming
        // behind the dialog at 0.7.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        weightDialog.getWindow().setAttributes(layoutParams);
        weightDialog.show();

        // The lookups run after setContentView, since findViewById on the dialog only finds views
        // from the weight_height_dialog layout.
        saveWeight = (ImageView) weightDialog.findViewById(R.id.save_weight);
        cancelWeight = (ImageView) weightDialog.findViewById(R.id.cancel_weight);
        kgButton = (Button) weightDialog.findViewById(R.id.kg_button);
        lbsButton = (Button) weightDialog.findViewById(R.id.lbs_button);
        cmButton = (Button) weightDialog.findViewById(R.id.cm_button);
        inchesButton = (Button) weightDialog.findViewById(R.id.inches_button);
        weightEditText = (EditText) weightDialog.findViewById(R.id.weight_edit_text);
        heightEditText = (EditText) weightDialog.findViewById(R.id.height_edit_text);

        kgButton.setText("kg");
        lbsButton.setText("lbs");
        cmButton.setText("cm");
        inchesButton.setText("in");

        // show keyboard at edit text focus
        inputMethodManager.showSoftInput(weightEditText, InputMethodManager.SHOW_IMPLICIT);
        inputMethodManager.showSoftInput(heightEditText, InputMethodManager.SHOW_IMPLICIT);

        // The fields are prefilled with String.valueOf of the stored floats, which is "0.0" before
        // anything was saved. The checks below reject exactly that text.
        weightEditText.setText(String.valueOf(PreferenceModel.getFloat(mContext, Utils.PREF_WEIGHT)));
        heightEditText.setText(String.valueOf(PreferenceModel.getFloat(mContext, Utils.PREF_HEIGHT)));

        // PREF_KG true highlights kg and false highlights lbs. PREF_CM below works the same way
        // for cm and in.
        if (PreferenceModel.getBoolean(mContext, Utils.PREF_KG)) {
            // set red color for selection
            kgButton.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            kgButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.red_box_button));

            lbsButton.setTextColor(ContextCompat.getColor(mContext, R.color.text_color));
            lbsButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.white_box_button));
        } else {
            // set white color for not selection
            kgButton.setTextColor(ContextCompat.getColor(mContext, R.color.text_color));
            kgButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.white_box_button));

            lbsButton.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            lbsButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.red_box_button));
        }

        if (PreferenceModel.getBoolean(mContext, Utils.PREF_CM)) {
            // set red color for selection
            cmButton.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            cmButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.red_box_button));

            inchesButton.setTextColor(ContextCompat.getColor(mContext, R.color.text_color));
            inchesButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.white_box_button));
        } else {
            // set white color for not selection
            cmButton.setTextColor(ContextCompat.getColor(mContext, R.color.text_color));
            cmButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.white_box_button));

            inchesButton.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            inchesButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.red_box_button));
        }

        // Switching to kg converts the number in the field from pounds. The field's text is the
        // only value changed; nothing is saved until the save image is tapped.
        kgButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // kg stops taking clicks once selected, because a second click would divide the
                // already converted number by 2.20462 again.
                kgButton.setClickable(false);
                lbsButton.setClickable(true);
                // hide keyboard
                inputMethodManager.hideSoftInputFromWindow(heightEditText.getWindowToken(), 0);
                inputMethodManager.hideSoftInputFromWindow(weightEditText.getWindowToken(), 0);

                // The unit choice is written to preferences right away, so it persists even if the
                // dialog is then cancelled.
                PreferenceModel.putBoolean(mContext, Utils.PREF_KG, true);

                // set selection button
                kgButton.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                kgButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.red_box_button));

                // set other button to unselection
                lbsButton.setTextColor(ContextCompat.getColor(mContext, R.color.text_color));
                lbsButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.white_box_button));

                // check if edit text is clear or 0
                if (TextUtils.isEmpty(weightEditText.getText().toString()) || weightEditText.getText().toString().equals("0.00") || weightEditText.getText().toString().equals("0.0")) {
                    // show error on edit text
                    weightEditText.setError("Put valid weight!!");
                } else {

                    // The field is parsed as typed. Text that Float.parseFloat can't read throws
                    // NumberFormatException. Only an empty field and the exact strings "0.00" and
                    // "0.0" are caught by the check above.
                    weight = Float.parseFloat(weightEditText.getText().toString());

                    // convert to kg
                    if (weight >= 0) {
                        // Locale.US forces a dot as decimal separator so Float.parseFloat can read
                        // the text back later. For example, 154 lbs becomes "69.85".
                        weightEditText.setText(String.format(Locale.US, "%.02f", (float) (weight / 2.20462)));
                    }
                }
            }
        });

        lbsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mirror of the kg handler: lbs is locked and kg becomes clickable again.
                kgButton.setClickable(true);
                lbsButton.setClickable(false);

                // hide keyboard
                inputMethodManager.hideSoftInputFromWindow(heightEditText.getWindowToken(), 0);
                inputMethodManager.hideSoftInputFromWindow(weightEditText.getWindowToken(), 0);

                PreferenceModel.putBoolean(mContext, Utils.PREF_KG, false);

                // set all other button to unselection
                kgButton.setTextColor(ContextCompat.getColor(mContext, R.color.text_color));
                kgButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.white_box_button));

                // set on selection
                lbsButton.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                lbsButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.red_box_button));

                // check if edit text is clear or 0
                if (TextUtils.isEmpty(weightEditText.getText().toString()) || weightEditText.getText().toString().equals("0.00") || weightEditText.getText().toString().equals("0.0")) {
                    // show error on edit text
                    weightEditText.setError("Put valid weight!!");
                } else {

                    weight = Float.parseFloat(weightEditText.getText().toString());

                    // convert to lbs
                    if (weight >= 0) {
                        // For example, 70 kg becomes 70 * 2.20462 = 154.3234, shown as "154.32".
                        weightEditText.setText(String.format(Locale.US, "%.02f", (float) (weight * 2.20462)));
                    }
                }
            }
        });

        cmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same locking pattern as the weight buttons, applied to the height unit pair.
                cmButton.setClickable(false);
                inchesButton.setClickable(true);

                // hide keyboard
                inputMethodManager.hideSoftInputFromWindow(heightEditText.getWindowToken(), 0);
                inputMethodManager.hideSoftInputFromWindow(weightEditText.getWindowToken(), 0);

                // Written immediately, like PREF_KG, regardless of whether the dialog is later
                // saved.
                PreferenceModel.putBoolean(mContext, Utils.PREF_CM, true);
                // set on selection
                cmButton.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                cmButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.red_box_button));

                // set other button to unselection
                inchesButton.setTextColor(ContextCompat.getColor(mContext, R.color.text_color));
                inchesButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.white_box_button));

                // check if edit text is clear or 0
                if (TextUtils.isEmpty(heightEditText.getText().toString()) || heightEditText.getText().toString().equals("0.00") || heightEditText.getText().toString().equals("0.0")) {
                    // show error on edit text
                    heightEditText.setError("Put valid height!!");
                } else {

                    height = Float.parseFloat(heightEditText.getText().toString());

                    // convert to centimeter
                    if (height >= 0) {
                        // Dividing inches by 0.393701 gives centimetres. For example, 70 in
                        // becomes "177.80".
                        heightEditText.setText(String.format(Locale.US, "%.02f", (float) (height / 0.393701)));
                    }
                }
            }
        });

        inchesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cmButton.setClickable(true);
                inchesButton.setClickable(false);
                // hide keyboard
                inputMethodManager.hideSoftInputFromWindow(heightEditText.getWindowToken(), 0);
                inputMethodManager.hideSoftInputFromWindow(weightEditText.getWindowToken(), 0);

                PreferenceModel.putBoolean(mContext, Utils.PREF_CM, false);
                // set other buttons to unselection
                cmButton.setTextColor(ContextCompat.getColor(mContext, R.color.text_color));
                cmButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.white_box_button));

                // set on selection
                inchesButton.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                inchesButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.red_box_button));

                // check if edit text is clear or 0
                if (TextUtils.isEmpty(heightEditText.getText().toString()) || heightEditText.getText().toString().equals("0.00") || heightEditText.getText().toString().equals("0.0")) {
                    // show error on edit text
                    heightEditText.setError("Put valid height!!");
                } else {

                    height = Float.parseFloat(heightEditText.getText().toString());

                    // convert to inches
                    if (height >= 0) {
                        // Multiplying centimetres by 0.393701 gives inches. For example, 180 cm
                        // gives 70.866, shown as "70.87".
                        heightEditText.setText(String.format(Locale.US, "%.02f", (float) (height * 0.393701)));
                    }
                }
            }
        });

        // setOnClickListener makes each button clickable, so the unit already selected stops
        // taking clicks only from here.
        kgButton.setClickable(!PreferenceModel.getBoolean(mContext, Utils.PREF_KG));
        lbsButton.setClickable(PreferenceModel.getBoolean(mContext, Utils.PREF_KG));
        cmButton.setClickable(!PreferenceModel.getBoolean(mContext, Utils.PREF_CM));
        inchesButton.setClickable(PreferenceModel.getBoolean(mContext, Utils.PREF_CM));

        // Save validates weight first, then height, so only the first invalid field gets an error
        // and the dialog stays open.
        saveWeight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hide keyboard
                inputMethodManager.hideSoftInputFromWindow(heightEditText.getWindowToken(), 0);
                inputMethodManager.hideSoftInputFromWindow(weightEditText.getWindowToken(), 0);

                Log.e(TAG, "weightEditText.getText().toString()" + weightEditText.getText().toString() + " valcue " + weightEditText.getText().toString().equals("0.0"));
                // check if any edittext is clear or 0 than show error
                if (TextUtils.isEmpty(weightEditText.getText().toString()) || weightEditText.getText().toString().equals("0.00") || weightEditText.getText().toString().equals("0.0")) {
                    weightEditText.setError("Put valid weight!!");
                } else if (TextUtils.isEmpty(heightEditText.getText().toString()) || heightEditText.getText().toString().equals("0.00") || heightEditText.getText().toString().equals("0.0")) {
                    heightEditText.setError("Put valid height!!");
                } else {

                    // Both numbers are stored as typed. Their unit is whatever PREF_KG and PREF_CM
                    // hold, which the unit buttons already wrote.
                    weight = Float.parseFloat(weightEditText.getText().toString());
                    height = Float.parseFloat(heightEditText.getText().toString());

                    PreferenceModel.putFloat(mContext, Utils.PREF_WEIGHT, weight);
                    PreferenceModel.putFloat(mContext, Utils.PREF_HEIGHT, height);

                    // get duration from model
                    time = dateTimeModel.getDurationOfDate();
                    // The duration is parsed again exactly as in onCreate, because this handler
                    // can run without onCreate's calorie branch having run.
                    min = Integer.parseInt(time.substring(0, 2));
                    sec = Integer.parseInt(time.substring(3));

                    total = (min * 60) + sec;

                    result = (int) TimeUnit.SECONDS.toMillis(total) / 1000;

                    // Uses the in-memory currentAge and maleFemale. If the age dialog was never
                    // saved in this screen and INITIAL_KEY was not 1 at start, currentAge is still
                    // 0 here.
                    totalCaloriesBurn = getBurnCalories(Utils.kg(mContext, weight), Utils.cm(mContext, height), currentAge, result, maleFemale) / 1000;

                    // Same BMI expression as in onCreate; the stored values are non-zero here
                    // because the checks above passed.
                    bmiFloat = Utils.kg(mContext, weight) / ((Utils.cm(mContext, height) / 100) * (Utils.cm(mContext, height) / 100));

                    // format text for show at text view size
                    Spannable word2 = new SpannableString("" + totalCaloriesBurn);
                    word2.setSpan(new RelativeSizeSpan(1.4f), 0, word2.length(), 0); // set size
                    word2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.red)), 0, word2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// set color
                    // set text
                    currentCaloriesText.setText(word2);

                    Spannable wordTwo2 = new SpannableString("\nkCal");
                    wordTwo2.setSpan(new RelativeSizeSpan(1f), 0, wordTwo2.length(), 0); // set size
                    wordTwo2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.white)), 0, wordTwo2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// set color
                    // append text
                    currentCaloriesText.append(wordTwo2);

                    // for check version for animate progress bar
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        ObjectAnimator animation = ObjectAnimator.ofInt(bmiProgressBar, "progress", (int) bmiFloat);
                        animation.setDuration(500); // 0.5 second
                        animation.setInterpolator(new DecelerateInterpolator());
                        animation.start();
                    } else {
                        // show progress in progress bar
                        bmiProgressBar.setProgress((int) bmiFloat);
                    }

                    // The labels show the raw floats, for example "70.0 Weight".
                    weightText.setText(weight + " Weight");
                    heightText.setText(height + " Height");

                    // Only this path closes the dialog after storing values. The calories view is
                    // updated even if it is currently hidden.
                    weightDialog.cancel();
                }
            }
        });

        cancelWeight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hide keyboard
                inputMethodManager.hideSoftInputFromWindow(heightEditText.getWindowToken(), 0);
                inputMethodManager.hideSoftInputFromWindow(weightEditText.getWindowToken(), 0);
                // Closing without saving leaves weight and height in preferences untouched, but
                // any unit switch made in the dialog is already stored.
                weightDialog.dismiss();
            }
        });

    }

    /**
     * Like the weight dialog, a new non-cancelable dialog is built and sized on each call, and the
     * view fields are reassigned to it.
     */
    public void openAgeGender() {
        // open age gender dialog

        ageDialog = new Dialog(mContext);
        // set dialog layout
        ageDialog.setContentView(R.layout.age_gender_dialog);
        ageDialog.setCancelable(false);
        ageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        Window window = ageDialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        ageDialog.show();

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(); // Set dialog size
        layoutParams.copyFrom(ageDialog.getWindow().getAttributes());
        layoutParams.width = (int) (metrics.widthPixels / 1.1);
        layoutParams.height = (int) (metrics.heightPixels / 1.4);
        layoutParams.dimAmount = (float) 0.7;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        ageDialog.getWindow().setAttributes(layoutParams);
        ageDialog.show();

        maleRadio = (RadioButton) ageDialog.findViewById(R.id.male_radio);
        femaleRadio = (RadioButton) ageDialog.findViewById(R.id.female_radio);
        ageNumberPicker = (NumberPicker) ageDialog.findViewById(R.id.age_number_picker);
        saveAge = (ImageView) ageDialog.findViewById(R.id.save_age);
        cancelAge = (ImageView) ageDialog.findViewById(R.id.cancel_age);

        // This check runs before the listeners are attached, so it writes nothing. maleFemale
        // keeps its earlier value until a radio actually changes.
        maleRadio.setChecked(true);

        maleRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking the other radio triggers that radio's listener inside this one. This
                // listener's own last lines run after the nested call, so a change made on male
                // ends with maleFemale false.
                if (femaleRadio.isChecked()) {
                    femaleRadio.setChecked(false);
                }
                maleRadio.setChecked(isChecked);
                maleFemale = false;
                PreferenceModel.putBoolean(mContext, Utils.PREF_GENDER, maleFemale);
            }
        });

        femaleRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (maleRadio.isChecked()) {
                    maleRadio.setChecked(false);
                }
                femaleRadio.setChecked(isChecked);
                // A change made on female ends with true stored, even though unchecking male
                // inside this listener briefly stored false.
                maleFemale = true;
                PreferenceModel.putBoolean(mContext, Utils.PREF_GENDER, maleFemale);
            }
        });

        // The picker allows ages 10 to 69, the ends of the numbers list. With wrapping on,
        // scrolling past 69 returns to 10.
        ageNumberPicker.setMinValue(numbers.get(0));
        ageNumberPicker.setMaxValue(numbers.get(numbers.size() - 1));
        ageNumberPicker.setWrapSelectorWheel(true);
        ageNumberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Log.e(TAG, "# ageNumberPicker #" + newVal);
                // Tracks wheel moves only; the save handler reads the picker value directly.
                currentAge = newVal;
            }
        });

        saveAge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count = 1;
                // The age shown is saved, also when the wheel was never moved.
                currentAge = ageNumberPicker.getValue();
                // INITIAL_KEY 1 is what makes later visits to this screen show calories and load
                // age and gender in onCreate.
                PreferenceModel.putInt(mContext, Utils.INITIAL_KEY, count);
                PreferenceModel.putInt(mContext, Utils.PREF_AGE, currentAge);
                PreferenceModel.putBoolean(mContext, Utils.PREF_GENDER, maleFemale);
                tapCaloriesText.setVisibility(View.GONE);
                // The calories view becomes visible now, but its text is filled only when the
                // weight dialog that opens next is saved.
                currentCaloriesText.setVisibility(View.VISIBLE);
                ageDialog.dismiss();
                // Saving age and gender always continues into the weight/height dialog, so the
                // profile is entered in that order.
                openWeightDialog();
            }
        });

        cancelAge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel writes 0, so a later onCreate shows the tap prompt again even if an age
                // was saved before.
                count = 0;
                PreferenceModel.putInt(mContext, Utils.INITIAL_KEY, count);
                tapCaloriesText.setVisibility(View.VISIBLE);
                currentCaloriesText.setVisibility(View.GONE);
                ageDialog.dismiss();
            }
        });

    }

    /**
     * Saves the session and moves to the report screen. Which branch runs depends on whether a
     * full weight and height profile exists; the exercise-count bookkeeping is the same in both.
     */
    @Override
    public void onBackPressed() {

        // If either stored value is zero, the session is saved with zero calories and zero weight
        // and height, and the calorie total is left alone.
        if (PreferenceModel.getFloat(mContext, Utils.PREF_WEIGHT) == 0 || PreferenceModel.getFloat(mContext, Utils.PREF_HEIGHT) == 0) {

            totalCaloriesBurn = 0;
            weight = 0;
            height = 0;
            // The duration is parsed the same way as in onCreate, for the minute total below.
            time = dateTimeModel.getDurationOfDate();
            min = Integer.parseInt(time.substring(0, 2));
            sec = Integer.parseInt(time.substring(3));

            total = (min * 60) + sec;

            result = (int) TimeUnit.SECONDS.toMillis(total) / 1000;

            if (PreferenceModel.getInt(mContext, Utils.PREF_MIN_TOTAL) == 0) {
                // This keeps the whole minutes: 330 s gives 5, seconds under a minute are dropped,
                // and 3725 s gives 62. Both branches end with the stored total plus these minutes.
                result = total / 60;
                PreferenceModel.putInt(mContext, Utils.PREF_MIN_TOTAL, result);
            } else {
                result = total / 60;
                PreferenceModel.putInt(mContext, Utils.PREF_MIN_TOTAL, PreferenceModel.getInt(mContext, Utils.PREF_MIN_TOTAL) + result);
            }

            Log.e(TAG, "# onBackPressed() else() #" + totalCaloriesBurn);

            // The model is stored with "0.0" for weight and height and "0kCal" for calories.
            dateTimeModel.setWeight(String.valueOf(weight));
            dateTimeModel.setHeight(String.valueOf(height));
            dateTimeModel.setCaloriesBurn(totalCaloriesBurn + "kCal");
            // add dateTimeModel to database
            databaseHandler.addDate(dateTimeModel);

            // When PREF_FULL_CHECK is set, this session's exercise count is added to PREF_TOTAL
            // and the flag is cleared. Otherwise PREF_TOTAL is kept and only PREF_ALL_TOTAL is
            // updated.
            if (PreferenceModel.getBoolean(mContext, Utils.PREF_FULL_CHECK)) {

                PreferenceModel.putBoolean(mContext, Utils.PREF_FULL_CHECK, false);

                if (PreferenceModel.getInt(mContext, Utils.PREF_TOTAL) == 0) {
                    // On a first counted session PREF_TOTAL becomes the count. PREF_ALL_TOTAL is
                    // set to it only if that is also still zero; otherwise it is kept.
                    PreferenceModel.putInt(mContext, Utils.PREF_TOTAL, Integer.parseInt(dateTimeModel.getNoOfExercise()));

                    if (PreferenceModel.getInt(mContext, Utils.PREF_ALL_TOTAL) == 0) {
                        PreferenceModel.putInt(mContext, Utils.PREF_ALL_TOTAL, Integer.parseInt(dateTimeModel.getNoOfExercise()));
                    }
                } else {
                    // Both lines read the old PREF_TOTAL, so both keys end at the same sum. For
                    // example, a total of 12 plus 8 exercises stores 20 in each.
                    PreferenceModel.putInt(mContext, Utils.PREF_ALL_TOTAL, PreferenceModel.getInt(mContext, Utils.PREF_TOTAL) + Integer.parseInt(dateTimeModel.getNoOfExercise()));
                    PreferenceModel.putInt(mContext, Utils.PREF_TOTAL, PreferenceModel.getInt(mContext, Utils.PREF_TOTAL) + Integer.parseInt(dateTimeModel.getNoOfExercise()));
                }
            } else {
                // Both branches give PREF_ALL_TOTAL = PREF_TOTAL + count, since a zero total adds
                // nothing. For example, a total of 20 and 5 exercises stores 25 while PREF_TOTAL
                // stays 20.
                if (PreferenceModel.getInt(mContext, Utils.PREF_TOTAL) == 0) {
                    PreferenceModel.putInt(mContext, Utils.PREF_ALL_TOTAL, Integer.parseInt(dateTimeModel.getNoOfExercise()));
                } else {
                    PreferenceModel.putInt(mContext, Utils.PREF_ALL_TOTAL, PreferenceModel.getInt(mContext, Utils.PREF_TOTAL) + Integer.parseInt(dateTimeModel.getNoOfExercise()));
                }
            }

            // Clears the flag on every path, so the next session adds to PREF_TOTAL only if
            // something sets it again.
            PreferenceModel.putBoolean(mContext, Utils.PREF_FULL_CHECK, false);

            // go to report screen
            Intent intent = new Intent(this, ReportActivity.class);
            // CLEAR_TOP removes activities stacked above an existing ReportActivity instead of
            // adding a second copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            // The default back handling then finishes this activity.
            super.onBackPressed();

        } else {

            // The profile is reloaded from preferences rather than taken from the fields, which
            // unit switches in the dialog may have changed.
            weight = PreferenceModel.getFloat(mContext, Utils.PREF_WEIGHT);
            height = PreferenceModel.getFloat(mContext, Utils.PREF_HEIGHT);
            currentAge = PreferenceModel.getInt(mContext, Utils.PREF_AGE);
            maleFemale = PreferenceModel.getBoolean(mContext, Utils.PREF_GENDER);

            // get duration from model
            time = dateTimeModel.getDurationOfDate();
            min = Integer.parseInt(time.substring(0, 2));
            sec = Integer.parseInt(time.substring(3));

            total = (min * 60) + sec;

            result = (int) TimeUnit.SECONDS.toMillis(total) / 1000;

            // Same calorie formula and scaling as on screen; both stored values are non-zero in
            // this branch.
            totalCaloriesBurn = getBurnCalories(Utils.kg(mContext, weight), Utils.cm(mContext, height), currentAge, result, maleFemale) / 1000;

            Log.e(TAG, "# onBackPressed() if() #" + totalCaloriesBurn);

            dateTimeModel.setWeight(String.valueOf(weight));
            dateTimeModel.setHeight(String.valueOf(height));
            // The calories are stored as text, for example "130kCal".
            dateTimeModel.setCaloriesBurn(String.valueOf(totalCaloriesBurn) + "kCal");

            // add dateTimeModel to database
            databaseHandler.addDate(dateTimeModel);

            // Called with "0.0" for both values after the session row is added.
            databaseHandler.updateWeight(mContext, "0.0", "0.0");

            // Both branches give the old PREF_ALL_CAL plus this session's calories, since a zero
            // total adds nothing. For example, 400 plus 130 stores 530.
            if (PreferenceModel.getInt(mContext, Utils.PREF_ALL_CAL) == 0) {
                PreferenceModel.putInt(mContext, Utils.PREF_ALL_CAL, totalCaloriesBurn);
            } else {
                PreferenceModel.putInt(mContext, Utils.PREF_ALL_CAL, PreferenceModel.getInt(mContext, Utils.PREF_ALL_CAL) + totalCaloriesBurn);
            }

            // Adds whole minutes to PREF_MIN_TOTAL exactly as in the first branch.
            if (PreferenceModel.getInt(mContext, Utils.PREF_MIN_TOTAL) == 0) {
                result = total / 60;
                PreferenceModel.putInt(mContext, Utils.PREF_MIN_TOTAL, result);
            } else {
                result = total / 60;
                PreferenceModel.putInt(mContext, Utils.PREF_MIN_TOTAL, PreferenceModel.getInt(mContext, Utils.PREF_MIN_TOTAL) + result);
            }

            // The exercise-count bookkeeping is identical to the first branch: PREF_TOTAL grows
            // only when PREF_FULL_CHECK is set, and PREF_ALL_TOTAL becomes PREF_TOTAL plus this
            // count.
            if (PreferenceModel.getBoolean(mContext, Utils.PREF_FULL_CHECK)) {

                PreferenceModel.putBoolean(mContext, Utils.PREF_FULL_CHECK, false);

                if (PreferenceModel.getInt(mContext, Utils.PREF_TOTAL) == 0) {
                    PreferenceModel.putInt(mContext, Utils.PREF_TOTAL, Integer.parseInt(dateTimeModel.getNoOfExercise()));

                    if (PreferenceModel.getInt(mContext, Utils.PREF_ALL_TOTAL) == 0) {
                        PreferenceModel.putInt(mContext, Utils.PREF_ALL_TOTAL, Integer.parseInt(dateTimeModel.getNoOfExercise()));
                    }
                } else {
                    PreferenceModel.putInt(mContext, Utils.PREF_ALL_TOTAL, PreferenceModel.getInt(mContext, Utils.PREF_TOTAL) + Integer.parseInt(dateTimeModel.getNoOfExercise()));
                    PreferenceModel.putInt(mContext, Utils.PREF_TOTAL, PreferenceModel.getInt(mContext, Utils.PREF_TOTAL) + Integer.parseInt(dateTimeModel.getNoOfExercise()));
                }
            } else {
                if (PreferenceModel.getInt(mContext, Utils.PREF_TOTAL) == 0) {
                    PreferenceModel.putInt(mContext, Utils.PREF_ALL_TOTAL, Integer.parseInt(dateTimeModel.getNoOfExercise()));
                } else {
                    PreferenceModel.putInt(mContext, Utils.PREF_ALL_TOTAL, PreferenceModel.getInt(mContext, Utils.PREF_TOTAL) + Integer.parseInt(dateTimeModel.getNoOfExercise()));
                }
            }

            // The flag ends cleared on this path too.
            PreferenceModel.putBoolean(mContext, Utils.PREF_FULL_CHECK, false);

            // go to report screen
            Intent intent = new Intent(this, ReportActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            // The report activity starts before this one finishes, so the user lands on
            // ReportActivity rather than on the previous screen.
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The parent's teardown runs first; the lock is released only if onCreate acquired it,
        // since isHeld guards the call.
        super.onDestroy();
        // The screen lock taken in onCreate is held only as long as this screen exists.
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
    }
}
