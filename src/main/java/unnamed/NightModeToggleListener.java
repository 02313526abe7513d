/*
 * Menu handler that flips the NightMode flag in the "htmlshow" preferences and relabels the item
 * to offer the opposite mode. It then reloads content from page 1 on a new thread;
 * ContentLoadRunnable reads a NightMode key when it loads.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.ralrotra.client3684919.view.ContentShowView;
import android.content.Context;

public final class NightModeToggleListener
		implements MenuItem.OnMenuItemClickListener
{
	private ContentShowView view;

	public NightModeToggleListener(ContentShowView contentShowView)
	{
		view = contentShowView;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem menuItem)
	{
		SharedPreferences prefs = view.context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();
		boolean nightMode = prefs.getBoolean("NightMode", false);
		edit.putBoolean("NightMode", !nightMode);
		edit.commit();
		// After switching to night mode the item offers day mode, and the reverse.
		menuItem.setTitle(!nightMode ? view.context.getString(R.string.menu_day_mode) : view.context.getString(R.string.menu_night_mode));
		view.CurrentPage = 1;
		new Thread(view.loadContent).start();
		return false;
	}
}
