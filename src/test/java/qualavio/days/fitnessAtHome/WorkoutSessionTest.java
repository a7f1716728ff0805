/*
 * Tests the workout session screen, whose rest countdown and timed-exercise count run on the main
 * looper. Robolectric keeps the clock paused, so idleFor advances it a whole number of seconds and
 * runs the ticks due in that span. The tests tell the phase apart by which panel is visible: the
 * rest, exercise or okay panel. startSession reaches the first rest through home, the chest
 * beginner tile and the list's start view. Preference values written through PreferenceModel
 * before startSession set the sound and the rest length that the session uses.
 */
package qualavio.days.fitnessAtHome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import qualavio.days.fitnessAtHome.activities.ExerciseStartActivity;
import qualavio.days.fitnessAtHome.activities.FitnessStartActivity;
import qualavio.days.fitnessAtHome.activities.MainActivity;
import qualavio.days.fitnessAtHome.activities.ResultActivity;
import qualavio.days.fitnessAtHome.models.DateTimeModel;
import qualavio.days.fitnessAtHome.utils.PreferenceModel;
import qualavio.days.fitnessAtHome.utils.Utils;

/**
 * Job 9: the workout session, started from the chest beginner list (Jumping Jacks "00:20",
 * Push-Ups "x6", ... ten exercises, the last Push-Ups "x6").
 */
@RunWith(RobolectricTestRunner.class)
public class WorkoutSessionTest {

    /**
     * The application context reads and writes preferences and strings without depending on any
     * activity.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    static void idleFor(int seconds) {
        // Advancing the clock by N seconds runs every task due up to that time, so a once-a-second
        // count moves N steps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static String text(ExerciseStartActivity session, int id) {
        return session.<TextView>findViewById(id).getText().toString();
    }

    static boolean shown(ExerciseStartActivity session, int id) {
        return session.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static void click(ExerciseStartActivity session, int id) {
        session.findViewById(id).performClick();
        // The looper is drained after the click so posted view updates are in place before the
        // next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Home, the chest beginner tile, the list's start view: the session's first rest. */
    static ExerciseStartActivity startSession() {
        MainActivity home = Screens.home();
        home.findViewById(R.id.chestb_fitness_frame).performClick();
        FitnessStartActivity list = Screens.follow(home, FitnessStartActivity.class);
        // No looper idling happens between these clicks; each started activity is picked up
        // straight from the activity that launched it.
        list.findViewById(R.id.fitness_start_view).performClick();
        return Screens.follow(list, ExerciseStartActivity.class);
    }

