/*
 * Runs on the login view's UI handler after a successful phone login. It shows the server's
 * message as a short toast and then finishes the login screen's activity.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3684919.view.WeShopLoginView;

final class LoginSuccessRunnable implements Runnable {
    private PhoneLoginRunnable task;
    private LoginResult result;

	LoginSuccessRunnable(PhoneLoginRunnable loginRunnable, LoginResult loginresult) {
        task = loginRunnable;
        result = loginresult;
	}

	@Override
	public final void run() {
        Toast.makeText(WeShopLoginView.getActivity(task.listener.loginView), result.status.message, Toast.LENGTH_SHORT).show();
		WeShopLoginView.getActivity(task.listener.loginView).finish();
	}
}
