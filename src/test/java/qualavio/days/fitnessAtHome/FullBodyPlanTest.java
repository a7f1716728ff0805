/*
 * Robolectric tests of the 28-day full-body plan screen, reached by clicking the home screen's
 * full-body tile. The helpers find a day's cell in the four week rows, tell whether the day is
 * marked done by its red day name, open a day and follow to the activity it starts, and read the
 * plan's counter from preferences. The tests check the empty grid, that day two stays locked until
 * day one is done, and that finishing a session marks day one and unlocks day two. They also check
 * that a preset counter colours earlier days and that the toolbar leaves the plan.
 */
package qualavio.days.fitnessAtHome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import qualavio.days.fitnessAtHome.activities.ExerciseStartActivity;
import qualavio.days.fitnessAtHome.activities.FitnessStartActivity;
import qualavio.days.fitnessAtHome.activities.FullExerciseActivity;
import qualavio.days.fitnessAtHome.activities.MainActivity;
import qualavio.days.fitnessAtHome.activities.ResultActivity;
import qualavio.days.fitnessAtHome.utils.PreferenceModel;
import qualavio.days.fitnessAtHome.utils.Utils;

/**
 * Job 21: the 28-day plan, opened from the home screen's full-body tile.
 */
@RunWith(RobolectricTestRunner.class)
public class FullBodyPlanTest {

    private static final int[] WEEKS =
            {R.id.week_1_linear, R.id.week_2_linear, R.id.week_3_linear, R.id.week_4_linear};

    private static void idle() {
        // Runs every task queued on the main looper, so work that a click posts, such as starting
        // an activity or showing a toast, has happened before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static FullExerciseActivity plan() {
        MainActivity home = Screens.home();
        home.findViewById(R.id.full_fitness_frame).performClick();
        idle();
        return Screens.follow(home, FullExerciseActivity.class);
    }

    /** The cell of a day from 1 to 28: its short day name over its number. */
    private static LinearLayout cell(FullExerciseActivity plan, int day) {
        // Each week view holds one row of seven cells. Day 9 gives week index (9-1)/7 = 1 and cell
        // (9-1)%7 = 1, which is the second cell of week two.
        LinearLayout week = (LinearLayout) plan.<LinearLayout>findViewById(WEEKS[(day - 1) / 7]).getChildAt(0);
        return (LinearLayout) week.getChildAt((day - 1) % 7);
    }

    private static boolean red(FullExerciseActivity plan, int day) {
        TextView name = (TextView) cell(plan, day).getChildAt(0);
        // A day counts as done when its name is drawn in red.
        return name.getCurrentTextColor() == ContextCompat.getColor(plan, R.color.red);
    }

    private static FitnessStartActivity open(FullExerciseActivity plan, int day) {
        cell(plan, day).performClick();
        idle();
        return Screens.follow(plan, FitnessStartActivity.class);
    }

    private static String text(Activity activity, int id) {
        return activity.<TextView>findViewById(id).getText().toString();
    }

    private static int count(FullExerciseActivity plan) {
        // The counter the plan keeps in preferences; it reads as 0 when nothing is stored.
        return PreferenceModel.getInt(plan, Utils.PREF_COUNT);
    }

    @Test
    public void tileShowsTheGridAndDayOneOpensItsWorkout() {
        FullExerciseActivity plan = plan();
        assertEquals("Full Body", text(plan, R.id.fitness_text_view));
        for (int week : WEEKS) {
            assertEquals(7, ((LinearLayout) plan.<LinearLayout>findViewById(week).getChildAt(0)).getChildCount());
        }
        assertEquals("Mon", ((TextView) cell(plan, 9).getChildAt(0)).getText().toString());
        assertEquals("28", ((TextView) cell(plan, 28).getChildAt(1)).getText().toString());
        // With no stored counter, no day is red.
        for (int day = 1; day <= 28; day++) {
            assertFalse(red(plan, day));
        }
        assertEquals(View.GONE, plan.findViewById(R.id.total_progress_bar).getVisibility());
        assertEquals(View.GONE, plan.findViewById(R.id.day_left_text_view).getVisibility());

        FitnessStartActivity list = open(plan, 1);
        assertEquals("Full Body", text(list, R.id.fitness_text_view));
        assertEquals("10\nWorkouts", text(list, R.id.total_exercise_text));
        assertEquals("Chest Beginner", PreferenceModel.getString(plan, Utils.PREF_FITNESS));
        // Opening day one sets the counter to 1 and stores that day's workout name.
        assertEquals(1, count(plan));
    }

