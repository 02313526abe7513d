/*
 * Confirmation handler for logout: it shows the activity's progress dialog, then starts LogoutTask
 * on a new thread so the network call does not run on the UI thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3684919.OptionListActivity;

final class LogoutClickListener
  implements DialogInterface.OnClickListener
{
  final LogoutRowListener owner;
  
  LogoutClickListener(LogoutRowListener holder)
  {
    this.owner = holder;
  }
  
  public final void onClick(DialogInterface dialog, int which)
  {
    OptionListActivity.progressDialog(owner.activityHolder.activity)
        .show();
    new Thread(new LogoutTask(this)).start();
  }
}
