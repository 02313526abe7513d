/*
 * Dispatches the shop's link action when clicked, but only while a network connection is
 * available; without one the click does nothing.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import cn.ralrotra.client3684919.view.WeShopDetailPageView;

public final class ShopLogoLinkClickListener implements View.OnClickListener {
	public ShopLogoLinkClickListener(WeShopDetailPageView paramWeShopDetailPageView) {
		this.view = paramWeShopDetailPageView;
	}

	@Override
	public final void onClick(View paramView) {
		// The action is read from the shop detail at click time.
		if (NetworkChecker.isNetworkAvailable((Context) WeShopDetailPageView.getActivity(this.view)))
			ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(this.view),
					WeShopDetailPageView.getShopDetail(this.view).shop.linkAction, null);
	}

	private WeShopDetailPageView view;
}
