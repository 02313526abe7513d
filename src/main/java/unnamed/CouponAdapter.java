/*
 * Binds the user's coupons to rows of coupon_item, reusing recycled rows. Each row shows the
 * title, then value, validity and a state label. A coupon in state 0 also gets accept and reject
 * buttons, which start AcceptCouponTask or RejectCouponTask with its logId on a new thread.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import cn.ralrotra.client3684919.MyCouponActivity;
import cn.ralrotra.client3684919.R;

/**
 * The rows of the user's coupons: title, value, validity and state; a received coupon has
 * buttons to accept or reject it.
 */
public class CouponAdapter extends BaseAdapter
{
	private MyCouponActivity activity;
	private Context context;
	private List items;

	public CouponAdapter(MyCouponActivity activity, Context context, List items)
	{
		this.activity = activity;
		this.context = context;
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
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(R.layout.coupon_item, parent, false);
		final CouponItem item = (CouponItem) items.get(position);
		((TextView) convertView.findViewById(R.id.coupon_item_title)).setText(item.title);
		// The state indexes the coupon_states array, so state 0 gives its first label; a state
		// past the array's end throws.
		String state = context.getResources().getStringArray(R.array.coupon_states)[item.state];
		((TextView) convertView.findViewById(R.id.coupon_item_detail)).setText(context.getString(R.string.coupon_detail, item.value, item.validity, state));
		View accept = convertView.findViewById(R.id.coupon_item_accept);
		View reject = convertView.findViewById(R.id.coupon_item_reject);
		// Visibility is set both ways because a recycled row may still show the buttons from an
		// earlier received coupon.
		accept.setVisibility(item.state == 0 ? View.VISIBLE : View.GONE);
		reject.setVisibility(item.state == 0 ? View.VISIBLE : View.GONE);
		// Listeners are replaced on every bind, so a recycled row never acts on the coupon it
		// showed before; item is final so the click sees this row's coupon.
		accept.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				new Thread(new AcceptCouponTask(activity, item.logId)).start();
			}
		});
		reject.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				new Thread(new RejectCouponTask(activity, item.logId)).start();
			}
		});
		return convertView;
	}
}
