/*
 * Builds the app's home screen: a navigation drawer, a weekly-goal strip and one tile per workout
 * plan. When the screen is created, onCreate keeps the screen awake if the stored setting asks for
 * it, fills the shared locale lists in Utils and wires every view. It then calls update, which
 * draws the current week from the stored goal preferences and the dates read from DatabaseHandler.
 * The weekly dialog saves its spinner choices straight to PreferenceModel, and its save button
 * redraws the strip through update. Most plan tiles load their exercise names, durations and
 * images into static lists in Utils before starting FitnessStartActivity. An interstitial ad is
 * rebuilt in onResume and shown from some tile clicks once it has loaded.
 */
package qualavio.days.fitnessAtHome.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import qualavio.days.fitnessAtHome.R;
import qualavio.days.fitnessAtHome.databases.DatabaseHandler;
import qualavio.days.fitnessAtHome.models.DateTimeModel;
import qualavio.days.fitnessAtHome.utils.PreferenceModel;
import qualavio.days.fitnessAtHome.utils.Utils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

/**
 * Handles drawer menu taps itself through onNavigationItemSelected, which is registered on the
 * NavigationView in onCreate.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    ImageView goalImageView;
    LinearLayout goalLinear;
    LinearLayout setWeeklyLinear;

    Dialog weeklyDialog;
    Spinner spinnerDay;
    Spinner spinnerFirstDay;
    ImageView weeklyBack;
    ImageView weeklySave;
    LinearLayout editLinear;
    LinearLayout weekLinearView;
    LinearLayout linearView;
    ImageView linearImageView;
    TextView linearTextView;
    TextView dayTextView;

    FrameLayout fullFitnessFrame;
    FrameLayout chestBFitnessFrame;
    FrameLayout chestIFitnessFrame;
    FrameLayout chestAFitnessFrame;
    FrameLayout absBFitnessFrame;
    FrameLayout absIFitnessFrame;
    FrameLayout absAFitnessFrame;
    FrameLayout shoulBFitnessFrame;
    FrameLayout shoulIFitnessFrame;
    FrameLayout shoulAFitnessFrame;

    /**
     * Stored workout dates, read once in onCreate, so update compares the week against this list
     * rather than re-reading the database.
     */
    ArrayList<DateTimeModel> dateTimeModels;
    DatabaseHandler databaseHandler;

    String day;
    String dayName;

    LinearLayout.LayoutParams params;
    Context mContext;

    /**
     * Display size from the system resources, not from this activity's window; update uses it to
     * size the week cells and openWeeklyDialog uses it to size the dialog.
     */
    DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
    /**
     * weekDates and days are parallel lists filled by update, so index i in each describes the
     * same day. Because update only appends to them, they must be cleared before it runs again.
     */
    ArrayList<String> weekDates;
    ArrayList<Locale> locales;
    ArrayList<String> languages;
    Calendar weekCalendar;
    Calendar dateCalendar;
    ArrayList<String> days;
    /**
     * "E" gives a short weekday name such as "Mon", and "dd MMM" gives a day and month such as "05
     * Mar". Both use the default locale, so the stored dates must use the same text for matches to
     * work.
     */
    SimpleDateFormat daySimpleDateFormat;
    SimpleDateFormat weekDateFormat;

    /**
     * Created anew in each onResume, so the click handlers read whichever ad instance was built
     * most recently.
     */
    InterstitialAd mInterstitialAd;

    // keeping the screen awake
    PowerManager powerManager;
    /**
     * Built with SCREEN_DIM_WAKE_LOCK, which keeps the screen on at reduced brightness while the
     * lock is held.
     */
    PowerManager.WakeLock wakeLock;

    String TAG = MainActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mContext = this;
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);

        // The lock is acquired with no timeout, so it stays held until onDestroy releases it.
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, Utils.MYTAG);
        if (PreferenceModel.getBoolean(mContext, Utils.PREF_SCREEN)) {
            wakeLock.acquire();
        } else {
            // isHeld is checked first because releasing a wake lock that is not held throws a
            // RuntimeException.
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
        }

        // Resets the stored PREF_COUNT counter to zero once it reaches exactly 28. Any other value
        // is left alone.
        if (PreferenceModel.getInt(mContext, Utils.PREF_COUNT) == 28) {
            PreferenceModel.putInt(mContext, Utils.PREF_COUNT, 0);
        }

        // The locales list and the languages list below are built in the same order, so the string
        // at index i names the Locale constant at index i.
        locales = new ArrayList<>();
        locales.add(Locale.US);
        locales.add(Locale.ITALIAN);
        locales.add(Locale.GERMAN);
        locales.add(Locale.SIMPLIFIED_CHINESE);
        locales.add(Locale.CANADA);
        locales.add(Locale.FRENCH);
        locales.add(Locale.TAIWAN);
        locales.add(Locale.UK);
        locales.add(Locale.JAPANESE);

        languages = new ArrayList<>();
        languages.add("Locale.US");
        languages.add("Locale.ITALIAN");
        languages.add("Locale.GERMAN");
        languages.add("Locale.SIMPLIFIED_CHINESE");
        languages.add("Locale.CANADA");
        languages.add("Locale.FRENCH");
        languages.add("Locale.TAIWAN");
        languages.add("Locale.UK");
        languages.add("Locale.JAPANESE");

        // Utils.languages and Utils.locales are static, so they are cleared before addAll.
        // Otherwise each new MainActivity would append another nine entries. Example: a second
        // onCreate without the clear would leave 18 items.
        if (Utils.languages.size() > 0) {
            Utils.languages.clear();
        }
        Utils.languages.addAll(languages);
        Log.e(TAG, "# Utils.languages.size() #" + Utils.languages.size());

        if (Utils.locales.size() > 0) {
            Utils.locales.clear();
        }
        Utils.locales.addAll(locales);
        Log.e(TAG, "#  size locales #" + locales.size());

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's home button to the drawer. syncState sets the indicator to
        // match whether the drawer is currently open or closed.
        final ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        toggle.setHomeAsUpIndicator(R.drawable.ic_menu);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Marks the first menu entry as checked, so the drawer opens with this screen's own item
        // highlighted.
        navigationView.getMenu().getItem(0).setChecked(true);

        weekDates = new ArrayList<>();
        days = new ArrayList<>();
        // Both lists are created empty here before the first update call, so the first draw needs
        // no clearing.
        weekDateFormat = new SimpleDateFormat("dd MMM");
        daySimpleDateFormat = new SimpleDateFormat("E");

        databaseHandler = new DatabaseHandler(mContext);
        // Loaded before update runs, because update chooses between its two drawing branches based
        // on whether this list is empty.
        dateTimeModels = databaseHandler.getAllDates();

        goalLinear = (LinearLayout) findViewById(R.id.goal_linear);
        goalImageView = (ImageView) findViewById(R.id.goal_image_view);
        setWeeklyLinear = (LinearLayout) findViewById(R.id.set_weekly_linear);
        editLinear = (LinearLayout) findViewById(R.id.edit_linear);
        weekLinearView = (LinearLayout) findViewById(R.id.week_linear_view);
        dayTextView = (TextView) findViewById(R.id.day_text_view);

        fullFitnessFrame = (FrameLayout) findViewById(R.id.full_fitness_frame);
        chestBFitnessFrame = (FrameLayout) findViewById(R.id.chestb_fitness_frame);
        chestIFitnessFrame = (FrameLayout) findViewById(R.id.chesti_fitness_frame);
        chestAFitnessFrame = (FrameLayout) findViewById(R.id.chesta_fitness_frame);
        absBFitnessFrame = (FrameLayout) findViewById(R.id.absb_fitness_frame);
        absIFitnessFrame = (FrameLayout) findViewById(R.id.absi_fitness_frame);
        absAFitnessFrame = (FrameLayout) findViewById(R.id.absa_fitness_frame);
        shoulBFitnessFrame = (FrameLayout) findViewById(R.id.shoulb_fitness_frame);
        shoulIFitnessFrame = (FrameLayout) findViewById(R.id.shouli_fitness_frame);
        shoulAFitnessFrame = (FrameLayout) findViewById(R.id.shoula_fitness_frame);

        // Must run after all the views above are found, because update sets their visibility and
        // adds children to weekLinearView.
        update();

        // The goal image and the edit row both open the same dialog. That dialog is the only place
        // in this screen that sets PREF_GOAL to 1.
        goalImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWeeklyDialog();
            }
        });

        editLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWeeklyDialog();
            }
        });

        // The full-body tile fills no Utils lists and shows no ad. It starts FullExerciseActivity
        // and then records the plan name.
        fullFitnessFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, FullExerciseActivity.class);
                startActivity(intent);
                PreferenceModel.putString(mContext, Utils.PREF_FITNESS, getString(R.string.full_body));
            }
        });

        // Appends the chest beginner exercise names and durations to the static Utils lists
        // without clearing them first, then loads the matching images by plan name.
        // FitnessStartActivity then reads this shared state.
        chestBFitnessFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.exerciseTypes.addAll(Arrays.asList(mContext.getResources().
                        getStringArray(R.array.chest_beginner)));

                Utils.exerciseDuration.addAll(Arrays.asList(mContext.getResources().
                        getStringArray(R.array.chest_beginner_durations)));

                Utils.addDrawables(mContext, mContext.getString(R.string.chest_begin));

                Intent intent = new Intent(mContext, FitnessStartActivity.class);
                startActivity(intent);

                // The ad is shown only if it has finished loading since the last onResume.
                // Otherwise the click simply continues without an ad.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                // Writing the preference after startActivity still works. The new activity is
                // created on the main thread after this handler returns, so it sees the saved plan
                // name.
                PreferenceModel.putString(mContext, Utils.PREF_FITNESS, getString(R.string.chest_begin));
            }
        });

        // Follows the same pattern as the chest beginner tile, using the chest intermediate arrays
        // and name, but shows no ad.
        chestIFitnessFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.exerciseTypes.addAll(Arrays.asList(mContext.getResources().
                        getStringArray(R.array.chest_intermediate)));

                Utils.exerciseDuration.addAll(Arrays.asList(mContext.getResources().
                        getStringArray(R.array.chest_intermediate_durations)));

                Utils.addDrawables(mContext, mContext.getString(R.string.chest_inter));

                Intent intent = new Intent(mContext, FitnessStartActivity.class);
                startActivity(intent);
                PreferenceModel.putString(mContext, Utils.PREF_FITNESS, getString(R.string.chest_inter));
            }
        });

        chestAFitnessFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.exerciseTypes.addAll(Arrays.asList(mContext.getResources().
                        getStringArray(R.array.chest_advanced)));

                Utils.exerciseDuration.addAll(Arrays.asList(mContext.getResources().
                        getStringArray(R.array.chest_advanced_durations)));

                Utils.addDrawables(mContext, mContext.getString(R.string.chest_adv));

                Intent intent = new Intent(mContext, FitnessStartActivity.class);
                startActivity(intent);

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                PreferenceModel.putString(mContext, Utils.PREF_FITNESS, getString(R.string.chest_adv));
            }
        });

        // Abs beginner tile: appends its names and durations, loads its images, starts the workout
        // and stores the plan name, with no ad step.
        absBFitnessFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.exerciseTypes.addAll(Arrays.asList(mContext.getResources().
                        getStringArray(R.array.abs_beginner)));

                Utils.exerciseDuration.addAll(Arrays.asList(mContext.getResources().
                        getStringArray(R.array.abs_beginner_durations)));

                Utils.addDrawables(mContext, mContext.getString(R.string.abs_begin));

                Intent intent = new Intent(mContext, FitnessStartActivity.class);
                startActivity(intent);
                PreferenceModel.putString(mContext, Utils.PREF_FITNESS, getString(R.string.abs_begin));
            }
        });

        absIFitnessFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.exerciseTypes.addAll(Arrays.asList(mContext.getResources().
                        getStringArray(R.array.abs_intermediate)));

                Utils.exerciseDuration.addAll(Arrays.asList(mContext.getResources().
                        getStringArray(R.array.abs_intermediate_durations)));

                Utils.addDrawables(mContext, mContext.getString(R.string.abs_inter));

                Intent intent = new Intent(mContext, FitnessStartActivity.class);
                startActivity(intent);

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                PreferenceModel.putString(mContext, Utils.PREF_FITNESS, getString(R.string.abs_inter));
            }
        });

        absAFitnessFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.exerciseTypes.addAll(Arrays.asList(mContext.getResources().
                        getStringArray(R.array.abs_advanced)));

                Utils.exerciseDuration.addAll(Arrays.asList(mContext.getResources().
                        getStringArray(R.array.abs_advanced_durations)));

                Utils.addDrawables(mContext, mContext.getString(R.string.abs_adv));

                Intent intent = new Intent(mContext, FitnessStartActivity.class);
                startActivity(intent);
                PreferenceModel.putString(mContext, Utils.PREF_FITNESS, getString(R.string.abs_adv));
            }
        });

        // Shoulder beginner tile: follows the same pattern without an ad. The next two shoulder
        // tiles cover intermediate (with an ad check) and advanced (without one).
        shoulBFitnessFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.exerciseTypes.addAll(Arrays.asList(mContext.getResources().
                        getStringArray(R.array.shoulder_beginner)));
                Utils.exerciseDuration.addAll(Arrays.asList(mContext.getResources().
                        getStringArray(R.array.shoulder_beginner_durations)));

                Utils.addDrawables(mContext, mContext.getString(R.string.shoulder_begin));

                Intent intent = new Intent(mContext, FitnessStartActivity.class);
                startActivity(intent);
                PreferenceModel.putString(mContext, Utils.PREF_FITNESS, getString(R.string.shoulder_begin));
            }
        });

        shoulIFitnessFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.exerciseTypes.addAll(Arrays.asList(mContext.getResources().
                        getStringArray(R.array.shoulder_intermediate)));

                Utils.exerciseDuration.addAll(Arrays.asList(mContext.getResources().
                        getStringArray(R.array.shoulder_intermediate_durations)));

                Utils.addDrawables(mContext, mContext.getString(R.string.shoulder_inter));

                Intent intent = new Intent(mContext, FitnessStartActivity.class);
                startActivity(intent);

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                PreferenceModel.putString(mContext, Utils.PREF_FITNESS, getString(R.string.shoulder_inter));
            }
        });

        shoulAFitnessFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.exerciseTypes.addAll(Arrays.asList(mContext.getResources().
                        getStringArray(R.array.shoulder_advanced)));

                Utils.exerciseDuration.addAll(Arrays.asList(mContext.getResources().
                        getStringArray(R.array.shoulder_advanced_durations)));

                Utils.addDrawables(mContext, mContext.getString(R.string.shoulder_adv));

                Intent intent = new Intent(mContext, FitnessStartActivity.class);
                startActivity(intent);
                PreferenceModel.putString(mContext, Utils.PREF_FITNESS, getString(R.string.shoulder_adv));
            }
        });
    }

    /**
     * Builds a new Dialog on every call and wires it to the two spinners and the back and save
     * buttons. The spinners write preferences as soon as a choice is made. Save marks the goal as
     * set and redraws the week strip.
     */
    public void openWeeklyDialog() {
        weeklyDialog = new Dialog(mContext);
        weeklyDialog.setContentView(R.layout.weekly_goal_dialog);
        // Because the dialog cannot be cancelled, it closes only through the back or save button
        // handlers, which both call dismiss.
        weeklyDialog.setCancelable(false);
        weeklyDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = weeklyDialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        // The window attributes are copied, then resized to the full system display with a 0.7 dim
        // behind. Assigning flags directly replaces any window flags that were copied in.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(weeklyDialog.getWindow().getAttributes());
        lp.width = metrics.widthPixels;
        lp.height = metrics.heightPixels;
        lp.dimAmount = 0.7f;
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        weeklyDialog.getWindow().setAttributes(lp);
        weeklyDialog.show();

        weeklyBack = (ImageView) weeklyDialog.findViewById(R.id.weekly_back);
        weeklySave = (ImageView) weeklyDialog.findViewById(R.id.weekly_save);

        spinnerDay = (Spinner) weeklyDialog.findViewById(R.id.spinner_day);
        spinnerFirstDay = (Spinner) weeklyDialog.findViewById(R.id.spinner_first_day);

        // Both spinners are filled from string-array resources through the custom item layout. The
        // stored values are the display strings themselves, not their positions.
        ArrayAdapter<CharSequence> adapterDays = ArrayAdapter.createFromResource(this,
                R.array.numbers_days, R.layout.spinner_layout);
        adapterDays.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerDay.setAdapter(adapterDays);
        // A Spinner reports its initial selection once it is laid out, so the first entry is
        // written to PREF_DAY when the dialog opens, even if the user never touches this spinner.
        spinnerDay.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                day = parent.getItemAtPosition(position).toString();
                PreferenceModel.putString(mContext, Utils.PREF_DAY, day);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ArrayAdapter<CharSequence> adapterName = ArrayAdapter.createFromResource(this,
                R.array.days_name, R.layout.spinner_layout);
        adapterName.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerFirstDay.setAdapter(adapterName);
        spinnerFirstDay.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                dayName = parent.getItemAtPosition(position).toString();
                PreferenceModel.putString(mContext, Utils.PREF_NAME, dayName);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Saving sets PREF_GOAL to 1, shows the strip instead of the prompt, clears the old week
        // data and views, and then calls update so the strip is rebuilt from the current
        // preferences.
        weeklySave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceModel.putInt(mContext, Utils.PREF_GOAL, 1);
                goalLinear.setVisibility(View.GONE);
                setWeeklyLinear.setVisibility(View.VISIBLE);
                // The two lists and the cell views are cleared together before update, because
                // update appends seven new entries. Without this step, one save would show
                // fourteen cells.
                if (weekDates.size() > 0 && days.size() > 0) {
                    weekDates.clear();
                    days.clear();
                    weekLinearView.removeAllViews();
                }
                update();
                weeklyDialog.dismiss();
            }
        });
        // Keeps the goal flag at 1 if it is already 1, and stores 0 for any other value. This
        // handler does not redraw, even though the spinners may have already changed PREF_DAY and
        // PREF_NAME.
        weeklyBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PreferenceModel.getInt(mContext, Utils.PREF_GOAL) == 1) {
                    PreferenceModel.putInt(mContext, Utils.PREF_GOAL, 1);
                } else {
                    PreferenceModel.putInt(mContext, Utils.PREF_GOAL, 0);
                }
                weeklyDialog.dismiss();
            }
        });

    }

    /**
     * Appends the seven dates of the current week to weekDates and days, then either shows the
     * goal prompt or draws one cell per day in weekLinearView. A cell is red when the day matches
     * a stored workout date or today, and its icon marks today or a recorded day.
     */
    public void update() {
        weekCalendar = Calendar.getInstance();
        dateCalendar = Calendar.getInstance();
        // The first day is chosen by comparing the stored PREF_NAME string with the localized
        // Sunday and Monday strings. Any other stored value makes Saturday the first day.
        if (PreferenceModel.getString(mContext, Utils.PREF_NAME).equals(mContext.getString(R.string.dow_sun))) {
            weekCalendar.setFirstDayOfWeek(Calendar.SUNDAY);

        } else if (PreferenceModel.getString(mContext, Utils.PREF_NAME).equals(mContext.getString(R.string.dow_mon))) {
            weekCalendar.setFirstDayOfWeek(Calendar.MONDAY);
        } else {
            weekCalendar.setFirstDayOfWeek(Calendar.SATURDAY);
        }
        // Moves the calendar back to the first day within the current week. Example: on a
        // Wednesday with Monday first, it moves to that Monday, and the loop then produces Monday
        // through Sunday.
        weekCalendar.set(Calendar.DAY_OF_WEEK, weekCalendar.getFirstDayOfWeek());

        // Adding zero days leaves dateCalendar at the current moment, so it stands for today
        // throughout the comparisons below.
        dateCalendar.add(Calendar.DAY_OF_MONTH, 0);

        // collect the seven days of the current week, starting at the chosen first day
        for (int i = 0; i < 7; i++) {
            Log.e("dateTag1", weekDateFormat.format(weekCalendar.getTime()));
            // Each pass formats the same instant twice and then moves one day forward. Example:
            // "05 Mar" goes into weekDates and "Wed" into days.
            weekDates.add(weekDateFormat.format(weekCalendar.getTime()));
            days.add(daySimpleDateFormat.format(weekCalendar.getTime()));
            weekCalendar.add(Calendar.DAY_OF_WEEK, 1);
        }
        // A PREF_GOAL of 1 means a weekly goal has been saved. Any other value hides the strip and
        // shows the prompt instead.
        if (PreferenceModel.getInt(mContext, Utils.PREF_GOAL) == 1) {
            Log.e(TAG, "# if() #" + weekDateFormat.format(dateCalendar.getTime()));
            setWeeklyLinear.setVisibility(View.VISIBLE);
            goalLinear.setVisibility(View.GONE);

            // Shows the goal as "<days>/7": the stored day count plus the slash in red at 1.4
            // times the size, then a white "7". Example: PREF_DAY "3" shows as "3/" followed by
            // "7".
            Spannable word = new SpannableString(PreferenceModel.getString(mContext, Utils.PREF_DAY) + "/");
            word.setSpan(new RelativeSizeSpan(1.4f), 0, word.length(), 0);
            word.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.red)), 0, word.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            dayTextView.setText(word);

            Spannable wordTwo = new SpannableString("7");
            wordTwo.setSpan(new RelativeSizeSpan(1f), 0, wordTwo.length(), 0);
            wordTwo.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.white)), 0, wordTwo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            dayTextView.append(wordTwo);

            // With no stored workout dates, the only highlight is today. The other branch also
            // colours days that appear in the database.
            if (dateTimeModels.size() == 0) {
                if (weekDates.size() > 0) {
                    for (int i = 0; i < weekDates.size(); i++) {
                        linearTextView = new TextView(this);
                        linearImageView = new ImageView(this);

                        linearTextView.setGravity(Gravity.CENTER);
                        // The label keeps the weekday and the first two characters of "dd MMM",
                        // which is the two-digit day. Example: "Wed\n05".
                        linearTextView.setText(days.get(i) + "\n" + weekDates.get(i).substring(0, 2));
                        if (weekDates.get(i).equals(weekDateFormat.format(dateCalendar.getTime()))) {

                            linearTextView.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                            linearImageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_current_date_select));
                        } else {

                            linearTextView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                            linearImageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_unselect_date));
                        }
                        // Each cell is one eighth of the screen width, so seven cells leave some
                        // room spare. Example: 1080 pixels wide gives cells of 135 pixels, which
                        // use 945 pixels in total.
                        params = new LinearLayout.LayoutParams((metrics.widthPixels / 8), LinearLayout.LayoutParams.WRAP_CONTENT);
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
                if (weekDates.size() > 0) {
                    for (int j = 0; j < weekDates.size(); j++) {
                        linearTextView = new TextView(this);
                        linearImageView = new ImageView(this);

                        linearTextView.setGravity(Gravity.CENTER);
                        linearTextView.setText(days.get(j) + "\n" + weekDates.get(j).substring(0, 2));
                        linearTextView.setTextSize(20f);
                        // Scans the stored dates for this weekday. A match paints the text red and
                        // uses the circle icon, or the current-date icon if the day is also today,
                        // and then stops the scan. Each non-match sets the same today or other-day
                        // styling, so the last pass through the loop decides the look.
                        for (int i = 0; i < dateTimeModels.size(); i++) {
                            if (weekDates.get(j).equals(dateTimeModels.get(i).getMonthOfDate())) {
                                linearTextView.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                                Log.e(TAG, "# date #" + weekDates.get(j) + "weekDateFormat.format(weekCalendar.getTime())" + weekDateFormat.format(dateCalendar.getTime()));
                                if (weekDates.get(j).equals(weekDateFormat.format(dateCalendar.getTime()))) {
                                    Log.e(TAG, "# if()#");
                                    linearImageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_current_date_select));
                                } else {
                                    Log.e(TAG, "# else() #");
                                    linearImageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_circle));
                                }
                                // The break keeps a later non-matching record from overwriting the
                                // styling a match has just set.
                                break;
                            } else {
                                if (weekDates.get(j).equals(weekDateFormat.format(dateCalendar.getTime()))) {

                                    linearTextView.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                                    linearImageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_current_date_select));
                                } else {

                                    linearTextView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                                    linearImageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_unselect_date));
                                }
                            }
                        }

                        params = new LinearLayout.LayoutParams((metrics.widthPixels / 8), LinearLayout.LayoutParams.WRAP_CONTENT);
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
        } else {
            // If no goal is set, only the prompt is shown. The lists have still been filled above,
            // so the next call must clear them first.
            Log.e(TAG, "# else() #");
            goalLinear.setVisibility(View.VISIBLE);
            setWeeklyLinear.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.exercise_menu) {
            DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
            }
        } else if (id == R.id.setting_menu) {
            Intent intent = new Intent(mContext, SettingActivity.class);
            startActivity(intent);
        } else if (id == R.id.reminder_menu) {
            Intent intent = new Intent(mContext, ReminderActivity.class);
            startActivity(intent);
        } else if (id == R.id.report_menu) {
            Intent intent = new Intent(mContext, ReportActivity.class);
            startActivity(intent);
        } else if (id == R.id.restart_menu) {
            DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
            }
            // The drawer is closed before the confirmation appears. Nothing is reset unless YES is
            // pressed. NO just dismisses the dialog.
            AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
            alert.setTitle("Clear.!");
            alert.setMessage("Are you sure to clear record");
            alert.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Puts every listed preference back to zero, false or null. This includes the
                    // goal, the first-day and day-count choices and the screen-awake flag. The
                    // wake lock already held by this screen is not released here.
                    PreferenceModel.putInt(mContext, Utils.INITIAL_KEY, 0);
                    PreferenceModel.putFloat(mContext, Utils.PREF_WEIGHT, 0);
                    PreferenceModel.putFloat(mContext, Utils.PREF_HEIGHT, 0);
                    PreferenceModel.putBoolean(mContext, Utils.PREF_GENDER, false);
                    PreferenceModel.putInt(mContext, Utils.PREF_AGE, 0);
                    PreferenceModel.putBoolean(mContext, Utils.PREF_SOUND, false);
                    PreferenceModel.putBoolean(mContext, Utils.PREF_SCREEN, false);
                    PreferenceModel.putInt(mContext, Utils.PREF_WAIT, 0);
                    PreferenceModel.putInt(mContext, Utils.PREF_CHECK, 0);
                    PreferenceModel.putBoolean(mContext, Utils.PREF_KG, false);
                    PreferenceModel.putBoolean(mContext, Utils.PREF_CM, false);
                    PreferenceModel.putString(mContext, Utils.PREF_DAY, null);
                    PreferenceModel.putString(mContext, Utils.PREF_NAME, null);
                    PreferenceModel.putInt(mContext, Utils.PREF_GOAL, 0);
                    PreferenceModel.putInt(mContext, Utils.PREF_COUNT, 0);
                    PreferenceModel.putInt(mContext, Utils.PREF_TOTAL, 0);
                    PreferenceModel.putInt(mContext, Utils.PREF_ALL_TOTAL, 0);
                    PreferenceModel.putInt(mContext, Utils.PREF_MIN_TOTAL, 0);
                    PreferenceModel.putInt(mContext, Utils.PREF_ALL_CAL, 0);
                    PreferenceModel.putBoolean(mContext, Utils.PREF_FULL_CHECK, false);

                    goalLinear.setVisibility(View.VISIBLE);
                    setWeeklyLinear.setVisibility(View.GONE);

                    // The stored date table is cleared after the views are switched to the goal
                    // prompt. The dateTimeModels list already in memory is not reloaded.
                    databaseHandler.deleteTableDate();
                }
            });
            alert.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            alert.show();

        }

        // Runs for every item, so the drawer also closes after the launching items, and a second
        // close on an already closed drawer has no effect.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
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
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.full_ad_unit_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }
}
