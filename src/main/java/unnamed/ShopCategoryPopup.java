/*
 * Builds a popup list of a shop's categories and tags. show fetches them on a new thread, then on
 * the view's UI handler fills the adapter and drops the list below the anchor. Picking an entry
 * closes the popup, flags a new search, stores the category id and searches the shop's goods with
 * that id and tag. The categories list and the adapter are kept in the same order, so a row's
 * position indexes its category.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;

import cn.ralrotra.client3684919.view.WeShopShopHomeView;

/**
 * The category and tag filter of a shop home: a list below its button; a choice searches anew.
 */
public class ShopCategoryPopup
{
	private final WeShopShopHomeView view;
	private final PopupWindow window;
	private final ArrayAdapter adapter;
	/**
	 * Same order as the adapter's rows; written only inside the runnable posted to the UI handler.
	 */
	private final ArrayList categories = new ArrayList();

	public ShopCategoryPopup(WeShopShopHomeView shopHome)
	{
		view = shopHome;
		ListView list = new ListView(shopHome.getContext());
		adapter = new ArrayAdapter(shopHome.getContext(), android.R.layout.simple_list_item_1);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView parent, View item, int position, long id)
			{
				ShopCategoryResult.Category category = (ShopCategoryResult.Category) categories.get(position);
				hide();
				WeShopShopHomeView.setNewSearch(view, true);
				WeShopShopHomeView.setCategoryId(view, category.id);
				view.searchItems(category.id, category.tag, "");
			}
		});
		// 200 dp wide and as tall as its rows; the last argument makes the window focusable.
		window = new PopupWindow(list, NetworkChecker.dipToPx(shopHome.getContext(), 200), ViewGroup.LayoutParams.WRAP_CONTENT, true);
		window.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
	}

	/** Shows the shop's categories below the anchor, loading them first. */
	public void show(final View anchor)
	{
		new Thread(new Runnable()
		{
			public void run()
			{
				try
				{
					// The blocking network call runs here, off the UI thread; all view work is
					// posted back.
					final ShopCategoryResult result = ApiClient.getShopCategories(view.getContext(), WeShopShopHomeView.getShop(view).queryString);
					WeShopShopHomeView.getUiHandler(view).post(new Runnable()
					{
						public void run()
						{
							// On failure the server's message is shown, the popup stays closed and
							// the old categories are kept.
							if (!result.status.success)
							{
								WeShopShopHomeView.showMessage(view, WeShopShopHomeView.getActivity(view), result.status.message);
								return;
							}
							// Both lists are rebuilt together so that a clicked position keeps
							// matching its category.
							categories.clear();
							categories.addAll(result.categories);
							adapter.clear();
							for (int i = 0; i < categories.size(); i++)
								adapter.add(((ShopCategoryResult.Category) categories.get(i)).name);
							window.showAsDropDown(anchor);
						}
					});
				}
				catch (Exception e)
				{
					// An exception is only logged: no message is shown and the popup does not
					// open.
					ApiClient.logError("ShopCategoryPopup", "categories", e);
				}
			}
		}).start();
	}

	public void hide()
	{
		window.dismiss();
	}
}
