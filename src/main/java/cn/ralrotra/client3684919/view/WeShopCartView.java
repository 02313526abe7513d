/*
 * Fills a cart screen from a cart result. setData inflates the layout into this view, lists the
 * cart's items through an adapter with an empty view, and dispatches a row's action when the row
 * is tapped. The footer, with the total and the settle button, is shown only when the cart has a
 * settle action; the button then dispatches that action.
 */
package cn.ralrotra.client3684919.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3684919.BaseActivity;
import cn.ralrotra.client3684919.R;
import unnamed.ActionDispatcher;
import unnamed.CartItem;
import unnamed.CartListAdapter;
import unnamed.ShopCartResult;

/**
 * The cart: one row per goods, the total, and the button that settles the cart.
 */
public class WeShopCartView extends RelativeLayout
{
	public WeShopCartView(Context context)
	{
		super(context);
	}

	/**
	 * The view stays empty until this runs, because the layout is inflated here and not in the
	 * constructor.
	 */
	public void setData(final BaseActivity activity, final ShopCartResult cart)
	{
		LayoutInflater.from(activity).inflate(R.layout.weshop_cart, this);
		final ListView list = (ListView) findViewById(R.id.cart_list);
		list.setEmptyView(findViewById(R.id.cart_empty));
		list.setAdapter(new CartListAdapter(activity, this, cart.items));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView parent, View view, int position, long id)
			{
				// The adapter gets the same list, so a row's position indexes cart.items directly;
				// a row without an action does nothing when tapped.
				CartItem item = (CartItem) cart.items.get(position);
				if (item.action != null)
					ActionDispatcher.dispatch(activity, item.action, null);
			}
		});
		// Without a settle action the footer keeps the visibility the layout gives it, and no
		// total is set.
		if (cart.settleAction == null)
			return;
		findViewById(R.id.cart_footer).setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.cart_total)).setText(activity.getString(R.string.total_format, cart.totalPrice));
		TextView settle = (TextView) findViewById(R.id.cart_settle);
		settle.setText(cart.settleAction.label);
		settle.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				ActionDispatcher.dispatch(activity, cart.settleAction, null);
			}
		});
	}
}
