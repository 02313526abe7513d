/*
 * Asks the server to reject one coupon by its log id and, on success, sends message code 1 to the
 * coupon screen's handler so the list reloads. A failed status shows nothing, and an exception is
 * only printed.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import cn.ralrotra.client3684919.MyCouponActivity;

public final class RejectCouponTask implements Runnable
{
	private MyCouponActivity activity;
	private int logId;
	
	public RejectCouponTask(MyCouponActivity activity, int logId)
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
			// Same URL shape as the accept call but with the reject path: the base,
			// "/weshop/coupon/WsRejectCoupon.json?logId=" plus the id, then the shared parameters.
			String url = new StringBuilder(String.valueOf(ServerConfig.getServerUrl(context, ""))).append("/weshop/coupon/WsRejectCoupon.json").append("?").append("logId").append("=").append(logId).append(ServerConfig.getCommonParams(context)).toString();
			ResponseStatus response = new ResponseStatus(HttpClient.request(context, url, 0, true, false).getJsonObject("StatusInfo"));
			if (response.success)
			{
				Message localMessage = new Message();
				localMessage.what = 1;
				MyCouponActivity.getHandler(this.activity).sendMessage(localMessage);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
}
