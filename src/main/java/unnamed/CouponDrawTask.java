package unnamed;

import android.content.Context;

import java.net.URLEncoder;

import org.json.JSONObject;

import cn.ralrotra.client3684919.MyCouponActivity;
import cn.ralrotra.client3684919.R;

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
      Context ctx = MyCouponActivity.getContext(activity);
      String code = couponCode;
      // The code is encoded, so a space or sign in it does not cut the URL.
      String url = ServerConfig.getServerUrl(ctx, "")
          + "/weshop/coupon/WsDrawCoupon.json?key=" + URLEncoder.encode(code, "UTF-8")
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
      // A failed request is told as a refused key is, with the general failure message.
      CouponDrawResponse failed = new CouponDrawResponse(new JSONObject());
      failed.status.message = activity.getString(R.string.action_failure);
      MyCouponActivity.getHandler(this.activity).post(
          new CouponDrawFailTask(this, failed));
    }
  }
}
