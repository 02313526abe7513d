package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3684919.view.MListView;

/**
 * Shows the result's status message as a short toast. It is posted when the fetch reports no
 * success.
 */
final class MListFailureToast
		implements Runnable
{
	private MListLoadRunnable loader;

	MListFailureToast(MListLoadRunnable loadRunnable)
	{
		loader = loadRunnable;
	}

	@Override
	public final void run()
	{
		// The list view's result is read when this runs, not when it is posted, so it must be set
		// by then.
		Toast.makeText(MListView.getActivity(loader.listView), MListView.getResult(this.loader.listView).status.message, Toast.LENGTH_SHORT).show();
	}
}
