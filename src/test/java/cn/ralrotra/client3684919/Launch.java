/*
 * Builds the home screen with the TestServer rule running and waits for its grid. It then walks
 * the window's view tree, printing the text of each visible TextView, and draws the whole decor
 * view into an ARGB bitmap that it saves as a PNG.
 */
package cn.ralrotra.client3684919;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: `mvn -q test -Dtest=Launch` starts the server stand-in, launches the home screen as
 * Android would, prints the texts it shows and writes a picture of it to target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Rule
    public final TestServer server = new TestServer();

    @Test
    public void launch() throws Exception {
        main activity = Robolectric.buildActivity(main.class).setup().get();
        TestServer.waitFor(() -> activity.mainLayout.getChildCount() > 0);
        // The half-second sleep and the idle that follows give work still pending after the grid
        // appears a chance to land before the screen is printed and drawn.
        Thread.sleep(500);
        TestServer.idle();
        View screen = activity.getWindow().getDecorView();
        print(screen);
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            // For PNG the quality value is ignored, since the format is lossless.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture of the screen: target/home.png");
    }

    private static void print(View view) {
        // Returning early skips a hidden view together with all of its children, even children
        // that are visible themselves.
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
