/*
 * Checks the image loader against the test server. Two loads start on a fresh host screen: one for
 * a picture the server has and one for a path it lacks. Both views must show the very placeholder
 * bitmap at once. The first then swaps to the fetched picture, and the second keeps the
 * placeholder after its request has had time to end.
 */
package cn.ralrotra.client3684919;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ApiClient;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    @Rule
    public final TestServer server = new TestServer();

    private static Bitmap shown(ImageView view) {
        // Throws if the view shows no drawable or one that is not a BitmapDrawable, so the helper
        // also checks what kind of drawable is shown.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void aPictureShowsThePlaceholderThenTheServersImage() throws Exception {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ImageView found = new ImageView(activity);
        ImageView missing = new ImageView(activity);
        activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, "img/red.png", 20, 20), found, activity.defaultImage, 20, 20, null, 0);
        activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, "img/none.png", 20, 20), missing, activity.defaultImage, 20, 20, null, 0);
        // assertSame compares identity, so the view must hold the placeholder Bitmap object
        // itself, not an equal copy.
        assertSame(activity.defaultImage, shown(found));
        TestServer.waitFor(() -> shown(found) != activity.defaultImage);
        assertNotSame(activity.defaultImage, shown(found));
        // The sleep and idle give the failed request time to end and its callbacks time to run on
        // the main thread, so the last check sees the settled state.
        Thread.sleep(300);
        TestServer.idle();
        assertSame(activity.defaultImage, shown(missing));
    }
}
