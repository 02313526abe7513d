/*
 * Dialog button listener that closes the dialog it is attached to, whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3684919.view.WeShopUserInfoView;

public final class DismissClickListener
  implements DialogInterface.OnClickListener
{ 
  public DismissClickListener(WeShopUserInfoView userInfoView)
  {
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
