/*
 * Shows an order's logistics from a LogisticResult. setData inflates the layout, builds one tab
 * per entry of result.tabs through refreshTabs, then fills the carrier line and the trace list
 * through showLogistic. Both methods clear their container before refilling it, so either can be
 * called again with new data. Each tab's listener receives this view, the whole tab list and its
 * own tab. The loading dialog and handler are created in setData and are reachable only through
 * the static accessors.
 */
package cn.ralrotra.client3684919.view;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import cn.ralrotra.client3684919.BaseActivity;
import cn.ralrotra.client3684919.R;
import unnamed.ActionItem;
import unnamed.LoadingDialog;
import unnamed.LogisticItemClickListener;
import unnamed.LogisticResult;

/**
 * An order's logistics: a tab per parcel (a tap loads that parcel), the carrier and the tracking
 * steps of the selected parcel.
 */
public class WeShopLogisticView extends RelativeLayout
{
	private BaseActivity activity;
	private LoadingDialog loadingDialog;
	private Handler uiHandler;
	private LinearLayout tabLayout;

	public WeShopLogisticView(Context context)
	{
		super(context);
	}

	public static BaseActivity getActivity(WeShopLogisticView view)
	{
		return view.activity;
	}

	public static LoadingDialog getLoadingDialog(WeShopLogisticView view)
	{
		return view.loadingDialog;
	}

	public static Handler getUiHandler(WeShopLogisticView view)
	{
		return view.uiHandler;
	}

	public static LinearLayout getTabLayout(WeShopLogisticView view)
	{
		return view.tabLayout;
	}

	public void setData(BaseActivity activity, LogisticResult result)
	{
		this.activity = activity;
		// The dialog is created here but not shown; showing it is left to code that reaches it
		// through getLoadingDialog.
		loadingDialog = LoadingDialog.create(activity);
		uiHandler = new Handler();
		LayoutInflater.from(activity).inflate(R.layout.weshop_logistic, this);
		tabLayout = (LinearLayout) findViewById(R.id.logistic_tabs);
		refreshTabs(result.tabs, tabLayout);
		showLogistic(result);
	}

	/** One tab per parcel, the selected one marked. */
	public void refreshTabs(List tabs, LinearLayout layout)
	{
		// Clearing first lets a repeat call replace the tabs instead of adding a second set.
		layout.removeAllViews();
		for (int i = 0; i < tabs.size(); i++)
		{
			// The list is raw, so an element that is not an ActionItem throws ClassCastException
			// here.
			ActionItem tab = (ActionItem) tabs.get(i);
			TextView text = new TextView(activity);
			text.setText(tab.label);
			text.setGravity(Gravity.CENTER);
			// The vertical padding is 16 raw pixels, not converted from dp.
			text.setPadding(0, 16, 0, 16);
			text.setTextColor(getResources().getColor(tab.selected ? R.color.tab_selected_text : R.color.tab_unselected_text));
			text.setOnClickListener(new LogisticItemClickListener(this, tabs, tab));
			// Width 0 with weight 1 splits the row's space evenly: three tabs each get a third.
			layout.addView(text, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
	}

	/**
	 * The first line is the logistic_format string filled with the carrier name and the waybill
	 * number, in that order.
	 */
	public void showLogistic(LogisticResult result)
	{
		((TextView) findViewById(R.id.logistic_company)).setText(activity.getString(R.string.logistic_format, result.company, result.waybillNo));
		LinearLayout traces = (LinearLayout) findViewById(R.id.logistic_traces);
		// Old steps are removed so that showing another parcel replaces its list.
		traces.removeAllViews();
		for (int i = 0; i < result.traces.size(); i++)
		{
			TextView step = new TextView(activity);
			// Each trace must be a String; anything else throws ClassCastException.
			step.setText((String) result.traces.get(i));
			step.setPadding(0, 8, 0, 8);
			traces.addView(step);
		}
	}
}
