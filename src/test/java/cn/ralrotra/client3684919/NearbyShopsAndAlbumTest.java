/*
 * Exercises two screens reached from home cells: the nearby shop list, opened by action type 280
 * and shown by WeShopAroundView, and the photo album, opened by 274 and shown by WeShopAlbumView.
 * openFromHome taps the cell and builds a BaseActivity from the started intent, and openAround
 * waits until the list has an adapter. reload runs an action, then waits for a new ShopListResult
 * with loading finished. The shop tests cover paging, district and keyword filters, row contents
 * and the detail screen. The album test seeds MediaStore with twelve images and checks the
 * nine-photo limit and the camera capture.
 */
package cn.ralrotra.client3684919;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaStore;

import cn.ralrotra.client3684919.view.WeShopAlbumView;
import cn.ralrotra.client3684919.view.WeShopAroundDetailView;
import cn.ralrotra.client3684919.view.WeShopAroundView;
import unnamed.ActionItem;
import unnamed.ShopListResult;

@RunWith(RobolectricTestRunner.class)
public class NearbyShopsAndAlbumTest {

    @Rule
    public final TestServer server = new TestServer();

    /** Taps the home cell of the action type; the screen that it opens. */
    private static BaseActivity openFromHome(int type) {
        main home = Robolectric.buildActivity(main.class).setup().get();
        TestServer.waitFor(() -> home.mainLayout.getChildCount() > 0);
        GridView grid = (GridView) home.mainLayout.getChildAt(0);
        for (int i = 0; i < grid.getAdapter().getCount(); i++)
            if (((ActionItem) grid.getAdapter().getItem(i)).actionType == type)
                grid.getAdapter().getView(i, null, grid).performClick();
        // The screen is started asynchronously after the tap, so the test first peeks until it
        // appears and then takes it off the queue.
        TestServer.waitFor(() -> shadowOf(home).peekNextStartedActivityForResult() != null);
        return Robolectric.buildActivity(BaseActivity.class, shadowOf(home).getNextStartedActivityForResult().intent).setup().get();
    }

    private static WeShopAroundView openAround(BaseActivity screen) {
        WeShopAroundView view = (WeShopAroundView) screen.mainLayout.getChildAt(0);
        TestServer.waitFor(() -> WeShopAroundView.getShopListView(view).getAdapter() != null);
        return view;
    }

