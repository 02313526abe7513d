package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3684919.view.WeShopCommentListView;

/**
 * Only dismisses the dialog; the view passed in is not kept.
 */
public final class DismissDialogListener3 implements DialogInterface.OnClickListener {
	public DismissDialogListener3(WeShopCommentListView paramWeShopCommentListView) {
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		paramDialogInterface.dismiss();
	}
}
