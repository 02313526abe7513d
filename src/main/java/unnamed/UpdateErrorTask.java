/*
 * On the UI thread after a failed update check, this closes the options activity's progress
 * dialog, reached through the owning task, and shows the exception's message as a long toast.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3684919.OptionListActivity;

/**
 * UI-thread step when the update check failed: the error's message.
 */
final class UpdateErrorTask
  implements Runnable
{
  private UpdateCheckTask owner;
  private Exception error;

  UpdateErrorTask(UpdateCheckTask task, Exception error)
  {
    this.owner = task;
    this.error = error;
  }

  public final void run()
  {
    OptionListActivity activity = owner.owner.activityHolder.activity;
    OptionListActivity.progressDialog(activity).dismiss();
    Toast.makeText(activity, error.getMessage(), Toast.LENGTH_LONG).show();
  }
}
