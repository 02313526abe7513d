/*
 * Tap on the logout row: opens a confirmation dialog in the holder's activity. OK hands this
 * listener to LogoutClickListener, and Cancel, with a null listener, only closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client3684919.R;

/**
 * The logout row: asks for confirmation; LogoutClickListener logs out.
 */
final class LogoutRowListener
  implements View.OnClickListener
{
  final OptionListView activityHolder;

  LogoutRowListener(OptionListView holder)
  {
    this.activityHolder = holder;
  }

  public final void onClick(View view)
  {
    new AlertDialog.Builder(activityHolder.activity)
        .setMessage(R.string.message_logout_confirm)
        .setPositiveButton(R.string.ok, new LogoutClickListener(this))
        .setNegativeButton(R.string.cancel, null).show();
  }
}
