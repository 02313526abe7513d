package unnamed;

import cn.ralrotra.client3684919.view.WeShopAroundView;

/**
 * Fetches 10 shops for the current page, keyword and district, with 0 when no district is chosen,
 * and appends them.
 */
public final class AroundShopsFetchTask implements Runnable {
	private WeShopAroundView aroundView;

	public AroundShopsFetchTask(final WeShopAroundView aroundView2) {
		super();
		this.aroundView = aroundView2;
	}

	@Override
	public final void run() {
		// Set before the fetch so the scroll listener does not start another one.
		WeShopAroundView.setLoading(this.aroundView, true);
		try {
			if (WeShopAroundView.getSelectedDistrict(this.aroundView) != null) {
				final String actionUrl = WeShopAroundView.getAction(this.aroundView).actionParam;
				WeShopAroundView.setShopsResult(this.aroundView,ApiClient.getShopList(
						WeShopAroundView.getActivity(this.aroundView),
						WeShopAroundView.getSelectedDistrict(this.aroundView).id,
						WeShopAroundView.getKeyword(this.aroundView),
						WeShopAroundView.getPage(this.aroundView), 10));
			} else {
				final String actionUrl = WeShopAroundView.getAction(this.aroundView).actionParam;
				WeShopAroundView.setShopsResult(this.aroundView,ApiClient.getShopList(
						WeShopAroundView.getActivity(this.aroundView), 0,
						WeShopAroundView.getKeyword(this.aroundView),
						WeShopAroundView.getPage(this.aroundView), 10));
			}
			if (WeShopAroundView.getShopsResult(this.aroundView).status.success) {
				// Paging is read without a null check, so a successful result with no paging
				// throws and is only logged.
				WeShopAroundView.setPage(this.aroundView,
						WeShopAroundView.getShopsResult(this.aroundView).paging.currentPage);
				WeShopAroundView.setPageCount(this.aroundView,
						WeShopAroundView.getShopsResult(this.aroundView).paging.pageCount);
				if (WeShopAroundView.getShopsResult(this.aroundView) != null) {
					if (WeShopAroundView.getShopsResult(this.aroundView).shops.size() > 0) {
						for (int i = 0; i < WeShopAroundView.getShopsResult(
								this.aroundView).shops.size(); i++) {
							// Appending keeps the earlier pages, so callers clear the list before
							// fetching from page 1.
							WeShopAroundView
									.getShops(this.aroundView)
									.add(WeShopAroundView
											.getShopsResult(this.aroundView).shops.get(i));
						}
					}
				}

			}
			// Not reached when an exception is thrown, so the UI is not notified in that case.
			WeShopAroundView.notifyShopsLoaded(this.aroundView);
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}
}
