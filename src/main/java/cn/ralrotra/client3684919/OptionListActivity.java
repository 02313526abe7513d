package cn.ralrotra.client3684919;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;

import unnamed.OptionListView;

/**
 * The options: notification settings, account, update check and logout. After a logout it
 * answers 10099, with "isFromUserInfo" telling the caller where it was opened from.
 */
public class OptionListActivity extends BaseActivity
{
	/**
	 * Created with the activity on the main thread, so its posts run on the UI thread.
	 */
	public Handler handler = new Handler();
	public boolean fromUserInfo;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// false when the caller does not set the extra.
		fromUserInfo = getIntent().getBooleanExtra("isFromUserInfo", false);
		// Cancelable: a logout that ends in an exception never dismisses it.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.message_please_wait));
		progressDialog.setCancelable(true);
		mainLayout.removeAllViews();
		// Replaces whatever the base layout put into mainLayout.
		mainLayout.addView(new OptionListView(this, this));
		setTopTitle(getString(R.string.options_title), null);
	}

	public static ProgressDialog progressDialog(OptionListActivity activity)
	{
		return activity.progressDialog;
	}
}
