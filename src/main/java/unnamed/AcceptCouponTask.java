/*
 * Asks the server to accept one coupon, identified by its log id, then either has the coupon
 * screen reload through its handler or shows the server's message. Any exception is printed, and
 * the message call is then made with null text and status.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import cn.ralrotra.client3684919.MyCouponActivity;

public final class AcceptCouponTask implements Runnable
{
	private MyCouponActivity activity;
	private int logId;
	
	public AcceptCouponTask(MyCouponActivity activity, int logId)
	{
		this.activity = activity;
		this.logId = logId;
	}
	
	@Override
	public final void run()
	{
		try
		{
			Context context = MyCouponActivity.getContext(this.activity);
			int logId = this.logId;
			// The URL is the server base, the accept path, a single logId query parameter and then
			// the shared parameters; for logId 42 the middle reads
			// "/weshop/coupon/WsAcceptCoupon.json?logId=42".
			String url = new StringBuilder(String.valueOf(ServerConfig.getServerUrl(context, ""))).append("/weshop/coupon/WsAcceptCoupon.json").append("?").append("logId").append("=").append(logId).append(ServerConfig.getCommonParams(context)).toString();
			ResponseStatus response = new ResponseStatus(HttpClient.request(context, url, 0, true, false).getJsonObject("StatusInfo"));
			// A reload is requested only on success; a failure shows the server's message.
			if (response.success)
			{
				// Code 1 is the code CouponHandler maps to a reload, and sending it through the
				// handler moves that reload onto the handler's thread.
				Message msg = new Message();
				msg.what = 1;
				MyCouponActivity.getHandler(this.activity).sendMessage(msg);
			}
			else
				ActionDispatcher.showMessage(this.activity, response.message, response);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			ActionDispatcher.showMessage(this.activity, null, null);
		}
	}
}