    @Test
    public void restThenTimedAndRepExercisesThenResult() {
        ExerciseStartActivity session = startSession();
        assertEquals("Jumping Jacks", text(session, R.id.exercise_name_text));
        // The remaining rest is read as a number, so after 3 seconds it must be exactly 3 lower.
        int count = Integer.parseInt(text(session, R.id.wait_count_text));
        idleFor(3);
        assertEquals(count - 3, Integer.parseInt(text(session, R.id.wait_count_text)));

        // The rest runs out after 10 s: the timed exercise counts up and moves on by itself.
        idleFor(6);
        // After 3 s and then 6 s, 9 seconds have passed and the default rest of 10 s has not yet
        // run out.
        assertTrue(shown(session, R.id.wait_linear));
        idleFor(1);
        assertTrue(shown(session, R.id.exercise_linear));
        assertEquals("00:20", text(session, R.id.exercise_duration_text));
        idleFor(1);
        // The timed exercise counts up once a second, so "1/20''" appears after one second and
        // "20/20''" after nineteen more.
        assertEquals("1/20''", text(session, R.id.wait_progress_text));
        idleFor(19);
        assertEquals("20/20''", text(session, R.id.wait_progress_text));
        idleFor(1);
        // One second after reaching 20/20 the next rest starts with the next exercise, Push-Ups.
        assertTrue(shown(session, R.id.wait_linear));
        assertEquals("Push-Ups", text(session, R.id.exercise_name_text));

        // Skip ends the rest at once; a rep exercise waits for next.
        click(session, R.id.skip_view);
        assertEquals("x6", text(session, R.id.exercise_duration_text));
        assertTrue(shown(session, R.id.okay_linear));
        // A rep exercise ("x6") shows the okay panel and no progress ring. The 60-second wait
        // shows it does not advance by itself.
        assertFalse(shown(session, R.id.progress_frame));
        idleFor(60);
        assertTrue(shown(session, R.id.exercise_linear));

        // Back returns to Jumping Jacks (index 0). Nine forward-and-skip pairs then reach index 9,
        // the second Push-Ups.
        click(session, R.id.back_exercise_view);
        assertEquals("Jumping Jacks", text(session, R.id.exercise_name_text));
        click(session, R.id.skip_view);
        for (int i = 1; i < 10; i++) {
            click(session, R.id.forward_exercise_view);
            click(session, R.id.skip_view);
        }
        assertEquals("Push-Ups", text(session, R.id.exercise_name_text));

        // Next on the last exercise starts ResultActivity with a DateTimeModel extra under
        // PREF_FITNESS. The extra carries the elapsed time as mm:ss and the exercise count "10".
        click(session, R.id.next_exercise_view);
        Intent intent = shadowOf(session).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), intent.getComponent().getClassName());
        DateTimeModel model = (DateTimeModel) intent.getSerializableExtra(Utils.PREF_FITNESS);
        assertTrue(model.getDurationOfDate().matches("\\d\\d:\\d\\d"));
        assertEquals("10", model.getNoOfExercise());
    }

    @Test
    public void infoPausesTheTimedExerciseAndShowsItsInstruction() {
        ExerciseStartActivity session = startSession();
        // 13 seconds is the 10-second rest plus 3 seconds of counting, so progress reads "3/20''".
        idleFor(13);
        assertEquals("3/20''", text(session, R.id.wait_progress_text));

        click(session, R.id.about_image_view);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Jumping Jacks", ((TextView) dialog.findViewById(R.id.exercise_dialog_text_view)).getText().toString());
        assertEquals(context.getString(R.string.instruction_jumping_jacks),
                ((TextView) dialog.findViewById(R.id.instruction_dialog_text_view)).getText().toString());
        idleFor(5);
        // Five seconds with the dialog open leave the count at 3, so the info dialog pauses it.
        assertEquals("3/20''", text(session, R.id.wait_progress_text));

        dialog.findViewById(R.id.close_dialog_image_view).performClick();
        idleFor(1);
        assertFalse(dialog.isShowing());
        // After the dialog closes the count resumes, and one second later it reads 4.
        assertEquals("4/20''", text(session, R.id.wait_progress_text));
    }

    /** Voice cues go on after a timed exercise ends, and the sound icon turns them off and on. */
    @Test
    public void soundIconTurnsVoiceCuesOffAndOn() {
        // Sound is switched on before the session is built, so the session starts with voice cues
        // and the dialog sound icon.
        PreferenceModel.putBoolean(context, Utils.PREF_SOUND, true);
        ExerciseStartActivity session = startSession();
        ImageView sound = session.findViewById(R.id.sound_image_view);
        assertEquals(context.getDrawable(R.drawable.ic_sound_dialog).getConstantState(), sound.getDrawable().getConstantState());
        idleFor(31);
        // 31 seconds is 10 of rest, 20 of Jumping Jacks and 1 more, which brings in the rest
        // before Push-Ups and its spoken cue.
        assertEquals("Ready for Push-Ups", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());

        click(session, R.id.sound_image_view);
        assertFalse(PreferenceModel.getBoolean(context, Utils.PREF_SOUND));
        assertEquals(context.getDrawable(R.drawable.ic_sound).getConstantState(), sound.getDrawable().getConstantState());
        click(session, R.id.skip_view);
        // With sound off the last spoken text is still the earlier cue after skipping.
        assertEquals("Ready for Push-Ups", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());

        click(session, R.id.sound_image_view);
        assertTrue(PreferenceModel.getBoolean(context, Utils.PREF_SOUND));
        click(session, R.id.back_exercise_view);
        // Once sound is back on, returning to the earlier exercise speaks its cue again.
        assertEquals("Ready for Jumping Jacks", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
    }

    @Test
    public void backLeavesOnlyWhenPressedTwiceWithinTwoSeconds() {
        ExerciseStartActivity session = startSession();
        session.onBackPressed();
        // The first back only shows a toast. After 2 seconds have passed, the next back counts as
        // a first press again, and only a press within the window finishes.
        assertEquals("Please again to exit", ShadowToast.getTextOfLatestToast());
        idleFor(2);
        session.onBackPressed();
        assertFalse(session.isFinishing());
        session.onBackPressed();
        assertTrue(session.isFinishing());
    }

    @Test
    public void storedRestTimeIsUsed() {
        // The rest length comes from the stored preference, so 5 seconds instead of 10 ends the
        // rest.
        PreferenceModel.putInt(context, Utils.PREF_WAIT, 5);
        ExerciseStartActivity session = startSession();
        idleFor(4);
        assertTrue(shown(session, R.id.wait_linear));
        idleFor(1);
        assertTrue(shown(session, R.id.exercise_linear));
    }

    /** A timed exercise's count, once left early or run out, must not move the session on later. */
    @Test
    public void aTimedExercisesCountStopsWhenItIsLeftOrRunsOut() {
        ExerciseStartActivity session = startSession();
        // 15 seconds is 10 of rest and 5 into Jumping Jacks. Leaving it then must not let its
        // unfinished count move Push-Ups on during the next 30 seconds.
        idleFor(15);
        click(session, R.id.forward_exercise_view);
        click(session, R.id.skip_view);
        idleFor(30);
        assertEquals("Push-Ups", text(session, R.id.exercise_name_text));
        assertTrue(shown(session, R.id.exercise_linear));

        // back to the timed one, let it run out, then leave and come back during the next rest
        click(session, R.id.back_exercise_view);
        click(session, R.id.skip_view);
        // Skip and then 21 seconds runs Jumping Jacks out: 20 ticks and one more bring in the
        // rest.
        idleFor(21);
        assertTrue(shown(session, R.id.wait_linear));
        // Instrumentation calls pause and resume directly on the live activity. After that the
        // rest must still lead to Push-Ups and stop there, with no count started twice.
        Instrumentation instrumentation = new Instrumentation();
        instrumentation.callActivityOnPause(session);
        instrumentation.callActivityOnResume(session);
        idleFor(30);
        assertEquals("Push-Ups", text(session, R.id.exercise_name_text));
        assertTrue(shown(session, R.id.exercise_linear));
    }
}
