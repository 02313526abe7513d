/*
 * Opens ImageViewDialogActivity for a field's image, passing the catalog item's sourceId as the
 * SourceID extra. It is started plainly, not for a result, so nothing on the form changes when it
 * closes.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3684919.ImageViewDialogActivity;
import cn.ralrotra.client3684919.view.ActionView;

public final class ActionViewImageClickListener
  implements View.OnClickListener
{
  private ActionView view;
  private CatalogItem item;

  public ActionViewImageClickListener(ActionView view, CatalogItem item)
  {
    this.view = view;
    this.item = item;
  }

  @Override
  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent(ActionView.getActivity(this.view), ImageViewDialogActivity.class);
    localIntent.putExtra("SourceID", this.item.sourceId);
    ActionView.getActivity(this.view).startActivity(localIntent);
  }
}
