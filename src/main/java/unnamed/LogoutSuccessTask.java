/*
 * UI-thread completion of a successful logout, reached only when LogoutTask reads a success status
 * from the server.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import cn.ralrotra.client3684919.MyApplication;
import cn.ralrotra.client3684919.OptionListActivity;
import cn.ralrotra.client3684919.R;
import android.content.Context;

/**
 * UI-thread step after a successful logout: clears the login flag and the stored login, returns
 * result 10099 and closes the screen.
 */
final class LogoutSuccessTask
  implements Runnable
{
  private LogoutTask owner;
  
  LogoutSuccessTask(LogoutTask task)
  {
    this.owner = task;
  }
  
  public final void run()
  {
    // The in-memory login markers are reset first, then the stored copies are removed.
    MyApplication.loggedIn = false;
    ServerConfig.loginStr = "";
    // commit writes synchronously, so the saved login and user name are gone before the screen
    // closes.
    owner.owner.owner.activityHolder.activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit()
        .remove("loginstr").remove("username").commit();
    Intent result = new Intent();
    result.putExtra("isFromUserInfo",
        owner.owner.owner.activityHolder.activity.fromUserInfo);
    // The result intent carries the activity's own fromUserInfo flag back to the caller.
    owner.owner.owner.activityHolder.activity.setResult(10099, result);
    Toast.makeText(owner.owner.owner.activityHolder.activity,
        owner.owner.owner.activityHolder.activity
            .getString(R.string.message_logout_success), Toast.LENGTH_SHORT).show();
    owner.owner.owner.activityHolder.activity.finish();
    // The dialog is dismissed after finish(), which only schedules closing, so the activity still
    // owns the dialog at this point.
    OptionListActivity.progressDialog(
        owner.owner.owner.activityHolder.activity).dismiss();
  }
}
