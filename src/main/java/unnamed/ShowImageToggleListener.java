/*
 * Menu handler that toggles the ShowImg preference between 1 and 0, relabels the item, and reloads
 * content from page 1 on a new thread.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.ralrotra.client3684919.view.ContentShowView;
import android.content.Context;

public final class ShowImageToggleListener
		implements MenuItem.OnMenuItemClickListener
{
	private ContentShowView view;

	public ShowImageToggleListener(ContentShowView contentShowView)
	{
		view = contentShowView;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item)
	{
		SharedPreferences prefs = view.context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();
		// Images default to shown: a missing key counts as 1 and becomes 0, and a stored 0 becomes
		// 1.
		int showImg = (prefs.getInt("ShowImg", 1) + 1) % 2;
		edit.putInt("ShowImg", showImg);
		edit.commit();
		// A value of 0 means images are hidden, so the item then offers to show them.
		item.setTitle(showImg == 0 ? view.context.getString(R.string.menu_show_images) : view.context.getString(R.string.menu_hide_images));
		view.CurrentPage = 1;
		new Thread(view.loadContent).start();
		return false;
	}
}
