/*
 * BaseListAdapter's final getView hands each row to getItemView here, and this class keeps its own
 * activity and items because the base holds them privately. Rows use a holder cached in the view's
 * tag, so views are looked up only when a row is inflated. Each bind rewrites every view, and the
 * show helper hides empty texts. This relies on CartItem filling missing texts with an empty
 * string.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import cn.ralrotra.client3684919.BaseActivity;
import cn.ralrotra.client3684919.view.WeShopCartView;

/**
 * The rows of the cart (and of the order screens): picture, title, price, count and stock; an
 * arrow when the row opens something.
 */
public final class CartListAdapter extends BaseListAdapter
{
	private final BaseActivity activity;
	private final WeShopCartView cartView;
	private final List items;

	public CartListAdapter(BaseActivity activity, WeShopCartView cartView, List items)
	{
		super(activity, null, items);
		this.activity = activity;
		this.cartView = cartView;
		this.items = items;
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent)
	{
		CartItemHolder holder;
		// Inflated with the parent but not attached, so the list's layout params apply.
		if (convertView == null)
		{
			convertView = LayoutInflater.from(activity).inflate(R.layout.weshop_cart_item, parent, false);
			holder = new CartItemHolder(cartView);
			holder.icon = (ImageView) convertView.findViewById(R.id.cart_item_icon);
			holder.badgeText = (TextView) convertView.findViewById(R.id.cart_item_badge);
			holder.titleText = (TextView) convertView.findViewById(R.id.cart_item_title);
			holder.subtitleText = (TextView) convertView.findViewById(R.id.cart_item_subtitle);
			holder.priceLayout = (LinearLayout) convertView.findViewById(R.id.cart_item_price_layout);
			holder.priceText = (TextView) convertView.findViewById(R.id.cart_item_price);
			holder.discountText = (TextView) convertView.findViewById(R.id.cart_item_discount);
			holder.countText = (TextView) convertView.findViewById(R.id.cart_item_count);
			holder.stockText = (TextView) convertView.findViewById(R.id.cart_item_stock);
			holder.actionLayout = (LinearLayout) convertView.findViewById(R.id.cart_item_action_layout);
			holder.arrowIcon = (ImageView) convertView.findViewById(R.id.cart_item_arrow);
			convertView.setTag(holder);
		}
		else
			holder = (CartItemHolder) convertView.getTag();
		CartItem item = (CartItem) items.get(position);
		// The 56 dp size, in pixels, serves both as the w and h asked of the app's server and as
		// the decode target; for example, 112 pixels gives a URL ending in w=112&h=112.
		int size = NetworkChecker.dipToPx(activity, 56);
		// The default image shows until the picture arrives, which also clears a recycled row's
		// old picture.
		activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, item.iconUrl, size, size), holder.icon, activity.defaultImage, size, size, null, 0);
		holder.titleText.setText(item.title);
		show(holder.subtitleText, item.subtitle);
		show(holder.badgeText, item.badge);
		show(holder.priceText, item.price.length() == 0 ? "" : activity.getString(R.string.price_format, item.price));
		show(holder.discountText, item.discount);
		show(holder.countText, item.count <= 0 ? "" : activity.getString(R.string.count_format, item.count));
		show(holder.stockText, item.stock);
		// The price line is hidden only when it would show neither a price nor a count.
		holder.priceLayout.setVisibility(item.price.length() == 0 && item.count <= 0 ? View.GONE : View.VISIBLE);
		holder.actionLayout.setVisibility(item.action == null ? View.GONE : View.VISIBLE);
		return convertView;
	}

	/** The text, or the view hidden when there is none. */
	private static void show(TextView view, String text)
	{
		view.setText(text);
		// Visibility is set both ways because a recycled row hidden for one item must reappear for
		// the next.
		view.setVisibility(text.length() == 0 ? View.GONE : View.VISIBLE);
	}
}
