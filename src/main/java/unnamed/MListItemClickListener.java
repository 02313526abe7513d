package unnamed;

import android.view.View;

import cn.ralrotra.client3684919.view.MListView;

/**
 * Runs the bound item's action with the list's activity as context and no extra argument.
 */
final class MListItemClickListener
		implements View.OnClickListener
{
	private ListItem2 item;
	private MListAdapter adapter;

	MListItemClickListener(MListAdapter mListAdapter, ListItem2 listItem2)
	{
		adapter = mListAdapter;
		item = listItem2;
	}

	@Override
	public final void onClick(View v)
	{
		ActionDispatcher.dispatch(MListView.getActivity(adapter.listView), item.action, null );
	}
}
