/*
 * Drives the session result screen through Robolectric, reaching it both at the end of a full
 * chest session and from an intent carrying a DateTimeModel of ten exercises. Tests enter age,
 * weight and height through the screen's dialogs, or store them in preferences first, then read
 * the shown calories, the BMI progress bar and the weight text. Leaving the screen by the toolbar
 * or by back is checked through the row written to DatabaseHandler and the running totals added to
 * preferences. The unit buttons are checked for kg/lbs and cm/inch conversion, for refusing empty
 * or zero input, and under a decimal-comma locale.
 */
package qualavio.days.fitnessAtHome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

import qualavio.days.fitnessAtHome.activities.ExerciseStartActivity;
import qualavio.days.fitnessAtHome.activities.ReportActivity;
import qualavio.days.fitnessAtHome.activities.ResultActivity;
import qualavio.days.fitnessAtHome.databases.DatabaseHandler;
import qualavio.days.fitnessAtHome.models.DateTimeModel;
import qualavio.days.fitnessAtHome.utils.PreferenceModel;
import qualavio.days.fitnessAtHome.utils.Utils;

/**
 * Job 10: the result of a session, its calories and BMI, and what leaving it stores.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultTest {

    /**
     * Application context used to read and seed preferences; the screens under test use the same
     * stored values, so it sees what they store.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private static String text(TextView view) {
        return view.getText().toString();
    }

    /** A result screen for a session of ten exercises that lasted {@code duration}. */
    private static ResultActivity result(String duration) {
        // The model carries the month, duration and exercise count that the screen is given. The
        // duration is in mm:ss, so "10:00" is the 600 s session later passed to getBurnCalories.
        DateTimeModel model = new DateTimeModel();
        model.setMonthOfDate("01 Jan");
        model.setDurationOfDate(duration);
        model.setNoOfExercise("10");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class)
                .putExtra(Utils.PREF_FITNESS, model);
        // setup() takes the activity through create, start and resume, so its views are filled
        // before the test reads them.
        return Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
    }

    private static Dialog openWeightDialog(ResultActivity result) {
        // Clicking the weight field opens the weight and height dialog; getLatestDialog returns
        // the dialog shown last.
        result.findViewById(R.id.weight_edit_text_view).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static EditText field(Dialog dialog, int id) {
        return dialog.findViewById(id);
    }

    /** Touches the view as a finger does, so a view that takes no clicks ignores it. */
    private static void touch(View view) {
        // A down and then an up at the same point, 10 ms apart, make a tap. Unlike performClick,
        // which calls the listener directly, this goes through the view's touch handling, so a
        // view that is not clickable drops it.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
        WorkoutSessionTest.idleFor(1);
    }

    @Test
    public void resultTakesAgeWeightAndHeightAndStoresTheSession() {
        // Chest beginner, each rest skipped and each exercise passed at once.
        ExerciseStartActivity session = WorkoutSessionTest.startSession();
        WorkoutSessionTest.click(session, R.id.skip_view);
        // Nine forward steps after the first exercise make ten in all, matching the count checked
        // on the result screen.
        for (int i = 1; i < 10; i++) {
            WorkoutSessionTest.click(session, R.id.forward_exercise_view);
            WorkoutSessionTest.click(session, R.id.skip_view);
        }
        // Finishing the last exercise starts the result screen, and follow() builds it from the
        // intent that was started.
        WorkoutSessionTest.click(session, R.id.next_exercise_view);
        ResultActivity result = Screens.follow(session, ResultActivity.class);
        String duration = text(result.findViewById(R.id.current_duration_text));
        // The time depends on how long the run took, so only its mm:ss shape is checked.
        assertTrue(duration.matches("\\d\\d:\\d\\d\nTime"));
        assertEquals("10\nExercise", text(result.findViewById(R.id.current_exercise_text)));

        // Tapping the calories text opens the age dialog. Saving the age opens the weight dialog,
        // so the second getLatestDialog call returns that dialog.
        result.findViewById(R.id.tap_calories_text).performClick();
        Dialog age = ShadowDialog.getLatestDialog();
        age.<NumberPicker>findViewById(R.id.age_number_picker).setValue(30);
        age.findViewById(R.id.save_age).performClick();
        Dialog weight = ShadowDialog.getLatestDialog();
        // kg and cm are selected before typing, so 70 and 175 are taken as kilograms and
        // centimetres.
        weight.findViewById(R.id.kg_button).performClick();
        weight.findViewById(R.id.cm_button).performClick();
        field(weight, R.id.weight_edit_text).setText("70");
        field(weight, R.id.height_edit_text).setText("175");
        weight.findViewById(R.id.save_weight).performClick();
        WorkoutSessionTest.idleFor(1);
        assertEquals(30, PreferenceModel.getInt(result, Utils.PREF_AGE));
        // The suffix is stripped so the same number can be compared with the stored row, whose
        // text has no line break, and with the calorie total kept as an int.
        String calories = text(result.findViewById(R.id.current_calories_text)).replace("\nkCal", "");
        assertTrue(calories.matches("\\d+"));
        // 70 kg over 1.75 m squared is about 22.9, and the bar holds 22.
        assertEquals(22, result.<ProgressBar>findViewById(R.id.bmi_progress_bar).getProgress());

        // The toolbar click leaves the screen. This writes the session row and adds to the totals
        // before the report screen is started.
        result.findViewById(R.id.toolbar).performClick();
        // Only one session has been stored in this test, so the first row is that session.
        DateTimeModel row = new DatabaseHandler(result).getAllDates().get(0);
        assertEquals(calories + "kCal", row.getCaloriesBurn());
        assertEquals("70.0", row.getWeight());
        assertEquals("175.0", row.getHeight());
        assertEquals("10", row.getNoOfExercise());
        // After a single session, the running totals equal this session's calories and its ten
        // exercises.
        assertEquals(calories, String.valueOf(PreferenceModel.getInt(result, Utils.PREF_ALL_CAL)));
        assertEquals(10, PreferenceModel.getInt(result, Utils.PREF_ALL_TOTAL));
        assertEquals(ReportActivity.class.getName(),
                shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unitButtonsConvertWeightAndHeight() {
        Dialog dialog = openWeightDialog(result("10:00"));
        EditText weight = field(dialog, R.id.weight_edit_text);
        EditText height = field(dialog, R.id.height_edit_text);
        weight.setText("70");
        // 70 kg in pounds is 70 × 2.20462 ≈ 154.32, and converted back it is ≈ 70.00. Both are
        // shown to two decimals.
        dialog.findViewById(R.id.lbs_button).performClick();
        assertEquals("154.32", text(weight));
        dialog.findViewById(R.id.kg_button).performClick();
        assertEquals("70.00", text(weight));
        // Choosing kg also stores that unit as a preference.
        assertTrue(PreferenceModel.getBoolean(context, Utils.PREF_KG));

        height.setText("175");
        // 175 cm / 2.54 ≈ 68.90 inches.
        dialog.findViewById(R.id.inches_button).performClick();
        assertEquals("68.90", text(height));
        dialog.findViewById(R.id.cm_button).performClick();
        // Converting 68.90 back to cm may differ from 175 in the last digit, hence the 0.01
        // tolerance.
        assertEquals(175f, Float.parseFloat(text(height)), 0.01f);
        assertTrue(PreferenceModel.getBoolean(context, Utils.PREF_CM));
    }

    @Test
    public void emptyOrZeroWeightAndHeightAreRefused() {
        Dialog dialog = openWeightDialog(result("10:00"));
        EditText weight = field(dialog, R.id.weight_edit_text);
        EditText height = field(dialog, R.id.height_edit_text);
        // Empty text and zero in either written form must be refused. Each error is cleared before
        // the click, so each assertion sees only the error that click set.
        for (String bad : new String[]{"", "0.0", "0.00"}) {
            weight.setText(bad);
            weight.setError(null);
            dialog.findViewById(R.id.save_weight).performClick();
            assertEquals("Put valid weight!!", String.valueOf(weight.getError()));

            // A valid weight lets the check get past weight and reach the height field.
            weight.setText("70");
            height.setText(bad);
            height.setError(null);
            dialog.findViewById(R.id.save_weight).performClick();
            assertEquals("Put valid height!!", String.valueOf(height.getError()));

            // The kg button checks the weight as well, not only the save button.
            weight.setText(bad);
            weight.setError(null);
            dialog.findViewById(R.id.kg_button).performClick();
            assertEquals("Put valid weight!!", String.valueOf(weight.getError()));
        }
        // No attempt got through: the dialog is still open and no weight was stored, which reads
        // back as 0.
        assertTrue(dialog.isShowing());
        assertEquals(0f, PreferenceModel.getFloat(context, Utils.PREF_WEIGHT), 0f);
    }

    @Test
    public void storedMeasuresGiveCaloriesAndBmi() {
        // The measures are stored before the screen is built, so calories and BMI show as soon as
        // it opens, with no dialog involved.
        PreferenceModel.putInt(context, Utils.INITIAL_KEY, 1);
        PreferenceModel.putFloat(context, Utils.PREF_WEIGHT, 70f);
        PreferenceModel.putFloat(context, Utils.PREF_HEIGHT, 175f);
        PreferenceModel.putInt(context, Utils.PREF_AGE, 30);
        PreferenceModel.putBoolean(context, Utils.PREF_KG, true);
        PreferenceModel.putBoolean(context, Utils.PREF_CM, true);
        ResultActivity result = result("10:00");
        WorkoutSessionTest.idleFor(1);
        // 70 kg, 175 cm, age 30 and a 600 s session give 236 kCal.
        assertEquals("236\nkCal", text(result.findViewById(R.id.current_calories_text)));
        assertEquals(22, result.<ProgressBar>findViewById(R.id.bmi_progress_bar).getProgress());
        assertEquals("70.0 Weight", text(result.findViewById(R.id.weight_text)));
        // The same measures for a woman.
        assertEquals(212, result.getBurnCalories(70f, 175f, 30, 600, true) / 1000);
    }

    @Test
    public void backWithoutWeightStoresZeroCaloriesAndTheMinutes() {
        // A session of 5 min 30 s with no weight entered; the minute total keeps only the whole 5
        // minutes.
        ResultActivity result = result("05:30");
        result.onBackPressed();
        DateTimeModel row = new DatabaseHandler(context).getAllDates().get(0);
        // Without a weight, the row is still written, with 0 calories and a weight of 0.0.
        assertEquals("0kCal", row.getCaloriesBurn());
        assertEquals("0.0", row.getWeight());
        assertEquals(5, PreferenceModel.getInt(context, Utils.PREF_MIN_TOTAL));
        assertEquals(0, PreferenceModel.getInt(context, Utils.PREF_ALL_CAL));
        // The exercise total still counts the ten exercises, even though no calories were added.
        assertEquals(10, PreferenceModel.getInt(context, Utils.PREF_ALL_TOTAL));
    }

    @Test
    public void poundsAndInchesGiveCaloriesAndBmiAsKgAndCm() {
        // No unit flags are stored here, and the values are the pound and inch forms of 70 kg and
        // 175 cm. Getting the same 236 kCal and BMI 22 shows that the screen converts them before
        // computing.
        PreferenceModel.putInt(context, Utils.INITIAL_KEY, 1);
        PreferenceModel.putFloat(context, Utils.PREF_WEIGHT, 154.32f);
        PreferenceModel.putFloat(context, Utils.PREF_HEIGHT, 68.9f);
        PreferenceModel.putInt(context, Utils.PREF_AGE, 30);
        ResultActivity result = result("10:00");
        WorkoutSessionTest.idleFor(1);
        assertEquals("236\nkCal", text(result.findViewById(R.id.current_calories_text)));
        assertEquals(22, result.<ProgressBar>findViewById(R.id.bmi_progress_bar).getProgress());
        // Saving the dialog unchanged must not convert the values a second time: calories stay at
        // 236 and the weight keeps its pound form.
        openWeightDialog(result).findViewById(R.id.save_weight).performClick();
        WorkoutSessionTest.idleFor(1);
        assertEquals("236\nkCal", text(result.findViewById(R.id.current_calories_text)));
        assertEquals("154.32 Weight", text(result.findViewById(R.id.weight_text)));
        result.onBackPressed();
        DateTimeModel row = new DatabaseHandler(context).getAllDates().get(0);
        assertEquals("236kCal", row.getCaloriesBurn());
        // The row keeps the weight as entered, in pounds.
        assertEquals("154.32", row.getWeight());
    }

    @Test
    public void theSelectedUnitButtonsLeaveTheValuesAsTheyAre() {
        // With kg and cm already selected and stored, tapping them again must leave 70.0 and 175.0
        // unchanged. touch() taps them as a finger would rather than calling their listeners
        // directly.
        PreferenceModel.putBoolean(context, Utils.PREF_KG, true);
        PreferenceModel.putBoolean(context, Utils.PREF_CM, true);
        PreferenceModel.putFloat(context, Utils.PREF_WEIGHT, 70f);
        PreferenceModel.putFloat(context, Utils.PREF_HEIGHT, 175f);
        Dialog dialog = openWeightDialog(result("10:00"));
        touch(dialog.findViewById(R.id.kg_button));
        touch(dialog.findViewById(R.id.cm_button));
        assertEquals("70.0", text(field(dialog, R.id.weight_edit_text)));
        assertEquals("175.0", text(field(dialog, R.id.height_edit_text)));
        // lbs is not the selected unit, so a tap on it converts 70.0 to 154.32.
        touch(dialog.findViewById(R.id.lbs_button));
        assertEquals("154.32", text(field(dialog, R.id.weight_edit_text)));
    }

    @Test
    public void convertedValuesSaveUnderADecimalComma() {
        // The default locale is switched to one with a decimal comma and restored in finally, so
        // later tests run under the original locale.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            Dialog dialog = openWeightDialog(result("10:00"));
            field(dialog, R.id.weight_edit_text).setText("154.32");
            field(dialog, R.id.height_edit_text).setText("68.9");
            // Converting 154.32 lbs and 68.9 in back to kg and cm writes text under that locale.
            // Saving must still parse that text into the stored floats 70 and about 175.
            dialog.findViewById(R.id.kg_button).performClick();
            dialog.findViewById(R.id.cm_button).performClick();
            dialog.findViewById(R.id.save_weight).performClick();
        } finally {
            Locale.setDefault(locale);
        }
        assertEquals(70f, PreferenceModel.getFloat(context, Utils.PREF_WEIGHT), 0f);
        assertEquals(175f, PreferenceModel.getFloat(context, Utils.PREF_HEIGHT), 0.01f);
    }

    @Test
    public void ageSavedWithoutWeightShowsNoCaloriesBelowZero() {
        // Saving the default age and then cancelling the weight dialog stores an age but no
        // weight. A fresh screen must then show 0 kCal rather than a negative value.
        result("10:00").findViewById(R.id.tap_calories_text).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.save_age).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_weight).performClick();
        assertEquals("0\nkCal", text(result("10:00").findViewById(R.id.current_calories_text)));
    }
}
