/*
 * Robolectric tests that drive the picture dialog and viewer, the album, the file list and the
 * media player through taps, touches and listener calls, then check the intents, results and views
 * they produce. Each test builds the screen with Robolectric, acts on a view, and reads the next
 * started activity or result from the shadow activity. Where the screen loads something
 * asynchronously, TestServer.waitFor polls a condition until it holds, and TestServer.idle runs
 * pending work. The TestServer rule wraps every test.
 */
package cn.ralrotra.client3684919;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.Display;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import cn.ralrotra.client3684919.component.LayoutImageView;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ApiClient;

@RunWith(RobolectricTestRunner.class)
public class CMediaPicturesTest {

    @Rule
    public final TestServer server = new TestServer();

    /**
     * Builds a BaseActivity through create, start and resume so that it can serve as the screen
     * that launches the others.
     */
    private static BaseActivity screen() {
        return Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    @Test
    public void tappedPictureShowsAtFourFifthsTouchClosesButtonOpensViewer() {
        BaseActivity screen = screen();
        LayoutImageView pictures = new LayoutImageView(screen);
        pictures.setImageResource(screen, Arrays.asList("img/red.png"));
        ((LinearLayout) pictures.getChildAt(0)).getChildAt(0).performClick();
        // Clicking the first view of the first row starts the dialog screen and passes the picture
        // path under "SourceID".
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(ImageViewDialogActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("img/red.png", open.getStringExtra("SourceID"));

        ImageViewDialogActivity dialog = Robolectric.buildActivity(ImageViewDialogActivity.class, open).setup().get();
        Display display = dialog.getWindowManager().getDefaultDisplay();
        ImageView image = (ImageView) dialog.findViewById(R.id.imageView);
        // The bitmap is scaled to four fifths of the display in each dimension, using integer
        // division: a 480x800 display gives 384x640. The picture loads asynchronously, so the size
        // is polled rather than read once.
        TestServer.waitFor(() -> {
            Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
            return shown.getWidth() == display.getWidth() * 4 / 5 && shown.getHeight() == display.getHeight() * 4 / 5;
        });
        // The close button both opens the full viewer for the same path and finishes the dialog.
        dialog.findViewById(R.id.closeButton).performClick();
        Intent viewer = shadowOf(dialog).getNextStartedActivity();
        assertEquals(ImageViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("img/red.png", viewer.getStringExtra("SourceID"));
        assertTrue(dialog.isFinishing());

        // A second dialog built from the same intent shows that a single ACTION_DOWN at (1, 1) is
        // enough to finish it.
        ImageViewDialogActivity touched = Robolectric.buildActivity(ImageViewDialogActivity.class, open).setup().get();
        touched.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(touched.isFinishing());
    }

    @Test
    public void viewerShowsThePictureGoesHomeAndSavesIt() {
        ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class,
                new Intent().putExtra("SourceID", "img/green.png")).setup().get();
        WebView page = (WebView) viewer.findViewById(R.id.imageviewer_webview);
        // Only the prefix is fixed: the image URL for zero width and height, then a "?w=" query
        // that the viewer adds.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(ApiClient.getImageUrl(viewer, "img/green.png", 0, 0) + "?w="));

        GridView actions = (GridView) viewer.findViewById(R.id.imageviewer_actions);
        // Position 0 of the action grid goes home and position 1 saves the picture.
        actions.getAdapter().getView(0, null, actions).performClick();
        Intent home = shadowOf(viewer).getNextStartedActivity();
        assertEquals(main.class.getName(), home.getComponent().getClassName());
        // Exact equality means the home intent carries these two flags and nothing more, so an
        // existing main screen is reused rather than stacked.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());

        actions.getAdapter().getView(1, null, actions).performClick();
        // Saving runs in the background, and the toast is the only sign that it has finished.
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The saved file is named after the last segment of the source path, inside the app's
        // pictures folder.
        File saved = new File(viewer.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "green.png");
        assertEquals(viewer.getString(R.string.viewer_saved, saved.getPath()), ShadowToast.getTextOfLatestToast());
        assertTrue(saved.length() > 0);
    }

    @Test
    public void albumCountsItsPicturesAndClosesWithoutThem() {
        // A BaseActivity given a "Pictures" list forwards it to the album and finishes itself.
        Intent shop = new Intent(Robolectric.setupActivity(main.class), BaseActivity.class)
                .putExtra("Pictures", new ArrayList<>(Arrays.asList("img/red.png", "img/green.png", "img/blue.png")));
        BaseActivity forward = Robolectric.buildActivity(BaseActivity.class, shop).setup().get();
        assertTrue(forward.isFinishing());
        Intent open = shadowOf(forward).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), open.getComponent().getClassName());

        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, open).setup().get();
        TextView count = (TextView) album.findViewById(R.id.title);
        // The title is the selected position plus one over the count: position 0 of 3 pictures
        // reads "1/3", and position 1 reads "2/3".
        assertEquals("1/3", count.getText().toString());
        ((Gallery) album.findViewById(R.id.gallery)).setSelection(1);
        TestServer.idle();
        assertEquals("2/3", count.getText().toString());