    @Test
    public void dayTwoIsLockedAndBackFromTheListUndoesDayOne() {
        FullExerciseActivity plan = plan();
        cell(plan, 2).performClick();
        idle();
        assertEquals("First complete exercise ", ShadowToast.getTextOfLatestToast());
        // A locked day shows a toast and starts no activity.
        assertNull(shadowOf(plan).getNextStartedActivity());

        // Backing out of the list without training sets the counter back to 0 and empties the
        // shared exercise list.
        open(plan, 1).onBackPressed();
        assertEquals(0, count(plan));
        assertTrue(Utils.exerciseTypes.isEmpty());
        // Clearing the toasts first means the next check proves that a new toast was shown.
        ShadowToast.reset();
        cell(plan, 2).performClick();
        idle();
        assertEquals("First complete exercise ", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(plan).getNextStartedActivity());
    }

    @Test
    public void dayOneFinishedThroughTheSessionShowsTheRingAndOpensDayTwo() {
        FitnessStartActivity list = open(plan(), 1);
        list.findViewById(R.id.fitness_start_view).performClick();
        idle();
        ExerciseStartActivity session = Screens.follow(list, ExerciseStartActivity.class);
        for (int i = 0; i < 10; i++) {
            // Skip the rest, then let a timed exercise run out or finish a rep one with next.
            session.findViewById(R.id.skip_view).performClick();
            // A colon in the duration text marks a timed exercise; any other exercise is ended
            // with the next button.
            if (text(session, R.id.exercise_duration_text).contains(":")) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
            } else {
                session.findViewById(R.id.next_exercise_view).performClick();
            }
            idle();
        }
        Screens.follow(session, ResultActivity.class).onBackPressed();
        idle();

        FullExerciseActivity plan = plan();
        assertTrue(red(plan, 1));
        assertFalse(red(plan, 2));
        assertEquals(View.VISIBLE, plan.findViewById(R.id.total_progress_bar).getVisibility());
        // 28 days minus the one that is done leaves 27.
        assertEquals("27\ndays", text(plan, R.id.day_left_text_view));
        FitnessStartActivity dayTwo = open(plan, 2);
        assertEquals("Abs Beginner", PreferenceModel.getString(plan, Utils.PREF_FITNESS));
        assertEquals("13\nWorkouts", text(dayTwo, R.id.total_exercise_text));
        assertEquals(2, count(plan));

        // day one again, once done: its workout opens, and the plan neither moves on nor goes back
        dayTwo.onBackPressed();
        FitnessStartActivity again = open(plan, 1);
        assertEquals("Chest Beginner", PreferenceModel.getString(plan, Utils.PREF_FITNESS));
        // The counter follows the opened day, 1 here, and the PREF_FULL_EXERCISE value for day two
        // is still 0.
        assertEquals(1, count(plan));
        assertEquals(0, PreferenceModel.getInt(plan, Utils.PREF_FULL_EXERCISE + "2"));
        again.onBackPressed();
        // Backing out of a day that is already done leaves the counter at 1; opening day two then
        // moves it to 2.
        assertEquals(1, count(plan));
        open(plan, 2);
        assertEquals(2, count(plan));
    }

    @Test
    public void earlierWeeksStayRedOnceTheirDaysAreDone() {
        // The counter of 9 is stored before the plan opens, so the grid reads it when it is built.
        PreferenceModel.putInt(RuntimeEnvironment.getApplication(), Utils.PREF_COUNT, 9);
        FullExerciseActivity plan = plan();
        for (int day = 1; day <= 9; day++) {
            assertTrue(red(plan, day));
        }
        // Days 8 and 9 lie in week two, so the red colouring crosses the week boundary; 28 - 9 =
        // 19 days remain.
        assertFalse(red(plan, 10));
        assertEquals("19\ndays", text(plan, R.id.day_left_text_view));
    }

    @Test
    public void toolbarLeavesThePlanAndClearsTheFullBodyFlag() {
        FullExerciseActivity plan = plan();
        // By the time the plan is open, this flag has been set.
        assertTrue(PreferenceModel.getBoolean(plan, Utils.PREF_FULL_CHECK));
        plan.findViewById(R.id.toolbar).performClick();
        // The click finishes the activity without an idle call, so isFinishing is already true.
        assertTrue(plan.isFinishing());
        assertFalse(PreferenceModel.getBoolean(plan, Utils.PREF_FULL_CHECK));
    }
}
