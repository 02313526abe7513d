/*
 * Fetches one page of up to 20 comments for the list view's action item and stores it on the view.
 * On success it updates the paging state and the list. Failures clear the loading flag and post a
 * runnable that shows a message.
 */
package unnamed;

import cn.ralrotra.client3684919.view.WeShopCommentListView;

public final class CommentLoadRunnable implements Runnable {
	public CommentLoadRunnable(WeShopCommentListView paramWeShopCommentListView) {
		this.view = paramWeShopCommentListView;
	}

	@Override
	public final void run() {
		// Loading is set before the request; on success, updateList is expected to clear it, and
		// a failed status or the catch block clears it on failure.
		WeShopCommentListView.setLoading(this.view, true);
		try {
			// Action type 222 loads item comments and any other type loads shop comments. Both use
			// the action parameter and the current page index.
			if (WeShopCommentListView.getActionItem(this.view).actionType == 222)
				WeShopCommentListView.setCommentPage(
						this.view,
						ApiClient.getItemComments(WeShopCommentListView.getActivity(this.view),
								WeShopCommentListView.getActionItem(this.view).actionParam,
								WeShopCommentListView.getPageIndex(this.view),
								20));
			else
				WeShopCommentListView.setCommentPage(
						this.view,
						ApiClient.getShopComments(WeShopCommentListView.getActivity(this.view),
								WeShopCommentListView.getActionItem(this.view).actionParam,
								WeShopCommentListView.getPageIndex(this.view),
								20));
			// A failed status shows the server message and clears loading, as the catch block does.
			if (!WeShopCommentListView.getCommentPage(this.view).status.success) {
				WeShopCommentListView.setLoading(this.view, false);
				WeShopCommentListView.getUiHandler(this.view)
						.post(new CommentLoadPostRunnable(this));
			} else {
				// The page index is taken from the server's reply, not from the requested value,
				// so the next request continues from what the server reports.
				WeShopCommentListView.setPageIndex(this.view,
						WeShopCommentListView.getCommentPage(this.view).paging.currentPage);
				WeShopCommentListView.setPageCount(this.view,
						WeShopCommentListView.getCommentPage(this.view).paging.pageCount);
				// The last page is reached when index equals count: page 3 of 3 is last, while
				// page 2 of 3 leaves more to load.
				if (WeShopCommentListView.getPageIndex(this.view) == WeShopCommentListView
						.getPageCount(this.view))
					WeShopCommentListView.getCommentListView(this.view).isLastPage = true;
				else
					WeShopCommentListView.getCommentListView(this.view).isLastPage = false;
				WeShopCommentListView.updateList(this.view);
			}
		} catch (Exception localException) {
			WeShopCommentListView.setLoading(this.view, false);
			WeShopCommentListView.getUiHandler(this.view).post(
					new CommentLoadErrorRunnable(this, localException));
		}
	}

	final WeShopCommentListView view;
}
