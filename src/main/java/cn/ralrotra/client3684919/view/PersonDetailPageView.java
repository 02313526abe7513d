/*
 * Shows a person's page as HTML from the server in an InnerWebView. The constructor adds the web
 * view, hooks the activity's refresh and reload, then calls reload, which shows the progress
 * dialog and runs loadTask on a new thread. The loader stores the reply with setDetail and hands
 * the HTML to showPerson, which posts the title handling and the page load to the UI thread. A
 * failed reply reaches showResult, whose dialog either runs one of the reply's actions or loads
 * again.
 */
package cn.ralrotra.client3684919.view;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.ralrotra.client3684919.BaseActivity;
import cn.ralrotra.client3684919.R;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ContentShowInfo;
import unnamed.ResponseStatus;
import unnamed.PersonDetailCallback;
import unnamed.PersonDetailLoadTask;
import unnamed.PersonDetailReloadCallback;
import unnamed.ServerConfig;

/**
 * A person's page (person = the action's id), as the server renders it.
 */
public class PersonDetailPageView extends LinearLayout
{
	private BaseActivity activity;
	private ActionItem request;
	private ContentShowInfo detail;
	private Handler handler = new Handler();
	private Runnable loadTask = new PersonDetailLoadTask(this);
	private ProgressDialog progressDialog;
	private boolean loading;
	private InnerWebView webView;

	public PersonDetailPageView(BaseActivity activity, ActionItem item)
	{
		super(activity);
		this.activity = activity;
		request = item;
		// Building an InnerWebView registers it as the activity's result callback, so activity
		// results are routed to this page's web view.
		webView = new InnerWebView(activity);
		addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage(activity.getString(R.string.loading));
		activity.setRefreshListener(new PersonDetailCallback(this));
		activity.setReloadListener(new PersonDetailReloadCallback(this));
		reload(this, activity);
	}

	/** The dialog of a failed reply: its actions, Retry (unless hidden) and Exit. */
	public void showResult(Context context, final ResponseStatus result)
	{
		// The progress dialog is closed and the flag cleared before the choice dialog, so a reload
		// from it can show the progress again.
		progressDialog.dismiss();
		loading = false;
		CharSequence[] items = ContentShowView.actionLabels(context, result);
		ContentShowView.actionDialog(activity, result, items, new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				// The reply's actions fill the first indexes, and every later index reloads. With
				// 2 actions, which 0 and 1 dispatch an action, while 2 and beyond call reload.
				if (which < result.actions.size())
					ActionDispatcher.dispatch(activity, (ActionItem) result.actions.get(which), null);
				else
					reload(PersonDetailPageView.this, activity);
			}
		}).show();
	}

	public static BaseActivity getActivity(PersonDetailPageView view)
	{
		return view.activity;
	}

	public static ContentShowInfo getDetail(PersonDetailPageView view)
	{
		return view.detail;
	}

	public static void setDetail(PersonDetailPageView view, ContentShowInfo detail)
	{
		view.detail = detail;
	}

	public static Handler getHandler(PersonDetailPageView view)
	{
		return view.handler;
	}

	public static Runnable getLoadTask(PersonDetailPageView view)
	{
		return view.loadTask;
	}

	public static Dialog getProgressDialog(PersonDetailPageView view)
	{
		return view.progressDialog;
	}

	public static ActionItem getRequest(PersonDetailPageView view)
	{
		return view.request;
	}

	public static boolean isLoading(PersonDetailPageView view)
	{
		return view.loading;
	}

	public static void setLoading(PersonDetailPageView view, boolean loading)
	{
		view.loading = loading;
	}

	public static void reload(PersonDetailPageView view, BaseActivity activity)
	{
		// Each call starts a new thread that runs the same loadTask instance.
		view.progressDialog.show();
		new Thread(view.loadTask).start();
	}

	/** Called by the loader's thread: the page and its title are shown on the UI thread. */
	public static void showPerson(final PersonDetailPageView view, final BaseActivity activity, final String html)
	{
		view.handler.post(new Runnable()
		{
			public void run()
			{
				// detail is read when this runnable runs, so the loader must call setDetail before
				// showPerson.
				activity.handleContentInfo(view.detail);
				// The server's address is the base URL, so relative links and resources in the
				// HTML resolve against it; the HTML is given as UTF-8 text/html with no history
				// URL.
				view.webView.loadDataWithBaseURL(ServerConfig.getServerUrl(activity, ""), html, "text/html", "utf-8", null);
			}
		});
	}
}
