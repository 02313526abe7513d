package cn.ralrotra.client3684919.view;

import android.content.Context;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import cn.ralrotra.client3684919.BaseActivity;
import unnamed.OrderSubmitResult;

/**
 * The order to confirm (goods, address, total, "submit"), or once submitted its number and the
 * button that pays it.
 */
public class WeShopOrderSubmitView extends RelativeLayout
{
	public WeShopOrderSubmitView(Context context)
	{
		super(context);
	}

	public void setData(BaseActivity activity, OrderSubmitResult order)
	{
		ArrayList actions = new ArrayList();
		// Without a submit action the page shows no button.
		if (order.submitAction != null)
			actions.add(order.submitAction);
		// The state is passed empty so the detail page hides the state line.
		WeShopOrderDetailPage.show(this, activity, order.orderNo, "", order.address, order.items, order.totalPrice, actions);
	}
}
