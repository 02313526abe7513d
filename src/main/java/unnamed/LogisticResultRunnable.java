/*
 * Turns the tracking reply into one of three outcomes. A null result means the request failed, so
 * a generic failure toast is shown. A reply whose status is not a success goes to
 * ActionDispatcher.showMessage with its message. Only a successful reply is drawn by showLogistic.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3684919.view.WeShopLogisticView;

/**
 * Shows a parcel's tracking on the UI thread once LogisticLoadRunnable has it.
 */
final class LogisticResultRunnable implements Runnable
{
	private final LogisticLoadRunnable loader;
	private final LogisticResult result;

	LogisticResultRunnable(LogisticLoadRunnable loader, LogisticResult result)
	{
		this.loader = loader;
		this.result = result;
	}

	@Override
	public final void run()
	{
		WeShopLogisticView view = loader.listener.view;
		if (result == null)
			Toast.makeText(WeShopLogisticView.getActivity(view), R.string.action_failure, Toast.LENGTH_SHORT).show();
		else if (!result.status.success)
			ActionDispatcher.showMessage(WeShopLogisticView.getActivity(view), result.status.message, result.status);
		else
			view.showLogistic(result);
	}
}
