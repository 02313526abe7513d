package unnamed;

import android.content.Context;

import cn.ralrotra.client3684919.MyCouponActivity;

/**
 * Sends a coupon draw request for one code and posts the result to the UI.
 */
public final class CouponDrawTask
  implements Runnable
{
  final MyCouponActivity activity;
  private String couponCode;
  
  public CouponDrawTask(MyCouponActivity activity, String couponCode)
  {
    this.activity = activity;
    this.couponCode = couponCode;
  }
  
  public final void run()
  {
    try
    {
      Context ctx = MyCouponActivity.getAppContext(activity);
      String code = couponCode;
      // The code is appended to the URL without encoding.
      String url = ServerConfig.getServerUrl(ctx, "")
          + "/weshop/coupon/WsDrawCoupon.json?key=" + code
          + ServerConfig.getCommonParams(ctx);
      CouponDrawResponse resp = new CouponDrawResponse(
          HttpClient.request(ctx, url, 0, true, false));
      if (resp.status.success)
      {
        MyCouponActivity.getHandler(this.activity).post(
            new CouponDrawSuccessTask(this, resp));
      }
      else
      {
        MyCouponActivity.getHandler(this.activity).post(
            new CouponDrawFailTask(this, resp));
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
