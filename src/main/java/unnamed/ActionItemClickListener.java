/*
 * Maps a tapped dialog index onto a ResponseStatus. Indexes below the action count dispatch that
 * action. The next index restarts content loading on a new thread, unless retry is hidden.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.ralrotra.client3684919.view.ContentShowView;

public final class ActionItemClickListener
		implements DialogInterface.OnClickListener
{
	private ContentShowView view;
	private ResponseStatus info;
	private Context context;
	private CharSequence[] items;

	public ActionItemClickListener(ContentShowView contentShowView, ResponseStatus status, Context context, CharSequence[] items)
	{
		view = contentShowView;
		info = status;
		this.context = context;
		this.items = items;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which)
	{
		// Example: with two actions, indexes 0 and 1 dispatch an action, 2 retries, and higher
		// indexes fall through.
		if (which < info.actions.size()) {
			ActionDispatcher.dispatch(context, (ActionItem) info.actions.get(which), null );
		} else if (which == info.actions.size() && !info.hideRetry) {
			new Thread(view.loadContent).start();
		} else {
			CharSequence[] choices = items;
		}
	}
}
