/*
 * Posted by CouponLoadTask when the fetched list has items: it makes the list visible, hides the
 * empty view and binds a fresh CouponAdapter over the activity's current coupon list.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3684919.MyCouponActivity;

final class CouponListShowTask
  implements Runnable
{
  private CouponLoadTask owner;
  
  CouponListShowTask(CouponLoadTask task)
  {
    this.owner = task;
  }
  
  public final void run()
  {
    MyCouponActivity.listView(owner.activity).setVisibility(View.VISIBLE);
    MyCouponActivity.emptyView(owner.activity).setVisibility(View.GONE);
    MyCouponActivity.listView(owner.activity).setAdapter(
        new CouponAdapter(owner.activity, MyCouponActivity
            .getContext(owner.activity), MyCouponActivity
            .couponList(owner.activity)));
  }
}
