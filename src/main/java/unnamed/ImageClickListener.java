/*
 * Click listener that opens ImageViewDialogActivity from the binder's activity, passing the post's
 * image URL under the extra key SourceID.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3684919.ImageViewDialogActivity;

final class ImageClickListener
  implements View.OnClickListener
{
  private DetailBinder binder;
  private WeiboItem item;

  ImageClickListener(DetailBinder detailBinder, WeiboItem weiboItem)
  {
    this.binder = detailBinder;
    this.item = weiboItem;
  }

  @Override
  public final void onClick(View view)
  {
    Intent intent = new Intent(binder.activity, ImageViewDialogActivity.class);
    // The URL is read at click time from the item captured when DetailBinder created this
    // listener.
    intent.putExtra("SourceID", this.item.image.url);
    binder.activity.startActivity(intent);
  }
}
