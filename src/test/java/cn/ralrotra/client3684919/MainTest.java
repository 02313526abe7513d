/*
 * Checks the home screen main and the shared BaseActivity. The tests cover the grid built from the
 * server's home reply, cell taps, the back prompt, and what BaseActivity does with each result
 * code a child sends. start builds main and waits for its grid, and grid reads that grid back.
 * Tests needing other data edit server.state() before calling start, so the first request already
 * sees the change.
 */
package cn.ralrotra.client3684919;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.widget.GridView;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.ActionItem;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    @Rule
    public final TestServer server = new TestServer();

    private main start() {
        main activity = Robolectric.buildActivity(main.class).setup().get();
        TestServer.waitFor(() -> activity.mainLayout.getChildCount() > 0);
        return activity;
    }

    private static GridView grid(main activity) {
        return (GridView) activity.mainLayout.getChildAt(0);
    }

    @Test
    public void startShowsTheServersTitleAndOneCellPerAction() throws Exception {
        // The edits go into the server state before the screen is built, so the first reply
        // carries them.
        JSONObject home = server.state().object("home");
        home.put("Title", "Seeded title");
        home.getJSONArray("Items").put(new JSONObject().put("ActionType", 100).put("Label", "Again"));
        // The expected count is read after the extra item is added, so it follows whatever the
        // seeded list holds.
        int cells = home.getJSONArray("Items").length();
        main activity = start();
        assertEquals(cells, grid(activity).getAdapter().getCount());
        assertEquals("Seeded title", activity.headerTitle.getText().toString());
    }

    @Test
    public void tappingACellRunsItsAction() {
        main activity = start();
        // Cell 0 of the default data restarts main with CLEAR_TOP and SINGLE_TOP, which brings an
        // existing home instance to the front instead of stacking a new one.
        grid(activity).getAdapter().getView(0, null, grid(activity)).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(main.class.getName(), started.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, started.getFlags());
    }

    @Test
    public void aSwitchCellDoesNothingWithoutNetwork() throws Exception {
        // Replaces cell 0 with an action type 260 item; with the active network set to null,
        // tapping it starts nothing.
        server.state().object("home").getJSONArray("Items").put(0, new JSONObject().put("ActionType", 260).put("Label", "Switch"));
        main activity = start();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        grid(activity).getAdapter().getView(0, null, grid(activity)).performClick();
        TestServer.idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backAsksBeforeClosingEveryScreen() {
        main activity = start();
        // A second screen is built so the test can show that confirming back on main also finishes
        // it.
        BaseActivity child = Robolectric.buildActivity(BaseActivity.class).setup().get();
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button keeps everything open; the positive button on the next back finishes
        // both main and the child.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestServer.idle();
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.idle();
        assertTrue(activity.isFinishing());
        assertTrue(child.isFinishing());
    }

    @Test
    public void aChildScreensResultClosesReloadsOrGoesHome() {
        ActionItem item = new ActionItem();
        item.actionType = 100;
        // Each BaseActivity below is built from an intent carrying an action type 100 item, then
        // given a REQUEST_ACTION result with a different result code.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseActivity.class).putExtra("ActionItem", item);
        BaseActivity closing = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
        // Result code 1 finishes the screen.
        closing.onActivityResult(BaseActivity.REQUEST_ACTION, 1, null);
        assertTrue(closing.isFinishing());

        BaseActivity reloading = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
        int[] reloads = new int[1];
        reloading.setReloadListener(() -> reloads[0]++);
        // Result code 2 calls the reload listener exactly once.
        reloading.onActivityResult(BaseActivity.REQUEST_ACTION, 2, null);
        assertEquals(1, reloads[0]);

        BaseActivity passing = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
        // Result code 6 finishes with result code 2, which a parent BaseActivity handles as the
        // reload case above.
        passing.onActivityResult(BaseActivity.REQUEST_ACTION, 6, null);
        assertEquals(2, shadowOf(passing).getResultCode());
        assertTrue(passing.isFinishing());

        BaseActivity home = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
        // Result code 7 starts an activity with CLEAR_TOP and SINGLE_TOP, while code 8 starts one
        // with CLEAR_TOP alone and a RELOAD extra set to true.
        home.onActivityResult(BaseActivity.REQUEST_ACTION, 7, null);
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, shadowOf(home).getNextStartedActivity().getFlags());
        home.onActivityResult(BaseActivity.REQUEST_ACTION, 8, null);
        Intent reload = shadowOf(home).getNextStartedActivity();
        assertTrue(reload.getBooleanExtra("RELOAD", false));
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, reload.getFlags());
    }
}
