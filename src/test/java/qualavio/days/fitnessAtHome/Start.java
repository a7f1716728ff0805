/*
 * Builds the home activity through Screens.home() and then uses its decor view twice. First it
 * walks the view tree recursively, printing one line per visible view. Then it draws the same view
 * into a bitmap that is written out as a PNG. NATIVE graphics mode makes the draw produce real
 * pixels, and the qualifiers fix the screen size and density that the decor view is laid out at.
 */
package qualavio.days.fitnessAtHome;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

import qualavio.days.fitnessAtHome.activities.MainActivity;

/**
 * The app's start, run as `mvn -q test -Dtest=Start`: the launcher's splash runs out, the home
 * screen opens, its views are printed and a screenshot is saved as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws IOException {
        MainActivity home = Screens.home();
        View screen = home.getWindow().getDecorView();
        print(screen, "");
        // The bitmap takes its size from the decor view's layout, so the activity must already be
        // laid out; createBitmap throws on a width or height of zero.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target directory must already
        // exist. Try-with-resources closes the stream even if compress fails.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
    }

    private static void print(View view, String indent) {
        // Invisible and gone views are dropped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String line = indent + view.getClass().getSimpleName();
        if (view.getId() != View.NO_ID) {
            try {
                // Ids from resources print by entry name, for example " #exercise_recycler",
                // instead of as a raw number.
                line += " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (Resources.NotFoundException ignored) {
                // a view id made in code has no name
            }
        }
        // Empty texts are left off, and newlines in a text become spaces so each view keeps to one
        // printed line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line += " \"" + ((TextView) view).getText().toString().replace("\n", " ") + "\"";
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children print two spaces deeper than their parent, so the indent shows the
                // nesting depth.
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
