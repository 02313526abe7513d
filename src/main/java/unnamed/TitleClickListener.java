/*
 * Opens a post's author through the binder's activity when the author's name is tapped.
 */
package unnamed;

import android.view.View;

/**
 * The post's author name: opens the author's page.
 */
final class TitleClickListener
  implements View.OnClickListener
{
  private DetailBinder binder;
  private WeiboItem item;

  TitleClickListener(DetailBinder binder, WeiboItem weiboItem)
  {
    this.binder = binder;
    this.item = weiboItem;
  }

  @Override
  public final void onClick(View view)
  {
    // A tap does nothing when WeiboUser left action null because the author JSON had no Action.
    if (item.user.action != null)
      ActionDispatcher.dispatch(binder.activity, item.user.action, null);
  }
}
