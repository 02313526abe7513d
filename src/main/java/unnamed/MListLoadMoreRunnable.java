/*
 * Runnable whose only work is calling MListView.loadData on the list it was built with.
 */
package unnamed;

import cn.ralrotra.client3684919.view.MListView;

public final class MListLoadMoreRunnable
		implements Runnable
{
	private MListView listView;

	public MListLoadMoreRunnable(MListView mListView)
	{
		listView = mListView;
	}

	@Override
	public final void run()
	{
		MListView.loadData(listView);
	}
}
