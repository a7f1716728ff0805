/*
 * Robolectric tests that drive MainActivity's home screen through its navigation drawer, the
 * weekly-goal dialog and the restart confirmation. They then check views, started intents, stored
 * preferences and the workout rows in DatabaseHandler. Each test seeds preferences or history
 * before calling Screens.home(), so the screen finds that data when it is built. Dialogs are
 * fetched with ShadowDialog.getLatestDialog(), which returns whatever was shown last, so each
 * dialog must be opened just before it is read. The main looper is advanced by hand, so posted
 * work runs before the assertions that depend on it.
 */
package qualavio.days.fitnessAtHome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import qualavio.days.fitnessAtHome.activities.MainActivity;
import qualavio.days.fitnessAtHome.activities.ReminderActivity;
import qualavio.days.fitnessAtHome.activities.ReportActivity;
import qualavio.days.fitnessAtHome.activities.SettingActivity;
import qualavio.days.fitnessAtHome.databases.DatabaseHandler;
import qualavio.days.fitnessAtHome.models.DateTimeModel;
import qualavio.days.fitnessAtHome.utils.PreferenceModel;
import qualavio.days.fitnessAtHome.utils.Utils;

/**
 * Jobs 3, 4 and 5: the home screen's drawer, weekly goal and restart.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * The application context the activities under test also use, so preferences and rows written
     * here are the ones the screens read.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Writes history rows straight into the app database, so workouts can be seeded before the
     * home screen loads them.
     */
    private final DatabaseHandler databaseHandler = new DatabaseHandler(context);

    /**
     * Advances the main looper's clock by one second and runs every task posted before or within
     * that window.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Lets the drawer's slide run its course: it moves as its parent draws it. */
    private static void settle(MainActivity home) {
        // The whole decor view is drawn so that the DrawerLayout, as a descendant, gets its draw
        // passes and can advance its slide.
        View screen = home.getWindow().getDecorView();
        // Twenty frames of 50 ms give one simulated second, long enough for the drawer to finish
        // closing.
        for (int frame = 0; frame < 20; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // A fresh bitmap sized to the window gives each frame a canvas to draw on without a
            // real display.
            screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }

    private static Menu drawerMenu(MainActivity home) {
        // Menu items are fired through performIdentifierAction, as a tap on them would be, so the
        // drawer does not have to be visibly open.
        return home.<NavigationView>findViewById(R.id.nav_view).getMenu();
    }

    private static Dialog openGoalDialog(MainActivity home, int goalView) {
        // The view passed in is either the goal image or the edit row; both are expected to show
        // the goal dialog, which is fetched as the latest dialog after idling.
        home.findViewById(goalView).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void drawerOpensItsScreensExerciseOnlyClosesAndBackClosesItFirst() {
        MainActivity home = Screens.home();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);

        // Opened without animation, so the drawer counts as open at once.
        drawer.openDrawer(GravityCompat.START, false);
        // Picking Exercise should only close the drawer; settle lets the closing slide end before
        // the open check, and no activity may be started.
        drawerMenu(home).performIdentifierAction(R.id.exercise_menu, 0);
        settle(home);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertNull(shadowOf(home).getNextStartedActivity());

        int[] items = {R.id.report_menu, R.id.reminder_menu, R.id.setting_menu};
        Class<?>[] screens = {ReportActivity.class, ReminderActivity.class, SettingActivity.class};
        // getNextStartedActivity consumes the intent it returns, so each pass sees only the
        // activity its own item started.
        for (int i = 0; i < items.length; i++) {
            drawerMenu(home).performIdentifierAction(items[i], 0);
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }

        drawer.openDrawer(GravityCompat.START, false);
        // With the drawer open, the first back press closes the drawer and leaves the activity
        // running.
        home.onBackPressed();
        settle(home);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(home.isFinishing());
        // Only the second back press, with the drawer shut, finishes the activity.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void weeklyGoalShowsTheWeekFromItsFirstDayWithTodayAndWorkoutDaysMarked() {
        // Dates are stored and compared as "dd MMM" strings in the default locale, so these
        // strings must match what the screen builds.
        SimpleDateFormat dayOfMonth = new SimpleDateFormat("dd MMM");
        String today = dayOfMonth.format(Calendar.getInstance().getTime());
        Calendar day = Calendar.getInstance();
        day.setFirstDayOfWeek(Calendar.MONDAY);
        // With Monday as the first day, this moves to the Monday of the current week.
        day.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        // two workouts on two days of this week that are not today
        List<Integer> marked = new ArrayList<>();
        // Monday to Sunday: today is marked without a row, and other days get a stored workout
        // while fewer than three days are marked. Example: if today is Wednesday, Monday and
        // Tuesday get rows and marked ends as {0, 1, 2}.
        for (int i = 0; i < 7; i++, day.add(Calendar.DATE, 1)) {
            String date = dayOfMonth.format(day.getTime());
            if (date.equals(today)) {
                marked.add(i);
            } else if (marked.size() < 3) {
                databaseHandler.addDate(new DateTimeModel(0, date, "10:00", "05:00"));
                marked.add(i);
            }
        }
        MainActivity home = Screens.home();

        // The goal image opens the dialog while no goal is set yet.
        Dialog dialog = openGoalDialog(home, R.id.goal_image_view);
        // Position 2 of the day spinner is what the "3/7" assertion below expects.
        dialog.<Spinner>findViewById(R.id.spinner_day).setSelection(2);
        // Position 1 of the first-day spinner is what makes the strip start on Monday, as checked
        // at the end.
        dialog.<Spinner>findViewById(R.id.spinner_first_day).setSelection(1);
        // Lets the spinners' selection callbacks run before Save reads them.
        idle();
        dialog.findViewById(R.id.weekly_save).performClick();

        assertEquals("3/7", home.<TextView>findViewById(R.id.day_text_view).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.set_weekly_linear).getVisibility());
        LinearLayout week = home.findViewById(R.id.week_linear_view);
        assertEquals(7, week.getChildCount());
        int red = ContextCompat.getColor(context, R.color.red);
        for (int i = 0; i < 7; i++) {
            // In each day column, the date label is the first child view.
            TextView cell = (TextView) ((LinearLayout) week.getChildAt(i)).getChildAt(0);
            // A cell must be red exactly when its index is in marked, whether it was marked for a
            // workout or for being today.
            assertEquals("cell " + i, marked.contains(i), cell.getCurrentTextColor() == red);
        }
        assertTrue(((TextView) ((LinearLayout) week.getChildAt(0)).getChildAt(0)).getText().toString().startsWith("Mon"));
    }

    @Test
    public void goalDialogBackKeepsAGoalAlreadySetAndOtherwiseLeavesNone() {
        MainActivity home = Screens.home();
        // Back on a first goal dialog stores no goal: PREF_GOAL stays 0 and the goal prompt row
        // stays visible.
        openGoalDialog(home, R.id.goal_image_view).findViewById(R.id.weekly_back).performClick();
        assertEquals(0, PreferenceModel.getInt(context, Utils.PREF_GOAL));
        assertEquals(View.VISIBLE, home.findViewById(R.id.goal_linear).getVisibility());

        // Saving with the spinners left at their defaults stores a goal of 1, so the edit row
        // becomes the way to reopen the dialog.
        openGoalDialog(home, R.id.goal_image_view).findViewById(R.id.weekly_save).performClick();
        openGoalDialog(home, R.id.edit_linear).findViewById(R.id.weekly_back).performClick();
        // Backing out of the edit dialog keeps the goal already saved.
        assertEquals(1, PreferenceModel.getInt(context, Utils.PREF_GOAL));
        assertEquals(View.VISIBLE, home.findViewById(R.id.set_weekly_linear).getVisibility());
    }

    @Test
    public void restartClearsPreferencesAndHistoryOnlyOnYes() {
        // One history row plus a goal and a day preference, all in place before the screen is
        // built.
        databaseHandler.addDate(new DateTimeModel(0, "01 Jan", "10:00", "05:00"));
        PreferenceModel.putInt(context, Utils.PREF_GOAL, 1);
        PreferenceModel.putString(context, Utils.PREF_DAY, "3");
        MainActivity home = Screens.home();

        // The restart item shows a confirmation AlertDialog instead of clearing at once.
        drawerMenu(home).performIdentifierAction(R.id.restart_menu, 0);
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure to clear record", alert.<TextView>findViewById(android.R.id.message).getText().toString());
        // No leaves both the goal and the history row untouched.
        alert.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(1, PreferenceModel.getInt(context, Utils.PREF_GOAL));
        assertEquals(1, databaseHandler.getAllDates().size());

        // Yes must reset the goal to 0, empty the day string, delete every history row and show
        // the goal prompt again.
        drawerMenu(home).performIdentifierAction(R.id.restart_menu, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, PreferenceModel.getInt(context, Utils.PREF_GOAL));
        assertEquals("", PreferenceModel.getString(context, Utils.PREF_DAY));
        assertEquals(0, databaseHandler.getAllDates().size());
        assertEquals(View.VISIBLE, home.findViewById(R.id.goal_linear).getVisibility());
    }
}
