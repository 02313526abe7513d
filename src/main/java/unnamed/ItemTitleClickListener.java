package unnamed;

import android.view.View;

/**
 * A list row's author name: opens the row author's page.
 */
final class ItemTitleClickListener
  implements View.OnClickListener
{
  private WeiboReplyAdapter adapter;
  private WeiboItem item;

  ItemTitleClickListener(WeiboReplyAdapter adapter, WeiboItem weiboItem)
  {
    this.adapter = adapter;
    this.item = weiboItem;
  }

  @Override
  public final void onClick(View view)
  {
    // When the user has no action, the tap does nothing.
    if (item.user.action != null)
      ActionDispatcher.dispatch(adapter.activity, item.user.action, null);
  }
}
