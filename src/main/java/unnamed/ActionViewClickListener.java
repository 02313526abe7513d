/*
 * Click handler for an action in an ActionAdapter list. Action type 260 runs only when the network
 * is available; it passes "1" or "0" depending on whether the main object for the adapter's view
 * is enabled, and it does nothing without a network. Every other type, 250 included, goes to
 * ActionDispatcher.dispatch.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3684919.main;

final class ActionViewClickListener
  implements View.OnClickListener
{
  private ActionAdapter owner;
  private ActionItem action;

  ActionViewClickListener(ActionAdapter owner, ActionItem action)
  {
    this.owner = owner;
    this.action = action;
  }

  @Override
  public final void onClick(View paramView)
  {
    if ((this.action.actionType == 250) || (this.action.actionType == 260))
    {
      if (this.action.actionType == 260)
      {
        if (NetworkChecker.isNetworkAvailable(this.owner.context))
        {
          if (main.getMain(this.owner.view).enabled)
            ActionDispatcher.runActionForView(this.owner.view, this.action, "1", null, null);
          else
            ActionDispatcher.runActionForView(this.owner.view, this.action, "0", null, null);
        }
        return;
      }
      ActionDispatcher.dispatch(this.owner.context, this.action, null);
      return;
    }
    ActionDispatcher.dispatch(this.owner.context, this.action, null);
  }
}
