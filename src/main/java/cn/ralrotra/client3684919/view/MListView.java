/*
 * Shows a paged list whose first page arrives ready-made through setData, which also builds the
 * XListView, sets the paging state and registers this view for the screen's reload. After that,
 * onLoadMore steps the page number forward and onReload resets it to 1, and each posts a runnable
 * to the handler that does the fetch. The static accessors let those runnables read and replace
 * the paging state, result, items and adapter. setData must run before any other call, because it
 * creates the handler and the list view that every other method uses.
 */
package cn.ralrotra.client3684919.view;

import android.content.Context;
import android.os.Handler;
import android.widget.RelativeLayout;

import java.util.List;

import cn.ralrotra.client3684919.BaseActivity;
import cn.ralrotra.client3684919.component.XListView;
import unnamed.ActionItem;
import unnamed.CouponListResult;
import unnamed.ListAdapterConfig;
import unnamed.MListAdapter;
import unnamed.MListLoadMoreRunnable;
import unnamed.MListLoadRunnable;
import unnamed.MListRefreshRunnable;
import unnamed.MListUpdateRunnable;
import unnamed.ReloadListener;

/**
 * A paged list of rows (icon, text, detail) that a tap runs the action of: the usable coupons.
 * Its end loads the next page; the screen's refresh loads page 1 again.
 */
public class MListView extends RelativeLayout implements XListView.IXListViewListener, ReloadListener
{
	private BaseActivity activity;
	private ActionItem actionItem;
	private CouponListResult result;
	/**
	 * Starts at 1 and is replaced by the first result's current page when that result carries
	 * paging.
	 */
	private int page = 1;
	private int totalPage = 1;
	private XListView listView;
	private Handler handler;
	private List items;
	private MListAdapter adapter;
	private ListAdapterConfig adapterConfig = new ListAdapterConfig();

	public MListView(Context context)
	{
		super(context);
	}

	/** Shows the first page, loaded by the action's task. */
	public void setData(BaseActivity activity, ActionItem item, CouponListResult first)
	{
		this.activity = activity;
		actionItem = item;
		result = first;
		// Without paging, page and totalPage both stay 1, so the list is marked as already on its
		// last page.
		if (first.paging != null)
		{
			page = first.paging.currentPage;
			totalPage = first.paging.pageCount;
		}
		// Created here rather than at construction, so onLoadMore, onReload, loadData and
		// updateView all need setData to have run first; it posts to the looper of the thread that
		// calls setData.
		handler = new Handler();
		listView = new XListView(activity);
		// For example, page 2 of 5 leaves more to load (false), while page 5 of 5 gives true.
		listView.isLastPage = page >= totalPage;
		listView.setXListViewListener(this);
		addView(listView, BaseActivity.matchParent());
		activity.setReloadListener(this);
		updateView(this);
	}

	public void onLoadMore()
	{
		// The number is advanced before the load is queued, so the load-more runnable reads the
		// page it should fetch through getPage.
		page++;
		handler.post(new MListLoadMoreRunnable(this));
	}

	public void onReload()
	{
		// Only the counter is reset here; the refresh runnable decides what happens to the rows
		// already shown.
		page = 1;
		handler.post(new MListRefreshRunnable(this));
	}

	/** Loads the page in the background; the list's loading ends once its result is shown. */
	public static void loadData(final MListView v)
	{
		new Thread()
		{
			public void run()
			{
				// Runs the page load directly on this worker thread, not through the handler, so
				// stopLoadMore is posted only after the load has returned.
				new MListLoadRunnable(v).run();
				v.handler.post(new Runnable()
				{
					public void run()
					{
						v.listView.stopLoadMore();
					}
				});
			}
		}.start();
	}

	/** Shows the loaded page (from a worker thread). */
	public static void updateView(MListView v)
	{
		// Posting the update to the handler lets callers on worker threads use this; setData calls
		// it too, so the first page is also drawn through the handler.
		v.handler.post(new MListUpdateRunnable(v));
	}

	public static BaseActivity getActivity(MListView v)
	{
		return v.activity;
	}

	public static ActionItem getActionItem(MListView v)
	{
		return v.actionItem;
	}

	public static CouponListResult getResult(MListView v)
	{
		return v.result;
	}

	public static void setResult(MListView v, CouponListResult result)
	{
		v.result = result;
	}

	public static int getPage(MListView v)
	{
		return v.page;
	}

	public static void setPage(MListView v, int page)
	{
		v.page = page;
	}

	public static int getTotalPage(MListView v)
	{
		return v.totalPage;
	}

	public static void setTotalPage(MListView v, int totalPage)
	{
		v.totalPage = totalPage;
	}

	public static XListView getListView(MListView v)
	{
		return v.listView;
	}

	public static Handler getHandler(MListView v)
	{
		return v.handler;
	}

	public static List getItems(MListView v)
	{
		return v.items;
	}

	public static void setItems(MListView v, List items)
	{
		v.items = items;
	}

	public static MListAdapter getAdapter(MListView v)
	{
		return v.adapter;
	}

	public static void setAdapter(MListView v, MListAdapter adapter)
	{
		v.adapter = adapter;
	}

	public static ListAdapterConfig getAdapterConfig(MListView v)
	{
		return v.adapterConfig;
	}
}
