/*
 * Fetches shop info for the page's shop and, on a successful status, posts a result runnable to
 * the UI handler. A failed status or an exception leaves the page untouched.
 */
package unnamed;

import cn.ralrotra.client3684919.view.WeShopDetailPageView;

public final class ShopInfoLoadRunnable implements Runnable {
	public ShopInfoLoadRunnable(WeShopDetailPageView paramWeShopDetailPageView) {
		this.view = paramWeShopDetailPageView;
	}

	@Override
	public final void run() {
		try {
			ShopInfoResponse localGetShopInfoResponse = ApiClient.getShopInfo(this.view.getContext(),
					WeShopDetailPageView.getShopDetail(this.view).shop.info.id);
			if (localGetShopInfoResponse.status.success)
				WeShopDetailPageView.getUiHandler(this.view).post(
						new ShopInfoResultRunnable(this,
								localGetShopInfoResponse));
		} catch (Exception localException) {
			// Errors are only printed.
			localException.printStackTrace();
		}
	}

    final WeShopDetailPageView view;
}
