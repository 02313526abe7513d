package unnamed;

import cn.ralrotra.client3684919.view.WeShopDetailPageView;

/**
 * Posts the comment bar's text as a comment of the goods, off the UI thread.
 */
final class CommentPostRunnable implements Runnable
{
	/** The comments' kind (NsID) of goods; shops are 2. */
	private static final long GOODS = 1;

	final DetailCommentSendListener owner;

	CommentPostRunnable(DetailCommentSendListener owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		WeShopDetailPageView view = owner.view;
		String content = WeShopDetailPageView.getCommentInput(view).getText().toString();
		// Without its "@name:" prefix the text is no reply.
		if (WeShopDetailPageView.getReplyPrefix(view) == null || content.indexOf(WeShopDetailPageView.getReplyPrefix(view)) == -1)
		{
			// Clearing both ids posts the text as a new comment, not a reply, once the user has
			// removed or changed the prefix.
			WeShopDetailPageView.setReplyAuthorId(view, 0);
			WeShopDetailPageView.setReplyCommentId(view, 0);
		}
		try
		{
			CommentPostResult result = ApiClient.postComment(view.getContext(), GOODS, content, WeShopDetailPageView.getReplyCommentId(view), WeShopDetailPageView.getReplyAuthorId(view), WeShopDetailPageView.getShopDetail(view).id, "", "");
			// Both outcomes are handed to the UI thread through the page's handler; an exception
			// is only logged, so nothing is shown.
			if (result.status.success)
				WeShopDetailPageView.getUiHandler(view).post(new CommentPostUpdater(this, result));
			else
				WeShopDetailPageView.getUiHandler(view).post(new CommentPostFailureUpdater(this, result));
		}
		catch (Exception e)
		{
			ApiClient.logError("CommentPostRunnable", "post comment", e);
		}
	}
}
