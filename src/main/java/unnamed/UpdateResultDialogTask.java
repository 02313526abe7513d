/*
 * On the UI thread when a newer version exists, this closes the options activity's progress
 * dialog. It then shows the version description in a dialog with Download and Cancel buttons.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.ralrotra.client3684919.OptionListActivity;
import cn.ralrotra.client3684919.R;

/**
 * UI-thread step when a newer version exists: its description in a dialog whose Download button
 * opens the download address.
 */
final class UpdateResultDialogTask
  implements Runnable
{
  private UpdateCheckTask owner;
  private String message;
  private String downloadUrl;

  UpdateResultDialogTask(UpdateCheckTask task, String message, String downloadUrl)
  {
    this.owner = task;
    this.message = message;
    this.downloadUrl = downloadUrl;
  }

  public final void run()
  {
    final OptionListActivity activity = owner.owner.activityHolder.activity;
    // The progress dialog is closed first, so it does not stay on screen behind the result dialog.
    OptionListActivity.progressDialog(activity).dismiss();
    new AlertDialog.Builder(activity)
        .setTitle(R.string.message_new_version_found)
        .setMessage(message)
        .setPositiveButton(R.string.button_download,
            new DialogInterface.OnClickListener()
            {
              public void onClick(DialogInterface dialog, int which)
              {
                // An ACTION_VIEW intent lets the system pick the app that handles the download
                // address. The Cancel button's null listener just closes the dialog.
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(downloadUrl)));
              }
            })
        .setNegativeButton(R.string.cancel, null).show();
  }
}
