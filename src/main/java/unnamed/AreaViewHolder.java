/*
 * Caches a district row's name TextView; the constructor's argument is ignored.
 */
package unnamed;

import android.widget.TextView;

import cn.ralrotra.client3684919.view.WeShopAroundView;

public final class AreaViewHolder {
	TextView nameText;

	public AreaViewHolder(final WeShopAroundView weShopAroundView) {
		super();
	}
}
