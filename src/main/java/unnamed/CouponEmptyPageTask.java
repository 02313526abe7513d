/*
 * Runs on the UI thread when CouponPageLoadTask ends with a null or empty coupon list, hiding the
 * list view and showing the empty view instead.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3684919.MyCouponActivity;

final class CouponEmptyPageTask
  implements Runnable
{
  private CouponPageLoadTask owner;
  
  CouponEmptyPageTask(CouponPageLoadTask task)
  {
    this.owner = task;
  }
  
  public final void run()
  {
    MyCouponActivity.listView(owner.activity).setVisibility(View.GONE);
    MyCouponActivity.emptyView(owner.activity).setVisibility(
        View.VISIBLE);
  }
}
