/*
 * Posted to the handler when logout gets a failure status or throws. It shows the logout-failed
 * toast, then closes the progress dialog that LogoutClickListener opened.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3684919.OptionListActivity;
import cn.ralrotra.client3684919.R;

final class LogoutFailTask implements Runnable
{
  private LogoutTask owner;
  
  LogoutFailTask(LogoutTask task)
  {
    this.owner = task;
  }
  
  public final void run()
  {
    // The activity is reached through LogoutTask, then LogoutClickListener, then the row
    // listener's holder.
    Toast.makeText(owner.owner.owner.activityHolder.activity,
        owner.owner.owner.activityHolder.activity
            .getString(R.string.message_logout_failed), Toast.LENGTH_SHORT).show();
    OptionListActivity.progressDialog(
        owner.owner.owner.activityHolder.activity).dismiss();
  }
}
