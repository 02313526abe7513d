package cn.ralrotra.client3684919;

import android.os.Bundle;
import android.os.Handler;

import unnamed.LoginView;

/**
 * Hosts the login form; after a login it closes with RESULT_OK.
 */
public class LoginActivity extends BaseActivity
{
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Clears anything showContent added when the intent sets isExtends to false.
		mainLayout.removeAllViews();
		mainLayout.addView(new LoginView(this, this));
	}

	public static Handler getHandler(LoginActivity activity)
	{
		return activity.handler;
	}
}
