/*
 * Button listener that only dismisses the dialog it belongs to; the constructor's view argument is
 * not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3684919.view.WeShopAroundView;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
	public DialogDismissListener(final WeShopAroundView weShopAroundView) {
		super();
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
	}
}
