package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3684919.view.WeShopCommentListView;

import java.util.ArrayList;

/**
 * Toggles between the full comment list and the user's own comments, fetching page 1 of 20, and
 * replaces the list on success.
 */
public final class CommentLoadTask implements Runnable {
	final WeShopCommentListView commentListView;

	public CommentLoadTask(final WeShopCommentListView commentListView2) {
		super();
		this.commentListView = commentListView2;
	}

	@Override
	public final void run() {
		try {
			final CommentListResult commentResponse;
			// The flag records the state before this run, so each run flips it: self-only goes
			// back to the base URL, and the full list goes to the self=1 filter.
			if (WeShopCommentListView.isSelfOnly(this.commentListView)) {
				WeShopCommentListView.getActionItem(this.commentListView).actionParam =
						WeShopCommentListView.getBaseUrl(this.commentListView);

				commentResponse =
						ApiClient.fetchComments(WeShopCommentListView.getActivity(this.commentListView),
								WeShopCommentListView.getActionItem(this.commentListView).actionParam, 1, 20);
				WeShopCommentListView.setSelfOnly(this.commentListView, false);
			} else {
				// restrict the list to the user's own comments
				WeShopCommentListView.getActionItem(this.commentListView).actionParam =
						WeShopCommentListView.getBaseUrl(this.commentListView) + "&self=1";
				commentResponse =
						ApiClient.fetchComments(WeShopCommentListView.getActivity(this.commentListView),
								WeShopCommentListView.getActionItem(this.commentListView).actionParam, 1, 20);
				WeShopCommentListView.setSelfOnly(this.commentListView, true);
			}
			// A fetch that does not succeed closes the progress dialog, as an exception does.
			if (commentResponse.status.success) {
				WeShopCommentListView.setPageCount(this.commentListView,
						commentResponse.paging.pageCount);
				WeShopCommentListView.setPageIndex(this.commentListView, commentResponse.paging.currentPage);

				// An empty result has a page count of 0 against a current page of 1, so the list
				// is not treated as the last page.
				if (WeShopCommentListView.getPageIndex(this.commentListView) == WeShopCommentListView.getPageCount(this.commentListView)) {
					WeShopCommentListView.getCommentListView(this.commentListView).isLastPage = true;
				} else {
					WeShopCommentListView.getCommentListView(this.commentListView).isLastPage = false;
				}
				// An empty result keeps the old items, and the flag and the URL go back to match them.
				if (commentResponse.comments.size() > 0) {
					WeShopCommentListView.getComments(this.commentListView).clear();
					for (final CommentItem commentItem : (ArrayList<CommentItem>) commentResponse.comments) {
						WeShopCommentListView.getComments(this.commentListView).add(commentItem);
					}
					if (WeShopCommentListView.getCommentAdapter(this.commentListView) != null) {
						// The UI is updated only when an adapter exists; without one, the progress
						// dialog is left open.
						WeShopCommentListView.getUiHandler(this.commentListView).post(new CommentLoadSuccessTask(this));
					}
				} else {
					WeShopCommentListView.setSelfOnly(this.commentListView, !WeShopCommentListView.isSelfOnly(this.commentListView));
					matchUrlToFlag();
					// The toast shows from the UI thread, after the progress dialog closes.
					WeShopCommentListView.getUiHandler(this.commentListView).post(new CommentLoadFailureTask(this));
					WeShopCommentListView.getUiHandler(this.commentListView).post(new Runnable() {
						public void run() {
							Toast.makeText(
									WeShopCommentListView.getActivity(commentListView),
									WeShopCommentListView.getActivity(commentListView)
											.getResources()
											.getString(R.string.no_my_comments),
									Toast.LENGTH_SHORT).show();
						}
					});
				}
			} else {
				// A failed status puts the flag and the URL back and shows the server's message.
				WeShopCommentListView.setSelfOnly(this.commentListView, !WeShopCommentListView.isSelfOnly(this.commentListView));
				matchUrlToFlag();
				WeShopCommentListView.getUiHandler(this.commentListView).post(new CommentLoadFailureTask(this));
				WeShopCommentListView.getUiHandler(this.commentListView).post(new Runnable() {
					public void run() {
						WeShopCommentListView.showMessage(commentListView,
								WeShopCommentListView.getActivity(commentListView), commentResponse.status.message);
					}
				});
			}
		} catch (final Exception e) {
			e.printStackTrace();
			// The flag is flipped only after the fetch, so the URL goes back to match it.
			matchUrlToFlag();
			WeShopCommentListView.getUiHandler(this.commentListView).post(new CommentLoadFailureTask(this));
		}
	}

	/** Points the list's URL at what the self-only flag says: the user's own comments or all. */
	private void matchUrlToFlag() {
		WeShopCommentListView.getActionItem(this.commentListView).actionParam =
				WeShopCommentListView.getBaseUrl(this.commentListView) + (WeShopCommentListView.isSelfOnly(this.commentListView) ? "&self=1" : "");
	}
}
