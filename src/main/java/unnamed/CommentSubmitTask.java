/*
 * Posts the text of the comment input and reports back through the view's UI handler. It reads the
 * nsId and refId from the list's action URL, keeps the reply comment and user ids only while the
 * reply prefix is still in the input, then posts the success or failure task with the result. Any
 * exception shows its message.
 */
package unnamed;

import cn.ralrotra.client3684919.view.WeShopCommentListView;

public final class CommentSubmitTask implements Runnable {
	final WeShopCommentListView commentListView;

	public CommentSubmitTask(final WeShopCommentListView commentListView2) {
		super();
		this.commentListView = commentListView2;
	}

	@Override
	public final void run() {
		try {
			String section;
			section = WeShopCommentListView.getActionItem(this.commentListView).actionParam;
			// This expects a URL like "x?a=1&ns=5&ref=9" to give nsId 5 and refId 9. Fewer pairs
			// or non-numeric values throw, and the exception's message is shown.
			final String[] paramArray = section.split("&");

			// Index 1 is the second pair, so the base part before the first "&" must not contain
			// one itself.
			String param1 = paramArray[1];
			final long nsId =
					Long.parseLong(param1.split("=")[1]);
			final String param2 = paramArray[2];
			final long refId = Long.parseLong(param2.split("=")[1]);
			// drop the reply target once its prefix is no longer in the input
			if (WeShopCommentListView.getReplyPrefix(this.commentListView) == null || WeShopCommentListView.getCommentInput(this.commentListView).getText().toString().indexOf(WeShopCommentListView.getReplyPrefix(this.commentListView)) == -1) {
				// A null prefix or one the user erased clears both ids, e.g. input "hello" without
				// the prefix posts with ids 0 and 0.
				WeShopCommentListView.setReplyCommentId(this.commentListView, 0L);
				WeShopCommentListView.setReplyUserId(this.commentListView, 0L);
			}

			// The text is read once here, so the posted content and the prefix check above see the
			// input at nearly the same moment.
			final String content =
					WeShopCommentListView.getCommentInput(this.commentListView).getText().toString();

			final CommentPostResult result =
					ApiClient.postComment(WeShopCommentListView.getActivity(this.commentListView), nsId, content,
							WeShopCommentListView.getReplyCommentId(this.commentListView), WeShopCommentListView.getReplyUserId(this.commentListView), refId, "",
							"");
			if (result.status.success) {
				WeShopCommentListView.getUiHandler(this.commentListView).post(new CommentSubmitSuccessTask(this,result));
			} else {
				WeShopCommentListView.getUiHandler(this.commentListView).post(new CommentSubmitFailureTask(this,result));
			}
		} catch (final Exception e) {
			e.printStackTrace();
			// The caught exception may come from the URL parse, the post or the result, and its
			// message may be null.
			WeShopCommentListView.getUiHandler(this.commentListView).post(new Runnable() {
				public void run() {
					WeShopCommentListView.showMessage(commentListView, WeShopCommentListView.getActivity(commentListView), e.getMessage());
				}
			});
		}
	}
}
