/*
 * Robolectric tests of the shop home, which lists a shop's goods in rows of ShopItem arrays, pages
 * them and filters them by search, category or tag. The file also holds the helpers the other view
 * tests share: openFromHome starts a screen from the home grid, openShop opens shop 1's home, and
 * tapFooterAtTheEnd checks that a finished list asks for no further page. Expected names come from
 * the server's own goods list through goods(), so assertions follow whatever data the TestServer
 * holds.
 */
package cn.ralrotra.client3684919.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static cn.ralrotra.client3684919.view.WeShopShopHomeView.*;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.ralrotra.client3684919.BaseActivity;
import cn.ralrotra.client3684919.R;
import cn.ralrotra.client3684919.TestServer;
import cn.ralrotra.client3684919.component.XListView;
import cn.ralrotra.client3684919.main;
import unnamed.ActionItem;
import unnamed.ShopItem;

@RunWith(RobolectricTestRunner.class)
public class ShopHomeTest {

    @Rule
    public final TestServer server = new TestServer();

    /** The screen that the home grid's cell of that action type opens. */
    static BaseActivity openFromHome(int type) {
        // The home activity fills its grid from the server, so the test waits for it before
        // looking for cells.
        main home = Robolectric.buildActivity(main.class).setup().get();
        TestServer.waitFor(() -> home.mainLayout.getChildCount() > 0);
        GridView grid = (GridView) home.mainLayout.getChildAt(0);
        // Every cell with that action type is clicked, and the first started intent is used to
        // build the screen.
        for (int i = 0; i < grid.getAdapter().getCount(); i++)
            if (((ActionItem) grid.getAdapter().getItem(i)).actionType == type)
                grid.getAdapter().getView(i, null, grid).performClick();
        return Robolectric.buildActivity(BaseActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    static WeShopShopHomeView openShop() {
        // Opens the shop home from the grid cell of type 200010 and waits until its adapter is
        // set.
        WeShopShopHomeView view = (WeShopShopHomeView) openFromHome(200010).mainLayout.getChildAt(0);
        TestServer.waitFor(() -> getAdapter(view) != null);
        return view;
    }

    /** The names of the goods shown, row by row. */
    private static List<String> shown(WeShopShopHomeView view) {
        // Empty cells in a row are null, for example at the end of a partly filled last row, and
        // are skipped.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < getAdapter(view).getCount(); i++)
            for (ShopItem item : (ShopItem[]) getAdapter(view).getItem(i))
                if (item != null)
                    names.add(item.name);
        return names;
    }

    /** The names of shop 1's goods that the test accepts, in the server's order. */
    private List<String> goods(java.util.function.Predicate<JSONObject> test) throws Exception {
        // Only goods with ShopId 1 are kept, in the server's order, which is the order the shop
        // home shows them.
        List<String> names = new ArrayList<>();
        JSONArray goods = server.state().list("goods");
        for (int i = 0; i < goods.length(); i++)
            if (goods.getJSONObject(i).getLong("ShopId") == 1 && test.test(goods.getJSONObject(i)))
                names.add(goods.getJSONObject(i).getString("Name"));
        return names;
    }

    /** Once the last page is in, the footer hides and a tap on it asks for no further page. */
    static void tapFooterAtTheEnd(XListView list) {
        // The footer is the adapter's last entry; its hint hides once the last page has arrived.
        View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        View hint = footer.findViewById(R.id.xlistview_footer_hint_textview);
        TestServer.waitFor(() -> hint.getVisibility() == View.GONE);
        footer.performClick();
        assertEquals(View.GONE, hint.getVisibility());
    }

    private static void search(WeShopShopHomeView view, String text) {
        // Tapping the box first widens it; focus is then set on the activity by hand before the
        // search action runs.
        getSearchEdit(view).performClick();
        TestServer.idle();
        // Robolectric keeps the activity's focus apart from the views'.
        shadowOf(getActivity(view)).setCurrentFocus(getSearchEdit(view));
        getSearchEdit(view).setText(text);
        getSearchEdit(view).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search is done once its loading dialog has closed.
        TestServer.waitFor(() -> !getLoadingDialog(view).isShowing());
    }

    @Test
    public void theShopsGoodsComeTwentyAPageAndTheSearchFindsByName() throws Exception {
        WeShopShopHomeView view = openShop();
        List<String> all = goods(item -> true);
        // The first page holds the first 20 goods.
        assertEquals(all.subList(0, 20), shown(view));
        // Scrolling to row 9 loads the remaining goods, which must come in the server's order.
        getListView(view).setSelection(9);
        TestServer.waitFor(() -> shown(view).size() == all.size());
        assertEquals(all, shown(view));

        getSearchEdit(view).performClick();
        TestServer.idle();
        // The opened box is three fifths of the screen width, for example 288 px on a 480 px
        // screen.
        assertEquals(view.getContext().getResources().getDisplayMetrics().widthPixels * 3 / 5, getSearchEdit(view).getLayoutParams().width);
        // A touch elsewhere closes the blank box.
        getActivity(view).touchLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 300, 0));
        assertEquals(RelativeLayout.LayoutParams.WRAP_CONTENT, getSearchEdit(view).getLayoutParams().width);
        search(view, "AN");
        // The search matches names case-insensitively, so "AN" finds every name holding "an";
        // afterwards the box is emptied and narrowed.
        assertEquals(goods(item -> item.optString("Name").toLowerCase().contains("an")), shown(view));
        assertEquals("", getSearchEdit(view).getText().toString());
        assertEquals(RelativeLayout.LayoutParams.WRAP_CONTENT, getSearchEdit(view).getLayoutParams().width);

        search(view, "durian");
        // A search matching nothing leaves no rows, and a tap on the footer keeps the page at 1.
        assertEquals(0, getAdapter(view).getCount());
        tapFooterAtTheEnd(getListView(view));
        assertEquals(1, getCurrentPage(view));
    }

    @Test
    public void aCategoryOrTagShowsItsGoodsAndASearchResetsIt() throws Exception {
        WeShopShopHomeView view = openShop();
        ((RelativeLayout) view.getChildAt(0)).getChildAt(0).performClick();
        TestServer.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(5, list.getCount());
        assertEquals("#new", list.getAdapter().getItem(3));
        // Position 2 selects category 2 and position 3 selects the goods tagged "new".
        list.performItemClick(null, 2, 2);
        TestServer.waitFor(() -> !getLoadingDialog(view).isShowing());
        assertEquals(goods(item -> item.optLong("CategoryId") == 2), shown(view));
        assertEquals(2, getCategoryId(view));

        list.performItemClick(null, 3, 3);
        TestServer.waitFor(() -> !getLoadingDialog(view).isShowing());
        assertEquals(goods(item -> item.optJSONArray("Tags").toString().contains("\"new\"")), shown(view));

        // An empty search clears the category and shows the first 20 of all the shop's goods
        // again.
        search(view, "");
        assertEquals(0, getCategoryId(view));
        assertEquals(goods(item -> true).subList(0, 20), shown(view));
        server.state().list("goods").getJSONObject(0).put("Name", "Green apples");
        // A reload fetches page one again, so the renamed goods show at the top and the list is
        // back to 20.
        getActivity(view).reload();
        TestServer.waitFor(() -> shown(view).get(0).equals("Green apples"));
        assertEquals(20, shown(view).size());
    }
}
