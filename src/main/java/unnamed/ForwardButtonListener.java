package unnamed;

import android.view.View;

import cn.ralrotra.client3684919.view.ContentShowView;

/**
 * Forward button handler that passes the move to the view.
 */
public final class ForwardButtonListener
		implements View.OnClickListener
{
	private ContentShowView view;

	public ForwardButtonListener(ContentShowView contentShowView)
	{
		view = contentShowView;
	}

	@Override
	public final void onClick(View v)
	{
		view.forward();
	}
}
