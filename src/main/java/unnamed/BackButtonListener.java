/*
 * Back button handler: steps back in the view's history when it holds more than one entry, and
 * otherwise finishes the hosting activity.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3684919.view.ContentShowView;

public final class BackButtonListener
		implements View.OnClickListener
{
	private ContentShowView view;

	public BackButtonListener(ContentShowView contentShowView)
	{
		view = contentShowView;
	}

	@Override
	public final void onClick(View v)
	{
		if (view.historyback.size() > 1)
		{
			view.back();
			return;
		}

		view.context.finish();
	}
}
