/*
 * Switches the detail page to its first tab, index 0, whenever the view it is attached to is
 * tapped.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3684919.view.WeShopDetailPageView;

public final class DetailTabClickListener implements View.OnClickListener {
	public DetailTabClickListener(WeShopDetailPageView view) {
		page = view;
	}

	@Override
	public final void onClick(View view) {
		page.setTab(0);
	}

	private WeShopDetailPageView page;
}
