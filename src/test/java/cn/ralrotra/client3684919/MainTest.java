package cn.ralrotra.client3684919;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    @Rule
    public final TestServer server = new TestServer();

    @Test
    public void startShowsTheServersTitleAndOneCellPerAction() throws Exception {
        JSONObject home = server.state().object("home");
        home.put("Title", "Seeded title");
        int cells = home.getJSONArray("Items").length();
        main activity = Robolectric.buildActivity(main.class).setup().get();
        TestServer.waitFor(() -> activity.mainLayout.getChildCount() > 0);
        GridView grid = (GridView) activity.mainLayout.getChildAt(0);
        assertEquals(cells, grid.getAdapter().getCount());
        assertEquals("Seeded title", activity.headerTitle.getText().toString());
    }
}
