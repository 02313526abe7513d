/*
 * Runs on the UI handler after CommentLoadTask has replaced the comments: it closes the progress
 * dialog, sets the filter button's icon from the self-only flag, and tells the adapter to redraw
 * the new list.
 */
package unnamed;

import cn.ralrotra.client3684919.view.WeShopCommentListView;

final class CommentLoadSuccessTask implements Runnable {
	private CommentLoadTask loadTask;

	CommentLoadSuccessTask(final CommentLoadTask loadTask2) {
		super();
		this.loadTask = loadTask2;
	}

	@Override
	public final void run() {
		WeShopCommentListView.getProgressDialog(this.loadTask.commentListView).dismiss();
		// The load flips the flag before posting this, so it matches the list now shown: the mine
		// icon for own comments, the all icon otherwise.
		if (WeShopCommentListView.isSelfOnly(this.loadTask.commentListView)) {
			WeShopCommentListView.getFilterButton(this.loadTask.commentListView)
					.setImageDrawable(
							WeShopCommentListView
									.getActivity(this.loadTask.commentListView)
									.getResources()
									.getDrawable(R.drawable.ic_filter_mine));
		} else {
			WeShopCommentListView.getFilterButton(this.loadTask.commentListView)
					.setImageDrawable(
							WeShopCommentListView
									.getActivity(this.loadTask.commentListView)
									.getResources()
									.getDrawable(R.drawable.ic_filter_all));
		}
		WeShopCommentListView.getCommentAdapter(this.loadTask.commentListView)
				.notifyDataSetChanged();
	}
}
