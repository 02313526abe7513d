package unnamed;

import android.app.Activity;

import com.unionpay.UPPayAssistEx;

/**
 * Hands a UnionPay trade number to the UnionPay plugin.
 */
public final class PayOrderApi
{
	/** 0 once the plugin has taken the payment; anything else means the plugin is missing. */
	public static int query(Activity activity, String spId, String sysProvider, String tn, String mode)
	{
		// The plugin's result code is passed through unchanged for the caller to act on.
		return UPPayAssistEx.startPay(activity, spId, sysProvider, tn, mode);
	}
}
