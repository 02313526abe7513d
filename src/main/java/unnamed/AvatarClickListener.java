/*
 * Keeps the binder and post given at construction; a tap runs the author's action in the binder's
 * activity, or does nothing when the author has none.
 */
package unnamed;

import android.view.View;

/**
 * The post's avatar: opens its author's page.
 */
final class AvatarClickListener
  implements View.OnClickListener
{
  private DetailBinder binder;
  private WeiboItem item;

  AvatarClickListener(DetailBinder binder, WeiboItem weiboItem)
  {
    this.binder = binder;
    this.item = weiboItem;
  }

  @Override
  public final void onClick(View view)
  {
    if (item.user.action != null)
      ActionDispatcher.dispatch(binder.activity, item.user.action, null);
  }
}
