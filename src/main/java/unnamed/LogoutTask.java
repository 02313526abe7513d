/*
 * Background half of logout. It builds the logout URL, reads only the StatusInfo object of the
 * reply, and posts LogoutSuccessTask or LogoutFailTask to the activity's handler. An exception
 * also posts the fail task, so an error still ends with the progress dialog closed.
 */
package unnamed;

import cn.ralrotra.client3684919.OptionListActivity;

final class LogoutTask
  implements Runnable
{
  final LogoutClickListener owner;
  
  LogoutTask(LogoutClickListener parent)
  {
    this.owner = parent;
  }
  
  public final void run()
  {
    try
    {
      OptionListActivity activity = owner.owner.activityHolder.activity;
      String url = ServerConfig.getServerUrl(activity, "")
          + "/weshop/login/WsUserLogout."
          + ServerConfig.pageExtension
          + "?"
          + ServerConfig.getCommonParams(activity);
      // Any fields outside StatusInfo are ignored; only its success flag decides which task runs.
      ResponseStatus resp = new ResponseStatus(
          HttpClient.request(activity, url, 0, true, false)
              .getJsonObject("StatusInfo"));
      if (resp.success)
      {
        owner.owner.activityHolder.activity.handler
            .post(new LogoutSuccessTask(this));
      }
      else
      {
        owner.owner.activityHolder.activity.handler
            .post(new LogoutFailTask(this));
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      owner.owner.activityHolder.activity.handler
          .post(new LogoutFailTask(this));
    }
  }
}
