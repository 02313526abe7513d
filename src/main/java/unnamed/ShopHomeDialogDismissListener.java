/*
 * Dialog button handler that only dismisses the dialog it belongs to. The shop home view given to
 * the constructor is not stored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3684919.view.WeShopShopHomeView;

public final class ShopHomeDialogDismissListener
        implements android.content.DialogInterface.OnClickListener {

    public ShopHomeDialogDismissListener(WeShopShopHomeView weshopshophomeview) {
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }
}
