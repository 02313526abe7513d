package unnamed;

import cn.ralrotra.client3684919.view.WeShopCommentListView;

/**
 * Reloads the first page of item comments off the UI thread and replaces the list.
 */
public final class CommentRefreshRunnable implements Runnable {
	public CommentRefreshRunnable(WeShopCommentListView paramWeShopCommentListView) {
		this.view = paramWeShopCommentListView;
	}

	@Override
	public final void run() {
		try {
			CommentListResult localCommentPage = ApiClient.getItemComments(
					WeShopCommentListView.getActivity(this.view),
					WeShopCommentListView.getActionItem(this.view).actionParam,
					1,
					20);
			// The success check reads the stored page, not the one just fetched, so the fetched
			// page's own status is not looked at.
			if (WeShopCommentListView.getCommentPage(this.view).status.success) {
				WeShopCommentListView.getComments(this.view).clear();
				WeShopCommentListView.setCommentPage(this.view, localCommentPage);
				WeShopCommentListView.updateList(this.view);
			}
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}

    private WeShopCommentListView view;
}
