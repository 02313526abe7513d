/*
 * Merges the latest loaded page into MListView's item list and refreshes the adapter, creating the
 * adapter on first use.
 */
package unnamed;

import cn.ralrotra.client3684919.view.MListView;

public final class MListUpdateRunnable
		implements Runnable
{
	private MListView listView;

	public MListUpdateRunnable(MListView mListView)
	{
		listView = mListView;
	}

	@Override
	public final void run()
	{
		// Example: page 1 replaces the list with the result, and page 2 appends to it, so rows
		// build up across pages.
		if (MListView.getPage(listView) > 1)
		{
			MListView.getItems(listView).addAll(MListView.getResult(listView).items);
		}
		else
		{
			MListView.setItems(listView, MListView.getResult(listView).items);
		}
		if (MListView.getAdapter(listView) == null)
		{
			MListView.setAdapter(listView, new MListAdapter(listView, MListView.getActivity(listView), MListView.getAdapterConfig(listView), MListView.getItems(listView)));
			MListView.getListView(listView).setAdapter(MListView.getAdapter(listView));
		}
		else
		{
			// The adapter gets the current list reference before notifyDataSetChanged, because
			// page 1 may have replaced the list.
			MListView.getAdapter(listView).items = MListView.getItems(listView);
			MListView.getAdapter(listView).notifyDataSetChanged();
		}
	}
}
