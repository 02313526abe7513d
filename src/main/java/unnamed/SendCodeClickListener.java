/*
 * Requests a login code for the typed phone number once its length checks pass. It then starts the
 * 60-second resend countdown alongside the request.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import cn.ralrotra.client3684919.view.WeShopLoginView;

public final class SendCodeClickListener implements View.OnClickListener {

    final WeShopLoginView loginView;

	public SendCodeClickListener(WeShopLoginView weshoploginview) {
        loginView = weshoploginview;
    }

	@Override
	public final void onClick(View paramView) {
		// An empty field shows the phone hint, and any length other than 11 shows the
		// invalid-phone message, so 10 or 12 characters send nothing.
		if (WeShopLoginView.getPhoneInput(loginView).getText().length() == 0)
			Toast.makeText(WeShopLoginView.getActivity(loginView), R.string.phone_hint, Toast.LENGTH_LONG).show();
		else if (WeShopLoginView.getPhoneInput(loginView).getText().length() != 11)
			Toast.makeText(WeShopLoginView.getActivity(loginView), R.string.phone_invalid, Toast.LENGTH_LONG).show();
		else {
			new Thread(new SendCodeRunnable(this)).start();
			CountdownTask countdownTask = new CountdownTask(loginView);
			// Not on the serial executor, which the countdown would hold for a minute.
			countdownTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Integer[]{Integer.valueOf(60)});
		}
	}

}
