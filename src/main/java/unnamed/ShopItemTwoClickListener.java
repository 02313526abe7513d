/*
 * Dispatches the action of the second entry in the shop's item list when clicked.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3684919.view.WeShopDetailPageView;

public final class ShopItemTwoClickListener implements View.OnClickListener {
	public ShopItemTwoClickListener(WeShopDetailPageView paramWeShopDetailPageView) {
		this.view = paramWeShopDetailPageView;
	}

	@Override
	public final void onClick(View paramView) {
		// Assumes the list has an entry at index 1; indexes 0 and 2 have their own listeners.
		ActionDispatcher.dispatch(
				WeShopDetailPageView.getActivity(this.view),
				((ShopItem) WeShopDetailPageView.getShopDetail(this.view).shopItems
						.get(1)).action, null);
	}

    private WeShopDetailPageView view;
}
