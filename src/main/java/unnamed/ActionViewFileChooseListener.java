/*
 * Opens FileListActivity with the isExtends extra set to true. It is started from the view's
 * activity for a result, and the choice comes back as an activity result with request code 3.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3684919.FileListActivity;
import cn.ralrotra.client3684919.view.ActionView;

public final class ActionViewFileChooseListener
  implements View.OnClickListener
{
  private ActionView view;

  public ActionViewFileChooseListener(ActionView view)
  {
    this.view = view;
  }

  @Override
  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent(paramView.getContext(), FileListActivity.class);
    localIntent.putExtra("isExtends", true);
    ActionView.getActivity(this.view).startActivityForResult(localIntent, 3);
  }
}
