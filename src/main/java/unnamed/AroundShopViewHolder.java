/*
 * Caches the avatar, name, badge, hours and distance views of one shop row; the constructor's
 * argument is unused.
 */
package unnamed;

import android.widget.TextView;

import cn.ralrotra.client3684919.component.RoundImageView;
import cn.ralrotra.client3684919.view.WeShopAroundView;

public final class AroundShopViewHolder {
	RoundImageView avatarImage;
	TextView nameText;
	TextView badgeText;
	TextView hoursText;
	TextView distanceText;

	public AroundShopViewHolder(final WeShopAroundView weShopAroundView) {
		super();
	}
}
