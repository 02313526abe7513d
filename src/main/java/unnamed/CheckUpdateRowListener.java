package unnamed;

import android.view.View;

import cn.ralrotra.client3684919.OptionListActivity;

/**
 * The update row: shows the progress dialog and asks the server on a new thread.
 */
final class CheckUpdateRowListener
  implements View.OnClickListener
{
  final OptionListView activityHolder;

  CheckUpdateRowListener(OptionListView holder)
  {
    this.activityHolder = holder;
  }

  public final void onClick(View view)
  {
    // The dialog is shown before the thread starts; UpdateCheckTask reaches the activity through
    // this listener.
    OptionListActivity.progressDialog(activityHolder.activity).show();
    new Thread(new UpdateCheckTask(this)).start();
  }
}
