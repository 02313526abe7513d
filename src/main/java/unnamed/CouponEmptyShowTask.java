/*
 * Posted by CouponLoadTask when the fetched coupon list is null or empty, so the list view is
 * hidden and the empty view shown in its place.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3684919.MyCouponActivity;

final class CouponEmptyShowTask
  implements Runnable
{
  private CouponLoadTask owner;
  
  CouponEmptyShowTask(CouponLoadTask task)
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
