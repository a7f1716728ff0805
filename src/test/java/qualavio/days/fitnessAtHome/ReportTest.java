/*
 * Robolectric tests for the report screen reached from the home drawer and the screens it leads
 * to. They cover the totals read from preferences, the week strip and weight statistics built from
 * history rows, the weight line chart and its marker, the weight-and-height dialog with unit
 * conversion and the BMI bar, the history calendar, and the calories graph. History rows go in
 * through DatabaseHandler with dates in the same "dd MMM" form that dayMonth formats, and
 * preferences go in through PreferenceModel, both before a screen is opened so it finds them.
 * Expected numbers for calories, BMI and conversions are worked out next to the assertions that
 * use them.
 */
package qualavio.days.fitnessAtHome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

import qualavio.days.fitnessAtHome.activities.CalenderActivity;
import qualavio.days.fitnessAtHome.activities.GraphOfWorkActivity;
import qualavio.days.fitnessAtHome.activities.MainActivity;
import qualavio.days.fitnessAtHome.activities.ReportActivity;
import qualavio.days.fitnessAtHome.databases.DatabaseHandler;
import qualavio.days.fitnessAtHome.models.DateTimeModel;
import qualavio.days.fitnessAtHome.utils.PreferenceModel;
import qualavio.days.fitnessAtHome.utils.Utils;

