/*
 * Shows an article page by page: a background thread runs the ContentLoadRunnable while a progress
 * dialog waits, first from the constructor and then from the more button and refresh. getHtml
 * wraps the text gathered in webcontent in a page styled from the reading settings. The public
 * fields are the state shared with the listener and loader classes this view hands itself to. A
 * failed reply reaches showActionDialog from the loader thread, which passes the dialog to
 * mHandler to be shown. Back pops the web view's own history stack, which historyback refers to.
 */
package cn.ralrotra.client3684919.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import java.util.Stack;

import cn.ralrotra.client3684919.BaseActivity;
import cn.ralrotra.client3684919.R;
import unnamed.ActionItem;
import unnamed.ActionItemClickListener;
import unnamed.BackButtonListener;
import unnamed.CloseOptionsMenuListener;
import unnamed.ContentLoadRunnable;
import unnamed.ContentShareClickListener;
import unnamed.ContentShowInfo;
import unnamed.ContentShowInfoHandler;
import unnamed.ContentShowMenuHelper;
import unnamed.ContentShowReloadHandler;
import unnamed.DialogShowRunnable;
import unnamed.ForwardButtonListener;
import unnamed.HistoryEntry;
import unnamed.HtmlDataLoader;
import unnamed.ResponseStatus;
import unnamed.NightModeToggleListener;
import unnamed.NoOptimizeToggleListener;
import unnamed.OpenInBrowserListener;
import unnamed.RefreshButtonListener;
import unnamed.ShareInfo;
import unnamed.ShowImageToggleListener;
import unnamed.TextSizeMenuListener;
import unnamed.ToolbarHandleTouchListener;

/**
 * The article reader: the server's pages of an article in a web view, read page after page, in
 * day or night colours, with or without pictures, at a chosen text size, or unoptimized; a
 * floating toolbar goes back and forward, refreshes and shares.
 */
public class ContentShowView extends LinearLayout
{
	public BaseActivity context;
	public InnerWebView webView;
	/**
	 * The page number to fetch, starting at 1; the more button adds one and refresh goes back to
	 * 1.
	 */
	public int CurrentPage = 1;
	public int screenwidth;
	public int screenHeight;
	public int lastTouchY;
	public Runnable loadContent;
	public boolean loading;
	public boolean NightMode;
	public boolean dragArmed;
	public boolean dragged;
	public StringBuilder webcontent = new StringBuilder();
	public SharedPreferences preferences;
	public ContentShowInfo contentshowInfo;
	public ActionItem actionItem;
	public String url;
	public String NavID = "";
	/**
	 * A string flag that refresh sets to "1".
	 */
	public String Refresh = "0";
	public String OrgURL = "";
	public String webUrl;
	public ProgressDialog progressDialog;
	/**
	 * Bound to the looper of the thread that builds the view, so work posted from the loader
	 * thread runs there.
	 */
	public Handler mHandler = new Handler();
	public Menu mMenu;
	/**
	 * The same stack object as the web view's historyback, so both see the same entries.
	 */
	public Stack historyback;
	/** The floating toolbar. */
	public View toolbar;
	public AlertDialog dialog;
	/** Loads the next page; shown while the article has more. */
	public Button moreButton;
	/** What the share button shares: the title of the page shown. */
	public ShareInfo shareInfo = new ShareInfo();

