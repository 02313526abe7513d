package unnamed;

import android.widget.AbsListView;

/**
 * A list's scroll listener: keeps the scroll state and hands each scroll on.
 */
public final class ListScrollListener implements AbsListView.OnScrollListener
{
	private final OnListScrollListener listener;
	private int scrollState;

	public ListScrollListener(OnListScrollListener listener)
	{
		this.listener = listener;
	}

	/**
	 * This is 0 (SCROLL_STATE_IDLE) until the first state change.
	 */
	public int getScrollState()
	{
		return scrollState;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int state)
	{
		// The state is only stored for getScrollState; it is not passed on to the listener.
		scrollState = state;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisible, int visibleCount, int totalCount)
	{
		listener.onScroll(firstVisible, visibleCount, totalCount);
	}
}
