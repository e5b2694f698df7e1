/*
 * Launch example that starts the main screen from the package's launcher intent and waits until
 * the news list has items and the offer logo has a picture. It then prints every visible text and
 * renders the whole window to a PNG. Native graphics and a fixed 360×640 dp xhdpi screen make the
 * drawing a real bitmap of a known size.
 */
package com.midario;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start example: launches the app through its launcher intent against the stand-in server,
 * prints the texts on the screen and writes target/launch.png. Run: mvn -q test -Dtest=LaunchApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp extends AppTest {

    @Test
    public void launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.midario");
        // Building with the launcher intent gives the activity the same intent a start from the
        // home screen would give.
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        waitFor(() -> ((ListView) activity.findViewById(R.id.mListView)).getCount() > 0);
        // the pictures come from the stand-in server; the clock runs on through Glide's cross-fade
        waitFor(() -> ((ImageView) activity.findViewById(R.id.iv_logo_sbzr)).getDrawable() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View screen = activity.getWindow().getDecorView();
        printTexts(screen);
        // The bitmap takes the decor view's laid-out size, which is 720×1280 px at xhdpi if the
        // window fills the configured screen.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream does not create the
        // target folder.
        try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/launch.png");
    }

    private static void printTexts(View view) {
        // Hidden and gone views are skipped together with their whole subtrees.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A text view with text prints it; empty text views and other leaf views print nothing;
        // view groups are walked in child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
