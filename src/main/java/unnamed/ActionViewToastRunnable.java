/*
 * Runnable posted to the view's handler, so that a server status message from the worker thread is
 * shown as a long toast in the view's activity, on the UI thread.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3684919.view.ActionView;

final class ActionViewToastRunnable
  implements Runnable
{
  private ActionViewItemSelectedListener owner;
  private String message;

  ActionViewToastRunnable(ActionViewItemSelectedListener owner, String message)
  {
    this.owner = owner;
    this.message = message;
  }

  @Override
  public final void run()
  {
    Toast.makeText(ActionView.getActivity(this.owner.view), this.message, Toast.LENGTH_LONG).show();
  }
}
