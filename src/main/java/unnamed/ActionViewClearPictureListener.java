/*
 * Drops the chosen picture. The view's image uri is cleared, the preview bitmap is emptied and the
 * clear button is hidden, which leaves the image holder as it was before a pick.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3684919.view.ActionView;

public final class ActionViewClearPictureListener
  implements View.OnClickListener
{
  private ActionView view;

  public ActionViewClearPictureListener(ActionView view)
  {
    this.view = view;
  }

  @Override
  public final void onClick(View paramView)
  {
    ActionView.setImageUri(this.view, null);
    ActionView.getImageHolder(this.view).preview.setImageBitmap(null);
    ActionView.getImageHolder(this.view).clearButton.setVisibility(View.GONE);
  }
}
