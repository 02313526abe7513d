/*
 * Fetches logistic data for the selected item's action parameter on a worker thread and hands the
 * result to the view's UI handler.
 */
package unnamed;

import cn.ralrotra.client3684919.view.WeShopLogisticView;

final class LogisticLoadRunnable implements Runnable {

    final LogisticItemClickListener listener;

	LogisticLoadRunnable(LogisticItemClickListener logisticitemclicklistener) {
        listener = logisticitemclicklistener;
    }

	@Override
	public final void run() {
		try {
            LogisticResult logisticresult = ApiClient.getLogistic(WeShopLogisticView.getActivity(listener.view), listener.item.actionParam);
            WeShopLogisticView.getLoadingDialog(listener.view).dismiss();
            WeShopLogisticView.getUiHandler(listener.view).post(new LogisticResultRunnable(this, logisticresult));
		} catch (Exception exception) {
            WeShopLogisticView.getLoadingDialog(listener.view).dismiss();
            exception.printStackTrace();
            // When the request throws, null is posted in place of a result; the loading dialog is
            // dismissed on both paths.
            WeShopLogisticView.getUiHandler(listener.view).post(new LogisticResultRunnable(this, null));
		}
	}
}
