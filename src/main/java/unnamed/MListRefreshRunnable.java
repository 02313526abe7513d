/*
 * Runnable that calls MListView.loadData on its list each time it runs, just as
 * MListLoadMoreRunnable does.
 */
package unnamed;

import cn.ralrotra.client3684919.view.MListView;

public final class MListRefreshRunnable
		implements Runnable
{
	private MListView listView;

	public MListRefreshRunnable(MListView mListView)
	{
		listView = mListView;
	}

	@Override
	public final void run()
	{
		MListView.loadData(listView);
	}
}
