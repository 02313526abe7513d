/*
 * Click listener that closes the dialog handed to its constructor whenever the view it is attached
 * to is pressed.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.ralrotra.client3684919.MyCouponActivity;

public final class CouponDialogDismissListener
  implements View.OnClickListener
{
  private Dialog dialog;
  
  public CouponDialogDismissListener(MyCouponActivity activity,
      Dialog dialog)
  {
    this.dialog = dialog;
  }
  
  public final void onClick(View view)
  {
    this.dialog.dismiss();
  }
}
