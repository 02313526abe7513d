/*
 * Click handler for a form's action button. It submits its action with the form's field list
 * through the ActionView held by the ActionViewLayoutRunnable that created it, using the clicked
 * button's context.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3684919.view.ActionView;

import java.util.ArrayList;

final class ActionViewButtonClickListener
  implements View.OnClickListener
{
  private ActionViewLayoutRunnable owner;
  private ActionItem action;
  private ArrayList items;

  ActionViewButtonClickListener(ActionViewLayoutRunnable owner, ActionItem action, ArrayList items)
  {
    this.owner = owner;
    this.action = action;
    this.items = items;
  }

  @Override
  public final void onClick(View paramView)
  {
    ActionView.submitAction(this.owner.view, paramView.getContext(), this.action, this.items);
  }
}
