/*
 * Posted by CouponPageLoadTask when the merged list is non-empty; asks the activity to show the
 * list.
 */
package unnamed;

import cn.ralrotra.client3684919.MyCouponActivity;

final class CouponListRefreshTask
  implements Runnable
{
  private CouponPageLoadTask owner;
  
  CouponListRefreshTask(CouponPageLoadTask task)
  {
    this.owner = task;
  }
  
  public final void run()
  {
    MyCouponActivity.showList(owner.activity);
  }
}
