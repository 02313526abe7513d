/*
 * Caches the views of one cart row, from title and price to badge, layouts and arrow, for reuse on
 * recycling; the constructor's argument is unused.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3684919.view.WeShopCartView;

public final class CartItemHolder {
	TextView countText;
	TextView discountText;
	TextView titleText;
	ImageView icon;
	TextView subtitleText;
	TextView stockText;
	TextView priceText;
	TextView badgeText;
	LinearLayout actionLayout;
	LinearLayout priceLayout;
	ImageView arrowIcon;

	CartItemHolder(final WeShopCartView cartView) {
		super();
	}
}
