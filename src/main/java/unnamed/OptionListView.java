/*
 * Inflates the options screen's layout into this RelativeLayout and gives each of its four rows a
 * listener: local settings, account management, update check and logout. Each listener gets this
 * view and reaches the owning activity through its activity field.
 */
package unnamed;

import android.content.Context;
import android.widget.RelativeLayout;

import cn.ralrotra.client3684919.OptionListActivity;
import cn.ralrotra.client3684919.R;

/**
 * The rows of the options screen, each with its listener.
 */
public final class OptionListView extends RelativeLayout
{
  final OptionListActivity activity;

  public OptionListView(OptionListActivity activity, Context context)
  {
    super(context);
    this.activity = activity;
    inflate(context, R.layout.option_list, this);
    findViewById(R.id.option_local_settings).setOnClickListener(
        new OpenSettingsListener(this));
    findViewById(R.id.option_manage_account).setOnClickListener(
        new ManageAccountRowListener(this));
    findViewById(R.id.option_check_update).setOnClickListener(
        new CheckUpdateRowListener(this));
    findViewById(R.id.option_logout).setOnClickListener(new LogoutRowListener(this));
  }
}
