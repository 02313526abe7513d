/*
 * Handles the detail page's buy button in two steps. While the option panel is hidden, a tap shows
 * it and starts its animation. Only a tap with the panel already shown builds the purchase action.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import cn.ralrotra.client3684919.view.WeShopDetailPageView;

public final class DetailPanelClickListener implements View.OnClickListener {
	public DetailPanelClickListener(WeShopDetailPageView view) {
		page = view;
	}

	@Override
	public final void onClick(View paramView) {
		if (WeShopDetailPageView.isSkuPanelHidden(page)) {
			WeShopDetailPageView.getSkuPanel(page).setVisibility(View.VISIBLE);
	        // setRotation exists from API 11 on, so older systems keep the arrow unturned.
	        if (Build.VERSION.SDK_INT >= 11)
	        	WeShopDetailPageView.getArrowIcon(page).setRotation(180f);
	        new PanelToggleTask(page).execute(new Integer[]{Integer.valueOf(Math.abs(WeShopDetailPageView.getSkuPanel(page).getHeight())), Integer.valueOf(15)});
			return;
		}
		if (NetworkChecker.isNetworkAvailable(WeShopDetailPageView.getActivity(page))) {
			// Adds the chosen SKU and count to the buy action's parameter; without a network
			// nothing is dispatched.
			String str = WeShopDetailPageView.getBuyAction(page).actionParam + "&SkuID=" + WeShopDetailPageView.getSkuId(page) + "&BuyCount=" + WeShopDetailPageView.getCountPicker(page).getCount();
			ActionItem localActionItem = new ActionItem();
			localActionItem.actionType = 230;
			localActionItem.actionParam = str;
			ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(page), localActionItem, null);
		}
	}

	private WeShopDetailPageView page;
}
