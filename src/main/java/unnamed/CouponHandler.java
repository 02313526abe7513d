/*
 * Handler for the coupon screen. A message with code 1, as sent by AcceptCouponTask and
 * RejectCouponTask after a successful call, reloads the coupon list; other codes only reach the
 * base handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.ralrotra.client3684919.MyCouponActivity;

public final class CouponHandler extends Handler
{
	private MyCouponActivity activity;
	
	public CouponHandler(MyCouponActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message paramMessage)
	{
		if (paramMessage.what == 1) {
			MyCouponActivity.reloadCoupons(this.activity);
		}
		super.handleMessage(paramMessage);
	}
}
