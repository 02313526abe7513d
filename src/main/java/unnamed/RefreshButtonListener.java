/*
 * Button handler that delegates straight to the view's refresh method, where all the refresh logic
 * lives.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3684919.view.ContentShowView;

public final class RefreshButtonListener
		implements View.OnClickListener
{
	private ContentShowView view;

	public RefreshButtonListener(ContentShowView contentShowView)
	{
		view = contentShowView;
	}

	@Override
	public final void onClick(View v)
	{
		view.refresh();
	}
}
