/*
 * When run, asks the activity to reload its coupons through MyCouponActivity.reloadCoupons.
 */
package unnamed;

import cn.ralrotra.client3684919.MyCouponActivity;

public final class CouponReloadTask
  implements Runnable
{
  private MyCouponActivity activity;
  
  public CouponReloadTask(MyCouponActivity activity)
  {
    this.activity = activity;
  }
  
  public final void run()
  {
    MyCouponActivity.reloadCoupons(this.activity);
  }
}
