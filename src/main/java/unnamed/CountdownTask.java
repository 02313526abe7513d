/*
 * Drives the resend-code countdown on the login screen's send button. The button is disabled
 * before the task starts and relabeled once per second from a worker thread's progress. When the
 * countdown ends it is enabled again with the get-code text.
 */
package unnamed;

import android.os.AsyncTask;

import cn.ralrotra.client3684919.view.WeShopLoginView;

public final class CountdownTask extends AsyncTask {

	CountdownTask(WeShopLoginView weshoploginview) {
        loginView = weshoploginview;
    }

	// counts down once per second from the given start value to zero
    private Void countdown(final Integer startTime[]) {
        // Counts down inclusively, so a start of 60 publishes 61 values, 60 down to 0, and holds
        // the button for about 61 seconds.
        for (int i = startTime[0].intValue(); i >= 0; i--) {
            publishProgress(new Integer[]{i});
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException interruptedexception) {
                // An interrupted sleep is logged and the loop goes on.
                interruptedexception.printStackTrace();
            }
        }
        return null;
    }

	@Override
	protected final Object doInBackground(Object[] paramArrayOfParams) {
		return countdown((Integer[])paramArrayOfParams);
	}

	@Override
	protected final void onPostExecute(Object paramObject) {
        WeShopLoginView.getSendCodeButton(loginView).setEnabled(true);
        WeShopLoginView.getSendCodeButton(loginView).setText(R.string.get_code);
	}

	@Override
	protected final void onProgressUpdate(Object[] paramArrayOfProgress) {
        Integer[] arrayOfInteger = (Integer[])paramArrayOfProgress;
        WeShopLoginView.getSendCodeButton(loginView).setText(WeShopLoginView.getActivity(loginView).getString(R.string.resend_countdown).replace("#", String.valueOf(arrayOfInteger[0])));
	}

	@Override
	protected final void onPreExecute() {
        WeShopLoginView.getSendCodeButton(loginView).setEnabled(false);
	}

	private WeShopLoginView loginView;
}
