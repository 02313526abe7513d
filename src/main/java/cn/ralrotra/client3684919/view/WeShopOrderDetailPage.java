/*
 * Renders one order inside a RelativeLayout. setData passes an OrderDetailResult's fields to the
 * static show, which WeShopOrderSubmitView also calls with an empty state and its own action list.
 * show inflates weshop_order_info into the given view, sets four text lines through text (which
 * hides empty ones), adds one row per item built by a CartListAdapter, and adds one button per
 * action that dispatches it through ActionDispatcher.
 */
package cn.ralrotra.client3684919.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import cn.ralrotra.client3684919.BaseActivity;
import cn.ralrotra.client3684919.R;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.CartListAdapter;
import unnamed.OrderDetailResult;

/**
 * One order: number, state, address, goods and total, with a button per action (pay,
 * logistics).
 */
public class WeShopOrderDetailPage extends RelativeLayout
{
	public WeShopOrderDetailPage(Context context)
	{
		super(context);
	}

	public void setData(BaseActivity activity, OrderDetailResult order)
	{
		show(this, activity, order.orderNo, order.stateText, order.address, order.items, order.totalPrice, order.actions);
	}

	/** Fills the order layout into the view; empty texts are hidden. */
	static void show(RelativeLayout view, final BaseActivity activity, String orderNo, String state, String address, List items, String total, List actions)
	{
		LayoutInflater.from(activity).inflate(R.layout.weshop_order_info, view);
		// An empty order number stays empty so text hides it; a null one throws
		// NullPointerException on length().
		text(view, R.id.order_no, orderNo.length() == 0 ? "" : activity.getString(R.string.order_no_format, orderNo));
		text(view, R.id.order_state, state);
		// The address and the total are always passed through a format string, so their lines are
		// never empty and never hidden, even when the value is empty.
		text(view, R.id.order_address, activity.getString(R.string.address_format, address));
		text(view, R.id.order_total, activity.getString(R.string.total_format, total));
		LinearLayout lines = (LinearLayout) view.findViewById(R.id.order_lines);
		// The adapter is used only to build rows; it is not attached to any list, so the rows do
		// not change after this call.
		CartListAdapter adapter = new CartListAdapter(activity, null, items);
		for (int i = 0; i < items.size(); i++)
			lines.addView(adapter.getView(i, null, lines));
		LinearLayout buttons = (LinearLayout) view.findViewById(R.id.order_actions);
		for (int i = 0; i < actions.size(); i++)
		{
			// final lets each button's listener capture its own action.
			final ActionItem action = (ActionItem) actions.get(i);
			Button button = new Button(activity);
			button.setText(action.label);
			button.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					ActionDispatcher.dispatch(activity, action, null);
				}
			});
			buttons.addView(button);
		}
	}

	private static void text(View view, int id, String text)
	{
		TextView textView = (TextView) view.findViewById(id);
		textView.setText(text);
		// A null text would throw here; callers pass "" to hide a line.
		textView.setVisibility(text.length() == 0 ? View.GONE : View.VISIBLE);
	}
}
