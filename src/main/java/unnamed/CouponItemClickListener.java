/*
 * Opens the action that the tapped coupon carries by passing it to ActionDispatcher with the
 * activity's context; a coupon whose action is null does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client3684919.MyCouponActivity;

public final class CouponItemClickListener
  implements AdapterView.OnItemClickListener
{
  private MyCouponActivity activity;
  
  public CouponItemClickListener(MyCouponActivity activity)
  {
    this.activity = activity;
  }
  
  /**
   * The position is used as an index into the activity's coupon list, so that list must stay in
   * the same order as the adapter rows below the header.
   */
  public final void onItemClick(AdapterView<?> parent, View view,
      int position, long id)
  {
    // position - 1 skips the list's header row, which is not clickable.
    if (MyCouponActivity.couponList(activity).get(position - 1).action != null) ActionDispatcher
        .dispatch(MyCouponActivity.getContext(activity),
            (MyCouponActivity.couponList(activity).get(position - 1)).action,
            null);
  }
}
