/*
 * Dialog button handler that opens ManageAccountActivity from the option list activity, with
 * isExtends set to true in the intent.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client3684919.ManageAccountActivity;

final class ManageAccountClickListener
  implements DialogInterface.OnClickListener
{
  private ManageAccountRowListener holder;
  
  ManageAccountClickListener(ManageAccountRowListener holder)
  {
    this.holder = holder;
  }
  
  public final void onClick(DialogInterface dialog, int which)
  {
    Intent accountIntent = new Intent(
        holder.activityHolder.activity, ManageAccountActivity.class);
    accountIntent.putExtra("isExtends", true);
    // The option list activity is not finished here, so it stays underneath the account screen.
    holder.activityHolder.activity.startActivity(accountIntent);
  }
}
