/*
 * Caches the child views of one row that has an image grid, so a recycled row is refilled without
 * new lookups; the constructor's view argument is not kept.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3684919.component.LayoutImageView;
import cn.ralrotra.client3684919.component.RoundImageView;
import cn.ralrotra.client3684919.view.WeShopFriendDynamicView;

public final class DynamicImageHolder {
	RoundImageView avatar;
	TextView contentText;
	TextView countText;
	LayoutImageView imageGrid;
	TextView nameText;
	TextView timeText;
	ImageView icon;

	DynamicImageHolder(WeShopFriendDynamicView view) {
	}

	LinearLayout likeLayout;
	LinearLayout commentLayout;
}
