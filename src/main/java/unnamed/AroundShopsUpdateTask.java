/*
 * Applies the stored shop-list result to the screen. On success it copies paging values, creates
 * and attaches the adapter the first time or refreshes it afterwards, and applies the page info;
 * on failure it shows the server message. Both paths clear the loading flag so paging can resume.
 */
package unnamed;

import cn.ralrotra.client3684919.view.WeShopAroundView;

public final class AroundShopsUpdateTask implements Runnable {
	private WeShopAroundView aroundView;

	public AroundShopsUpdateTask(final WeShopAroundView aroundView2) {
		super();
		this.aroundView = aroundView2;
	}

	@Override
	public final void run() {
		ApiClient.logDebug("AppDebug","aroundShops.size()="+WeShopAroundView.getShops(aroundView).size());
		if (WeShopAroundView.getShopsResult(aroundView).status.success) {
			// Without paging, the previous page values stay.
			if (WeShopAroundView.getShopsResult(aroundView).paging != null) {
				WeShopAroundView.setPage(aroundView,
						WeShopAroundView.getShopsResult(aroundView).paging.currentPage);
				WeShopAroundView
						.setPageCount(aroundView,WeShopAroundView
								.getShopsResult(aroundView).paging.pageCount);
			}
			// The adapter is built on the first successful result around the view's own shop list,
			// so later results only need notifyDataSetChanged.
			if (WeShopAroundView.getShopAdapter(aroundView) == null) {
				WeShopAroundView.setShopAdapter(aroundView,new AroundShopAdapter(
						aroundView,
						WeShopAroundView.getActivity(aroundView), WeShopAroundView.getScrollListener(aroundView),
						WeShopAroundView.getShops(aroundView),
						WeShopAroundView.getShopListView(aroundView)));
				WeShopAroundView.getShopListView(aroundView).setAdapter(
						WeShopAroundView.getShopAdapter(aroundView));
			} else {
				WeShopAroundView.getShopAdapter(aroundView).notifyDataSetChanged();
			}

			WeShopAroundView.getActivity(aroundView).applyPageInfo(
					WeShopAroundView.getShopsResult(aroundView).pageInfo);
			// Loading is cleared after the adapter update, so the scroll listener's isLoading
			// check holds off the next page until this one is shown.
			WeShopAroundView.setLoading(aroundView,false);
		} else {
			WeShopAroundView.showError(aroundView, WeShopAroundView.getActivity(aroundView),
					WeShopAroundView.getShopsResult(aroundView).status.message);
			WeShopAroundView.setLoading(aroundView,false);
		}
	}
}
