/*
 * Shows the server's message when sending a login code fails; the send task posts it to the login
 * view's UI handler.
 */
package unnamed;

import cn.ralrotra.client3684919.view.WeShopLoginView;

final class SendCodeResultRunnable implements Runnable {
    private SendCodeRunnable task;
    private ResponseStatus result;

	SendCodeResultRunnable(SendCodeRunnable sendcoderunnable, ResponseStatus status) {
        task = sendcoderunnable;
        result = status;
	}

	@Override
	public final void run() {
		WeShopLoginView.showMessage(task.listener.loginView, WeShopLoginView.getActivity(task.listener.loginView), result.message);
	}
}
