package unnamed;

import cn.ralrotra.client3684919.view.WeShopCommentListView;

/**
 * Only closes the progress dialog after an approval request that threw.
 */
final class ReportDismissRunnable implements Runnable {
	private ReportRunnable parent;

	ReportDismissRunnable(ReportRunnable paramReportRunnable) {
		this.parent = paramReportRunnable;
	}

	@Override
	public final void run() {
		WeShopCommentListView.getProgressDialog(this.parent.parent.adapter.view).dismiss();
	}
}
