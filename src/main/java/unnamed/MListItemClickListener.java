/*
 * Row click handler that MListAdapter creates on each bind; it dispatches the row item's action
 * through ActionDispatcher using the list view's activity.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3684919.view.MListView;

final class MListItemClickListener
		implements View.OnClickListener
{
	private MListItem item;
	private MListAdapter adapter;

	MListItemClickListener(MListAdapter mListAdapter, MListItem listItem)
	{
		adapter = mListAdapter;
		item = listItem;
	}

	@Override
	public final void onClick(View v)
	{
		ActionDispatcher.dispatch(MListView.getActivity(adapter.listView), item.action, null );
	}
}
