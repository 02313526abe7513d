/*
 * Stand-in for the Alipay payment SDK's pay call (com.alipay.sdk.app.PayTask), a billing service:
 * it never pays. Every order is answered "cancelled by the user" (resultStatus={6001}). Only a
 * test may make the next order be paid (payNextOrder); the stand-in then does what the service
 * does for a payment: it notifies the order's notify_url and answers resultStatus={9000} with a
 * result signed by the service's key (here the stand-in's own key pair, whose public half is the
 * server stand-in's VerifyKey).
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Base64;
import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class PayTask
{
	private static final String SERVICE_KEY = "MIIBUwIBADANBgkqhkiG9w0STYPUMNHNUN6kztY7TmRSDjOOjPa9uJrjMCR0ppd1i7sfV14s3rpMLBqqHBYKvqbAz49MY73A1OwT+OVXFSbbOecX3QPh6vQDyBxjFn67CEfstwBQQKKTFqJ0pm7ius6U5S1S0oaaP2DiPQ9ULLjvyxs/G3sLdBBq6jFubMpSx1Zt2fAewblFGk75wVZ+Le8bozXjaXuNA9XfTmEK+he1qqPHdFZxf73EB7Z6Q5MRyE+Xj+9tN9TB86mQGy8BJJWWiGIE/P7TskErCkrViJTMKGGxYXSATiaALhhOJWxP7pLkU6Mha8uPRsTDRoy6GbWwMw9nSge+sHUzsrk4O+N7q17GMLZk7H6Hg2u/qfg6V6ESv+ccTlSzOI/VBi1Yzg9McfD/IrVjCsNk2xyA3pekuhKmngb5R28JPXniWQphgLA81hQElb==";
	private static boolean payNext;

	/**
	 * The activity is ignored; the real SDK uses it to show its payment screen.
	 */
	public PayTask(Activity activity)
	{
	}

	/** For tests only: the next order handed to pay() is paid. */
	public static synchronized void payNextOrder()
	{
		payNext = true;
	}

	private static synchronized boolean takePayment()
	{
		boolean paid = payNext;
		payNext = false;
		return paid;
	}

	/** The service's answer for the order info (key="value" pairs joined by "&"). */
	public String pay(String orderInfo, boolean showPayLoading)
	{
		// showPayLoading is ignored, so no loading screen appears as it would in the real SDK.
		if (!takePayment())
			return "resultStatus={6001};memo={The payment was cancelled};result={}";
		try
		{
			String notice = "out_trade_no=" + field(orderInfo, "out_trade_no") + "&total_fee=" + field(orderInfo, "total_fee") + "&trade_status=TRADE_SUCCESS";
			HttpURLConnection connection = (HttpURLConnection) new URL(field(orderInfo, "notify_url") + "?" + notice + "&sign=" + URLEncoder.encode(sign(notice), "UTF-8")).openConnection();
			Log.d("PayTask", "notify " + connection.getResponseCode());
			connection.disconnect();
			String result = orderInfo + "&success=\"true\"";
			return "resultStatus={9000};memo={};result={" + result + "&sign_type=\"RSA\"&sign=\"" + sign(result) + "\"}";
		}
		catch (Exception e)
		{
			Log.e("PayTask", "payment", e);
			return "resultStatus={6002};memo={The network connection failed};result={}";
		}
	}

	private static String field(String orderInfo, String name)
	{
		int start = orderInfo.indexOf(name + "=\"") + name.length() + 2;
		return orderInfo.substring(start, orderInfo.indexOf('"', start));
	}

	private static String sign(String content) throws Exception
	{
		Signature signature = Signature.getInstance("SHA1withRSA");
		signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(SERVICE_KEY, Base64.DEFAULT))));
		signature.update(content.getBytes("UTF-8"));
		return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
	}
}
