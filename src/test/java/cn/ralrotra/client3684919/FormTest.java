/*
 * Robolectric tests for server-defined forms: opening one from the home grid, inline or behind a
 * login, dependent dropdowns, submitting values, attaching a photo and a file, and keeping input
 * across recreation. The helpers underneath work in chain: open dispatches a form action (type
 * 250) and passes the start to next, which polls for it and builds the new screen. find walks the
 * view tree to pick out inputs by type, and texts and button build on it. takePhoto and chooseFile
 * act out the camera and file-list round trips through receiveResult. The server's recorded
 * entries are then read back from its state.
 */
package cn.ralrotra.client3684919;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.ralrotra.client3684919.view.ActionView;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;

@RunWith(RobolectricTestRunner.class)
public class FormTest {

    @Rule
    public final TestServer server = new TestServer();

    @Test
    public void formActionOpensTheFormScreenOrShowsItInlineOrTheRefusal() throws Exception {
        main home = Robolectric.buildActivity(main.class).setup().get();
        // The home grid arrives from the server, so the test waits for the layout and then for its
        // tiles.
        TestServer.waitFor(() -> home.mainLayout.getChildCount() > 0);
        ViewGroup grid = (ViewGroup) home.mainLayout.getChildAt(0);
        TestServer.waitFor(() -> grid.getChildCount() > 1);
        // Clicks every tile whose text includes "Feedback".
        for (int i = 0; i < grid.getChildCount(); i++)
            if (texts(grid.getChildAt(i)).contains("Feedback"))
                grid.getChildAt(i).performClick();
        BaseActivity form = next(home).get();
        assertEquals("Feedback", form.headerTitle.getText().toString());
        assertEquals(3, find(form.mainLayout, EditText.class).size());
        assertEquals(2, find(form.mainLayout, Spinner.class).size());
        assertEquals(3, find(form.mainLayout, CheckBox.class).size());
        // The labels cover the photo and file buttons, a hint text, the send button, and the
        // required name field marked with " *".
        assertTrue(texts(form.mainLayout).containsAll(List.of("Take photo", "Choose file", "We answer within a day", "Send", "Name *")));
        List<ImageView> images = find(form.mainLayout, ImageView.class);
        assertEquals(2, images.size());
        // The first image opens the picture dialog for its own source.
        images.get(0).performClick();
        Intent viewer = shadowOf(form).getNextStartedActivity();
        assertEquals(ImageViewDialogActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("img/blue.png", viewer.getStringExtra("SourceID"));

        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // This overload puts the form into the given layout as an ActionView instead of starting a
        // screen.
        ActionDispatcher.dispatch(host, action(1), null, -1, host.mainLayout, BaseActivity.matchParent());
        TestServer.waitFor(() -> host.mainLayout.getChildCount() == 1 && find(host.mainLayout, Spinner.class).size() == 2);
        assertTrue(host.mainLayout.getChildAt(0) instanceof ActionView);

        // Form 2 needs a login, so an alert with a "Log in" button appears instead of a form.
        ActionDispatcher.dispatch(host, action(2), null);
        TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please log in first", shadowOf(dialog).getMessage().toString());
        assertEquals("Log in", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void parentChoiceRefillsTheDependentDropdownOrToastsTheServersFailure() throws Exception {
        BaseActivity form = open(1).get();
        Spinner province = find(form.mainLayout, Spinner.class).get(0);
        Spinner city = find(form.mainLayout, Spinner.class).get(1);
        // The city dropdown depends on the province: two cities at first, and three once the
        // second province is chosen.
        TestServer.waitFor(() -> city.getCount() == 2);
        province.setSelection(1);
        TestServer.waitFor(() -> city.getCount() == 3);
        assertEquals("Guangzhou", city.getItemAtPosition(0));
        // Removing the cities catalog from the server makes the next refill fail. The toast
        // reports the failure, and the city list keeps its previous three items.
        server.state().object("formCatalogs").remove("cities");
        province.setSelection(0);
        TestServer.waitFor(() -> "There is no catalog cities".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, city.getCount());
    }

    @Test
    public void submitSendsTheValuesAndTheServerChecksTheRequiredOnes() throws Exception {
        BaseActivity form = open(1).get();
        TestServer.waitFor(() -> find(form.mainLayout, Spinner.class).get(1).getCount() == 2);
        Button send = button(form, "Send");
        // The required check happens on the server: sending with an empty name gives an alert, and
        // nothing is stored.
        send.performClick();
        TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Please fill in Name", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(0, server.state().list("formEntries").length());

        find(form.mainLayout, EditText.class).get(0).setText("Ann");
        List<CheckBox> topics = find(form.mainLayout, CheckBox.class);
        topics.get(2).setChecked(true);
        topics.get(0).setChecked(true);
        topics.get(1).setChecked(true);
        // Boxes are checked in the order 2, 0, 1 and box 0 is then cleared, so only boxes 1 and 2
        // remain checked and the cleared box must not be sent.
        topics.get(0).setChecked(false);
        send.performClick();
        BaseActivity done = next(form).get();
        JSONArray entries = server.state().list("formEntries");
        assertEquals(1, entries.length());
        JSONObject values = entries.getJSONObject(0).getJSONObject("Values");
        // The five values are the name, both dropdowns, the topics and the channel.
        assertEquals(5, values.length());
        assertEquals("Ann N HRB 11,2 app", String.join(" ", values.getString("Name"), values.getString("Province"),
                values.getString("City"), values.getString("Topics"), values.getString("Channel")));
        // A successful send opens a thank-you screen that echoes the topics.
        assertEquals("Thank you", done.headerTitle.getText().toString());
        assertTrue(texts(done.mainLayout).contains("Topics: 11,2"));
    }

    @Test
    public void photoAndFileShowClearAndAreSentAsMultipart() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Camera output has to be scanned, so the test mounts external storage and registers the
        // scanner under the media store's authority.
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        BaseActivity form = open(1).get();
        ActionView view = (ActionView) form.mainLayout.getChildAt(0);
        ImageView preview = ActionView.getImageHolder(view).preview;
        Button clear = (Button) ActionView.getImageHolder(view).clearButton;
        byte[] png = takePhoto(form);
        assertNotNull(((BitmapDrawable) preview.getDrawable()).getBitmap());
        assertEquals(View.VISIBLE, clear.getVisibility());
        // Clearing removes the preview bitmap and hides the clear button again.
        clear.performClick();
        assertNull(((BitmapDrawable) preview.getDrawable()).getBitmap());
        assertEquals(View.GONE, clear.getVisibility());

        File notes = new File(Environment.getExternalStorageDirectory(), "notes.txt");
        try (FileOutputStream out = new FileOutputStream(notes)) {
            // "see you" is 7 bytes in UTF-8, which is the attachment size the server records
            // later.
            out.write("see you".getBytes("UTF-8"));
        }
        chooseFile(form, notes);
        assertEquals("notes.txt", ((TextView) ActionView.getFileInfoLayout(view).getChildAt(0)).getText().toString());
        assertEquals(View.GONE, ActionView.getChooseFileButton(view).getVisibility());
        assertEquals(View.VISIBLE, ActionView.getFileInfoLayout(view).getVisibility());
        ((Button) ActionView.getFileInfoLayout(view).getChildAt(1)).performClick();
        // Removing the file hides its info row and brings back the choose button.
        assertEquals(View.VISIBLE, ActionView.getChooseFileButton(view).getVisibility());
        assertEquals(View.GONE, ActionView.getFileInfoLayout(view).getVisibility());

        // Attaches a photo and a file again, this time for a send that goes out as multipart.
        takePhoto(form);
        chooseFile(form, notes);
        find(form.mainLayout, EditText.class).get(0).setText("Ann");
        button(form, "Send").performClick();
        next(form);
        JSONObject entry = server.state().list("formEntries").getJSONObject(0);
        assertEquals("camera.jpg", entry.getJSONObject("Values").getString("Photo"));
        // The server records each part's byte count, so the photo must match the PNG bytes that
        // were written.
        assertEquals(png.length, entry.getJSONObject("Files").getInt("Photo"));
        assertEquals(7, entry.getJSONObject("Files").getInt("Attachment"));
        assertEquals("Ann notes.txt", entry.getJSONObject("Values").getString("Name") + " " + entry.getJSONObject("Values").getString("Attachment"));
    }

    @Test
    public void recreatingTheScreenKeepsTextAndChoices() throws Exception {
        ActivityController<BaseActivity> controller = open(1);
        find(controller.get().mainLayout, EditText.class).get(2).setText("Late delivery");
        find(controller.get().mainLayout, Spinner.class).get(0).setSelection(1);
        // Recreating checks that the third text field and the province choice survive.
        controller.recreate();
        TestServer.idle();
        BaseActivity form = controller.get();
        assertEquals("Late delivery", find(form.mainLayout, EditText.class).get(2).getText().toString());
        assertEquals(1, find(form.mainLayout, Spinner.class).get(0).getSelectedItemPosition());
    }

    /** Android (11 on) has the media store scan the camera's file:// output; this scan answers the file itself. */
    public static final class MediaScanner extends ContentProvider {
        /**
         * Answers a scan by returning a file Uri for the path that arrives as arg, under
         * EXTRA_STREAM; every other method does nothing.
         */
        @Override public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private static byte[] takePhoto(BaseActivity form) throws Exception {
        button(form, "Take photo").performClick();
        // The camera request goes out for a result, and its "output" extra names the file to fill.
        Intent capture = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals("android.media.action.IMAGE_CAPTURE", capture.getAction());
        byte[] png;
        try (InputStream in = FormTest.class.getResourceAsStream("/images/red.png")) {
            png = in.readAllBytes();
        }
        // Writes the test PNG to that file as a camera would, then delivers RESULT_OK with no data
        // intent.
        try (FileOutputStream out = new FileOutputStream(((Uri) capture.getParcelableExtra("output")).getPath())) {
            out.write(png);
        }
        shadowOf(form).receiveResult(capture, Activity.RESULT_OK, null);
        TestServer.idle();
        return png;
    }

    private static void chooseFile(BaseActivity form, File file) {
        ActionView.getChooseFileButton((ActionView) form.mainLayout.getChildAt(0)).performClick();
        // Choosing a file goes through FileListActivity, and the test answers it with the file's
        // Uri as a real pick would.
        Intent choose = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(FileListActivity.class.getName(), choose.getComponent().getClassName());
        shadowOf(form).receiveResult(choose, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private static ActionItem action(int id) {
        ActionItem item = new ActionItem();
        // Type 250 is a form action, and actionId chooses which form it is.
        item.actionType = 250;
        item.actionId = id;
        return item;
    }

    private static ActivityController<BaseActivity> open(int id) {
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ActionDispatcher.dispatch(host, action(id), null);
        return next(host);
    }

    /** The screen that the activity started, set up and laid out. */
    private static ActivityController<BaseActivity> next(Activity from) {
        // A lambda can capture only effectively final locals, so a one-slot array carries the
        // intent out. getNextStartedActivity consumes the intent, so it is kept from the poll that
        // finds it.
        Intent[] started = new Intent[1];
        TestServer.waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class, started[0]).setup();
        TestServer.idle();
        return controller;
    }

    static Button button(BaseActivity activity, String text) {
        // Returns the first button whose text matches exactly, and fails the test if there is
        // none.
        for (Button button : find(activity.mainLayout, Button.class))
            if (button.getText().toString().equals(text))
                return button;
        throw new AssertionError("no button " + text);
    }

    private static List<String> texts(View root) {
        // Collects text depth first. Buttons and check boxes are TextViews, so their labels are
        // included too.
        List<String> texts = new ArrayList<>();
        for (TextView view : find(root, TextView.class))
            texts.add(view.getText().toString());
        return texts;
    }

    static <T extends View> List<T> find(View root, Class<T> type) {
        // Searches depth first and includes the root. It does not descend into a Spinner, so the
        // dropdown's item views are never counted as form inputs.
        List<T> found = new ArrayList<>();
        if (type.isInstance(root))
            found.add(type.cast(root));
        if (root instanceof ViewGroup && !(root instanceof Spinner))
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
        return found;
    }
}
