package unnamed;

import android.content.Context;

import cn.ralrotra.client3684919.MyCouponActivity;

/**
 * Loads the full coupon list (ft=-2) in the background and posts the list or the empty view.
 */
public final class CouponLoadTask
  implements Runnable
{
  final MyCouponActivity activity;
  
  public CouponLoadTask(MyCouponActivity activity)
  {
    this.activity = activity;
  }
  
  public final void run()
  {
    try
    {
      Context ctx = MyCouponActivity.context(activity);
      String url = ServerConfig.getServerUrl(ctx, "")
          + "/weshop/coupon/wsusercouponlist.json?ft=-2"
          + ServerConfig.getCommonParams(ctx);
      CouponListResponse resp = new CouponListResponse(
          HttpClient.request(ctx, url, 0, true, false));
      // On failure nothing is posted, so the views keep their current state.
      if (resp.status.success)
      {
        // The list is stored through setCouponList but checked through couponItems.
        MyCouponActivity.setCouponList(activity, resp.items);
        if ((MyCouponActivity.couponItems(activity) != null)
            && (MyCouponActivity.couponItems(activity).size() > 0))
        {
          MyCouponActivity.handler(activity).post(
              new CouponListShowTask(this));
        }
        else
        {
          MyCouponActivity.handler(activity).post(
              new CouponEmptyShowTask(this));
        }
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
