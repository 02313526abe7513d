/*
 * Fetches the friend feed on a new thread and fills a full-size list with it. setData builds the
 * list and starts the request; show either reports a failing status or posts the adapter to the UI
 * thread through uiHandler. Any exception thrown in the fetch or in show is logged and reported
 * with a null message.
 */
package cn.ralrotra.client3684919.view;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.ralrotra.client3684919.BaseActivity;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.FriendDynamicAdapter;
import unnamed.FriendDynamicResult;

/**
 * The friend feed: the posts of the user's friends, with picture rows and text rows.
 */
public class WeShopFriendDynamicView extends LinearLayout
{
	private BaseActivity activity;
	private ListView listView;
	private final Handler uiHandler = new Handler();

	/**
	 * The view stays empty until setData adds the list and starts the load.
	 */
	public WeShopFriendDynamicView(Context context)
	{
		super(context);
	}

	public void setData(final BaseActivity activity, final ActionItem item)
	{
		this.activity = activity;
		listView = new ListView(activity);
		addView(listView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		new Thread(new Runnable()
		{
			public void run()
			{
				try
				{
					show(ApiClient.getFriendDynamic(activity, item.actionParam));
				}
				catch (Exception e)
				{
					ApiClient.logError("WeShopFriendDynamicView", "feed", e);
					ActionDispatcher.showMessage(activity, null, null);
				}
			}
		}).start();
	}

	private void show(final FriendDynamicResult result)
	{
		// show runs on the worker thread; only setting the adapter goes through uiHandler.
		if (!result.status.success)
		{
			ActionDispatcher.showMessage(activity, result.status.message, result.status);
			return;
		}
		uiHandler.post(new Runnable()
		{
			public void run()
			{
				// The adapter is given this view, the activity and the result's items.
				listView.setAdapter(new FriendDynamicAdapter(WeShopFriendDynamicView.this, activity, result.items));
			}
		});
	}
}
