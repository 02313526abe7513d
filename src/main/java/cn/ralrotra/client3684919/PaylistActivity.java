/*
 * Builds one button per ActionItem in the "PayTypeList" extra. A tap starts PayTask2 for that
 * item, with the order and user IDs appended as query text. The progress dialog and the pay
 * response live in fields that PayResultHandler and the pay task reach through the static
 * accessors. The UnionPay result comes back through onActivityResult, where OK on the success
 * dialog goes to PayDialogOkListener.
 */
package cn.ralrotra.client3684919;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.PayDialogOkListener;
import unnamed.PayResponse;
import unnamed.PayResultHandler;
import unnamed.PayTask2;

/**
 * The pay screen of an order (TID) or a user (toUID): one button per pay type of the server
 * (actionType 1 = Alipay, 2 = UnionPay). A paid order closes the screen with the "ResultCode"
 * it was given.
 */
public class PaylistActivity extends BaseActivity
{
	/**
	 * A public holder, so other classes can read the result code this screen closes with.
	 */
	public static class Constants
	{
		public int resultOk;
	}

	public final Constants constants = new Constants();
	private PayResultHandler handler;
	private PayResponse payResponse;
	private ProgressDialog progressDialog;
	private long tid;
	private long toUid;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		handler = new PayResultHandler(this);
		// A missing "TID" or "toUID" extra becomes 0, and that 0 is still sent in the query text.
		tid = getIntent().getLongExtra("TID", 0);
		toUid = getIntent().getLongExtra("toUID", 0);
		// Falls back to RESULT_OK when the caller passes no "ResultCode".
		constants.resultOk = getIntent().getIntExtra("ResultCode", RESULT_OK);
		setTopTitle(getString(R.string.pay_title), null);
		LinearLayout list = new LinearLayout(this);
		list.setOrientation(LinearLayout.VERTICAL);
		ArrayList payTypes = (ArrayList) getIntent().getSerializableExtra("PayTypeList");
		// The null check in the loop condition means a missing extra gives a screen with no
		// buttons.
		for (int i = 0; payTypes != null && i < payTypes.size(); i++)
		{
			// Final so that the click listener captures this item rather than the loop variable.
			final ActionItem payType = (ActionItem) payTypes.get(i);
			Button button = new Button(this);
			button.setText(payType.label);
			button.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					pay(payType);
				}
			});
			list.addView(button);
		}
		mainLayout.addView(list, matchParent());
	}

	private void pay(ActionItem payType)
	{
		// Cleared so that a response from an earlier attempt is not read as this one's.
		payResponse = null;
		progressDialog = ApiClient.showProgress(this, null, getString(R.string.loading), true);
		progressDialog.setCancelable(true);
		// Overwrites the item's extra on every tap. For example, TID 12 with no toUID gives
		// "&TID=12&toUID=0".
		payType.extra = "&TID=" + tid + "&toUID=" + toUid;
		new PayTask2(this, payType, this, payType.actionType).execute();
	}

	/**
	 * The checks let this run before any payment has started, or after the dialog has already
	 * closed.
	 */
	public void dismissProgress()
	{
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
	}

	public static PayResponse payResponse(PaylistActivity activity)
	{
		return activity.payResponse;
	}

	public static void setPayResponse(PaylistActivity activity, PayResponse response)
	{
		activity.payResponse = response;
	}

	public static void setProgressDialog(PaylistActivity activity, ProgressDialog dialog)
	{
		activity.progressDialog = dialog;
	}

	/** The handler that the Alipay payer answers to (message 1). */
	public static Handler getSign(PaylistActivity activity)
	{
		return activity.handler;
	}

	/** The UnionPay plugin's answer: "success", "fail" or "cancel". */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// No data, or no "pay_result" extra, shows nothing.
		String result = data == null ? null : data.getStringExtra("pay_result");
		if (result == null)
			return;
		AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(R.string.title_message);
		// The comparison ignores case. Any result other than success or "fail" is shown as
		// cancelled.
		if (result.equalsIgnoreCase("success"))
			builder.setMessage(R.string.pay_success).setPositiveButton(R.string.ok, new PayDialogOkListener(this));
		else
			builder.setMessage(result.equalsIgnoreCase("fail") ? R.string.pay_failed : R.string.pay_cancelled).setPositiveButton(R.string.ok, null);
		builder.show();
	}
}
