package unnamed;

import android.view.View;

/**
 * The reply button: runs the reply action that the post's detail offers.
 */
final class ReplyButtonListener
  implements View.OnClickListener
{
  private DetailBinder binder;

  ReplyButtonListener(DetailBinder detailBinder)
  {
    this.binder = detailBinder;
  }

  @Override
  public final void onClick(View view)
  {
    // The reply action is read on each tap, so the binder's current result decides it.
    ActionDispatcher.dispatch(binder.activity, binder.result.replyAction, null);
  }
}
