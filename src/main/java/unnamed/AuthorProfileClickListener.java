/*
 * Turns a click into an action of type 200009 aimed at the shop's author, and sends it through the
 * dispatcher with the page's activity.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3684919.view.WeShopDetailPageView;

public final class AuthorProfileClickListener implements View.OnClickListener {
	public AuthorProfileClickListener(WeShopDetailPageView paramWeShopDetailPageView) {
		this.view = paramWeShopDetailPageView;
	}

	@Override
	public final void onClick(View paramView) {
		ActionItem actionItem = new ActionItem();
		actionItem.actionType = 200009;
		// Read at click time, so an author uid of 7 yields "&hpUid=7".
		actionItem.actionParam = ("&hpUid=" + WeShopDetailPageView.getShopDetail(this.view).shop.authorUid);
		ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(this.view), actionItem, null);
	}

	private WeShopDetailPageView view;
}
