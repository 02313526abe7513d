/*
 * Shows the server's message on the comment list view, from the UI thread, after a delete request
 * returns a failed status.
 */
package unnamed;

import cn.ralrotra.client3684919.view.WeShopCommentListView;

final class CommentDeleteFailureRunnable implements Runnable {
	private CommentDeleteRunnable parent;
	private ResponseStatus result;

	CommentDeleteFailureRunnable(CommentDeleteRunnable paramDeleteRunnable,
			ResponseStatus status) {
		this.parent = paramDeleteRunnable;
		this.result = status;
	}

	@Override
	public final void run() {
		WeShopCommentListView.showMessage(this.parent.parent.adapter.view,
				this.parent.parent.adapter.activity, this.result.message);
	}
}
