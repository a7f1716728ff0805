/*
 * Runs a guided workout over the shared list in Utils.fitnessTypes, one step at a time. Each step
 * starts with a wait countdown. Then comes either a rep step, which waits for the user to move on,
 * or a timed step, which counts up once per second and advances by itself. updateCounter starts
 * the wait phase, and updateVisibility starts the exercise phase and attaches the forward and back
 * listeners, which change exerciseCounter and call updateCounter again. speakOut announces each
 * phase by text-to-speech, and listBitmaps loops the frame images from an asset folder named after
 * the exercise. After the last step, the elapsed time and step count go to ResultActivity in a
 * DateTimeModel.
 */
package qualavio.days.fitnessAtHome.activities;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PowerManager;
import android.speech.tts.TextToSpeech;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import qualavio.days.fitnessAtHome.R;
import qualavio.days.fitnessAtHome.models.DateTimeModel;
import qualavio.days.fitnessAtHome.models.FitnessType;
import qualavio.days.fitnessAtHome.utils.CircleProgressBar;
import qualavio.days.fitnessAtHome.utils.PreferenceModel;
import qualavio.days.fitnessAtHome.utils.Utils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class ExerciseStartActivity extends AppCompatActivity implements
        TextToSpeech.OnInitListener {

    /**
     * Display metrics of the whole screen, used only to size the instruction dialog as a fraction
     * of the screen width and height.
     */
    DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
    LinearLayout waitLinear, exerciseLinear, okayLinear;
    FrameLayout progressFrame;
    TextView exerciseNameText, exerciseTypeText, exerciseDurationText,
            exerciseDialogTextView, instructionDialogTextView, skipView, waitCountText, waitProgressText;
    ImageView currentFitnessImageView, nextExerciseView, backExerciseView, forwardExerciseView, backView,
            soundImageView, aboutImageView, exerciseDialogImageView, soundDialogImageView, closeDialogImageView;
    AssetManager assetManager;
    ArrayList<Bitmap> bitmaps;
    String[] assetExercise;
    String[] nameExercise;
    /**
     * Index into fitnessTypes of the current step. The forward and back guards keep it between 0
     * and totalCounter - 1.
     */
    int exerciseCounter = 0;
    /**
     * waitCounter is the wait length in seconds, and each countdown tick decrements it, so every
     * caller resets it from PREF_WAIT before calling updateCounter. counter moves in step with
     * exerciseCounter and stays one above it. progressCounter and totalProgress are the elapsed
     * and total seconds of a timed step. pauseCount is 1 only while a timed step's tick is running
     * and 0 otherwise; pause and resume code checks it.
     */
    int width, waitCounter, totalCounter, counter = 1, progressCounter, totalProgress, pauseCount;
    /**
     * mHandler and mRunnable drive the live one-second tick of a timed step. pauseHandler and
     * pauseRunnable keep that tick while it is paused, so resume code can post it again.
     */
    Handler pauseHandler, mHandler;
    Runnable pauseRunnable, mRunnable;
    ProgressBar durationProgressBar, totalProgressBar;
    Context mContext;
    TextToSpeech textToSpeech;
    CountDownTimer mCountDownTimer;
    /**
     * start and end are wall-clock milliseconds. totalSec, totalMin and totalHours are derived
     * from their difference when the workout ends or is left.
     */
    long totalMin, totalSec, start, end, totalHours;
    Dialog dialog;
    DateTimeModel dateTimeModel;
    Calendar calendar;
    SimpleDateFormat simpleDateFormat;
    String timeOfDate, monthOfDate, durationDate;
    PowerManager powerManager;
    PowerManager.WakeLock wakeLock;
    /**
     * Set by the first back press and cleared by a delayed runnable 2 seconds later; a second
     * press while it is set leaves the screen.
     */
    boolean doubleBackToExitPressedOnce = false;
    final String TAG = ExerciseStartActivity.class.getCanonicalName();
    CircleProgressBar circleProgressBar;
    ArrayList<FitnessType> fitnessTypes;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercise_start);


        mContext = this;
        pauseCount = 0;
        assetManager = mContext.getAssets();
        bitmaps = new ArrayList<>();

        //Keeps the screen on while exercising
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A dim screen lock tagged with Utils.MYTAG; it keeps the screen from turning off but lets
        // it dim.
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, Utils.MYTAG);

        // The lock is taken only when the screen preference is on; onDestroy releases it if it is
        // held.
        if (PreferenceModel.getBoolean(mContext, Utils.PREF_SCREEN)) {

            wakeLock.acquire();

        } else {

            if (wakeLock.isHeld()) {

                wakeLock.release();
            }
        }


        // Created whatever the sound preference, with this activity as the init listener. The
        // field is therefore non-null from here on, which onResume relies on to rebuild the
        // engine.
        textToSpeech = new TextToSpeech(this, this);


        //Gets Current Date and Time
        calendar = Calendar.getInstance();
        // "dd MMM" gives the day and short month name in the default locale, and "HH:mm:ss" gives
        // 24-hour time. Both are taken once, when the workout screen opens.
        simpleDateFormat = new SimpleDateFormat("dd MMM");
        dateTimeModel = new DateTimeModel();
        monthOfDate = simpleDateFormat.format(calendar.getTime());
        Log.e(TAG, "# onCreate() monthOfDate #" + monthOfDate);
        dateTimeModel.setMonthOfDate(monthOfDate);
        simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        timeOfDate = simpleDateFormat.format(calendar.getTime());
        Log.e(TAG, "# onCreate() timeOfDate #" + timeOfDate);
        dateTimeModel.setTimeOfDate(timeOfDate);


        // Wall-clock start of the workout. The finish path and the double back press both subtract
        // it from the current time to get the duration.
        start = System.currentTimeMillis();

        waitLinear = (LinearLayout) findViewById(R.id.wait_linear);
        exerciseLinear = (LinearLayout) findViewById(R.id.exercise_linear);
        okayLinear = (LinearLayout) findViewById(R.id.okay_linear);
        progressFrame = (FrameLayout) findViewById(R.id.progress_frame);
        waitCountText = (TextView) findViewById(R.id.wait_count_text);
        waitProgressText = (TextView) findViewById(R.id.wait_progress_text);
        exerciseNameText = (TextView) findViewById(R.id.exercise_name_text);
        exerciseTypeText = (TextView) findViewById(R.id.exercise_type_text);
        exerciseDurationText = (TextView) findViewById(R.id.exercise_duration_text);
        skipView = (TextView) findViewById(R.id.skip_view);
        nextExerciseView = (ImageView) findViewById(R.id.next_exercise_view);
        backExerciseView = (ImageView) findViewById(R.id.back_exercise_view);
        forwardExerciseView = (ImageView) findViewById(R.id.forward_exercise_view);
        backView = (ImageView) findViewById(R.id.back_view);
        soundImageView = (ImageView) findViewById(R.id.sound_image_view);
        aboutImageView = (ImageView) findViewById(R.id.about_image_view);
        durationProgressBar = (ProgressBar) findViewById(R.id.wait_progress);
        totalProgressBar = (ProgressBar) findViewById(R.id.total_progress_bar);
        circleProgressBar = (CircleProgressBar) findViewById(R.id.circle_progress_bar);
        currentFitnessImageView = (ImageView) findViewById(R.id.current_fitness_image_view);


        // The toolbar back icon goes through onBackPressed, so it follows the same double-press
        // rule as the system back key.
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();

            }
        });


        // The icon follows the saved preference. When sound is off, the engine just created is
        // stopped and shut down so nothing is spoken, but the field keeps its reference.
        if (PreferenceModel.getBoolean(mContext, Utils.PREF_SOUND)) {

            soundImageView.setImageDrawable(ContextCompat.getDrawable(mContext,
                    R.drawable.ic_sound_dialog));

        } else {

            if (textToSpeech != null) {

                textToSpeech.stop();
                textToSpeech.shutdown();

            }

            soundImageView.setImageDrawable(ContextCompat.getDrawable(mContext,
                    R.drawable.ic_sound));

        }


        fitnessTypes = Utils.fitnessTypes;
        // At least one exercise must be present, because get(0) on the next lines throws on an
        // empty list. Each step's name and duration come from fitnessTypes at exerciseCounter, and
        // its instruction from Utils.instructions at that FitnessType's id.
        totalCounter = fitnessTypes.size();
        totalProgressBar.setMax(totalCounter);

        Log.e(TAG, "# onCreate()  totalCounter #" + totalCounter);
        Log.e(TAG, "# onCreate() waitCount #" +
                fitnessTypes.get(exerciseCounter).getWaitForTask());
        Log.e(TAG, "# onCreate() exerciseCounter #" + exerciseCounter);

        //Setting Wait Counter Before Every Piece of Exercise
        if (PreferenceModel.getInt(mContext, Utils.PREF_WAIT) == 0) {

            // A stored wait of 0 counts as unset and becomes 10 seconds. The forward and back
            // listeners repeat this rule before each step.
            waitCounter = 10;

        } else {

            waitCounter = PreferenceModel.getInt(mContext, Utils.PREF_WAIT);

        }


        // Starts the wait phase of the first step; the exercise phase follows when the countdown
        // ends or skip is pressed.
        updateCounter();


        // Skip ends the wait early. updateVisibility cancels the countdown, so its onFinish cannot
        // start the exercise phase a second time.
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                updateVisibility();

            }
        });

        aboutImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A rep step has no tick to pause, so the dialog opens straight away.
                if (fitnessTypes.get(exerciseCounter).getDurationOfFitness().contains("x")) {

                    openDialog(exerciseCounter);

                } else {

                    // For a running timed step, the tick is saved into pauseHandler and
                    // pauseRunnable and removed, so its seconds stop while the dialog is open. The
                    // dialog's close button posts the tick again.
                    if (pauseCount == 1) {

                        if (mHandler == null) {

                            mHandler = new Handler();

                        } else {

                            pauseHandler = mHandler;
                            pauseRunnable = mRunnable;

                            mHandler.removeCallbacks(mRunnable);

                        }

                    }


                    openDialog(exerciseCounter);

                }


            }
        });


        // Flips PREF_SOUND. Turning it off shuts the engine down. Turning it on builds a new
        // engine whose onInit, on this activity, sets the language and speaks the current step
        // through speakOut.
        soundImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (PreferenceModel.getBoolean(mContext, Utils.PREF_SOUND)) {

                    if (textToSpeech != null) {

                        textToSpeech.stop();
                        textToSpeech.shutdown();

                    }

                    PreferenceModel.putBoolean(mContext, Utils.PREF_SOUND,
                            false);

                    soundImageView.setImageDrawable(ContextCompat.getDrawable(mContext,
                            R.drawable.ic_sound));

                } else {

                    textToSpeech = new TextToSpeech(mContext,
                            (TextToSpeech.OnInitListener) mContext);

                    PreferenceModel.putBoolean(mContext, Utils.PREF_SOUND,
                            true);

                    soundImageView.setImageDrawable(ContextCompat.getDrawable(mContext,
                            R.drawable.ic_sound_dialog));

                }


            }
        });


    }

    /*
    This method opens up Dialog to view contents of Exercise
     */

    public void openDialog(final int exercisePosition) {


        // Not cancelable, so the dialog closes only through its close button, which is also where
        // a paused timed step resumes. The transparent window background lets the layout's own
        // shape show.
        dialog = new Dialog(mContext);
        dialog.setContentView(R.layout.instruction_dialog);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        width = metrics.widthPixels;


        dialog.show();

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        // The dialog takes about 77% of each screen dimension: for a width of 1080 px, 1080 / 1.3
        // = 830.77, which is cast to 830.
        lp.width = (int) (width / 1.3);
        lp.height = (int) (metrics.heightPixels / 1.3);
        lp.dimAmount = 0.7F;
        // The flags are replaced with FLAG_DIM_BEHIND alone, and a dimAmount of 0.7 darkens the
        // activity behind the dialog.
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        dialog.getWindow().setAttributes(lp);


        dialog.show();


        exerciseDialogImageView = (ImageView) dialog.findViewById(R.id.exercise_dialog_image_view);
        soundDialogImageView = (ImageView) dialog.findViewById(R.id.sound_dialog_image_view);
        closeDialogImageView = (ImageView) dialog.findViewById(R.id.close_dialog_image_view);
        exerciseDialogTextView = (TextView) dialog.findViewById(R.id.exercise_dialog_text_view);
        instructionDialogTextView = (TextView) dialog.findViewById(R.id.instruction_dialog_text_view);

        if (PreferenceModel.getBoolean(mContext,
                Utils.PREF_SOUND)) {

            soundDialogImageView.setImageDrawable(ContextCompat.getDrawable(mContext,
                    R.drawable.ic_sound_dialog));

        } else {

            soundDialogImageView.setImageDrawable(ContextCompat.getDrawable(mContext,
                    R.drawable.ic_sound));

        }

        // Loads and loops the same asset frames in the dialog. listBitmaps clears the shared
        // bitmaps list, but each AnimationDrawable already holds its own frame drawables.
        listBitmaps(fitnessTypes.get(exercisePosition).getTypeOfFitness(), exerciseDialogImageView);

        // Same toggle as the main sound icon, but it changes only the dialog's icon. The main icon
        // is brought in line with the preference when the dialog closes.
        soundDialogImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (PreferenceModel.getBoolean(mContext, Utils.PREF_SOUND)) {

                    if (textToSpeech != null) {

                        textToSpeech.stop();
                        textToSpeech.shutdown();

                    }

                    PreferenceModel.putBoolean(mContext, Utils.PREF_SOUND,
                            false);

                    soundDialogImageView.setImageDrawable(ContextCompat.getDrawable(mContext,
                            R.drawable.ic_sound));

                } else {

                    textToSpeech = new TextToSpeech(mContext,
                            (TextToSpeech.OnInitListener) mContext);

                    PreferenceModel.putBoolean(mContext, Utils.PREF_SOUND,
                            true);


                    soundDialogImageView.setImageDrawable(ContextCompat.getDrawable(mContext,
                            R.drawable.ic_sound_dialog));

                }


            }
        });


        exerciseDialogTextView.setText(fitnessTypes.get(exercisePosition).getTypeOfFitness());
        // The FitnessType id is parsed as an int and used as an index into Utils.instructions. A
        // non-numeric id throws NumberFormatException, and an id past the list's end throws
        // IndexOutOfBoundsException.
        instructionDialogTextView.setText(Utils.instructions.get(Integer.parseInt(fitnessTypes
                .get(exercisePosition).getIdOfFitness())));
        closeDialogImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (PreferenceModel.getBoolean(mContext, Utils.PREF_SOUND)) {

                    soundImageView.setImageDrawable(ContextCompat.getDrawable(mContext,
                            R.drawable.ic_sound_dialog));

                } else {


                    soundImageView.setImageDrawable(ContextCompat.getDrawable(mContext,
                            R.drawable.ic_sound));

                }

                // A rep step only closes the dialog. A timed step gets its saved tick back, posted
                // to run after one second, which undoes the pause taken when the dialog opened.
                if (fitnessTypes.get(exercisePosition).getDurationOfFitness().contains("x")) {

                    dialog.dismiss();

                } else {

                    if (pauseCount == 1) {

                        if (mHandler == null) {

                            mHandler = new Handler();

                        } else {

                            mHandler = pauseHandler;
                            mRunnable = pauseRunnable;

                            mHandler.postDelayed(mRunnable, 1000);

                        }

                    }

                    dialog.dismiss();

                }

            }
        });


    }

    /**
     * Starts the wait phase for the step at exerciseCounter, so callers must set exerciseCounter
     * and waitCounter first. It stops any timed tick, shows the wait layout and runs a countdown
     * of waitCounter seconds that ends in updateVisibility.
     */
    public void updateCounter() {

        Log.e(TAG, "# updateCounter() #");
        Log.e(TAG, "# updateCounter() waitCount #" +
                waitCounter);
        Log.e(TAG, "# updateCounter() exerciseCounter #" + exerciseCounter);


        // Reads the preference on every step, so an engine rebuilt while sound is off is shut down
        // here.
        if (!PreferenceModel.getBoolean(mContext, Utils.PREF_SOUND)) {

            if (textToSpeech != null) {

                textToSpeech.stop();
                textToSpeech.shutdown();

            }
        }

        // Called before the layouts switch. Coming from an exercise phase, exerciseLinear is still
        // visible, so speakOut says "Ready for" and the step name.
        speakOut();

        exerciseNameText.setText(fitnessTypes.get(exerciseCounter).getTypeOfFitness());


        listBitmaps(fitnessTypes.get(exerciseCounter).getTypeOfFitness(), currentFitnessImageView);


        // A timed step still ticking is stopped here, so it cannot move on by itself later.
        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnable);
        }
        // With pauseCount at 0, onPause, onResume and the dialog leave the tick alone during the
        // wait. progressCounter restarts from 0 for the next timed step.
        pauseCount = 0;
        progressCounter = 0;

        if (exerciseLinear.getVisibility() == View.VISIBLE) {
            exerciseLinear.setVisibility(View.GONE);
            waitLinear.setVisibility(View.VISIBLE);

        }


        // The circle's maximum is the wait in seconds. For example, a 10-second wait gives a timer
        // of 10 * 1000 ms that ticks every 1000 ms, and each tick shows the whole seconds left.
        circleProgressBar.setMax(waitCounter);
        mCountDownTimer = new CountDownTimer(waitCounter * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                // This decrement is why waitCounter must be reset before the next updateCounter;
                // the text and circle use millisUntilFinished instead.
                waitCounter--;
                waitCountText.setText("" + millisUntilFinished / 1000);
                circleProgressBar.setProgressWithAnimation(millisUntilFinished / 1000);

            }

            @Override
            public void onFinish() {

                // Reaching zero starts the exercise phase, the same as pressing skip.
                updateVisibility();

            }
        };

        mCountDownTimer.start();


    }

    /**
     * Starts the exercise phase of the current step. It cancels the countdown, which matters when
     * skip is pressed, and then picks either the rep layout or a self-advancing timed layout. It
     * also reattaches the forward, next and back listeners, so these views get their listeners
     * from this class only once the first exercise phase has begun.
     */
    public void updateVisibility() {

        Log.e(TAG, "# updateVisibility() #");
        Log.e(TAG, "# updateVisibility()  counter #" + counter);
        Log.e(TAG, "# updateVisibility() exerciseCounter #" + exerciseCounter);


        mCountDownTimer.cancel();
        // Runs while waitLinear is still visible, so speakOut takes its wait branch and announces
        // the step's count or seconds followed by its name.
        speakOut();
        waitLinear.setVisibility(View.GONE);
        exerciseLinear.setVisibility(View.VISIBLE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The overall bar shows how many steps come before the current one. For example, the
            // third step (exerciseCounter 2) shows 2 of totalCounter. On KitKat and later it
            // animates over 500 ms; earlier versions set it directly.
            ObjectAnimator objectAnimator = ObjectAnimator.ofInt(totalProgressBar, "progress", exerciseCounter);
            objectAnimator.setDuration(500);
            objectAnimator.setInterpolator(new DecelerateInterpolator());
            objectAnimator.start();
        } else {
            totalProgressBar.setProgress(exerciseCounter);
        }


        // A duration containing "x" is a rep count that waits for the user. One containing ":" is
        // a timed duration that advances by itself.
        if (fitnessTypes.get(exerciseCounter).getDurationOfFitness().contains("x")) {


            Log.e(TAG, "# updateVisibility() if() #");

            // A rep step has no tick, so the pause and resume code must leave the handler alone.
            pauseCount = 0;

            if (progressFrame.getVisibility() == View.VISIBLE) {

                progressFrame.setVisibility(View.GONE);
                okayLinear.setVisibility(View.VISIBLE);
                aboutImageView.setVisibility(View.VISIBLE);

            } else {

                okayLinear.setVisibility(View.VISIBLE);

            }


            exerciseTypeText.setText(fitnessTypes.get(exerciseCounter).getTypeOfFitness());
            exerciseDurationText.setText(fitnessTypes.get(exerciseCounter).getDurationOfFitness());


        } else if (fitnessTypes.get(exerciseCounter).getDurationOfFitness().contains(":")) {

            Log.e(TAG, "# updateVisibility() else if() #");

            // Marks the tick as running, so onPause and the info dialog pause it and onResume and
            // the dialog's close button resume it.
            pauseCount = 1;

            if (okayLinear.getVisibility() == View.VISIBLE) {

                okayLinear.setVisibility(View.GONE);
                progressFrame.setVisibility(View.VISIBLE);


            } else {


                progressFrame.setVisibility(View.VISIBLE);


            }


            // The duration must be "mm:ss" with two-digit minutes. Characters 0-1 are minutes and
            // everything after the colon is seconds, so "01:30" gives 1 * 60 + 30 = 90 seconds.
            long min = Integer.parseInt(fitnessTypes.get(exerciseCounter).
                    getDurationOfFitness().substring(0, 2));
            long sec = Integer.
                    parseInt(fitnessTypes.get(exerciseCounter).
                            getDurationOfFitness().substring(3));
            // The cast applies to the milliseconds before the division, so the result equals the
            // seconds: 90 s becomes 90000 ms and then 90.
            long durationOfExercise = (min * 60L) + sec;
            totalProgress = (int) TimeUnit.SECONDS.toMillis(durationOfExercise) / 1000;

            Log.e(TAG, "# updateVisibility() progress #" +
                    totalProgress);
            exerciseTypeText.setText(fitnessTypes.get(exerciseCounter).getTypeOfFitness());
            exerciseDurationText.setText(fitnessTypes.get(exerciseCounter).getDurationOfFitness());
            durationProgressBar.setMax(totalProgress);

            // A new Handler on the UI thread for each timed step, so the runnable can update views
            // directly.
            mHandler = new Handler();
            mRunnable = new Runnable() {
                @Override
                public void run() {


                    // Each run adds one second and posts itself again. At the end it stops speech,
                    // resets the bar and text, and advances. A 90-second step takes 90 counting
                    // runs, and the 91st advances, about 91 seconds after the first post.
                    if (progressCounter < totalProgress) {

                        progressCounter++;
                        waitProgressText.setText(progressCounter + "/" + totalProgress + "''");
                        durationProgressBar.setProgress(progressCounter);
                        mHandler.postDelayed(mRunnable, 1000);

                    } else {

                        textToSpeech.stop();
                        mHandler.removeCallbacks(mRunnable);
                        progressCounter = 0;
                        durationProgressBar.setProgress(progressCounter);
                        waitProgressText.setText(progressCounter + "/0''");

                        // Goes through the forward listener, so finishing the last timed step also
                        // finishes the workout.
                        forwardExerciseView.performClick();


                    }


                }
            };


            mHandler.postDelayed(mRunnable, 1000);


        }

        exerciseNameText.setText(fitnessTypes.get(exerciseCounter).getTypeOfFitness());


        // The large next arrow behaves exactly like the forward button.
        nextExerciseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                forwardExerciseView.performClick();

            }
        });

        forwardExerciseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG, "# updateVisibility() exerciseCounter if() #" + exerciseCounter);

                // Below the last index, this moves to the next step and restarts its wait. On the
                // last step, it ends the workout instead.
                if (exerciseCounter < (totalCounter - 1)) {
                    counter++;
                    exerciseCounter++;


                    if (PreferenceModel.getInt(mContext, Utils.PREF_WAIT) == 0) {

                        waitCounter = 10;

                    } else {

                        waitCounter = PreferenceModel.getInt(mContext, Utils.PREF_WAIT);

                    }


                    updateCounter();

                } else {


                    // Duration as minutes and seconds. For example, 3725 s gives totalMin (3725 %
                    // 3600) / 60 = 2 and seconds 3725 % 60 = 5, so "02:05"; totalHours is 1 but
                    // does not appear in the string.
                    end = System.currentTimeMillis();
                    totalSec = ((end - start) / 1000L);
                    totalMin = (totalSec % 3600L) / 60L;
                    totalHours = totalSec / 3600L;
                    durationDate = String.format("%02d:%02d", totalMin, totalSec % 60L);
                    Log.e(TAG, "# updateVisibility() durationDate #" + durationDate);
                    dateTimeModel.setDurationOfDate(durationDate);
                    // On this path exerciseCounter is totalCounter - 1, so the count recorded is
                    // the full number of steps.
                    dateTimeModel.setNoOfExercise(String.valueOf(exerciseCounter + 1));


                    // Empties the shared lists. fitnessTypes is the same list object, so it is
                    // empty from here on.
                    Utils.exerciseTypes.clear();
                    Utils.exerciseWait.clear();
                    Utils.exerciseDuration.clear();
                    Utils.fitnessTypes.clear();


                    //Showing ResultActivity.class
                    Intent intent = new Intent(mContext,
                            ResultActivity.class);
                    intent.putExtra(Utils.PREF_FITNESS, dateTimeModel);

                    // CLEAR_TOP removes any activities above an existing ResultActivity in the
                    // task so the result screen comes to the front.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);


                }

            }
        });

        backExerciseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Back does nothing on the first step. Otherwise it moves one step back and
                // restarts that step's wait; updateCounter removes any running tick.
                if (exerciseCounter > 0) {

                    counter--;
                    exerciseCounter--;

                    //Setting Wait Counter Before Every Piece of Exercise
                    if (PreferenceModel.getInt(mContext, Utils.PREF_WAIT) == 0) {

                        waitCounter = 10;


                    } else {

                        waitCounter = PreferenceModel.getInt(mContext, Utils.PREF_WAIT);

                    }

                    updateCounter();


                }


            }
        });


    }

    @Override
    protected void onPause() {
        super.onPause();

        // Saves and removes the tick of a running timed step so it does not count while the screen
        // is hidden.
        if (pauseCount == 1) {
            if (mHandler == null) {

                mHandler = new Handler();

            } else {

                pauseHandler = mHandler;
                pauseRunnable = mRunnable;

                mHandler.removeCallbacks(mRunnable);

            }
        }


        // An open instruction dialog is closed, so after resuming the tick is restarted only here,
        // not again by the dialog's close button.
        if (dialog != null) {

            dialog.dismiss();

        }


        // The engine is released while the screen is paused; onResume builds a new one if sound is
        // on.
        if (textToSpeech != null) {

            textToSpeech.stop();
            textToSpeech.shutdown();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // A new ad request is made on every resume.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        // Posts the saved tick again after one second, continuing from the stored progressCounter.
        if (pauseCount == 1) {

            if (mHandler == null) {

                mHandler = new Handler();

            } else {

                mHandler = pauseHandler;
                mRunnable = pauseRunnable;
                mHandler.postDelayed(mRunnable, 1000);

            }
        }


        // The engine is rebuilt only if one was created before. The previous one, shut down by
        // onPause or just made by onCreate, is shut down before it is replaced.
        if (textToSpeech != null) {


            if (PreferenceModel.getBoolean(mContext,
                    Utils.PREF_SOUND)) {

                textToSpeech.shutdown();
                textToSpeech = new TextToSpeech(mContext,
                        (TextToSpeech.OnInitListener) mContext);

            } else {


                if (textToSpeech != null) {

                    textToSpeech.stop();
                    textToSpeech.shutdown();
                }
            }

        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The screen lock taken in onCreate is held only as long as this screen exists.
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    /**
     * Stops any current speech and releases the engine. onBackPressed calls it before leaving.
     */
    public void stopThread() {

        if (textToSpeech != null) {

            textToSpeech.stop();
            textToSpeech.shutdown();
        }

    }

    /**
     * Chooses the message by which layout is visible. If the wait layout is visible, it speaks the
     * step's count or seconds plus its name; if the exercise layout is visible, it says "Ready
     * for" and the name; if neither, it says nothing. QUEUE_FLUSH drops anything still being
     * spoken.
     */
    private void speakOut() {


        if (waitLinear.getVisibility() == View.VISIBLE) {

            Log.e(TAG, "# speakOut() if() #");

            if (fitnessTypes.get(exerciseCounter).getDurationOfFitness().contains("x")) {

                // Removes every "x" from the rep text and puts the rest directly before the
                // exercise name, with no space between them.
                String duration = fitnessTypes.get(exerciseCounter).getDurationOfFitness().replace("x", "");

                if (textToSpeech != null) {

                    textToSpeech.speak(duration + fitnessTypes.get(exerciseCounter).getTypeOfFitness(), TextToSpeech.QUEUE_FLUSH, null);

                }

            } else {

                // Same "mm:ss" parsing as updateVisibility, giving whole seconds. For example,
                // "00:45" gives 45, which is spoken before the name.
                long min = Integer.parseInt(fitnessTypes.get(exerciseCounter).
                        getDurationOfFitness().substring(0, 2));
                long sec = Integer.
                        parseInt(fitnessTypes.get(exerciseCounter).
                                getDurationOfFitness().substring(3));
                long durationOfExercise = (min * 60L) + sec;
                int totalPr = (int) TimeUnit.SECONDS.toMillis(durationOfExercise) / 1000;

                String totalExercisePr = String.valueOf(totalPr);

                if (textToSpeech != null) {

                    textToSpeech.speak(totalExercisePr + fitnessTypes.get(exerciseCounter).getTypeOfFitness(), TextToSpeech.QUEUE_FLUSH, null);

                }


            }


        } else if (exerciseLinear.getVisibility() == View.VISIBLE) {

            Log.e(TAG, "# speakOut() else() #");

            if (textToSpeech != null) {

                textToSpeech.speak("Ready for " + fitnessTypes.get(exerciseCounter).getTypeOfFitness()
                        , TextToSpeech.QUEUE_FLUSH, null);

            }


        }


    }


    /**
     * On success, it sets the language from Utils.locales at the index stored under PREF_CHECK. If
     * that language's data is missing or unsupported, nothing is spoken; otherwise the current
     * step is announced at once.
     */
    @Override
    public void onInit(int status) {

        if (status == TextToSpeech.SUCCESS) {

            int result = textToSpeech.setLanguage(Utils.locales.get(PreferenceModel.getInt(mContext,
                    Utils.PREF_CHECK)));

            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
            } else {
                Log.e("TTS", " else ");
                speakOut();
            }

        } else {
            Log.e("TTS", "Initilization Failed!");
        }


    }

    /**
     * Uses every file in the asset folder filePath as one frame of a looping animation and sets it
     * as the view's background. Starting the animation is posted to the view's queue, so it runs
     * from the view's message queue after this method returns.
     */
    public void listBitmaps(String filePath, final ImageView view) {

        if (bitmaps.size() >= 0) {

            // Clears the frames of the previous call, so each call builds its animation only from
            // this folder.
            bitmaps.clear();

        }

        try {

            assetExercise = assetManager.list(filePath);

        } catch (IOException e) {
            e.printStackTrace();
        }

        for (int i = 0; i < assetExercise.length; i++) {

            InputStream is = null;
            Bitmap bitmap = null;
            try {

                is = assetManager.open(filePath + "/" + assetExercise[i]);
                bitmap = BitmapFactory.decodeStream(is);
                is.close();


            } catch (IOException e) {
                e.printStackTrace();
            }

            nameExercise = getNames(filePath);
            bitmaps.add(bitmap);

        }

        // Frames show for 400 ms each and loop, so a folder of 5 images plays a 2-second cycle.
        final AnimationDrawable animation = new AnimationDrawable();
        animation.setOneShot(false);

        for (int i = 0; i < bitmaps.size(); i++) {

            animation.addFrame(new BitmapDrawable(mContext.getResources(), bitmaps.get(i)), 400);

        }

        // Before Jelly Bean only setBackgroundDrawable exists; later versions use setBackground.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackgroundDrawable(animation);
        } else {
            view.setBackground(animation);
        }

        view.post(new Runnable() {
            @Override
            public void run() {
                animation.start();
            }
        });

    }

    /**
     * Returns the asset file names in the given folder, each prefixed with the folder path.
     */
    private String[] getNames(String folder) {

        String[] resultArray = null;

        try {
            resultArray = mContext.getAssets().list(folder);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Each entry becomes a path under the folder: for a folder "pushups" holding "1.png", the
        // entry becomes "pushups/1.png".
        for (int i = 0; i < resultArray.length; i++) {

            resultArray[i] = folder + "/" + resultArray[i];


        }

        return resultArray;
    }


    /**
     * Leaving takes two back presses within 2 seconds. The first press only shows a toast, and the
     * second stops the countdown and speech, records the duration and finishes the screen.
     */
    @Override
    public void onBackPressed() {

        if (doubleBackToExitPressedOnce) {

            mCountDownTimer.cancel();
            stopThread();
            if (textToSpeech != null) {

                textToSpeech.stop();
                textToSpeech.shutdown();
            }

            end = System.currentTimeMillis();
            totalSec = ((end - start) / 1000L);
            totalMin = (totalSec % 3600L) / 60L;
            totalHours = totalSec / 3600L;
            durationDate = String.format("%02d:%02d", totalMin, totalSec % 60L);
            Log.e(TAG, "# onBackPressed() durationDate #" + durationDate);
            dateTimeModel.setDurationOfDate(durationDate);
            // Here the count is exerciseCounter, the number of steps before the current one,
            // unlike the finish path, which adds one.
            dateTimeModel.setNoOfExercise(String.valueOf(exerciseCounter));

            // The default back action finishes the activity, and onPause and onDestroy then
            // release the tick, the dialog and the wake lock.
            super.onBackPressed();
            return;

        }

        // The first press arms the flag. The posted runnable disarms it after 2000 ms, so a later
        // press starts over.
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please again to exit", Toast.LENGTH_SHORT).show();

        new Handler().postDelayed(new Runnable() {

            @Override

            public void run() {

                doubleBackToExitPressedOnce = false;

            }

        }, 2000);


    }

}
