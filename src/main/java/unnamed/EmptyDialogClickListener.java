/*
 * A dialog button listener that does nothing when clicked; the login view passed in is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3684919.view.WeShopLoginView;

public final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
	public EmptyDialogClickListener(WeShopLoginView view) {
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
	}
}
