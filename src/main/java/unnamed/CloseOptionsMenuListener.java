/*
 * Menu item handler that closes the hosting activity's options menu; returning false leaves the
 * click unconsumed so normal menu handling continues.
 */
package unnamed;

import android.view.MenuItem;

import cn.ralrotra.client3684919.view.ContentShowView;

public final class CloseOptionsMenuListener
		implements MenuItem.OnMenuItemClickListener
{
	private ContentShowView view;

	public CloseOptionsMenuListener(ContentShowView contentShowView)
	{
		view = contentShowView;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item)
	{
		view.context.closeOptionsMenu();
		return false;
	}
}
