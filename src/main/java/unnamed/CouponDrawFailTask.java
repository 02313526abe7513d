/*
 * Runnable posted to the activity's handler after a coupon draw fails or throws: it closes the
 * progress dialog and shows the response's status message as a short toast.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3684919.MyCouponActivity;

final class CouponDrawFailTask
  implements Runnable
{
  private CouponDrawTask owner;
  private CouponDrawResponse result;
  
  CouponDrawFailTask(CouponDrawTask task,
      CouponDrawResponse result)
  {
    this.owner = task;
    this.result = result;
  }
  
  public final void run()
  {
    MyCouponActivity.progressDialog(owner.activity).dismiss();
    Toast.makeText(MyCouponActivity.getContext(owner.activity),
        result.status.message, Toast.LENGTH_SHORT).show();
  }
}
