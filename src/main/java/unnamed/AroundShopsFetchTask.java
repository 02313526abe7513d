package unnamed;

import cn.ralrotra.client3684919.view.WeShopAroundView;

/**
 * Fetches 10 shops for the current page, keyword and district, with 0 when no district is chosen,
 * and appends them; page 1 replaces the list.
 */
public final class AroundShopsFetchTask implements Runnable {
	private WeShopAroundView aroundView;

	public AroundShopsFetchTask(final WeShopAroundView aroundView2) {
		super();
		this.aroundView = aroundView2;
	}

	@Override
	public final synchronized void run() {
		// Set before the fetch so the scroll listener does not start another one.
		WeShopAroundView.setLoading(this.aroundView, true);
		// What this fetch asks for. A district, keyword or page chosen meanwhile starts a newer
		// fetch, which waits for this one, so this reply is then dropped.
		final DistrictItem district = WeShopAroundView.getSelectedDistrict(this.aroundView);
		final String keyword = WeShopAroundView.getKeyword(this.aroundView);
		final int page = WeShopAroundView.getPage(this.aroundView);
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
			if (district != WeShopAroundView.getSelectedDistrict(this.aroundView)
					|| !keyword.equals(WeShopAroundView.getKeyword(this.aroundView))
					|| page != WeShopAroundView.getPage(this.aroundView))
				return;
			if (WeShopAroundView.getShopsResult(this.aroundView).status.success) {
				// Without paging the page values are kept.
				if (WeShopAroundView.getShopsResult(this.aroundView).paging != null) {
					WeShopAroundView.setPage(this.aroundView,
							WeShopAroundView.getShopsResult(this.aroundView).paging.currentPage);
					WeShopAroundView.setPageCount(this.aroundView,
							WeShopAroundView.getShopsResult(this.aroundView).paging.pageCount);
				}
				if (WeShopAroundView.getShopsResult(this.aroundView) != null) {
					final ShopListResult result = WeShopAroundView.getShopsResult(this.aroundView);
					// The list backs the adapter, so it changes on the UI thread, before the update
					// below. Page 1 replaces it; later pages are appended.
					WeShopAroundView.getActivity(this.aroundView).runOnUiThread(new Runnable() {
						public void run() {
							if (page == 1)
								WeShopAroundView.getShops(aroundView).clear();
							if (result.shops.size() > 0) {
								for (int i = 0; i < result.shops.size(); i++) {
									WeShopAroundView.getShops(aroundView).add(result.shops.get(i));
								}
							}
						}
					});
				}

			}
			WeShopAroundView.notifyShopsLoaded(this.aroundView);
		} catch (final Exception e) {
			e.printStackTrace();
			// Unless a newer fetch waits, the failure is shown and paging is freed at the page
			// shown, so the list end can ask for the failed page again.
			if (page == WeShopAroundView.getPage(this.aroundView)) {
				WeShopAroundView.setPage(this.aroundView, Math.max(1, page - 1));
				WeShopAroundView.setLastPosition(this.aroundView, 0);
				WeShopAroundView.setLoading(this.aroundView, false);
				ActionDispatcher.showMessage(WeShopAroundView.getActivity(this.aroundView), null, null);
			}
		}
	}
}
