/*
 * Shows a page the server defines, either as HTML in a web view or as modules drawn into a content
 * layout, and starts loading as soon as it is constructed. reload shows the progress dialog and
 * runs the shared loadTask on a new thread. That loader reaches the fields through the static
 * accessors and calls showPage, which posts ModuleContentUpdater to the handler so views change
 * only on the UI thread. refreshView puts the page's title into the title bar. A failed reply goes
 * to showResult, which closes the progress dialog and offers the reply's actions in a dialog.
 */
package cn.ralrotra.client3684919.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import cn.ralrotra.client3684919.BaseActivity;
import cn.ralrotra.client3684919.R;
import unnamed.ActionItem;
import unnamed.ResponseStatus;
import unnamed.ModuleContentUpdater;
import unnamed.ModuleDownloadListener;
import unnamed.ModuleItemClickListener;
import unnamed.ModuleLoadTask;
import unnamed.ModulePageData;
import unnamed.ModuleRefreshCallback;
import unnamed.ModuleReloadCallback;
import unnamed.ModuleRenderer;
import unnamed.ModuleRetryCallback;
import unnamed.ModuleWebViewClient;

/**
 * A page that the server defines (module = the action's id): its HTML in a web view, or its
 * modules on the server's background.
 */
public class ModulePageView extends LinearLayout
{
	private BaseActivity activity;
	private ActionItem actionItem;
	private LinearLayout contentLayout;
	private WebView webView;
	private ModulePageData pageData;
	private ModuleRenderer moduleRenderer;
	/**
	 * Read and written by the helper classes through isLoading and setLoading; showResult clears
	 * it when a reply fails.
	 */
	private boolean loading;
	/**
	 * Bound to the thread that builds this view, which is where showPage sends the content update.
	 */
	private Handler resultHandler = new Handler();
	private ProgressDialog progressDialog;
	/**
	 * The same Runnable instance is handed to a new Thread on every reload.
	 */
	private Runnable loadTask = new ModuleLoadTask(this);

	public ModulePageView(BaseActivity activity, ActionItem item)
	{
		super(activity);
		this.activity = activity;
		actionItem = item;
		setOrientation(VERTICAL);
		contentLayout = new LinearLayout(activity);
		contentLayout.setOrientation(VERTICAL);
		addView(contentLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		webView = new WebView(activity);
		// Hidden at the start, so only contentLayout takes space until something makes the web
		// view visible.
		webView.setVisibility(GONE);
		webView.getSettings().setJavaScriptEnabled(true);
		// Images that the page would fetch over the network are not loaded.
		webView.getSettings().setBlockNetworkImage(true);
		webView.setWebViewClient(new ModuleWebViewClient(this));
		webView.setDownloadListener(new ModuleDownloadListener(this));
		addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// Modules are drawn into contentLayout, which sits above the web view in this vertical
		// layout.
		moduleRenderer = new ModuleRenderer(contentLayout);
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage(activity.getString(R.string.loading));
		// Each callback holds this view, so the activity's reload, retry and refresh controls
		// reach this page.
		activity.setReloadListener(new ModuleReloadCallback(this));
		activity.setRetryListener(new ModuleRetryCallback(this));
		activity.setRefreshListener(new ModuleRefreshCallback(this));
		// Loading begins inside the constructor, so the progress dialog shows as soon as the view
		// is built.
		reload(this);
	}

	/** The dialog of a failed reply: its actions, Retry (unless hidden) and Exit. */
	public void showResult(Activity activity, ResponseStatus result)
	{
		// The progress dialog is closed and the flag cleared before the choices appear, so another
		// load can start from the dialog.
		progressDialog.dismiss();
		loading = false;
		// The same label array goes to both the dialog and its click listener, so a tapped index
		// refers to the same entry in each.
		CharSequence[] items = ContentShowView.actionLabels(activity, result);
		ContentShowView.actionDialog(activity, result, items, new ModuleItemClickListener(this, result, activity, items)).show();
	}

	public static ModulePageData getPageData(ModulePageView view)
	{
		return view.pageData;
	}

	public static void setPageData(ModulePageView view, ModulePageData data)
	{
		view.pageData = data;
	}

	public static LinearLayout getContentLayout(ModulePageView view)
	{
		return view.contentLayout;
	}

	public static WebView getWebView(ModulePageView view)
	{
		return view.webView;
	}

	public static BaseActivity getActivity(ModulePageView view)
	{
		return view.activity;
	}

	public static ModuleRenderer getModuleRenderer(ModulePageView view)
	{
		return view.moduleRenderer;
	}

	public static boolean isLoading(ModulePageView view)
	{
		return view.loading;
	}

	public static void setLoading(ModulePageView view, boolean loading)
	{
		view.loading = loading;
	}

	public static int getModuleId(ModulePageView view)
	{
		return view.actionItem.actionId;
	}

	public static String getModuleParams(ModulePageView view)
	{
		return view.actionItem.actionParam;
	}

	public static Handler getResultHandler(ModulePageView view)
	{
		return view.resultHandler;
	}

	public static ProgressDialog getProgressDialog(ModulePageView view)
	{
		return view.progressDialog;
	}

	public static Runnable getLoadTask(ModulePageView view)
	{
		return view.loadTask;
	}

	/** Called by the loader's thread: the page is shown on the UI thread. */
	public static void showPage(ModulePageView view)
	{
		view.resultHandler.post(new ModuleContentUpdater(view));
	}

	/** The page's title in the activity's title bar, and the page drawn again. */
	public static void refreshView(ModulePageView view)
	{
		// Before a page has loaded, pageData is null: the title is skipped but the view is still
		// redrawn.
		if (view.pageData != null)
			view.activity.initTitleBar(view.pageData.title, null);
		view.invalidate();
	}

	public static void reload(ModulePageView view)
	{
		view.progressDialog.show();
		new Thread(view.loadTask).start();
	}
}
