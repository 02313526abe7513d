/*
 * Click handler that first dismisses the given dialog and then calls
 * MyCouponActivity.reloadCoupons for the coupon screen it was built with.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.ralrotra.client3684919.MyCouponActivity;

public final class DismissAndReloadClickListener implements View.OnClickListener
{
	private MyCouponActivity activity;
	private Dialog dialog;
	
	public DismissAndReloadClickListener(MyCouponActivity activity, Dialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v)
	{
		this.dialog.dismiss();
		MyCouponActivity.reloadCoupons(this.activity);
	}
}
