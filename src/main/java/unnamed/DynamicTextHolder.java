/*
 * Caches the child views of one row with an extra text field and no image grid; the constructor's
 * view argument is not kept.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3684919.component.RoundImageView;
import cn.ralrotra.client3684919.view.WeShopFriendDynamicView;

public final class DynamicTextHolder {
	RoundImageView avatar;
	TextView contentText;
	TextView countText;
	TextView extraText;
	TextView nameText;
	TextView timeText;
	ImageView icon;

	DynamicTextHolder(WeShopFriendDynamicView view) {
	}

	LinearLayout commentLayout;
	LinearLayout likeLayout;
}
