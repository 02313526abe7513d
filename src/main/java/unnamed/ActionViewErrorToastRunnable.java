/*
 * Runnable posted to the view's handler from a worker thread, so that an exception's message is
 * shown as a long toast on the UI thread, in the view's activity.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3684919.view.ActionView;

final class ActionViewErrorToastRunnable
  implements Runnable
{
  private ActionViewItemSelectedListener owner;
  private Exception exception;

  ActionViewErrorToastRunnable(ActionViewItemSelectedListener owner, Exception exception)
  {
    this.owner = owner;
    this.exception = exception;
  }

  @Override
  public final void run()
  {
    Toast.makeText(ActionView.getActivity(this.owner.view), this.exception.getMessage(), Toast.LENGTH_LONG).show();
  }
}
