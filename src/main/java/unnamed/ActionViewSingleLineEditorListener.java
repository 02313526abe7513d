/*
 * Editor-action listener for single-line fields that consumes nothing. Returning false leaves each
 * IME action to the field's default handling, and the view argument is not kept.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import cn.ralrotra.client3684919.view.ActionView;

public final class ActionViewSingleLineEditorListener
  implements TextView.OnEditorActionListener
{
  public ActionViewSingleLineEditorListener(ActionView paramActionView)
  {
  }

  @Override
  public final boolean onEditorAction(TextView paramTextView, int paramInt, KeyEvent paramKeyEvent)
  {
    return false;
  }
}
