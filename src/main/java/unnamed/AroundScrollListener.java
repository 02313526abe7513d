/*
 * Reacts to scrolling of the shop list. Once the scroll state is above zero, it hides the search
 * cursor and restores the hint and icon when the box is empty. When the list is longer than the
 * screen and its last row comes into view, it advances the page through nextPage and starts the
 * fetch task on a new thread.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3684919.view.WeShopAroundView;

public final class AroundScrollListener implements OnListScrollListener {
	private WeShopAroundView aroundView;

	public AroundScrollListener(final WeShopAroundView aroundView2) {
		super();
		this.aroundView = aroundView2;
	}

	@Override
	public final void onScroll(final int firstVisible, final int visibleCount, final int totalCount) {
		ApiClient.logDebug("AppDebug","listener.getScrollState()"+WeShopAroundView.getScrollListener(this.aroundView).getScrollState());
		if (WeShopAroundView.getScrollListener(this.aroundView).getScrollState() > 0) {
			WeShopAroundView.getSearchEdit(this.aroundView).setCursorVisible(false);
			if (WeShopAroundView.getSearchEdit(this.aroundView).getText()
					.toString().equals("")) {
				WeShopAroundView.getSearchEdit(this.aroundView).setHint(
						R.string.around_search_hint);
				WeShopAroundView.getSearchIcon(this.aroundView).setVisibility(
						View.VISIBLE);
			}
		}
		// reached the end of the list: load the next page
		if (visibleCount < totalCount) {
			// The end is reached when first plus visible equals total, e.g. 12 + 8 == 20. Storing
			// firstVisible keeps further scroll events at the same end from fetching again.
			if (firstVisible + visibleCount == totalCount
					&& firstVisible != WeShopAroundView.getLastPosition(this.aroundView)) {
				WeShopAroundView.setLastPosition(this.aroundView,firstVisible);
				// Only fetches while more pages remain and no fetch is running.
				if (WeShopAroundView.getPage(this.aroundView) < WeShopAroundView
						.getPageCount(this.aroundView)
						&& WeShopAroundView.isLoading(this.aroundView) == false) {
					WeShopAroundView.setFirstLoad(this.aroundView,false);
					WeShopAroundView.nextPage(this.aroundView);
					final Thread thread = new Thread(WeShopAroundView
							.getFetchTask(this.aroundView));
					thread.start();
				}
			}
		}

	}
}
