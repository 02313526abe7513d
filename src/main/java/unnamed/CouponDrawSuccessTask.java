package unnamed;

import cn.ralrotra.client3684919.MyCouponActivity;

/**
 * On success, closes the progress dialog and shows the code returned by the server.
 */
final class CouponDrawSuccessTask
  implements Runnable
{
  private CouponDrawTask owner;
  private CouponDrawResponse result;
  
  CouponDrawSuccessTask(CouponDrawTask task,
      CouponDrawResponse result)
  {
    this.owner = task;
    this.result = result;
  }
  
  public final void run()
  {
    MyCouponActivity.progressDialog(owner.activity).dismiss();
    MyCouponActivity.showDrawResult(owner.activity, result.couponCode);
  }
}
