/*
 * Runnable that shows the caught exception's message as a short toast on the list's activity;
 * MListLoadRunnable posts it to the list's handler when loading throws.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3684919.view.MListView;

final class MListErrorToast
		implements Runnable
{
	private MListLoadRunnable loader;
	private Exception error;

	MListErrorToast(MListLoadRunnable loadRunnable, Exception exc)
	{
		loader = loadRunnable;
		error = exc;
	}

	@Override
	public final void run()
	{
		Toast.makeText(MListView.getActivity(loader.listView), error.getMessage(), Toast.LENGTH_SHORT).show();
	}
}
