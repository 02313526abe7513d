/*
 * Sends the approval request for one comment off the UI thread and hands the outcome to the UI
 * handler. The handler gets a success or failure runnable carrying the parsed status, or a dismiss
 * runnable if anything throws.
 */
package unnamed;

import cn.ralrotra.client3684919.BaseActivity;
import cn.ralrotra.client3684919.view.WeShopCommentListView;

final class CommentApproveRunnable implements Runnable {
	final CommentApproveClickListener parent;

	CommentApproveRunnable(CommentApproveClickListener paramApproveClickListener) {
		this.parent = paramApproveClickListener;
	}

	@Override
	public final void run() {
		try {
			BaseActivity localBaseActivity = this.parent.adapter.activity;
			long commentId = this.parent.comment.commentId;
			// approve the comment on the server
			String url = ServerConfig.getServerUrl(localBaseActivity, "")
					+ "/weshop/item/WsCommentApproval." + ServerConfig.pageExtension
					+ "?commentId=" + commentId
					+ ServerConfig.getCommonParams(localBaseActivity);
			// Only the StatusInfo object of the JSON reply is read, and its success flag picks
			// which runnable is posted.
			ResponseStatus status = new ResponseStatus(HttpClient.request(localBaseActivity, url, 0, true, false).getJsonObject("StatusInfo"));
			if (status.success)
				WeShopCommentListView.getUiHandler(this.parent.adapter.view)
						.post(new CommentApproveSuccessRunnable(this, status));
			else
				WeShopCommentListView.getUiHandler(this.parent.adapter.view)
						.post(new CommentApproveFailureRunnable(this, status));
		} catch (Exception localException) {
			localException.printStackTrace();
			// Dismissal is posted because the dialog belongs to the UI thread, while this code
			// runs on a worker thread.
			WeShopCommentListView.getUiHandler(this.parent.adapter.view).post(
					new CommentApproveDismissRunnable(this));
		}
	}
}
