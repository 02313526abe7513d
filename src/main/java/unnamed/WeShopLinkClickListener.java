/*
 * Dispatches the shop's link action on click while the network is available, and ignores the click
 * otherwise.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import cn.ralrotra.client3684919.view.WeShopDetailPageView;

public final class WeShopLinkClickListener implements View.OnClickListener {
	public WeShopLinkClickListener(WeShopDetailPageView paramWeShopDetailPageView) {
		this.view = paramWeShopDetailPageView;
	}

	@Override
	public final void onClick(View paramView) {
		// The connectivity check and the action lookup both happen at click time.
		if (NetworkChecker.isNetworkAvailable((Context) WeShopDetailPageView.getActivity(this.view)))
			ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(this.view),
					WeShopDetailPageView.getShopDetail(this.view).shop.linkAction, null);
	}

    private WeShopDetailPageView view;
}
