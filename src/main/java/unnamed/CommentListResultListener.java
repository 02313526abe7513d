/*
 * Reloads the comment list when a started activity returns result code 222, whatever the request
 * code; any other result code and the returned data are ignored.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3684919.view.WeShopCommentListView;

public final class CommentListResultListener implements ActivityResultCallback {
	private WeShopCommentListView commentListView;

	public CommentListResultListener(final WeShopCommentListView commentListView2) {
		super();
		this.commentListView = commentListView2;
	}

	@Override
	public final void onActivityResult(final int requestCode, final int resultCode,
			final Intent data) {
		if (resultCode == 222) {
			WeShopCommentListView.reloadComments(this.commentListView);
		}
	}
}
