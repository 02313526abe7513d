package cn.ralrotra.client3684919;

import android.os.Bundle;
import android.os.Handler;

import unnamed.ChangePasswordView;

/**
 * The handler is never read in this class.
 */
public class ChangePasswordActivity extends BaseActivity {
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mainLayout.removeAllViews();
		mainLayout.addView(new ChangePasswordView(this, this));
	}
}
