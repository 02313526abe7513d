/*
 * Performs a phone-and-code login on a worker thread. It reads both fields from the login view and
 * sends them URL-encoded along with the common parameters. On success it stores the returned user
 * and login string globally and in the "login" preferences, then posts the success runnable. Any
 * other status posts the failure runnable.
 */
package unnamed;

import java.net.URLEncoder;

import cn.ralrotra.client3684919.BaseActivity;
import cn.ralrotra.client3684919.MyApplication;
import cn.ralrotra.client3684919.view.WeShopLoginView;
import android.content.Context;

final class PhoneLoginRunnable implements Runnable {


	PhoneLoginRunnable(PhoneLoginClickListener clickListener) {
        listener = clickListener;
    }

	@Override
	public final void run() {
		try {
			BaseActivity baseactivity = WeShopLoginView.getActivity(listener.loginView);
			String phone = WeShopLoginView.getPhoneInput(listener.loginView).getText().toString();
			String code = WeShopLoginView.getCodeInput(listener.loginView).getText().toString();
			// Both inputs go through UTF-8 URL encoding, so characters such as & or + stay inside
			// their own query value.
			String url = ServerConfig.getServerUrl(baseactivity, "") + "/weshop/login/WsUserLoginByPhone." + ServerConfig.pageExtension + "?phone=" + URLEncoder.encode(phone, "UTF-8") + "&code=" + URLEncoder.encode(code, "UTF-8") + ServerConfig.getCommonParams(baseactivity);
			LoginResult loginresult = new LoginResult(HttpClient.request(baseactivity, url, 0, true, false));
			if (loginresult.status.success) {
				MyApplication.userInfo = loginresult.userInfo;
				ServerConfig.loginStr = loginresult.loginStr;
				// The stored username falls back to the typed phone number when the returned name
				// is empty.
				baseactivity.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("loginstr", loginresult.loginStr)
						.putString("username", loginresult.userInfo.name.length() > 0 ? loginresult.userInfo.name : phone).commit();
				WeShopLoginView.getUiHandler(listener.loginView).post(new LoginSuccessRunnable(this, loginresult));
			} else {
				WeShopLoginView.getUiHandler(listener.loginView).post(new LoginFailRunnable(this, loginresult));
			}
		} catch (Exception exception) {
			// Exceptions are logged, and the user sees the general failure message.
			exception.printStackTrace();
			ActionDispatcher.showMessage(WeShopLoginView.getActivity(listener.loginView), null, null);
		}
	}

	final PhoneLoginClickListener listener;
}
