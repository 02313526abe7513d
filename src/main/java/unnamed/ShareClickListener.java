/*
 * Click listener that starts ShareActivity with four extras taken from the binder: the view's
 * ActionItem, a title formatted from the author's name, the post's image URL and a description
 * joined from every text segment.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3684919.ShareActivity;
import cn.ralrotra.client3684919.view.WeiboDetailPageView;

import java.util.ArrayList;

final class ShareClickListener
  implements View.OnClickListener
{
  private DetailBinder binder;

  ShareClickListener(DetailBinder detailBinder)
  {
    this.binder = detailBinder;
  }

  @Override
  public final void onClick(View view)
  {
    Intent shareIntent;
    shareIntent = new Intent(binder.activity, ShareActivity.class);
    shareIntent.putExtra("ActionItem", WeiboDetailPageView.getActionItem(binder.detailView));
    shareIntent.putExtra("Title", String.format(WeiboDetailPageView.getActivity(binder.detailView).getString(R.string.share_title_format), binder.result.item.user.name));
    // A post without an image sends an empty string as ImageURL, not null.
    shareIntent.putExtra("ImageURL", binder.result.item.image != null ? binder.result.item.image.url : "");
    StringBuffer buffer = new StringBuffer();
    // Segments are joined with no separator, so the texts "Hi " and "there" become "Hi there".
    for (TextSegment segment : (ArrayList<TextSegment>) binder.result.item.segments)
    {
      buffer.append(segment.text);
    }
    shareIntent.putExtra("Description", buffer.toString());
    WeiboDetailPageView.getActivity(binder.detailView).startActivity(shareIntent);
  }
}
