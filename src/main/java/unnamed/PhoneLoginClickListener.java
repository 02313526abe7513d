/*
 * Starts a phone login. A click hides the keyboard opened from the code field and runs the login
 * request on a new thread, off the UI thread.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3684919.view.WeShopLoginView;

public final class PhoneLoginClickListener implements View.OnClickListener {

	public PhoneLoginClickListener(WeShopLoginView weshoploginview) {
		loginView = weshoploginview;
	}

	@Override
	public final void onClick(View paramView) {
		WeShopLoginView.getInputMethodManager(loginView).hideSoftInputFromWindow(WeShopLoginView.getCodeInput(loginView).getWindowToken(), 0);
		new Thread(new PhoneLoginRunnable(this)).start();
	}

	final WeShopLoginView loginView;
}
