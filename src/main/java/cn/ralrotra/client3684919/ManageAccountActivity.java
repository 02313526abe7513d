package cn.ralrotra.client3684919;

import android.os.Bundle;
import android.widget.ListView;

import unnamed.ManageAccountView;

/**
 * The account rows: change username, change password, log in, user info.
 */
public class ManageAccountActivity extends BaseActivity
{
	public ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Clears anything showContent added when the intent sets isExtends to false.
		mainLayout.removeAllViews();
		mainLayout.addView(new ManageAccountView(this, this));
	}
}
