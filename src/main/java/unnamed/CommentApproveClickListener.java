/*
 * Starts an approval of one comment. With a network connection it shows the list's progress dialog
 * and runs the request on a new thread; without one the click does nothing.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3684919.view.WeShopCommentListView;

final class CommentApproveClickListener implements View.OnClickListener {
	final CommentAdapter adapter;
	final CommentItem comment;
	/**
	 * Kept so the success step can rewrite this row's count label.
	 */
	final CommentViewHolder holder;

	CommentApproveClickListener(CommentAdapter paramCommentAdapter,
			CommentItem paramCommentItem, CommentViewHolder paramCommentViewHolder) {
		this.adapter = paramCommentAdapter;
		this.comment = paramCommentItem;
		this.holder = paramCommentViewHolder;
	}

	@Override
	public final void onClick(View paramView) {
		if (NetworkChecker.isNetworkAvailable(this.adapter.activity)) {
			WeShopCommentListView.getProgressDialog(this.adapter.view).show();
			new Thread(new CommentApproveRunnable(this)).start();
		}
	}
}
