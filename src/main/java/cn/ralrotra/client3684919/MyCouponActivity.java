/*
 * Shows the user's coupons in an XListView and keeps the paging state in fields: the list, the
 * current and total page, and the last response. The coupon tasks, handler and listeners are
 * separate classes, and they read and write that state through the static accessors at the end.
 * onCreate builds the page and wires every listener, then starts the first load. Each page load
 * (first, next or reload) runs CouponLoadTask or CouponPageLoadTask on a new Thread. showList then
 * rebuilds the adapter from the current list.
 */
package cn.ralrotra.client3684919;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3684919.component.XListView;
import unnamed.CouponAdapter;
import unnamed.CouponDrawTask;
import unnamed.CouponHandler;
import unnamed.CouponItem;
import unnamed.CouponItemClickListener;
import unnamed.CouponListResponse;
import unnamed.CouponLoadTask;
import unnamed.CouponPageLoadTask;
import unnamed.CouponRedeemClickListener;
import unnamed.CouponReloadTask;
import unnamed.CouponRetryTask;
import unnamed.DismissAndReloadClickListener;
import unnamed.CouponDialogDismissListener;
import unnamed.ReloadListener;

/**
 * The user's coupons: the list (paged; refresh loads page 1 again), the empty view, and the
 * redeem dialog that turns a key into a coupon. Received coupons are accepted or rejected in
 * their rows.
 */
