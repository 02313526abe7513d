/*
 * Opens a tapped shop by running an ActionTask with action type 281 and the id of the shop at the
 * tapped position.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client3684919.view.WeShopAroundView;

public final class AroundShopItemClickListener implements
		AdapterView.OnItemClickListener {
	private WeShopAroundView aroundView;

	public AroundShopItemClickListener(final WeShopAroundView aroundView2) {
		super();
		this.aroundView = aroundView2;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		final ActionItem action = new ActionItem();
		action.actionType = 281;
		// The position indexes the view's shop list directly, so that list must match the rows the
		// adapter shows.
		final ActionTask request =
				new ActionTask(WeShopAroundView.getActivity(aroundView), action,
						1, ((AroundShop) WeShopAroundView
								.getShops(aroundView).get(position)).id, null, null,
						null);
		request.execute();
	}
}
