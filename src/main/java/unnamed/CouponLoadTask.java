/*
 * Background job that fetches the user's whole coupon list in one request with the ft=-2 filter.
 * It stores the items on the activity, then posts CouponListShowTask or CouponEmptyShowTask to the
 * activity's handler so views change only on the UI thread.
 */
package unnamed;

import android.content.Context;

import cn.ralrotra.client3684919.MyCouponActivity;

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
      Context ctx = MyCouponActivity.getContext(activity);
      String url = ServerConfig.getServerUrl(ctx, "")
          + "/weshop/coupon/wsusercouponlist.json?ft=-2"
          + ServerConfig.getCommonParams(ctx);
      CouponListResponse resp = new CouponListResponse(
          HttpClient.request(ctx, url, 0, true, false));
      // On failure the server's message is shown and the views keep their current state.
      if (resp.status.success)
      {
        // The list is stored before posting, because the posted task reads the items back through
        // the activity rather than taking them as an argument.
        MyCouponActivity.setCouponList(activity, resp.items);
        if ((MyCouponActivity.couponList(activity) != null)
            && (MyCouponActivity.couponList(activity).size() > 0))
        {
          MyCouponActivity.getHandler(activity).post(
              new CouponListShowTask(this));
        }
        else
        {
          MyCouponActivity.getHandler(activity).post(
              new CouponEmptyShowTask(this));
        }
      }
      else
        ActionDispatcher.showMessage(activity, resp.status.message, resp.status);
    }
    catch (Exception e)
    {
      // Any exception, from the request or from parsing, passes null text and null status to
      // showMessage; what that displays is decided inside ActionDispatcher.
      e.printStackTrace();
      ActionDispatcher.showMessage(activity, null, null);
    }
  }
}