    /** Runs the action and waits until the list shows the next reply. */
    private static void reload(WeShopAroundView view, Runnable action) {
        // The wait compares by identity, so it ends only when a different result object is stored
        // and loading is off, even if the new reply matches the old one.
        ShopListResult before = WeShopAroundView.getShopsResult(view);
        action.run();
        TestServer.waitFor(() -> WeShopAroundView.getShopsResult(view) != before && !WeShopAroundView.isLoading(view));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String names(ListView list) {
        StringBuilder names = new StringBuilder();
        // Passing no recycled row builds a fresh row for each index, so every adapter item is
        // listed, not only the rows on screen, each followed by a semicolon.
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            names.append(text(list.getAdapter().getView(i, null, list), R.id.amountcomment_shop_item_name_textview)).append(';');
        return names.toString();
    }

    @Test
    public void nearbyShopsComeTenAPageNearestFirstUntilTheLastPage() throws Exception {
        WeShopAroundView view = openAround(openFromHome(280));
        ListView list = WeShopAroundView.getShopListView(view);
        // Page one holds 10 rows, and row 0 is then checked field by field.
        assertEquals(10, list.getAdapter().getCount());
        assertEquals("All districts", WeShopAroundView.getDistrictText(view).getText().toString());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Tea House", text(row, R.id.amountcomment_shop_item_name_textview));
        assertEquals("营业时间: 09:00-21:00", text(row, R.id.amountcomment_shop_item_hours_textview));
        assertEquals("205m", text(row, R.id.amountcomment_shop_item_distance_textview));
        assertEquals("折", text(row, R.id.amountcomment_shop_item_badge_textview));
        // a recycled row: the badge goes for a shop without discount and comes back for one with it
        View badge = row.findViewById(R.id.amountcomment_shop_item_badge_textview);
        // Row is passed back as convertView, so the same badge view is rewritten each time and
        // getView has to set its visibility both ways.
        list.getAdapter().getView(2, row, list);
        assertEquals(View.INVISIBLE, badge.getVisibility());
        list.getAdapter().getView(0, row, list);
        assertEquals(View.VISIBLE, badge.getVisibility());

        // a page that fails is told, and the list end asks for it again
        server.state().list("shops").put("broken");
        // Selecting index 9, the last row of page one, reaches the list end and asks for page 2,
        // which fails on the appended broken entry.
        list.setSelection(9);
        TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !WeShopAroundView.isLoading(view));
        assertEquals("Loading failed, please try again", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Removing the broken entry lets the retry succeed; the retry is requested by selecting
        // row 9 again.
        server.state().list("shops").remove(server.state().list("shops").length() - 1);
        ShopListResult first = WeShopAroundView.getShopsResult(view);
        list.setSelection(9);
        TestServer.idle();
        // the reply is in, yet the rows change only when the UI thread runs
        for (int i = 0; i < 500 && WeShopAroundView.getShopsResult(view) == first; i++)
            Thread.sleep(10);
        Thread.sleep(100);
        assertEquals(10, list.getAdapter().getCount());
        // Once waitFor has run, the update is applied and page two brings the list to 20 rows.
        TestServer.waitFor(() -> list.getAdapter().getCount() == 20 && !WeShopAroundView.isLoading(view));
        list.setSelection(19);
        // Page 3 holds only 2 shops, for 22 in all; selecting the new end at 21 requests nothing
        // more, so the page stays at 3 and the count at 22.
        TestServer.waitFor(() -> list.getAdapter().getCount() == 22 && !WeShopAroundView.isLoading(view));
        list.setSelection(21);
        TestServer.idle();
        assertEquals(3, WeShopAroundView.getPage(view));
        assertEquals(22, list.getAdapter().getCount());
    }

    @Test
    public void districtKeywordAndClearingTheBoxReloadFromPageOne() {
        WeShopAroundView view = openAround(openFromHome(280));
        ListView list = WeShopAroundView.getShopListView(view);
        // Tapping the district text opens a popup whose content is the district ListView.
        WeShopAroundView.getDistrictText(view).performClick();
        ListView districts = (ListView) WeShopAroundView.getAreaWindow().getContentView();
        // picked while page 2 of all districts is on its way: the old rows go at once, and only Xicheng's come
        reload(view, () -> {
            // The lock on server.state() is held for this block, so a server that locks the same
            // object cannot answer the page 2 request until the district has been picked.
            synchronized (server.state()) {
                list.setSelection(9);
                TestServer.idle();
                // Position 2 of the district list is Xicheng; the list must empty at once, before
                // any reply comes back.
                districts.performItemClick(null, 2, 2);
                TestServer.idle();
                assertEquals(0, list.getChildCount());
            }
        });
        assertFalse(WeShopAroundView.getAreaWindow().isShowing());
        assertEquals("Xicheng", WeShopAroundView.getDistrictText(view).getText().toString());
        // Only Xicheng's seven shops come back, all on page one.
        assertEquals("Tea House;Key Cutter;Flower Stall;Pet Supplies;Dumpling King;Hot Pot;Milk Tea;", names(list));
        assertEquals(1, WeShopAroundView.getPage(view));

        EditText box = WeShopAroundView.getSearchEdit(view);
        box.setText("tea");
        // The keyboard's search action reloads with the keyword; clearing the box reloads too,
        // back to the district's 7 shops.
        reload(view, () -> box.onEditorAction(EditorInfo.IME_ACTION_SEARCH));
        assertEquals("Tea House;Milk Tea;", names(list));
        reload(view, () -> box.setText(""));
        assertEquals(7, list.getAdapter().getCount());
        // A keyword that matches nothing leaves the list empty.
        box.setText("no such shop");
        reload(view, () -> box.onEditorAction(EditorInfo.IME_ACTION_SEARCH));
        assertEquals(0, list.getAdapter().getCount());
        reload(view, () -> box.setText(""));
        // all districts again: its list end asks for page 2 at the same place as before
        reload(view, () -> districts.performItemClick(null, 0, 0));
        list.setSelection(9);
        TestServer.waitFor(() -> list.getAdapter().getCount() == 20);
    }

    @Test
    public void tappingAShopOpensItsDetail() {
        BaseActivity screen = openFromHome(280);
        ListView list = WeShopAroundView.getShopListView(openAround(screen));
        // Position 1 is the second shop; its detail screen loads the name from the server, and the
        // test waits until that name is shown.
        list.performItemClick(null, 1, 1);
        TestServer.waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        BaseActivity detail = Robolectric.buildActivity(BaseActivity.class, shadowOf(screen).getNextStartedActivityForResult().intent).setup().get();
        TextView name = WeShopAroundDetailView.getNameText((WeShopAroundDetailView) detail.mainLayout.getChildAt(0));
        TestServer.waitFor(() -> name.getText().toString().equals("Green Tea Corner"));
    }

    @Test
    public void albumPicksUpToNinePhotosAndTheCameraAddsOne() {
        // Twelve images go into the media store so the picker has more photos than the nine it
        // allows.
        for (int i = 0; i < 12; i++) {
            ContentValues photo = new ContentValues();
            photo.put(MediaStore.Images.Media.DISPLAY_NAME, "photo" + i + ".jpg");
            photo.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo);
        }
        // Thumbnails are served from this 4×4 stub bitmap.
        ShadowMediaStore.setStubBitmapForThumbnails(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        BaseActivity screen = openFromHome(274);
        WeShopAlbumView album = (WeShopAlbumView) screen.mainLayout.getChildAt(0);
        // Child 2 of the album view is the picker grid; position 0 there is the camera cell, so
        // the photos start at position 1.
        GridView picker = (GridView) album.getChildAt(2);
        TextView count = WeShopAlbumView.getCountText(album);
        // Ten taps on positions 1 to 10: the first nine select, and the tenth is refused, so the
        // count stops at 9/9, the limit view gets an animation, and that last photo stays
        // unselected.
        for (int i = 1; i <= 10; i++)
            picker.performItemClick(null, i, i);
        assertEquals("9/9", count.getText().toString());
        assertNotNull(WeShopAlbumView.getLimitView(album).getAnimation());
        assertFalse(WeShopAlbumView.getPicker(album).selected.get(9));

        // Clicking the first selected thumbnail removes it, freeing one place and bringing the
        // count to 8/9.
        WeShopAlbumView.getPhotoAdapter(album).getView(0, null, null).performClick();
        assertEquals("8/9", count.getText().toString());
        assertFalse(WeShopAlbumView.getPicker(album).selected.get(0));

        // The capture path needs external storage to report as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // below R a file output is handed to the media scan, which Robolectric's media provider lacks
        screen.getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.R;
        // Cell 0 opens the camera with request code 50001; a RESULT_OK with null data still adds
        // the captured photo, bringing the count back to 9/9.
        picker.getAdapter().getView(0, null, picker).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        assertEquals(50001, capture.requestCode);
        shadowOf(screen).receiveResult(capture.intent, Activity.RESULT_OK, null);
        assertEquals("9/9", count.getText().toString());
    }
}
