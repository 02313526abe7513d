/*
 * Drops the chosen file from the view and restores the picker UI. The choose-file button is shown
 * again, and the file info row is set to GONE so it takes no space.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3684919.view.ActionView;

public final class ActionViewClearFileListener
  implements View.OnClickListener
{
  private ActionView view;

  public ActionViewClearFileListener(ActionView view)
  {
    this.view = view;
  }

  @Override
  public final void onClick(View paramView)
  {
    ActionView.setFileUri(this.view, null);
    ActionView.getChooseFileButton(this.view).setVisibility(View.VISIBLE);
    ActionView.getFileInfoLayout(this.view).setVisibility(View.GONE);
  }
}
