/*
 * Handles a tap on the options screen's account row. It reads the stored username from the "login"
 * preferences and shows a dialog that names that user. The positive button hands on to
 * ManageAccountClickListener with this listener; the negative button just closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client3684919.R;
import android.content.Context;

/**
 * The account row: names the stored user (or says nobody is logged in) and offers account
 * management.
 */
final class ManageAccountRowListener
  implements View.OnClickListener
{
  final OptionListView activityHolder;

  ManageAccountRowListener(OptionListView holder)
  {
    this.activityHolder = holder;
  }

  public final void onClick(View view)
  {
    // An absent username reads as "", which counts as not logged in.
    String username = activityHolder.activity.getSharedPreferences("login", Context.MODE_PRIVATE)
        .getString("username", "");
    new AlertDialog.Builder(activityHolder.activity)
        .setMessage(username.equals("")
            ? activityHolder.activity.getString(R.string.message_not_logged_in)
            : activityHolder.activity.getString(R.string.message_logged_in_as, username))
        .setPositiveButton(R.string.manage_account, new ManageAccountClickListener(this))
        .setNegativeButton(R.string.cancel, null).show();
  }
}
