/*
 * Menu handler that toggles the NoOptimize preference between 0 and 1, relabels the item, and
 * reloads content from page 1 on a new thread.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.ralrotra.client3684919.view.ContentShowView;
import android.content.Context;

public final class NoOptimizeToggleListener
		implements MenuItem.OnMenuItemClickListener
{
	private ContentShowView view;

	public NoOptimizeToggleListener(ContentShowView contentShowView)
	{
		view = contentShowView;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem menuItem)
	{
		SharedPreferences prefs = view.context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();
		// Example: a stored 0 becomes 1, and a stored 1 becomes 0; a missing key counts as 0, so
		// it becomes 1.
		int noOptimize = (prefs.getInt("NoOptimize", 0) + 1) % 2;
		edit.putInt("NoOptimize", noOptimize);
		edit.commit();
		// A value of 0 makes the item offer no-optimize, and 1 makes it offer optimize.
		menuItem.setTitle(noOptimize == 0 ? view.context.getString(R.string.menu_no_optimize) : view.context.getString(R.string.menu_optimize));
		view.CurrentPage = 1;
		new Thread(view.loadContent).start();
		return false;
	}
}
