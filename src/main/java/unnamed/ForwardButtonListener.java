package unnamed;

import android.view.View;

import cn.ralrotra.client3684919.view.ContentShowView;

/**
 * Forward button handler that passes the move to the view; on a post's detail it runs the
 * forward action that the detail offers.
 */
public final class ForwardButtonListener
		implements View.OnClickListener
{
	private ContentShowView view;
	private DetailBinder binder;

	public ForwardButtonListener(ContentShowView contentShowView)
	{
		view = contentShowView;
	}

	ForwardButtonListener(DetailBinder detailBinder)
	{
		binder = detailBinder;
	}

	@Override
	public final void onClick(View v)
	{
		if (binder != null)
			ActionDispatcher.dispatch(binder.activity, binder.result.forwardAction, null);
		else
			view.forward();
	}
}
