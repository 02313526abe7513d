/*
 * Runnable form of a coupon reload, handing the activity to MyCouponActivity.reloadCoupons each
 * time it runs.
 */
package unnamed;

import cn.ralrotra.client3684919.MyCouponActivity;

public final class CouponRetryTask
  implements Runnable
{
  private MyCouponActivity activity;
  
  public CouponRetryTask(MyCouponActivity activity)
  {
    this.activity = activity;
  }
  
  public final void run()
  {
    MyCouponActivity.reloadCoupons(activity);
  }
}
