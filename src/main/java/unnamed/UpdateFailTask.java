/*
 * On the UI thread when the update check finds no newer version, this closes the options
 * activity's progress dialog and shows a short toast.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3684919.OptionListActivity;

/**
 * UI-thread step when there is no newer version: the server's message.
 */
final class UpdateFailTask
  implements Runnable
{
  private UpdateCheckTask owner;
  private UpdateResponse response;

  UpdateFailTask(UpdateCheckTask task, UpdateResponse response)
  {
    this.owner = task;
    this.response = response;
  }

  public final void run()
  {
    OptionListActivity activity = owner.owner.activityHolder.activity;
    OptionListActivity.progressDialog(activity).dismiss();
    // The text is the message in the reply's status, not an exception message.
    Toast.makeText(activity, response.status.message, Toast.LENGTH_SHORT).show();
  }
}
