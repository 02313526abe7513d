/*
 * When the forwarded post's author name is tapped, runs that author's action through
 * ActionDispatcher with the binder's activity.
 */
package unnamed;

import android.view.View;

/**
 * The forwarded post's author name: opens that author's page.
 */
final class RetweetNameClickListener
  implements View.OnClickListener
{
  private DetailBinder binder;
  private WeiboItem item;

  RetweetNameClickListener(DetailBinder binder, WeiboItem weiboItem)
  {
    this.binder = binder;
    this.item = weiboItem;
  }

  @Override
  public final void onClick(View view)
  {
    // An author without an action makes the tap do nothing.
    if (item.user.action != null)
      ActionDispatcher.dispatch(binder.activity, item.user.action, null);
  }
}
