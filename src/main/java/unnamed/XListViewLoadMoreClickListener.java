/*
 * Click handler that only asks the XListView to start loading more items.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3684919.component.XListView;

public final class XListViewLoadMoreClickListener
  implements View.OnClickListener
{
  private XListView listView;

  public XListViewLoadMoreClickListener(XListView listView)
  {
    this.listView = listView;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.listView.startLoadMore();
  }
}
