/*
 * Selects one logistic tab on click. Every item in the list is unselected and the clicked one is
 * marked. Then the tabs are redrawn and a background thread loads that item's data.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3684919.view.WeShopLogisticView;

import java.util.List;

public final class LogisticItemClickListener implements View.OnClickListener {
    private List items;
    final ActionItem item;


	public LogisticItemClickListener(WeShopLogisticView view, List list, ActionItem actionitem) {
		this.view = view;
        items = list;
        item = actionitem;
	}

	@Override
	public final void onClick(View paramView) {
		for (int i = 0; i < items.size(); i++)
			((ActionItem)items.get(i)).selected = false;
		item.selected = true;
		view.refreshTabs(items, WeShopLogisticView.getTabLayout(view));
		new Thread(new LogisticLoadRunnable(this)).start();
	}

	final WeShopLogisticView view;
}
