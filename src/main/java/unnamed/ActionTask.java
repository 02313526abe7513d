/*
 * Shows a loading dialog as soon as it is built, does nothing in the background, and on the UI
 * thread in onPostExecute optionally sets the item's sourceId before dispatching it and closing
 * the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client3684919.component.LayoutRelative;

/**
 * Runs an action for a picked item: the item's id becomes the action's source, then the
 * dispatcher runs it.
 */
public class ActionTask extends AsyncTask
{
	private Context context;
	private ActionItem item;
	private int mode;
	private long sourceId;
	private InnerItem innerItem;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams params;
	private Dialog loadingDialog;

	public ActionTask(Context context, ActionItem item, int mode, long sourceId, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams params)
	{
		this.context = context;
		this.item = item;
		this.mode = mode;
		this.sourceId = sourceId;
		this.innerItem = innerItem;
		this.container = container;
		this.params = params;
		// The dialog is shown in the constructor, so the task must be built on the UI thread.
		this.loadingDialog = LoadingDialog.create(context);
		this.loadingDialog.show();
	}

	public ActionTask(Context context, ActionItem item, int mode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams params)
	{
		// A source id of 0 keeps the item's own sourceId.
		this(context, item, mode, 0, innerItem, container, params);
	}

	@Override
	protected Object doInBackground(Object[] params)
	{
		return null;
	}

	@Override
	protected void onPostExecute(Object result)
	{
		// This changes the item passed in: 42 sets its sourceId to "42".
		if (sourceId != 0)
			item.sourceId = "" + sourceId;
		ActionDispatcher.dispatch(context, item, innerItem, mode, container, params);
		loadingDialog.dismiss();
	}
}
