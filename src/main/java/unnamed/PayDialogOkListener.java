/*
 * OK handler for a payment dialog: it closes the dialog, returns the activity's resultOk code to
 * its caller and finishes the payment screen.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3684919.PaylistActivity;

public final class PayDialogOkListener implements
    DialogInterface.OnClickListener
{
  private PaylistActivity activity;
  
  public PayDialogOkListener(PaylistActivity activity)
  {
    this.activity = activity;
  }
  
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    activity.setResult(activity.constants.resultOk);
    activity.finish();
  }
}
