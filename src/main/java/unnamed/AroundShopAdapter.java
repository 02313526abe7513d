/*
 * Binds the shop list to rows showing avatar, name, opening hours, distance and a badge. It
 * extends BaseListAdapter, handing it the same shop list and a scroll listener, and builds rows in
 * getItemView. Rows are recycled through an AroundShopViewHolder kept as the view tag. Empty
 * avatar, name or distance leave what the recycled row showed; hours and badge are set for every
 * non-null shop.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrotra.client3684919.BaseActivity;
import cn.ralrotra.client3684919.R;
import cn.ralrotra.client3684919.component.RoundImageView;
import cn.ralrotra.client3684919.view.WeShopAroundView;

import java.util.ArrayList;

public final class AroundShopAdapter extends BaseListAdapter {

	private WeShopAroundView aroundView;

	@Override
	public final Object getItem(final int position) {
		return (AroundShop) shops.get(position);
	}

	private ArrayList shops = new ArrayList();

	private LayoutInflater inflater;
	private BaseActivity activity;

	AroundShopAdapter(final WeShopAroundView aroundView2, final BaseActivity a,
			final ListScrollListener listener2, final ArrayList aroundShops2,
			final ListView aroundShopsListView) {
		super(a, listener2, aroundShops2);

		this.aroundView = aroundView2;
		activity = a;
		// The base class and this field share one list object, so both read the same contents.
		shops = aroundShops2;
		inflater = (LayoutInflater) a.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public final int getCount() {
		return shops.size();
	}

	@Override
	public final long getItemId(final int position) {
		return position;
	}

	@Override
	protected final View getItemView(final int position, final View convert, final ViewGroup parent) {
		View converView = convert;
		AroundShopViewHolder holder;
		// A fresh row is built when there is no recycled view or its tag is not an
		// AroundShopViewHolder, so the cast below cannot fail.
		if (converView == null
				|| converView.getTag() == null
				|| !(converView.getTag() instanceof AroundShopViewHolder)) {
			converView = inflater.inflate(R.layout.amountcomment_shop_item, null);
			holder = new AroundShopViewHolder(aroundView);
			holder.avatarImage = (RoundImageView) converView
					.findViewById(R.id.amountcomment_messagelist_item_avatar_imageview);
			holder.badgeText = (TextView) converView
					.findViewById(R.id.amountcomment_shop_item_badge_textview);
			holder.nameText = (TextView) converView
					.findViewById(R.id.amountcomment_shop_item_name_textview);
			holder.hoursText = (TextView) converView
					.findViewById(R.id.amountcomment_shop_item_hours_textview);
			holder.distanceText = (TextView) converView
					.findViewById(R.id.amountcomment_shop_item_distance_textview);
			converView.setTag(holder);
		} else {
			holder = (AroundShopViewHolder) converView.getTag();
		}
		// 获得位置
		final AroundShop shop = ((ArrayList<AroundShop>) shops).get(position);
		// A null entry leaves the recycled row unchanged.
		if (shop != null) {
			// 头像
			if (!(shop.avatarUrl).equals("")) {
				// The activity's image loader fills the avatar view at 70 by 70.
				activity.imageLoader.loadImage(activity, shop.avatarUrl, holder.avatarImage,
						70, 70, "", 0);
			}
			// 商家名
			if (!(shop.name).equals("")) {
				holder.nameText.setText(shop.name);
			}
			// 营业时间
			if (!(shop.businessHours).equals("")) {
				// Hours always get text, so an empty value shows a "none" placeholder instead of a
				// recycled row's hours.
				holder.hoursText.setText("营业时间: " + shop.businessHours);
			} else {
				holder.hoursText.setText("营业时间: 暂无");
			}
			if (!(shop.distance).equals("")) {
				holder.distanceText.setText(shop.distance);
			}
			// Only type 1 shows the discount badge and sets its color. Other types hide it.
			switch (shop.type) {
			case 1:// 折扣
				holder.badgeText.setVisibility(View.VISIBLE);
				holder.badgeText.setText("折");
				holder.badgeText.setBackgroundColor(aroundView.
						getResources().getColor(R.color.discount_badge_bg));
				break;
			default:
				// INVISIBLE keeps the badge's space in the layout, unlike GONE.
				holder.badgeText.setVisibility(View.INVISIBLE);
				break;
			}
		}
		return converView;
	}

}
