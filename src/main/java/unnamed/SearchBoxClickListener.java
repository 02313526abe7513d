/*
 * A tap on the search box readies it for typing: the cursor shows, the hint goes and the search
 * icon leaves the layout. Scrolling or submitting an empty box brings hint and icon back.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3684919.view.WeShopAroundView;

public final class SearchBoxClickListener implements
		android.view.View.OnClickListener {
	private WeShopAroundView aroundView;

	public SearchBoxClickListener(final WeShopAroundView aroundView2) {
		super();
		this.aroundView = aroundView2;
	}

	@Override
	public final void onClick(final View v) {
		WeShopAroundView.getSearchEdit(this.aroundView).setCursorVisible(true);
		WeShopAroundView.getSearchEdit(this.aroundView).setHint(null);
		WeShopAroundView.getSearchIcon(this.aroundView).setVisibility(View.GONE);
	}
}
