/*
 * Dispatches the action of the first entry in the shop's item list when clicked.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3684919.view.WeShopDetailPageView;

public final class ShopItemOneClickListener implements View.OnClickListener {
	public ShopItemOneClickListener(WeShopDetailPageView paramWeShopDetailPageView) {
		this.view = paramWeShopDetailPageView;
	}

	@Override
	public final void onClick(View paramView) {
		// Assumes the list has an entry at index 0; indexes 1 and 2 have their own listeners.
		ActionDispatcher.dispatch(
				WeShopDetailPageView.getActivity(this.view),
				((ShopItem) WeShopDetailPageView.getShopDetail(this.view).shopItems
						.get(0)).action, null);
	}

    private WeShopDetailPageView view;
}
