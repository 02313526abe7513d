/*
 * Tap on a reply row's avatar: dispatches the author's user action in the adapter's activity, and
 * does nothing when the author has no action.
 */
package unnamed;

import android.view.View;

/**
 * A list row's avatar: opens the row author's page.
 */
final class ItemImageClickListener
  implements View.OnClickListener
{
  private WeiboReplyAdapter adapter;
  private WeiboItem item;

  ItemImageClickListener(WeiboReplyAdapter adapter, WeiboItem weiboItem)
  {
    this.adapter = adapter;
    this.item = weiboItem;
  }

  @Override
  public final void onClick(View view)
  {
    if (item.user.action != null)
      ActionDispatcher.dispatch(adapter.activity, item.user.action, null);
  }
}
