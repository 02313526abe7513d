/*
 * Click listener for a retweet's image that opens ImageViewDialogActivity from the binder's
 * activity, with the retweeted item's image URL under the extra key SourceID.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3684919.ImageViewDialogActivity;

final class ReplyImageClickListener
  implements View.OnClickListener
{
  private DetailBinder binder;
  private WeiboItem repItem;

  ReplyImageClickListener(DetailBinder detailBinder, WeiboItem weiboItem)
  {
    this.binder = detailBinder;
    this.repItem = weiboItem;
  }

  @Override
  public final void onClick(View view)
  {
    Intent intent = new Intent(binder.activity, ImageViewDialogActivity.class);
    intent.putExtra("SourceID", this.repItem.image.url);
    binder.activity.startActivity(intent);
  }
}