public class MyCouponActivity extends BaseActivity implements XListView.IXListViewListener, ReloadListener
{
	private Handler handler;
	private XListView listView;
	private View emptyView;
	private Dialog progressDialog;
	/**
	 * setCouponList replaces this list as a whole. showList builds a new adapter over whichever
	 * list is current at that moment, so a replaced list appears only after showList runs.
	 */
	private ArrayList<CouponItem> couponList = new ArrayList<CouponItem>();
	private CouponListResponse lastResponse;
	/**
	 * Both start at 1. If onLoadMore runs before any response sets totalPages, it finds 1 < 1
	 * false and marks the list as being on its last page.
	 */
	private int currentPage = 1;
	private int totalPages = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setTopTitle(getString(R.string.my_coupons), null);
		View page = LayoutInflater.from(this).inflate(R.layout.my_coupon, mainLayout, false);
		mainLayout.addView(page, matchParent());
		// Created before any listener that posts to it is attached. The retry and reload clicks
		// call handler.post and would fail on a null handler.
		handler = new CouponHandler(this);
		listView = (XListView) page.findViewById(R.id.coupon_list);
		TextView header = new TextView(this);
		header.setText(R.string.coupon_header);
		header.setPadding(16, 8, 16, 8);
		// The header is not selectable and takes list position 0. Positions that reach
		// CouponItemClickListener therefore count this header row.
		listView.addHeaderView(header, null, false);
		listView.setOnItemClickListener(new CouponItemClickListener(this));
		listView.setXListViewListener(this);
		setReloadListener(this);
		emptyView = page.findViewById(R.id.coupon_empty);
		emptyView.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// The retry is posted to the handler rather than run inside the click.
				handler.post(new CouponRetryTask(MyCouponActivity.this));
			}
		});
		page.findViewById(R.id.coupon_redeem).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// A new dialog is built on each tap. The key field and the dialog itself are
				// passed to the OK listener so that it can read the key and close the dialog.
				Dialog dialog = dialog(getString(R.string.coupon_redeem_hint));
				EditText key = (EditText) dialog.findViewById(R.id.coupon_dialog_key);
				dialog.findViewById(R.id.coupon_dialog_ok).setOnClickListener(new CouponRedeemClickListener(MyCouponActivity.this, key, dialog));
				dialog.findViewById(R.id.coupon_dialog_cancel).setOnClickListener(new CouponDialogDismissListener(MyCouponActivity.this, dialog));
				dialog.show();
			}
		});
		// The first load runs off the main thread.
		new Thread(new CouponLoadTask(this)).start();
	}

	/**
	 * Shared by the redeem dialog and the result dialog. Both use the same title and layout, and
	 * only the message differs.
	 */
	private Dialog dialog(String message)
	{
		Dialog dialog = new Dialog(this);
		dialog.setTitle(R.string.coupon_redeem);
		dialog.setContentView(R.layout.coupon_dialog);
		((TextView) dialog.findViewById(R.id.coupon_dialog_message)).setText(message);
		return dialog;
	}

	/** The refresh button. */
	public void onReload()
	{
		handler.post(new CouponReloadTask(this));
	}

	/** The end of the list: the next page, while there is one. */
	public void onLoadMore()
	{
		// For example, with page 2 of 3 the page becomes 3 and the load runs. On the next call 3 <
		// 3 is false, so the list is marked as being on its last page.
		if (currentPage < totalPages)
		{
			// Incremented before the thread starts, so the task reads the new number through
			// currentPage(a).
			currentPage++;
			new Thread(new CouponPageLoadTask(this)).start();
		}
		else
		{
			// stopLoadMore is still called here so the footer leaves its loading state even though
			// nothing is fetched.
			listView.isLastPage = true;
			listView.stopLoadMore();
		}
	}

	/** Loads page 1 again. */
	public static void reloadCoupons(MyCouponActivity a)
	{
		// Reset so that the page task fetches page 1 and not the page last reached by scrolling.
		a.currentPage = 1;
		new Thread(new CouponPageLoadTask(a)).start();
	}

	/** Shows the loaded coupons, at the rows that were in view. */
	public static void showList(MyCouponActivity a)
	{
		// Read before setAdapter, which resets the scroll position. setSelection then returns to
		// this row.
		int first = a.listView.getFirstVisiblePosition();
		a.listView.setVisibility(View.VISIBLE);
		a.emptyView.setVisibility(View.GONE);
		a.listView.setAdapter(new CouponAdapter(a, a, a.couponList));
		a.listView.setSelection(first);
		a.listView.stopLoadMore();
	}

	/** Sends the key; the reply shows the coupon's code, or the server's message. */
	public static void redeem(MyCouponActivity a, String key)
	{
		// Indeterminate and cancelable. It is stored so that the draw task can reach it through
		// progressDialog(a).
		a.progressDialog = ProgressDialog.show(a, null, a.getString(R.string.coupon_redeeming), true, true);
		new Thread(new CouponDrawTask(a, key)).start();
	}

	/** The code of the coupon that a key granted; OK reloads the list. */
	public static void showDrawResult(MyCouponActivity a, String couponCode)
	{
		// The coupon code is formatted into the coupon_drawn string. The key field and Cancel are
		// then hidden, so only OK remains.
		Dialog dialog = a.dialog(a.getString(R.string.coupon_drawn, couponCode));
		dialog.findViewById(R.id.coupon_dialog_key).setVisibility(View.GONE);
		dialog.findViewById(R.id.coupon_dialog_cancel).setVisibility(View.GONE);
		dialog.findViewById(R.id.coupon_dialog_ok).setOnClickListener(new DismissAndReloadClickListener(a, dialog));
		dialog.show();
	}

	/**
	 * These static accessors are how the separate task, handler and listener classes reach this
	 * activity's private fields.
	 */
	public static Context getContext(MyCouponActivity a)
	{
		return a;
	}

	public static Handler getHandler(MyCouponActivity a)
	{
		return a.handler;
	}

	public static ArrayList<CouponItem> couponList(MyCouponActivity a)
	{
		return a.couponList;
	}

	public static void setCouponList(MyCouponActivity a, ArrayList<CouponItem> list)
	{
		a.couponList = list;
	}

	public static int currentPage(MyCouponActivity a)
	{
		return a.currentPage;
	}

	public static void setCurrentPage(MyCouponActivity a, int page)
	{
		a.currentPage = page;
	}

	public static int totalPages(MyCouponActivity a)
	{
		return a.totalPages;
	}

	public static void setTotalPages(MyCouponActivity a, int pages)
	{
		a.totalPages = pages;
	}

	public static CouponListResponse lastResponse(MyCouponActivity a)
	{
		return a.lastResponse;
	}

	/**
	 * Stores the last page response for the tasks to read back through lastResponse.
	 */
	public static void setResponse(MyCouponActivity a, CouponListResponse response)
	{
		a.lastResponse = response;
	}

	public static XListView listView(MyCouponActivity a)
	{
		return a.listView;
	}

	public static View emptyView(MyCouponActivity a)
	{
		return a.emptyView;
	}

	public static Dialog progressDialog(MyCouponActivity a)
	{
		return a.progressDialog;
	}
}
