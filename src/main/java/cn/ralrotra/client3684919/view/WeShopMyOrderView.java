/*
 * Lists the user's orders of one state, 20 per page, in an XListView with load-more. setData
 * inflates the layout, shows or hides the hint, binds a CartListAdapter over the orders list and
 * passes the first result to a WeShopOrderHelper. onLoadMore fetches page + 1 on a worker thread
 * and posts the result to a new helper on the UI thread. showOrderList appends a page, records the
 * paging state and always stops the load-more indicator. A tapped row dispatches its order's
 * action.
 */
package cn.ralrotra.client3684919.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3684919.BaseActivity;
import cn.ralrotra.client3684919.R;
import cn.ralrotra.client3684919.component.XListView;
import unnamed.ActionDispatcher;
import unnamed.ApiClient;
import unnamed.CartItem;
import unnamed.CartListAdapter;
import unnamed.MyOrderListResult;
import unnamed.WeShopOrderHelper;

/**
 * The user's orders of one state: the state's hint above, one row per order (a tap opens it), 20
 * a page.
 */
public class WeShopMyOrderView extends RelativeLayout implements XListView.IXListViewListener
{
	private BaseActivity activity;
	private String actionParam;
	private XListView list;
	private CartListAdapter adapter;
	/**
	 * The adapter shares this list, so additions show up after notifyDataSetChanged without
	 * rebinding.
	 */
	private final ArrayList orders = new ArrayList();
	/**
	 * Starts at 0 and is then taken from each successful page's pageInfo.currentPage.
	 */
	private int page;

	public WeShopMyOrderView(Context context)
	{
		super(context);
	}

	public void setData(final BaseActivity activity, MyOrderListResult result, String hint, String actionParam)
	{
		this.activity = activity;
		this.actionParam = actionParam;
		LayoutInflater.from(activity).inflate(R.layout.weshop_my_order, this);
		TextView hintText = (TextView) findViewById(R.id.order_hint);
		hintText.setText(hint);
		// Only a null hint hides the line; an empty string leaves an empty line visible.
		hintText.setVisibility(hint == null ? View.GONE : View.VISIBLE);
		list = (XListView) findViewById(R.id.order_list);
		// XListView shows order_empty while the adapter has no rows.
		list.setEmptyView(findViewById(R.id.order_empty));
		adapter = new CartListAdapter(activity, null, orders);
		list.setAdapter(adapter);
		list.setXListViewListener(this);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView parent, View view, int position, long id)
			{
				// Positions past the orders list, and orders without an action, are ignored.
				if (position < orders.size() && ((CartItem) orders.get(position)).action != null)
					ActionDispatcher.dispatch(activity, ((CartItem) orders.get(position)).action, null);
			}
		});
		new WeShopOrderHelper(this).showOrder(result);
	}

	/** Appends a page of orders. */
	public void showOrderList(MyOrderListResult result)
	{
		// A null or refused result appends nothing and leaves page unchanged, so the next
		// load-more asks for the same page again.
		if (result != null && result.status.success)
		{
			orders.addAll(result.orders);
			page = result.pageInfo.currentPage;
			// For example, currentPage 3 with pageCount 3 marks the last page.
			list.isLastPage = page >= result.pageInfo.pageCount;
			adapter.notifyDataSetChanged();
		}
		// Runs in every case, so the indicator never stays spinning after a failure.
		list.stopLoadMore();
	}

	/** The next page, fetched on a worker and shown through the helper. */
	public void onLoadMore()
	{
		final WeShopOrderHelper helper = new WeShopOrderHelper(this);
		new Thread(new Runnable()
		{
			public void run()
			{
				MyOrderListResult result = null;
				try
				{
					// The page size is fixed at 20; after page 2 has loaded, this requests page 3.
					result = ApiClient.getMyOrders(activity, actionParam, 20, page + 1);
				}
				catch (Exception e)
				{
					// After an exception result stays null and is still posted, so the helper
					// receives null.
					ApiClient.logError("WeShopMyOrderView", "orders page " + (page + 1), e);
				}
				final MyOrderListResult loaded = result;
				// View.post runs the runnable on the UI thread.
				post(new Runnable()
				{
					public void run()
					{
						helper.showOrder(loaded);
					}
				});
			}
		}).start();
	}
}
