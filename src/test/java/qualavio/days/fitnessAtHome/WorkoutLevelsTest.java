/*
 * Drives the exercise-list screen that opens from each home tile. Each test clicks a tile, drains
 * the main looper and picks up the started FitnessStartActivity through Screens.follow, then
 * checks views by id. The helpers read a view's text, read the drawable resource an ImageView was
 * created from via its Robolectric shadow, fetch a list row by adapter position and inject raw
 * touch events. The tests depend on state outside the activity: the static lists in Utils are
 * filled while a list is open and must be empty after back. The dragged order is stored through
 * PreferenceModel and read again when the same tile is reopened.
 */
package qualavio.days.fitnessAtHome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import qualavio.days.fitnessAtHome.activities.ExerciseStartActivity;
import qualavio.days.fitnessAtHome.activities.FitnessStartActivity;
import qualavio.days.fitnessAtHome.activities.MainActivity;
import qualavio.days.fitnessAtHome.adapters.FitnessTypeAdapter;
import qualavio.days.fitnessAtHome.utils.PreferenceModel;
import qualavio.days.fitnessAtHome.utils.Utils;

/**
 * Jobs 6, 7, 8 and 22: a level's exercise list opened from its home tile, the details pager,
 * reordering by drag, and the workout-name list.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkoutLevelsTest {

    private static void idle() {
        // Runs every task already posted to the main looper without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static FitnessStartActivity open(MainActivity home, int tile) {
        // The looper is drained after the click so any work the click posted has run before the
        // started activity is looked up.
        home.findViewById(tile).performClick();
        idle();
        return Screens.follow(home, FitnessStartActivity.class);
    }

    private static View row(FitnessStartActivity list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so this
        // only works for rows on screen; any other row ends in a NullPointerException.
        return list.<RecyclerView>findViewById(R.id.exercise_recycler).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return root.<TextView>findViewById(id).getText().toString();
    }

    private static int art(View root, int id) {
        // getCreatedFromResId gives the R.drawable id the drawable was loaded from, so the
        // assertions compare resource ids rather than pixels.
        return shadowOf(root.<ImageView>findViewById(id).getDrawable()).getCreatedFromResId();
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, and meta state is 0. The coordinates are in the
        // coordinate space of the view that receives the event.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void chestBeginnerTileOpensItsExercises() {
        FitnessStartActivity list = open(Screens.home(), R.id.chestb_fitness_frame);
        View root = list.getWindow().getDecorView();

        // The header joins the count and its label with a newline, so ten rows read
        // "10\nWorkouts".
        assertEquals(10, list.<RecyclerView>findViewById(R.id.exercise_recycler).getAdapter().getItemCount());
        assertEquals("10\nWorkouts", text(root, R.id.total_exercise_text));
        assertEquals("Chest Beginner", text(root, R.id.fitness_text_view));
        assertEquals(R.drawable.chest_beginner_bg, art(root, R.id.fitness_back_image_view));
        assertEquals(R.drawable.ic_level1, art(root, R.id.exercise_level_image_view));
        assertEquals("Jumping Jacks", text(row(list, 0), R.id.exercise_type_text));
        assertEquals("00:20", text(row(list, 0), R.id.exercise_duration_text));
        assertEquals(R.drawable.jumping_jacks, art(row(list, 0), R.id.swipe_view));

        list.onBackPressed();
        // Back must clear the shared static lists, because the next list opened fills them again.
        assertTrue(Utils.exerciseTypes.isEmpty() && Utils.exerciseDuration.isEmpty() && Utils.fitnessTypes.isEmpty());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tappingARowOpensItsDetailsPager() throws IOException {
        FitnessStartActivity list = open(Screens.home(), R.id.chestb_fitness_frame);
        // Row 2 is the third exercise, Cobra Stretch. The dialog counts from 1, so it shows "3/10"
        // while the pager's current item is 2.
        row(list, 2).findViewById(R.id.exercise_recycler_linear).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewPager pager = dialog.findViewById(R.id.fitness_view_pager);

        assertEquals("3/10", text(dialog.getWindow().getDecorView(), R.id.current_size_text_view));
        assertEquals(2, pager.getCurrentItem());
        // The pager keeps only a few pages as children, in no guaranteed order, so every child is
        // searched for the one page with the expected name and instruction.
        boolean shown = false;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            shown |= text(page, R.id.pager_name_text_view).equals("Cobra Stretch")
                    && text(page, R.id.pager_instruction_text_view).equals(list.getString(R.string.instruction_cobra_stretch));
        }
        assertTrue(shown);
        AnimationDrawable frames = (AnimationDrawable) dialog.findViewById(R.id.current_fitness_image_view).getBackground();
        // The animation has one frame per file in the asset folder named after the exercise.
        assertEquals(list.getAssets().list("Cobra Stretch").length, frames.getNumberOfFrames());

        dialog.findViewById(R.id.next_image_view).performClick();
        idle();
        assertEquals("4/10", text(dialog.getWindow().getDecorView(), R.id.current_size_text_view));
        dialog.findViewById(R.id.previous_image_view).performClick();
        idle();
        assertEquals("3/10", text(dialog.getWindow().getDecorView(), R.id.current_size_text_view));

        // next on the last page and previous on the first keep showing that page's frames
        String[] names = list.getResources().getStringArray(R.array.chest_beginner);
        int[] buttons = {R.id.next_image_view, R.id.previous_image_view};
        // Next is paired with the last index, 9, and previous with the first, 0. Eleven taps are
        // more than the ten pages, so each loop pushes the pager past its end.
        int[] ends = {9, 0};
        for (int i = 0; i < 2; i++) {
            for (int tap = 0; tap < 11; tap++) {
                dialog.findViewById(buttons[i]).performClick();
                idle();
            }
            assertEquals(ends[i], pager.getCurrentItem());
            // The first frame is compared pixel by pixel with "<name>/1.png" decoded from assets.
            // This check needs the NATIVE graphics mode set on this test.
            Bitmap frame = ((BitmapDrawable) ((AnimationDrawable) dialog.findViewById(R.id.current_fitness_image_view)
                    .getBackground()).getFrame(0)).getBitmap();
            assertTrue(names[ends[i]], frame.sameAs(BitmapFactory.decodeStream(list.getAssets().open(names[ends[i]] + "/1.png"))));
        }
        dialog.findViewById(R.id.close_image_view).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void draggedOrderIsStoredAndRestored() {
        MainActivity home = Screens.home();
        FitnessStartActivity list = open(home, R.id.chestb_fitness_frame);
        RecyclerView rows = list.findViewById(R.id.exercise_recycler);
        View first = row(list, 0);
        // getTop is relative to the RecyclerView, so (x, y) is the centre of row 0 in the
        // coordinates the events are sent in.
        float x = first.getWidth() / 2f;
        float y = first.getTop() + first.getHeight() / 2f;

        touch(rows, MotionEvent.ACTION_DOWN, x, y);
        // Holding the press 100 ms past the long-press timeout lets the long press fire before any
        // movement.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        // The first move hands the gesture from the row to the drag; the second carries row 0
        // past the middle of row 1.
        touch(rows, MotionEvent.ACTION_MOVE, x, y + first.getHeight() * 0.2f);
        // The finger starts half a row down and moves 1.2 rows further, landing 1.7 rows down.
        // That is past row 1's middle at 1.5 rows, so rows 0 and 1 swap.
        touch(rows, MotionEvent.ACTION_MOVE, x, y + first.getHeight() * 1.2f);
        idle();
        touch(rows, MotionEvent.ACTION_UP, x, y + first.getHeight() * 1.2f);
        // One second of clock time lets the drop settle and the new order be saved.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The order is stored under the chest_begin string as a key. Only the first two names
        // swap, and Cobra Stretch stays third.
        ArrayList<String> saved = PreferenceModel.getListString(list, list.getString(R.string.chest_begin));
        assertEquals(Arrays.asList("Push-Ups", "Jumping Jacks", "Cobra Stretch"), saved.subList(0, 3));
        list.onBackPressed();
        // The same home is reused, so reopening the tile must read the stored order rather than
        // the default one.
        FitnessStartActivity again = open(home, R.id.chestb_fitness_frame);
        assertEquals("Push-Ups", text(row(again, 0), R.id.exercise_type_text));
        assertEquals("Jumping Jacks", text(row(again, 1), R.id.exercise_type_text));
        assertEquals(R.drawable.push_ups, art(row(again, 0), R.id.swipe_view));

        // the session follows the new order: the first step's name and instruction are Push-Ups'
        again.findViewById(R.id.fitness_start_view).performClick();
        // The session is started from the reordered list, so its first exercise name and its info
        // dialog must follow the stored order.
        ExerciseStartActivity session = Screens.follow(again, ExerciseStartActivity.class);
        assertEquals("Push-Ups", text(session.getWindow().getDecorView(), R.id.exercise_name_text));
        session.findViewById(R.id.about_image_view).performClick();
        assertEquals(session.getString(R.string.instruction_push_up), text(ShadowDialog.getLatestDialog()
                .getWindow().getDecorView(), R.id.instruction_dialog_text_view));
    }

    @Test
    public void workoutNameRowOpensExerciseList() {
        MainActivity home = Screens.home();
        // This RecyclerView is never attached to a window, so it is measured and laid out by hand
        // at 720x1280 px to make its rows exist as children.
        RecyclerView names = new RecyclerView(home);
        names.setLayoutManager(new LinearLayoutManager(home));
        names.setAdapter(new FitnessTypeAdapter(home, new ArrayList<>(Arrays.asList("Chest Beginner", "Abs Beginner"))));
        names.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        names.layout(0, 0, 720, 1280);

        // Both names fit in 1280 px, so both rows are laid out and become children.
        assertEquals(2, names.getChildCount());
        assertEquals("Abs Beginner", text(names.getChildAt(1), R.id.fitness_type_text));
        names.getChildAt(1).findViewById(R.id.fitness_type_text).performClick();
        // The adapter was given the home activity as its context, so the started activity is
        // looked for on home.
        Screens.follow(home, FitnessStartActivity.class);
    }

    @Test
    public void everyLevelHasAnImageInstructionDurationAndFramesPerExercise() throws IOException {
        // Each row holds the tile id, the exercise count, the background drawable and the level
        // badge drawable for one level.
        int[][] levels = {
            {R.id.chestb_fitness_frame, 10, R.drawable.chest_beginner_bg, R.drawable.ic_level1},
            {R.id.chesti_fitness_frame, 12, R.drawable.chest_intermediate_bg, R.drawable.ic_level2},
            {R.id.chesta_fitness_frame, 14, R.drawable.chest_advanced_bg, R.drawable.ic_level3},
            {R.id.absb_fitness_frame, 13, R.drawable.abs_beginner_bg, R.drawable.ic_level1},
            {R.id.absi_fitness_frame, 19, R.drawable.abs_intermediate_bg, R.drawable.ic_level2},
            {R.id.absa_fitness_frame, 24, R.drawable.abs_advaced_bg, R.drawable.ic_level3},
            {R.id.shoulb_fitness_frame, 14, R.drawable.shoulder_back_beginner_bg, R.drawable.ic_level1},
            {R.id.shouli_fitness_frame, 16, R.drawable.shoulder_back_intermediate_bg, R.drawable.ic_level2},
            {R.id.shoula_fitness_frame, 16, R.drawable.shoulder_back_advanced_bg, R.drawable.ic_level3},
        };
        MainActivity home = Screens.home();
        // One home activity serves all nine levels. Each list is closed with back before the next
        // tile, so the Utils lists hold only the current level.
        for (int[] level : levels) {
            FitnessStartActivity list = open(home, level[0]);
            View root = list.getWindow().getDecorView();
            assertEquals(level[2], art(root, R.id.fitness_back_image_view));
            assertEquals(level[3], art(root, R.id.exercise_level_image_view));
            assertEquals(level[1], Utils.exerciseTypes.size());
            assertEquals(level[1], Utils.exerciseDuration.size());
            assertEquals(level[1], Utils.fitnessDrawables.size());
            assertEquals(level[1], Utils.instructions.size());
            for (int i = 0; i < level[1]; i++) {
                // A duration is either a rep count such as "x6" or minutes and seconds such as
                // "00:20". The failure message is the offending value.
                assertTrue(Utils.exerciseDuration.get(i), Utils.exerciseDuration.get(i).matches("x\\d+|\\d\\d:\\d\\d"));
                // Every exercise needs a non-empty asset folder under its own name, which is where
                // its animation frames are loaded from.
                assertTrue(Utils.exerciseTypes.get(i), list.getAssets().list(Utils.exerciseTypes.get(i)).length > 0);
            }
            list.onBackPressed();
        }
    }
}
