/*
 * Menu handler that opens the view's webUrl in an external viewer through an ACTION_VIEW intent.
 * With no URL it does nothing, and returning false leaves the click unconsumed.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import cn.ralrotra.client3684919.view.ContentShowView;

public final class OpenInBrowserListener
		implements MenuItem.OnMenuItemClickListener
{
	private ContentShowView view;

	public OpenInBrowserListener(ContentShowView contentShowView)
	{
		view = contentShowView;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem menuItem)
	{
		if (view.webUrl != null)
		{
			Intent intent = new Intent( "android.intent.action.VIEW");
			intent.setData(Uri.parse(view.webUrl));
			view.context.startActivity(intent);
		}

		return false;
	}
}