	public ContentShowView(BaseActivity context, ActionItem item)
	{
		super(context);
		this.context = context;
		actionItem = item;
		url = item.sourceId;
		setOrientation(VERTICAL);
		preferences = context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
		screenwidth = context.screenWidth;
		screenHeight = getResources().getDisplayMetrics().heightPixels;

		FrameLayout frame = new FrameLayout(context);
		webView = new InnerWebView(context);
		historyback = webView.historyback;
		frame.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// 48 dp in pixels, by integer math: at 480 dpi this is 480 * 48 / 160 = 144.
		int size = getResources().getDisplayMetrics().densityDpi * 48 / 160;
		LinearLayout toolbar = new LinearLayout(context);
		// The toolbar and the handle use partly transparent colours, so the page shows through
		// them.
		toolbar.setBackgroundColor(0xCC37474F);
		toolbar.addView(toolButton(android.R.drawable.ic_media_previous, new BackButtonListener(this)), size, size);
		toolbar.addView(toolButton(android.R.drawable.ic_media_next, new ForwardButtonListener(this)), size, size);
		toolbar.addView(toolButton(android.R.drawable.ic_menu_rotate, new RefreshButtonListener(this)), size, size);
		toolbar.addView(toolButton(android.R.drawable.ic_menu_share, new ContentShareClickListener(this, actionItem, shareInfo)), size, size);
		this.toolbar = toolbar;
		FrameLayout.LayoutParams toolbarParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, size, Gravity.RIGHT | Gravity.BOTTOM);
		// Keeps the toolbar one button width to the left of the handle, which fills the
		// bottom-right square.
		toolbarParams.rightMargin = size;
		frame.addView(this.toolbar, toolbarParams);
		ImageButton handle = toolButton(android.R.drawable.ic_menu_revert, null);
		handle.setBackgroundColor(0xCC1565C0);
		// The handle answers to touches through ToolbarHandleTouchListener and has no click
		// listener.
		handle.setOnTouchListener(new ToolbarHandleTouchListener(this));
		frame.addView(handle, new FrameLayout.LayoutParams(size, size, Gravity.RIGHT | Gravity.BOTTOM));
		addView(frame, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		moreButton = new Button(context);
		moreButton.setText(R.string.load_more);
		moreButton.setVisibility(GONE);
		moreButton.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				// The page number goes up before the load, so the runnable fetches the next page.
				CurrentPage++;
				progressDialog.show();
				// Each load runs on a new thread, not on the UI thread.
				new Thread(loadContent).start();
			}
		});
		addView(moreButton, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		// The screen hands its reloads, refreshes and menu building to these helpers, which all
		// act on this view.
		context.setReloadListener(new ContentShowReloadHandler(this));
		context.setRefreshListener(new ContentShowInfoHandler(this));
		context.setMenuHelper(new ContentShowMenuHelper(this));
		loadContent = new ContentLoadRunnable(this);
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage(context.getString(R.string.loading));
		// The first page starts loading as soon as the view is built.
		progressDialog.show();
		new Thread(loadContent).start();
	}

	private ImageButton toolButton(int icon, OnClickListener listener)
	{
		ImageButton button = new ImageButton(context);
		button.setImageResource(icon);
		button.setBackgroundColor(0);
		button.setOnClickListener(listener);
		return button;
	}

	/** The labels of a failed reply's dialog: its actions, then Retry unless the server hides it. */
	public static CharSequence[] actionLabels(Context context, ResponseStatus response)
	{
		int count = response.actions.size();
		// One slot per action, plus one for Retry unless hideRetry is set: two actions with Retry
		// shown give three items, with Retry at index 2.
		CharSequence[] items = new CharSequence[count + (response.hideRetry ? 0 : 1)];
		for (int i = 0; i < count; i++)
			items[i] = ((ActionItem) response.actions.get(i)).label;
		if (!response.hideRetry)
			items[count] = context.getString(R.string.retry);
		return items;
	}

	/** The dialog of a failed reply: the server's message over the labels; Exit closes the screen. */
	public static AlertDialog.Builder actionDialog(final Activity activity, ResponseStatus response, CharSequence[] items, DialogInterface.OnClickListener listener)
	{
		return new AlertDialog.Builder(activity).setIcon(R.drawable.ic_dialog_prompt)
				.setTitle(response.message.length() > 0 ? response.message : activity.getString(R.string.dialog_title_prompt))
				.setItems(items, listener)
				.setNegativeButton(R.string.exit, new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						activity.finish();
					}
				});
	}

	/** Called by the loader's thread with a failed reply. */
	public void showActionDialog(Context ctx, ResponseStatus response)
	{
		// Clears the loading flag before the dialog shows; the builder is made here and shown by a
		// runnable posted to mHandler.
		loading = false;
		CharSequence[] items = actionLabels(ctx, response);
		mHandler.post(new DialogShowRunnable(this, actionDialog(context, response, items, new ActionItemClickListener(this, response, ctx, items))));
	}

	/** The options menu: the reading settings, and the original when there is one. */
	public void reloadMenu(boolean showOriginal)
	{
		// Does nothing until mMenu is set.
		if (mMenu == null)
			return;
		// Rebuilt from scratch on each call so that every label offers the opposite of the stored
		// setting; with nothing stored, night mode is off, optimization is on and images are
		// shown.
		mMenu.clear();
		mMenu.add(preferences.getBoolean("NightMode", false) ? context.getString(R.string.menu_day_mode) : context.getString(R.string.menu_night_mode)).setOnMenuItemClickListener(new NightModeToggleListener(this));
		mMenu.add(preferences.getInt("NoOptimize", 0) == 1 ? context.getString(R.string.menu_optimize) : context.getString(R.string.menu_no_optimize)).setOnMenuItemClickListener(new NoOptimizeToggleListener(this));
		mMenu.add(preferences.getInt("ShowImg", 1) == 0 ? context.getString(R.string.menu_show_images) : context.getString(R.string.menu_hide_images)).setOnMenuItemClickListener(new ShowImageToggleListener(this));
		mMenu.add(context.getString(R.string.text_size)).setOnMenuItemClickListener(new TextSizeMenuListener(this));
		if (showOriginal)
			mMenu.add(context.getString(R.string.menu_open_original)).setOnMenuItemClickListener(new OpenInBrowserListener(this));
		mMenu.add(context.getString(R.string.close)).setOnMenuItemClickListener(new CloseOptionsMenuListener(this));
	}

	/** Back to the page before: a web page loads again, the article is shown again. */
	public void back()
	{
		// The top entry is dropped and the one under it is loaded, so going back needs at least
		// two entries; with fewer, Stack.pop throws EmptyStackException.
		historyback.pop();
		HistoryEntry entry = (HistoryEntry) historyback.pop();
		// An entry whose url starts with "http" reloads in the web view; any other entry shows the
		// article again through HtmlDataLoader on mHandler.
		if (entry.url.startsWith("http"))
			webView.loadUrl(entry.url);
		else
			mHandler.post(new HtmlDataLoader(this));
	}

	public void forward()
	{
		webView.goForward();
	}

	/** The article again from its first page, fetched anew. */
	public void refresh()
	{
		Refresh = "1";
		CurrentPage = 1;
		progressDialog.show();
		new Thread(loadContent).start();
	}

	/** The article's pages so far, in the colours, picture setting and text size chosen. */
	public String getHtml()
	{
		// The size is stored as a text appearance style id: Small maps to "small", Medium to
		// "medium" and any other id to "large", with Small as the default.
		int txtSize = preferences.getInt("txtSize", android.R.style.TextAppearance_Small);
		StringBuilder css = new StringBuilder("body{font-size:");
		css.append(txtSize == android.R.style.TextAppearance_Small ? "small" : txtSize == android.R.style.TextAppearance_Medium ? "medium" : "large").append(";}");
		// Uses the NightMode field, not the stored preference that the menu reads.
		if (NightMode)
			css.append("body{background:#000000;color:#aaaaaa;}a{color:#7799dd;}");
		if (preferences.getInt("ShowImg", 1) == 0)
			css.append("img{display:none;}");
		// The title is HTML-escaped, while the gathered page content goes in as it is.
		String title = contentshowInfo == null ? "" : TextUtils.htmlEncode(contentshowInfo.title);
		// For example, night mode with ShowImg 0 at Medium gives the style
		// "body{font-size:medium;}" followed by the night colours and then "img{display:none;}".
		return "<html><head><meta name=\"viewport\" content=\"width=device-width\"><title>" + title + "</title><style>" + css + "</style></head><body>" + webcontent + "</body></html>";
	}
}
