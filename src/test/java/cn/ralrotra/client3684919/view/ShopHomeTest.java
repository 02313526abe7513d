package cn.ralrotra.client3684919.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import cn.ralrotra.client3684919.TestServer;
import cn.ralrotra.client3684919.main;
import unnamed.ActionItem;
import unnamed.ShopItem;

@RunWith(RobolectricTestRunner.class)
public class ShopHomeTest {

    @Rule
    public final TestServer server = new TestServer();

    /** The screen that the home grid's cell of that action type opens. */
    static BaseActivity openFromHome(int type) {
        main home = Robolectric.buildActivity(main.class).setup().get();
        TestServer.waitFor(() -> home.mainLayout.getChildCount() > 0);
        GridView grid = (GridView) home.mainLayout.getChildAt(0);
        for (int i = 0; i < grid.getAdapter().getCount(); i++)
            if (((ActionItem) grid.getAdapter().getItem(i)).actionType == type)
                grid.getAdapter().getView(i, null, grid).performClick();
        return Robolectric.buildActivity(BaseActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    static WeShopShopHomeView openShop() {
        WeShopShopHomeView view = (WeShopShopHomeView) openFromHome(200010).mainLayout.getChildAt(0);
        TestServer.waitFor(() -> WeShopShopHomeView.getAdapter(view) != null);
        return view;
    }

    /** The names of the goods shown, row by row. */
    private static List<String> shown(WeShopShopHomeView view) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < WeShopShopHomeView.getAdapter(view).getCount(); i++)
            for (ShopItem item : (ShopItem[]) WeShopShopHomeView.getAdapter(view).getItem(i))
                if (item != null)
                    names.add(item.name);
        return names;
    }

    /** The names of shop 1's goods that the test accepts, in the server's order. */
    private List<String> goods(java.util.function.Predicate<JSONObject> test) throws Exception {
        List<String> names = new ArrayList<>();
        JSONArray goods = server.state().list("goods");
        for (int i = 0; i < goods.length(); i++)
            if (goods.getJSONObject(i).getLong("ShopId") == 1 && test.test(goods.getJSONObject(i)))
                names.add(goods.getJSONObject(i).getString("Name"));
        return names;
    }

    private static void search(WeShopShopHomeView view, String text) {
        WeShopShopHomeView.getSearchEdit(view).performClick();
        TestServer.idle();
        // Robolectric keeps the activity's focus apart from the views'.
        shadowOf(WeShopShopHomeView.getActivity(view)).setCurrentFocus(WeShopShopHomeView.getSearchEdit(view));
        WeShopShopHomeView.getSearchEdit(view).setText(text);
        WeShopShopHomeView.getSearchEdit(view).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestServer.waitFor(() -> !WeShopShopHomeView.getLoadingDialog(view).isShowing());
    }

    @Test
    public void theShopsGoodsComeTwentyAPageAndTheSearchFindsByName() throws Exception {
        WeShopShopHomeView view = openShop();
        List<String> all = goods(item -> true);
        assertEquals(all.subList(0, 20), shown(view));
        WeShopShopHomeView.getListView(view).setSelection(9);
        TestServer.waitFor(() -> shown(view).size() == all.size());
        assertEquals(all, shown(view));

        WeShopShopHomeView.getSearchEdit(view).performClick();
        TestServer.idle();
        assertEquals(view.getContext().getResources().getDisplayMetrics().widthPixels * 3 / 5, WeShopShopHomeView.getSearchEdit(view).getLayoutParams().width);
        // A touch elsewhere closes the blank box.
        WeShopShopHomeView.getActivity(view).touchLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 300, 0));
        assertEquals(RelativeLayout.LayoutParams.WRAP_CONTENT, WeShopShopHomeView.getSearchEdit(view).getLayoutParams().width);
        search(view, "AN");
        assertEquals(goods(item -> item.optString("Name").toLowerCase().contains("an")), shown(view));
        assertEquals("", WeShopShopHomeView.getSearchEdit(view).getText().toString());
        assertEquals(RelativeLayout.LayoutParams.WRAP_CONTENT, WeShopShopHomeView.getSearchEdit(view).getLayoutParams().width);

        search(view, "durian");
        assertEquals(0, WeShopShopHomeView.getAdapter(view).getCount());
    }

    @Test
    public void aCategoryOrTagShowsItsGoodsAndASearchResetsIt() throws Exception {
        WeShopShopHomeView view = openShop();
        ((RelativeLayout) view.getChildAt(0)).getChildAt(0).performClick();
        TestServer.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) popup.getContentView();
        assertEquals("[All, Fruit, Vegetables, #new, #sale]", String.valueOf(names(list)));
        list.performItemClick(null, 2, 2);
        TestServer.waitFor(() -> !WeShopShopHomeView.getLoadingDialog(view).isShowing());
        assertEquals(goods(item -> item.optLong("CategoryId") == 2), shown(view));
        assertEquals(2, WeShopShopHomeView.getCategoryId(view));

        list.performItemClick(null, 3, 3);
        TestServer.waitFor(() -> !WeShopShopHomeView.getLoadingDialog(view).isShowing());
        assertEquals(goods(item -> item.optJSONArray("Tags").toString().contains("\"new\"")), shown(view));

        search(view, "");
        assertEquals(0, WeShopShopHomeView.getCategoryId(view));
        assertEquals(goods(item -> true).subList(0, 20), shown(view));
        server.state().list("goods").getJSONObject(0).put("Name", "Green apples");
        WeShopShopHomeView.getActivity(view).reload();
        TestServer.waitFor(() -> shown(view).get(0).equals("Green apples"));
        assertEquals(20, shown(view).size());
    }

    private static List<Object> names(ListView list) {
        List<Object> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            names.add(list.getAdapter().getItem(i));
        return names;
    }

    @Test
    public void aGoodsCellOpensTheGoodsPage() {
        WeShopShopHomeView view = openShop();
        BaseActivity activity = WeShopShopHomeView.getActivity(view);
        ListView list = WeShopShopHomeView.getListView(view);
        ((android.view.ViewGroup) WeShopShopHomeView.getAdapter(view).getView(0, null, list)).getChildAt(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        ActionItem item = (ActionItem) started.getSerializableExtra("ActionItem");
        assertEquals(200001, item.actionType);
        assertEquals("&itemId=2", item.actionParam);
        assertTrue(Robolectric.buildActivity(BaseActivity.class, started).setup().get().mainLayout.getChildAt(0) instanceof WeShopDetailPageView);
    }
}
