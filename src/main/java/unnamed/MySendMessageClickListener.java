/*
 * Send button handler for a MySendMessage view. When a send listener is set, it calls onSend and
 * then hides the soft keyboard for the input view; with no listener, the click does nothing, and
 * the keyboard stays as it is.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3684919.component.MySendMessage;

public final class MySendMessageClickListener
  implements View.OnClickListener
{
  private MySendMessage messageView;

  public MySendMessageClickListener(MySendMessage messageView)
  {
    this.messageView = messageView;
  }

  @Override
  public final void onClick(View paramView)
  {
    if (MySendMessage.getSendListener(this.messageView) != null)
    {
      MySendMessage.getSendListener(this.messageView).onSend();
      MySendMessage.getInputMethodManager(this.messageView).hideSoftInputFromWindow(MySendMessage.getInputView(this.messageView).getWindowToken(), 0);
    }
  }
}