/**
 * Jobs 11, 12 and 13: the report, the workout history and the calories graph.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    /**
     * The application context the activities under test also use, so seeded preferences and rows
     * are what they read.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final DatabaseHandler databaseHandler = new DatabaseHandler(context);
    /**
     * The default locale's month abbreviations, which must match the strings the screens compare
     * against.
     */
    private final SimpleDateFormat dayMonth = new SimpleDateFormat("dd MMM");

    private static void idle() {
        // Advances the main looper one second, running posted click handlers and short animations.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static String text(View view, int id) {
        // Reads a TextView's text by id from any view tree: a window, a list row or a marker.
        return view.<TextView>findViewById(id).getText().toString();
    }

    /** The day this many days after the first day of this week, as "dd MMM". */
    private String weekDay(int days) {
        Calendar day = Calendar.getInstance();
        // Uses the locale's own first day of the week within the current week. Example: with
        // Sunday first and today Wednesday the 10th, weekDay(0) is the 7th and weekDay(1) the 8th.
        day.set(Calendar.DAY_OF_WEEK, day.getFirstDayOfWeek());
        day.add(Calendar.DATE, days);
        return dayMonth.format(day.getTime());
    }

    /**
     * A 05:30 session of 10 exercises, stored as the result screen stores it: with no weight set,
     * at 0kCal and weight and height "0.0".
     */
    private void saveSession(String date, String time, String calories, String weight) {
        // The height is "0.0" when the weight is "0.0", and 175.0 otherwise.
        databaseHandler.addDate(new DateTimeModel(0, date, time, "05:30", "10", calories,
                weight, weight.equals("0.0") ? "0.0" : "175.0"));
    }

    private static ReportActivity openReport() {
        MainActivity home = Screens.home();
        // The report is reached through the drawer, and Screens.follow turns the started intent
        // into a running ReportActivity.
        home.<NavigationView>findViewById(R.id.nav_view).getMenu()
                .performIdentifierAction(R.id.report_menu, 0);
        return Screens.follow(home, ReportActivity.class);
    }

    private static void tap(View view, float x, float y) {
        // A press and a release at one point, 10 ms apart, count as a tap; the idle lets the
        // view's click handling finish.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Taps where the chart, showing its whole axis ranges, draws this entry. */
    private static void tapEntry(LineChart chart, Entry e) {
        float minX = chart.getXAxis().getAxisMinimum();
        float maxY = chart.getAxisLeft().getAxisMaximum();
        // Maps the x value linearly across the full width. Example: axis 1 to 31, x = 5 and width
        // 310 give (5 - 1) / 30 * 310 ≈ 41.3.
        float x = (e.getX() - minX) / (chart.getXAxis().getAxisMaximum() - minX) * chart.getWidth();
        // y is flipped because screen y grows downward. Example: axis 60 to 80, y = 70 and height
        // 200 give (80 - 70) / 20 * 200 = 100.
        float y = (maxY - e.getY()) / (maxY - chart.getAxisLeft().getAxisMinimum()) * chart.getHeight();
        tap(chart, x, y);
    }

    @Test
    public void reportShowsTotalsWeekWeightsAndChartThenOpensHistoryAndGoesHome() {
        // Two sessions on the first two days of this week, weighing 70 and then 72.
        String first = weekDay(0);
        String second = weekDay(1);
        saveSession(first, "09:00:00", "120kCal", "70.0");
        saveSession(second, "09:00:00", "125kCal", "72.0");
        // The totals are stored directly, so the top labels read these values rather than sums
        // over the rows.
        PreferenceModel.putInt(context, Utils.PREF_ALL_TOTAL, 20);
        PreferenceModel.putInt(context, Utils.PREF_ALL_CAL, 245);
        PreferenceModel.putInt(context, Utils.PREF_MIN_TOTAL, 10);
        PreferenceModel.putFloat(context, Utils.PREF_WEIGHT, 72f);
        PreferenceModel.putFloat(context, Utils.PREF_HEIGHT, 175f);

        ReportActivity report = openReport();

        View screen = report.getWindow().getDecorView();
        // Each total is shown as its value and unit on two lines.
        assertEquals("20\nWorkout", text(screen, R.id.all_exercise_text));
        assertEquals("245\nkCal", text(screen, R.id.all_cal_text));
        assertEquals("10\nmins", text(screen, R.id.all_duration_text));
        // both workout days stay marked, though the other session's date follows the first's
        LinearLayout week = report.findViewById(R.id.week_linear_view);
        assertEquals(7, week.getChildCount());
        for (int i = 0; i < 7; i++) {
            TextView day = (TextView) ((LinearLayout) week.getChildAt(i)).getChildAt(0);
            // Each cell shows the two-digit day of the month, which is the first two characters of
            // "dd MMM".
            assertEquals(weekDay(i).substring(0, 2), day.getText().toString());
            // Only the first two cells, the workout days, may be red; the other five are
            // trans_grey.
            assertEquals(ContextCompat.getColor(context, i < 2 ? R.color.red : R.color.trans_grey),
                    day.getCurrentTextColor());
        }
        // Weights are shown with two decimals: current 72, highest 72 and lightest 70.
        assertEquals("72.00", text(screen, R.id.current_exercise_text_view));
        assertEquals("72.00", text(screen, R.id.highest_exercise_text_view));
        assertEquals("70.00", text(screen, R.id.lightest_exercise_text_view));

        LineChart chart = report.findViewById(R.id.exercise_line_chart);
        ILineDataSet weights = chart.getData().getDataSetByIndex(0);
        assertEquals(2, weights.getEntryCount());
        // Each point's x is the session's day of the month, and its y is the stored weight.
        assertEquals(Float.parseFloat(first.substring(0, 2)), weights.getEntryForIndex(0).getX(), 0f);
        assertEquals(70f, weights.getEntryForIndex(0).getY(), 0f);
        assertEquals(Float.parseFloat(second.substring(0, 2)), weights.getEntryForIndex(1).getX(), 0f);
        assertEquals(72f, weights.getEntryForIndex(1).getY(), 0f);
        // The marker is the activity's private weightMarkerView field, read by reflection.
        MarkerView marker = ReflectionHelpers.getField(report, "weightMarkerView");
        tapEntry(chart, weights.getEntryForIndex(0));
        assertEquals(View.VISIBLE, marker.getVisibility());
        // Tapping a point shows its weight, without decimals, followed by "weight".
        assertEquals("70 weight", text(marker, R.id.text_view));
        // A tap at the top-left corner, away from every point, hides the marker again.
        tap(chart, 0, 0);
        assertEquals(View.GONE, marker.getVisibility());

        // The history card opens CalenderActivity; Screens.follow builds it from the started
        // intent.
        report.findViewById(R.id.card_calender_view).performClick();
        Screens.follow(report, CalenderActivity.class);
        // Back on the report finishes it and starts MainActivity in its place.
        report.onBackPressed();
        assertTrue(report.isFinishing());
        Intent home = shadowOf(report).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void weightEditNeedsAWorkoutThenStoresWeightAndHeightAndMovesTheBmiBar() {
        // With no history at all, the weight edit only shows a toast and opens no dialog.
        openReport().findViewById(R.id.weight_edit_text_view).performClick();
        assertEquals("Do some exercise!!", ShadowToast.getTextOfLatestToast());

        // A single session, even one with weight "0.0", is enough to unlock the dialog.
        saveSession(weekDay(0), "09:00:00", "0kCal", "0.0");
        ReportActivity report = openReport();
        report.findViewById(R.id.bmi_edit_text_view).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText height = dialog.findViewById(R.id.height_edit_text);
        // 175.26 cm / 2.54 = 69.00 in, and 69 × 2.54 = 175.26 cm on the way back.
        height.setText("175.26");
        dialog.findViewById(R.id.inches_button).performClick();
        assertEquals("69.00", height.getText().toString());
        dialog.findViewById(R.id.cm_button).performClick();
        assertEquals("175.26", height.getText().toString());
        // With kg and the cm button already selected, the entered 81 and 180 are saved as
        // kilograms and centimetres.
        dialog.findViewById(R.id.kg_button).performClick();
        dialog.<EditText>findViewById(R.id.weight_edit_text).setText("81");
        dialog.<EditText>findViewById(R.id.height_edit_text).setText("180");
        dialog.findViewById(R.id.save_weight).performClick();
        idle();

        assertFalse(dialog.isShowing());
        assertEquals(81f, PreferenceModel.getFloat(context, Utils.PREF_WEIGHT), 0f);
        assertEquals(180f, PreferenceModel.getFloat(context, Utils.PREF_HEIGHT), 0f);
        // Saving also writes the weight into the stored history row as "81.0", while the label
        // shows "81".
        assertEquals("81.0", databaseHandler.getAllDates().get(0).getWeight());
        assertEquals("81", text(report.getWindow().getDecorView(), R.id.current_exercise_text_view));
        // 81 / 1.8² = 25.0
        assertEquals(25, report.<ProgressBar>findViewById(R.id.bmi_progress_bar).getProgress());
    }

    @Test
    public void historyListsAllSessionsWithZeroCaloriesRecomputedAndADayClickShowsThatDay() {
        Calendar today = Calendar.getInstance();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        saveSession(dayMonth.format(yesterday.getTime()), "18:30:00", "120kCal", "72.0");
        saveSession(dayMonth.format(today.getTime()), "09:00:00", "0kCal", "0.0");
        PreferenceModel.putFloat(context, Utils.PREF_WEIGHT, 72f);
        PreferenceModel.putFloat(context, Utils.PREF_HEIGHT, 175f);
        PreferenceModel.putInt(context, Utils.PREF_AGE, 30);
        PreferenceModel.putBoolean(context, Utils.PREF_KG, true);
        PreferenceModel.putBoolean(context, Utils.PREF_CM, true);
        ReportActivity report = openReport();
        report.findViewById(R.id.card_calender_view).performClick();
        CalenderActivity history = Screens.follow(report, CalenderActivity.class);

        RecyclerView list = history.findViewById(R.id.history_recycler);
        // Both sessions are listed, yesterday's first.
        assertEquals(2, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(dayMonth.format(yesterday.getTime()), text(row, R.id.month_text));
        assertEquals("18:30:00", text(row, R.id.date_text));
        assertEquals("05:30", text(row, R.id.duration_text));
        assertEquals("120kCal", text(row, R.id.calories_text));
        // (10 * 72 + 6.25 * 175 - 5 * 30 + 5) * 330 s / 4.184 / 1000 = 131
        assertEquals("131kCal", text(list.findViewHolderForAdapterPosition(1).itemView,
                R.id.calories_text));

        // the calendar, drawn as the user sees it, shows weeks from Monday under the day names
        CompactCalendarView calendar = history.findViewById(R.id.compact_Calendar_View);
        // Drawing once gives the calendar its cell layout and the height per day that the tap
        // below uses.
        calendar.draw(new Canvas(Bitmap.createBitmap(calendar.getWidth(), calendar.getHeight(),
                Bitmap.Config.ARGB_8888)));
        Calendar first = (Calendar) today.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Index of today's cell, counted from the Monday that opens the month's first row.
        // Example: a month starting on Wednesday (offset 2) with today the 10th gives cell 2 + 9 =
        // 11.
        int cell = (first.get(Calendar.DAY_OF_WEEK) - Calendar.MONDAY + 7) % 7
                + today.get(Calendar.DAY_OF_MONTH) - 1;
        // Column is cell % 7 and row is cell / 7; the extra row skips the day-name header and the
        // 0.5 hits the middle of the cell. Example: cell 11 lands in column 4, at 2.5 day heights
        // down.
        tap(calendar, (cell % 7 + 0.5f) * calendar.getWidth() / 7,
                (cell / 7 + 1.5f) * calendar.getHeightPerDay());
        // Tapping today shows today's date in the header and narrows the list to today's single
        // session.
        assertEquals(dayMonth.format(today.getTime()), text(history.getWindow().getDecorView(),
                R.id.current_day_text));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("09:00:00", text(list.findViewHolderForAdapterPosition(0).itemView,
                R.id.date_text));
    }

    @Test
    public void caloriesGraphHoldsOnePointPerSessionOnItsDayAtCaloriesPlusTen() {
        saveSession("05 Jan", "09:00:00", "35kCal", "70.0");
        saveSession("12 Jan", "09:00:00", "120kCal", "0.0");
        Screens.home();

        // The graph is built directly from an explicit intent instead of through a menu.
        GraphOfWorkActivity graph = Robolectric.buildActivity(GraphOfWorkActivity.class,
                new Intent(context, GraphOfWorkActivity.class)).setup().get();
        ILineDataSet calories = graph.<LineChart>findViewById(R.id.work_hard_chart).getData()
                .getDataSetByIndex(0);
        // One point per session: x is the day of the month and y is calories plus ten, so 35
        // becomes 45 and 120 becomes 130.
        assertEquals(2, calories.getEntryCount());
        assertEquals(5f, calories.getEntryForIndex(0).getX(), 0f);
        assertEquals(45f, calories.getEntryForIndex(0).getY(), 0f);
        assertEquals(12f, calories.getEntryForIndex(1).getX(), 0f);
        assertEquals(130f, calories.getEntryForIndex(1).getY(), 0f);
        // The left axis tops out at the highest point, 130.
        assertEquals(130f, graph.<LineChart>findViewById(R.id.work_hard_chart).getAxisLeft().getAxisMaximum(), 0f);
        graph.findViewById(R.id.back_view).performClick();
        assertTrue(graph.isFinishing());
    }

    /** A report that holds one 72 kg session, with the given measures stored. */
    private ReportActivity openReport(float weight, float height) {
        // The row weighs 72, while the stored preferences may hold other values and units.
        saveSession(weekDay(0), "09:00:00", "120kCal", "72.0");
        PreferenceModel.putFloat(context, Utils.PREF_WEIGHT, weight);
        PreferenceModel.putFloat(context, Utils.PREF_HEIGHT, height);
        return openReport();
    }

    private static Dialog openWeightDialog(ReportActivity report) {
        report.findViewById(R.id.weight_edit_text_view).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static String field(Dialog dialog, int id) {
        return dialog.<EditText>findViewById(id).getText().toString();
    }

    @Test
    public void poundsAndInchesGiveTheBmiAsKgAndCm() {
        // Read as pounds and inches, 154.32 lb ≈ 70.0 kg and 68.9 in ≈ 175.0 cm, so the BMI is 70
        // / 1.75² ≈ 22.86 and the bar shows 22.
        ReportActivity report = openReport(154.32f, 68.9f);
        idle();
        ProgressBar bmi = report.findViewById(R.id.bmi_progress_bar);
        assertEquals(22, bmi.getProgress());
        // The bar is reset to 0 so that only the save can bring it back to 22.
        bmi.setProgress(0);
        openWeightDialog(report).findViewById(R.id.save_weight).performClick();
        idle();
        assertEquals(22, bmi.getProgress());
        // Saving without edits keeps the weight stored in pounds.
        assertEquals(154.32f, PreferenceModel.getFloat(context, Utils.PREF_WEIGHT), 0f);
    }

    @Test
    public void theSelectedUnitButtonsLeaveTheValuesAsTheyAre() {
        PreferenceModel.putBoolean(context, Utils.PREF_KG, true);
        PreferenceModel.putBoolean(context, Utils.PREF_CM, true);
        Dialog dialog = openWeightDialog(openReport(72f, 175f));
        // Tapping units that are already selected must not convert the fields.
        tap(dialog.findViewById(R.id.kg_button), 1, 1);
        tap(dialog.findViewById(R.id.cm_button), 1, 1);
        assertEquals("72.0", field(dialog, R.id.weight_edit_text));
        assertEquals("175.0", field(dialog, R.id.height_edit_text));
        // Switching to pounds converts 72 kg to 72 × 2.2046 ≈ 158.73.
        tap(dialog.findViewById(R.id.lbs_button), 1, 1);
        assertEquals("158.73", field(dialog, R.id.weight_edit_text));
    }

    @Test
    public void convertedValuesSaveUnderADecimalComma() {
        Dialog dialog = openWeightDialog(openReport(158.73f, 68.9f));
        Locale locale = Locale.getDefault();
        // Under the German locale, a locale-aware format writes a decimal comma; the converted
        // fields must still save as numbers.
        Locale.setDefault(Locale.GERMANY);
        try {
            dialog.findViewById(R.id.kg_button).performClick();
            dialog.findViewById(R.id.cm_button).performClick();
            dialog.findViewById(R.id.save_weight).performClick();
        } finally {
            // Restored in finally so that a failure cannot leave later tests under the German
            // locale.
            Locale.setDefault(locale);
        }
        // 158.73 lb converts back to 72 kg, and 68.9 in to about 175.006 cm, within the 0.01
        // tolerance.
        assertEquals(72f, PreferenceModel.getFloat(context, Utils.PREF_WEIGHT), 0f);
        assertEquals(175f, PreferenceModel.getFloat(context, Utils.PREF_HEIGHT), 0.01f);
    }

    @Test
    public void zeroCaloriesAreRecomputedFromEachSessionsOwnDuration() {
        // Two zero-calorie sessions at the same time of day, lasting 05:30 (330 s) and 10:00 (600
        // s).
        databaseHandler.addDate(new DateTimeModel(0, weekDay(0), "09:00:00", "05:30", "10",
                "0kCal", "72.0", "175.0"));
        databaseHandler.addDate(new DateTimeModel(0, weekDay(1), "09:00:00", "10:00", "10",
                "0kCal", "72.0", "175.0"));
        PreferenceModel.putFloat(context, Utils.PREF_WEIGHT, 72f);
        PreferenceModel.putFloat(context, Utils.PREF_HEIGHT, 175f);
        PreferenceModel.putInt(context, Utils.PREF_AGE, 30);
        PreferenceModel.putBoolean(context, Utils.PREF_KG, true);
        PreferenceModel.putBoolean(context, Utils.PREF_CM, true);
        // Both rows are expected to be recomputed, each from its own duration.
        databaseHandler.updateCalories(context, "0kCal", "09:00:00");
        // 330 s and 600 s of (10 * 72 + 6.25 * 175 - 5 * 30 + 5) / 4.184 / 1000
        assertEquals("131kCal", databaseHandler.getAllDates().get(0).getCaloriesBurn());
        // 1668.75 × 600 / 4184 ≈ 239.3, shown as 239.
        assertEquals("239kCal", databaseHandler.getAllDates().get(1).getCaloriesBurn());
    }
}
