package qualavio.days.fitnessAtHome;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;

import java.time.Duration;

import qualavio.days.fitnessAtHome.activities.MainActivity;
import qualavio.days.fitnessAtHome.activities.SplashActivity;
import qualavio.days.fitnessAtHome.utils.Utils;

/**
 * Walks the app as a user does: the launcher first, then each screen that the last one started.
 */
public final class Screens {

    /**
     * Runs the launcher past its 3 s splash and shows the home screen that it started. The shared
     * exercise lists start empty, as in a new process.
     */
    public static MainActivity home() {
        Utils.exerciseTypes.clear();
        Utils.exerciseDuration.clear();
        Utils.exerciseWait.clear();
        Utils.fitnessTypes.clear();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return follow(splash, MainActivity.class);
    }

    /** Shows the activity that {@code from} started last, checking that it is a {@code type}. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T next = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return next;
    }
}
