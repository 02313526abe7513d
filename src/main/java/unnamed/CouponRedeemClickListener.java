/*
 * Dialog button handler that passes the typed key to MyCouponActivity.redeem when the field is
 * non-empty, and closes the dialog in every case.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client3684919.MyCouponActivity;

public final class CouponRedeemClickListener
  implements View.OnClickListener
{
  private EditText input;
  private Dialog dialog;
  private MyCouponActivity activity;
  
  public CouponRedeemClickListener(MyCouponActivity activity,
      EditText input, Dialog dialog)
  {
    this.activity = activity;
    this.input = input;
    this.dialog = dialog;
  }
  
  public final void onClick(View view)
  {
    if ((this.input.getText().length() > 0)
        && (!this.input.getText().equals("")))
    {
      String key = this.input.getText().toString();
      // The key is passed exactly as typed, with no trimming, so an input of only spaces has a
      // length above zero and is still sent.
      MyCouponActivity.redeem(activity, key);
    }
    dialog.dismiss();
  }
}
