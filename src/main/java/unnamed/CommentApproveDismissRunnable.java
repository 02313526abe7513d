/*
 * Closes the comment list's progress dialog on the UI thread after an approval request threw,
 * without showing any message.
 */
package unnamed;

import cn.ralrotra.client3684919.view.WeShopCommentListView;

final class CommentApproveDismissRunnable implements Runnable {
	private CommentApproveRunnable parent;

	CommentApproveDismissRunnable(CommentApproveRunnable paramApproveRunnable) {
		this.parent = paramApproveRunnable;
	}

	@Override
	public final void run() {
		WeShopCommentListView.getProgressDialog(this.parent.parent.adapter.view).dismiss();
	}
}