        // Without a "Pictures" extra the album finishes at once.
        assertTrue(Robolectric.buildActivity(AlbumActivity.class).setup().get().isFinishing());
    }

    @Test
    public void fileListBrowsesFoldersAndReturnsTheTappedFile() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File folder = new File(root, "docs");
        folder.mkdirs();
        File file = new File(folder, "a.txt");
        // Creates an empty docs/a.txt under the external storage root, so the list has one folder
        // to open and one file to return.
        new FileOutputStream(file).close();

        FileListActivity list = Robolectric.buildActivity(FileListActivity.class, new Intent().putExtra("isExtends", true)).setup().get();
        assertEquals(root.getPath(), list.headerTitle.getText().toString());
        // getFilePaths gives the paths in adapter order, so the folder's index is also its click
        // position.
        ArrayList paths = FileListActivity.getFilePaths(list);
        list.fileListView.performItemClick(null, paths.indexOf(folder.getPath()), 0);
        assertEquals(folder.getPath(), list.headerTitle.getText().toString());
        // Inside a folder the first entry is the folder's own path, which puts the file at
        // position 1.
        assertEquals(Arrays.asList(folder.getPath(), file.getPath()), FileListActivity.getFilePaths(list));
        assertEquals("a.txt", ((TextView) list.fileListView.getAdapter().getView(1, null, list.fileListView)).getText().toString());

        // Tapping a file rather than a folder ends the screen with RESULT_OK and the file's Uri.
        list.fileListView.performItemClick(null, 1, 0);
        assertEquals(FileListActivity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals(Uri.fromFile(file), shadowOf(list).getResultIntent().getData());
        assertTrue(list.isFinishing());

        File missing = new File(root, "gone");
        // File.listFiles returns null for a path that does not exist, so this drives showDirectory
        // with a null list: it toasts but still moves the header to that path.
        FileListActivity.showDirectory(list, missing.getPath(), missing.listFiles());
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertEquals(missing.getPath(), list.headerTitle.getText().toString());
    }

    @Test
    public void mediaPlayerPlaysTheServersFilePausesSeeksAndCloses() throws Exception {
        BaseActivity screen = screen();
        ActionItem item = new ActionItem();
        item.actionType = 15;
        item.sourceId = "media/tone.wav";
        // Action type 15 with a source id starts the media player screen for that file.
        ActionDispatcher.dispatch(screen, item, null);
        Intent open = shadowOf(screen).getNextStartedActivity();
        String url = ApiClient.getImageUrl(screen, item.sourceId, 0, 0);
        byte[] wav = new URL(url).openStream().readAllBytes();
        // The shadow player needs a duration in milliseconds: the bytes after the 44-byte WAV
        // header, divided by 8. For example 24044 bytes gives 3000 ms, which shows as 00:03. The
        // second argument means no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo((wav.length - 44) / 8, 0));

        ActivityController<MediaPlayerActivity> controller = Robolectric.buildActivity(MediaPlayerActivity.class, open).setup();
        MediaPlayerActivity player = controller.get();
        // The loading view disappears once the player is prepared and playing.
        TestServer.waitFor(() -> MediaPlayerActivity.getLoadingView(player).getVisibility() == android.view.View.GONE);
        MediaPlayer media = MediaPlayerActivity.getMediaPlayer(player);
        assertTrue(media.isPlaying());
        // The same button toggles between pause and play.
        player.findViewById(R.id.media_playpause).performClick();
        assertFalse(media.isPlaying());
        player.findViewById(R.id.media_playpause).performClick();
        assertTrue(media.isPlaying());

        SeekBar seek = MediaPlayerActivity.getProgressBar(player);
        // Passing fromUser as true makes the listener seek. Half of a duration of about 3 seconds
        // lands near 1.5 s, which shows as 00:01 once truncated to whole seconds.
        shadowOf(seek).getOnSeekBarChangeListener().onProgressChanged(seek, 50, true);
        TestServer.waitFor(() -> MediaPlayerActivity.getTimeText(player).getText().toString().equals("00:01 / 00:03"));
        assertEquals(50, seek.getProgress());

        player.findViewById(R.id.media_close).performClick();
        assertTrue(player.isFinishing());
        // Destroying the controller lets the screen release its player.
        controller.destroy();
    }
}
