/*
 * Background check for a new app version. On a success status it builds a three-line message from
 * the response's version and date, then posts UpdateResultDialogTask with that message and the
 * download URL. A failure status posts UpdateFailTask with the response, and an exception posts
 * UpdateErrorTask with the exception. All three outcomes reach the UI through the activity's
 * handler.
 */
package unnamed;

import cn.ralrotra.client3684919.OptionListActivity;
import cn.ralrotra.client3684919.R;

final class UpdateCheckTask
  implements Runnable
{
  final CheckUpdateRowListener owner;
  
  UpdateCheckTask(CheckUpdateRowListener holder)
  {
    this.owner = holder;
  }
  
  public final void run()
  {
    try
    {
      OptionListActivity activity = owner.activityHolder.activity;
      String url = ServerConfig.getServerUrl(activity, "")
          + "/utility/Update."
          + ServerConfig.pageExtension
          + "?"
          + ServerConfig.getCommonParams(activity);
      UpdateResponse resp = new UpdateResponse(
          HttpClient.request(activity, url, 0, true, true));
      if (resp.status.success)
      {
        // Lines: the found message and the update label, then the version, then the date, each
        // label joined to its value by a full-width colon.
        String message = owner.activityHolder.activity
            .getString(R.string.message_new_version_found)
            + "："
            + owner.activityHolder.activity
                .getString(R.string.label_version_update)
            + "\n"
            + owner.activityHolder.activity
                .getString(R.string.label_version)
            + "："
            + resp.version
            + "\n"
            + owner.activityHolder.activity
                .getString(R.string.label_version_date)
            + "："
            + resp.date;
        String downloadUrl = resp.downloadUrl;
        owner.activityHolder.activity.handler
            .post(new UpdateResultDialogTask(this, message, downloadUrl));
      }
      else
      {
        owner.activityHolder.activity.handler.post(new UpdateFailTask(this,
            resp));
      }
    }
    catch (Exception e)
    {
      // The exception is passed to the posted task instead of being printed here.
      owner.activityHolder.activity.handler
          .post(new UpdateErrorTask(this, e));
    }
  }
}
