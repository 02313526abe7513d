/*
 * Closes the dialog whose button was clicked. The comment list view passed in is not kept, and the
 * button index is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3684919.view.WeShopCommentListView;

public final class CommentMessageDismissListener implements DialogInterface.OnClickListener {
	public CommentMessageDismissListener(WeShopCommentListView paramWeShopCommentListView) {
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		paramDialogInterface.dismiss();
	}
}
