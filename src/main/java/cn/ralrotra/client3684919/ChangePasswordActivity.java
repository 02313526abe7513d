package cn.ralrotra.client3684919;

import android.os.Bundle;
import android.os.Handler;

import unnamed.ChangePasswordView;

/**
 * Hosts the password form; its parts post their results to the handler.
 */
public class ChangePasswordActivity extends BaseActivity {
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mainLayout.removeAllViews();
		mainLayout.addView(new ChangePasswordView(this, this));
	}

	public static Handler getHandler(ChangePasswordActivity activity)
	{
		return activity.handler;
	}
}
