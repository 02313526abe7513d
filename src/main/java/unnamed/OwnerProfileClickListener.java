/*
 * Turns a click into an action of type 200009 aimed at the shop's owner, and dispatches it with
 * the page's activity.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3684919.view.WeShopDetailPageView;

public final class OwnerProfileClickListener implements View.OnClickListener {
	public OwnerProfileClickListener(WeShopDetailPageView paramWeShopDetailPageView) {
		this.view = paramWeShopDetailPageView;
	}

	@Override
	public final void onClick(View paramView) {
		ActionItem actionItem = new ActionItem();
		actionItem.actionType = 200009;
		// Read at click time, so an owner uid of 12 yields "&hpUid=12".
		actionItem.actionParam = ("&hpUid=" + WeShopDetailPageView.getShopDetail(this.view).shop.ownerUid);
		ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(this.view), actionItem, null);
	}

    private WeShopDetailPageView view;
}
