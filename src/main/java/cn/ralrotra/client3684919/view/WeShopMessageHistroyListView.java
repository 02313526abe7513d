/*
 * Shows the messages with another user above a send bar. setData adds a ListView that takes the
 * remaining height and a MySendMessage bar, then starts a WeShopMessageHistoryLoader. send runs
 * ApiClient.sendMessage on a new thread and, on success, clears the bar and restarts the loader on
 * the UI thread, so the list is refreshed from the server rather than updated locally. showHistory
 * builds a fresh adapter for each result it receives. Errors are shown through
 * ActionDispatcher.showMessage from worker threads.
 */
package cn.ralrotra.client3684919.view;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import cn.ralrotra.client3684919.BaseActivity;
import cn.ralrotra.client3684919.R;
import cn.ralrotra.client3684919.component.MySendMessage;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.ResponseStatus;
import unnamed.MessageHistoryResult;
import unnamed.WeShopMessageHistoryLoader;

/**
 * The messages between the user and another (the action's parameter names the other), and the
 * send bar below them.
 */
public class WeShopMessageHistroyListView extends LinearLayout
{
	private BaseActivity activity;
	private ActionItem actionItem;
	private ListView listView;
	private MySendMessage sendBar;
	private WeShopMessageHistoryLoader loader;
	/**
	 * Created in the field initializer, so the view must be constructed on a thread with a Looper;
	 * both worker paths post UI work through it.
	 */
	private final Handler uiHandler = new Handler();

	public WeShopMessageHistroyListView(Context context)
	{
		super(context);
		setOrientation(VERTICAL);
	}

	public void setData(BaseActivity activity, ActionItem item)
	{
		this.activity = activity;
		actionItem = item;
		listView = new ListView(activity);
		// Height 0 with weight 1 gives the list all the height the send bar leaves free.
		addView(listView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		sendBar = new MySendMessage(activity);
		sendBar.setHint(activity.getString(R.string.message_hint));
		sendBar.setOnSendListener(new MySendMessage.OnSendListener()
		{
			public void onSend()
			{
				send();
			}
		});
		addView(sendBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		loader = new WeShopMessageHistoryLoader(this);
		// Loading starts only after listView exists, because showHistory writes to v.listView.
		loader.startLoad();
	}

	/** An empty message is not sent; a sent one clears the bar and the history is loaded again. */
	private void send()
	{
		// Trimming makes a whitespace-only entry count as empty. The value is final so the worker
		// thread can capture it.
		final String text = sendBar.getText().trim();
		if (text.length() == 0)
		{
			Toast.makeText(activity, R.string.message_empty, Toast.LENGTH_SHORT).show();
			return;
		}
		// The request runs off the UI thread; nothing stops a second send while one is pending.
		new Thread(new Runnable()
		{
			public void run()
			{
				try
				{
					ResponseStatus status = ApiClient.sendMessage(activity, actionItem.actionParam, text);
					if (!status.success)
					{
						// On refusal the bar keeps the text, so the user can retry without
						// retyping.
						ActionDispatcher.showMessage(activity, status.message, status);
						return;
					}
					// Clearing the bar and reloading touch views, so they go back to the UI thread
					// through the handler.
					uiHandler.post(new Runnable()
					{
						public void run()
						{
							sendBar.setText("");
							loader.startLoad();
						}
					});
				}
				catch (Exception e)
				{
					ApiClient.logError("WeShopMessageHistroyListView", "send", e);
					// After an exception both message and status are null; the details go only to
					// the log.
					ActionDispatcher.showMessage(activity, null, null);
				}
			}
		}).start();
	}

	public static BaseActivity getActivity(WeShopMessageHistroyListView v)
	{
		return v.activity;
	}

	public static ActionItem getActionItem(WeShopMessageHistroyListView v)
	{
		return v.actionItem;
	}

	/** From the loader's thread: the messages, or the server's refusal (null: the request failed). */
	public static void showHistory(final WeShopMessageHistroyListView v, final MessageHistoryResult result)
	{
		if (result == null || !result.status.success)
		{
			// The null checks keep a failed request (null result) from being dereferenced; a
			// refusal passes the server's message and status.
			ActionDispatcher.showMessage(v.activity, result == null ? null : result.status.message, result == null ? null : result.status);
			return;
		}
		// Called from the loader's thread, so the list is built and bound on the UI thread.
		v.uiHandler.post(new Runnable()
		{
			public void run()
			{
				ArrayList<Map<String, String>> rows = new ArrayList<Map<String, String>>();
				for (int i = 0; i < result.messages.size(); i++)
				{
					MessageHistoryResult.MessageItem message = (MessageHistoryResult.MessageItem) result.messages.get(i);
					Map<String, String> row = new HashMap<String, String>();
					// The first line joins the sender's name and the time with two spaces, e.g.
					// "Ann  10:05".
					row.put("head", message.userName + "  " + message.time);
					row.put("content", message.content);
					rows.add(row);
				}
				// simple_list_item_2 shows "head" in text1 and "content" in text2; a new adapter
				// replaces the old list on every load.
				v.listView.setAdapter(new SimpleAdapter(v.activity, rows, android.R.layout.simple_list_item_2, new String[] { "head", "content" }, new int[] { android.R.id.text1, android.R.id.text2 }));
				// Selecting the last row scrolls the list to its end.
				v.listView.setSelection(rows.size() - 1);
			}
		});
	}
}
