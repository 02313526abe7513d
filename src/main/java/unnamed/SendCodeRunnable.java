/*
 * Asks the server, on a worker thread, to send a login code to the typed phone number, and parses
 * the reply's StatusInfo object into a status.
 */
package unnamed;

import java.net.URLEncoder;

import cn.ralrotra.client3684919.BaseActivity;
import cn.ralrotra.client3684919.view.WeShopLoginView;

final class SendCodeRunnable implements Runnable {


	SendCodeRunnable(SendCodeClickListener sendcodeclicklistener) {
        listener = sendcodeclicklistener;
    }

	@Override
	public final void run() {
		try {
			BaseActivity activity = WeShopLoginView.getActivity(listener.loginView);
			String phone = WeShopLoginView.getPhoneInput(listener.loginView).getText().toString();
			String url = ServerConfig.getServerUrl(activity, "") + "/weshop/login/WsUserLoginSendPhoneCode." + ServerConfig.pageExtension + "?phone=" + URLEncoder.encode(phone, "UTF-8") + ServerConfig.getCommonParams(activity);
			ResponseStatus status = new ResponseStatus(HttpClient.request(activity, url, 0, true, false).getJsonObject("StatusInfo"));
			// Only a failed status is shown to the user. On success nothing is posted, and the
			// countdown started with the click is the only visible sign.
			if (!status.success)
				WeShopLoginView.getUiHandler(listener.loginView).post(new SendCodeResultRunnable(this, status));
		} catch (Exception exception) {
			// Exceptions are logged, and a network error gives the general failure message.
			exception.printStackTrace();
			ActionDispatcher.showMessage(WeShopLoginView.getActivity(listener.loginView), null, null);
		}
	}

	final SendCodeClickListener listener;
}
