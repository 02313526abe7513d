/*
 * Runs on the UI thread after the server rejects an approval: closes the progress dialog and shows
 * the server's status message in a short toast.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3684919.view.WeShopCommentListView;

final class CommentApproveFailureRunnable implements Runnable {
	private CommentApproveRunnable parent;
	private ResponseStatus result;

	CommentApproveFailureRunnable(CommentApproveRunnable paramApproveRunnable,
			ResponseStatus status) {
		this.parent = paramApproveRunnable;
		this.result = status;
	}

	@Override
	public final void run() {
		WeShopCommentListView.getProgressDialog(this.parent.parent.adapter.view).dismiss();
		Toast.makeText(this.parent.parent.adapter.view.getContext(),
				this.result.message, Toast.LENGTH_SHORT).show();
	}
}
