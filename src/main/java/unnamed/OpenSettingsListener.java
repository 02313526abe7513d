/*
 * Click handler that opens LocalSettingsActivity from the holder's activity, with no extras and no
 * result requested.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3684919.LocalSettingsActivity;

final class OpenSettingsListener
  implements View.OnClickListener
{
  private OptionListView holder;
  
  OpenSettingsListener(OptionListView holder)
  {
    this.holder = holder;
  }
  
  public final void onClick(View view)
  {
    Intent settingsIntent = new Intent(holder.activity,
        LocalSettingsActivity.class);
    holder.activity.startActivity(settingsIntent);
  }
}
