package unnamed;

import android.app.Activity;
import android.os.Handler;

/**
 * Pays an order info with the Alipay SDK on a worker thread and hands the SDK's answer
 * ("resultStatus={..};memo={..};result={..}") to the handler as message `what`.
 */
public final class PayRequester
{
	public boolean request(final String orderInfo, final Handler handler, final int what, final Activity activity)
	{
		new Thread(new Runnable()
		{
			public void run()
			{
				// The SDK's pay call blocks until it has an answer, so it runs on this worker
				// thread.
				String result = new com.alipay.sdk.app.PayTask(activity).pay(orderInfo, true);
				handler.sendMessage(handler.obtainMessage(what, result));
			}
		}).start();
		// This is always true. The outcome arrives only through the handler message.
		return true;
	}
}
