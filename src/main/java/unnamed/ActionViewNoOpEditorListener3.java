package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import cn.ralrotra.client3684919.view.ActionView;

public final class ActionViewNoOpEditorListener3
  implements TextView.OnEditorActionListener
{
  public ActionViewNoOpEditorListener3(ActionView paramActionView)
  {
  }

  @Override
  public final boolean onEditorAction(TextView paramTextView, int paramInt, KeyEvent paramKeyEvent)
  {
    // Does not consume the action; default handling continues.
    return false;
  }
}
