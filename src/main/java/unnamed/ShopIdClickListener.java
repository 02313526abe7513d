/*
 * Turns a click into an action of type 200010 carrying the shop's id, and dispatches it with the
 * page's activity.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3684919.view.WeShopDetailPageView;

public final class ShopIdClickListener implements View.OnClickListener {
	public ShopIdClickListener(WeShopDetailPageView paramWeShopDetailPageView) {
		this.view = paramWeShopDetailPageView;
	}

	@Override
	public final void onClick(View paramView) {
		ActionItem actionItem = new ActionItem();
		actionItem.actionType = 200010;
		// Read at click time, so a shop id of 5 yields "&shopId=5".
		actionItem.actionParam = ("&shopId=" + WeShopDetailPageView.getShopDetail(this.view).shop.shopId);
		ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(this.view), actionItem, null);
	}

    private WeShopDetailPageView view;
}
