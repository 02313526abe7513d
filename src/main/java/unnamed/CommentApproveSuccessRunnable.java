/*
 * Applies a successful approval on the UI thread. It closes the progress dialog, adds one to the
 * comment's approval count, rewrites the row's count label and shows the server message.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3684919.view.WeShopCommentListView;

final class CommentApproveSuccessRunnable implements Runnable {
	private CommentApproveRunnable parent;
	private ResponseStatus result;

	CommentApproveSuccessRunnable(CommentApproveRunnable paramApproveRunnable,
			ResponseStatus status) {
		this.parent = paramApproveRunnable;
		this.result = status;
	}

	@Override
	public final void run() {
		WeShopCommentListView.getProgressDialog(this.parent.parent.adapter.view).dismiss();
		CommentItem localCommentItem = this.parent.parent.comment;
		// The count is stored on the shared comment item, so a later rebind of the row shows the
		// new value; 4 becomes 5.
		localCommentItem.approvalCount = (1 + localCommentItem.approvalCount);
		this.parent.parent.holder.approveCount.setText(new StringBuilder(
				String.valueOf(this.parent.parent.adapter.activity
						.getResources().getString(R.string.like)))
				.append(" ").append(this.parent.parent.comment.approvalCount).toString());
		Toast.makeText(this.parent.parent.adapter.view.getContext(),
				this.result.message, Toast.LENGTH_SHORT).show();
	}
}
