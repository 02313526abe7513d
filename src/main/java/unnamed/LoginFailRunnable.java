/*
 * Shows the server's failure message from a phone login as a short toast; the login task posts it
 * to the login view's UI handler.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3684919.view.WeShopLoginView;

final class LoginFailRunnable implements Runnable {
    private PhoneLoginRunnable task;
    private LoginResult result;

	LoginFailRunnable(PhoneLoginRunnable loginRunnable, LoginResult loginresult) {
        task = loginRunnable;
        result = loginresult;
	}

	@Override
	public final void run() {
        Toast.makeText(WeShopLoginView.getActivity(task.listener.loginView), result.status.message, Toast.LENGTH_SHORT).show();
	}
}
