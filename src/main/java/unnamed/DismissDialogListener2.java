package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.ralrotra.client3684919.MyCouponActivity;

/**
 * Closes the given dialog on click; the activity argument is not stored.
 */
public final class DismissDialogListener2
  implements View.OnClickListener
{
  private Dialog dialog;
  
  public DismissDialogListener2(MyCouponActivity activity,
      Dialog dialog)
  {
    this.dialog = dialog;
  }
  
  public final void onClick(View view)
  {
    this.dialog.dismiss();
  }
}
