/*
 * Stand-in for the UnionPay payment plugin's helper (com.unionpay.UPPayAssistEx), a billing
 * service: the plugin is never installed here, so every payment reports it missing and nothing
 * is paid.
 */
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class UPPayAssistEx
{
	/** UPPayAssist.PLUGIN_NOT_FOUND: the plugin that would take the trade number is missing. */
	public static int startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode)
	{
		return -1;
	}

	/** The real helper installs the plugin shipped with the app; the stand-in has none. */
	public static void installUPPayPlugin(Context context)
	{
		Log.d("UPPayAssistEx", "no UnionPay plugin to install");
	}
}
