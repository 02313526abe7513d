/*
 * Builds a screen in code and fills its content area from the launching intent. The frame has a
 * side menu under a content column, with a shade and a one-time swipe tip above them. onCreate
 * reads the ActionItem, InnerItem and ShareType extras and builds the frame and the header
 * buttons. Unless isExtends says otherwise, it then calls showContent, which picks a view by the
 * first extra key present or falls back to createViewFor by action type. Tabs, menu rows and
 * swipes lead to switchTab, which dispatches the chosen action into mainLayout again. Hosted views
 * plug into the lifecycle and header through the reload, refresh, retry, state-saver and
 * result-callback setters, and results for REQUEST_ACTION close, reload or go home.
 */
package cn.ralrotra.client3684919;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nd.analytics.NdAnalytics;

import java.util.ArrayList;

import cn.ralrotra.client3684919.component.LayoutRelative;
import cn.ralrotra.client3684919.view.CListMapView;
import cn.ralrotra.client3684919.view.CShakeView;
import cn.ralrotra.client3684919.view.WeShopAroundDetailView;
import cn.ralrotra.client3684919.view.WeShopCommentListView;
import cn.ralrotra.client3684919.view.WeShopDetailPageView;
import cn.ralrotra.client3684919.view.WeShopShopHomeView;
import cn.ralrotra.client3684919.view.WeShopCartView;
import cn.ralrotra.client3684919.view.WeShopLogisticView;
import cn.ralrotra.client3684919.view.WeShopMyOrderView;
import cn.ralrotra.client3684919.view.WeShopOrderDetailPage;
import cn.ralrotra.client3684919.view.WeShopOrderSubmitView;
import cn.ralrotra.client3684919.view.MListView;
import cn.ralrotra.client3684919.view.WeShopPersonalCenterView;
import cn.ralrotra.client3684919.view.ActionView;
import cn.ralrotra.client3684919.view.WeShopLoginView;
import cn.ralrotra.client3684919.view.WeShopUserInfoView;
import cn.ralrotra.client3684919.view.ContentShowView;
import cn.ralrotra.client3684919.view.ModulePageView;
import cn.ralrotra.client3684919.view.PersonDetailPageView;
import cn.ralrotra.client3684919.view.WeShopFriendDynamicView;
import cn.ralrotra.client3684919.view.WeShopMessageHistroyListView;
import cn.ralrotra.client3684919.view.WeiboDetailPageView;
import cn.ralrotra.client3684919.view.WeShopAlbumView;
import cn.ralrotra.client3684919.view.WeShopAroundView;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ActivityResultCallback;
import unnamed.ActivityTouchListener;
import unnamed.ApiClient;
import unnamed.ApiResult;
import unnamed.AsyncImageLoader;
import unnamed.TabClickListener;
import unnamed.BaseActivityHeaderView;
import unnamed.MenuRowClickListener;
import unnamed.MenuSlideTask;
import unnamed.BaseActivityTouchListener;
import unnamed.ContentShowInfo;
import unnamed.ContentShowMenuHelper;
import unnamed.CouponListResult;
import unnamed.HideViewClickListener;
import unnamed.HideViewRunnable;
import unnamed.HomePageResult;
import unnamed.InnerItem;
import unnamed.LogisticResult;
import unnamed.MyOrderListResult;
import unnamed.NetworkChecker;
import unnamed.OrderDetailResult;
import unnamed.OrderSubmitResult;
import unnamed.PageData;
import unnamed.PageInfo;
import unnamed.RefreshListener;
import unnamed.ReloadListener;
import unnamed.ShopCartResult;
import unnamed.ShopListResult;
import unnamed.StateSaver;

/**
 * The generic screen: a header with title and action buttons, tabs (and a side menu) for a
 * group of actions, and the content area, which holds the view that the intent's extras name.
 */
public class BaseActivity extends Activity
{
	/** The request code of the screens that report back with 1/2/6/7/8. */
	public static final int REQUEST_ACTION = 60234;

	/**
	 * The area that holds the shown view; every content switch empties it and adds into it with
	 * matchParent params.
	 */
	public LayoutRelative mainLayout;
	/**
	 * The same object as mainLayout, kept under a second name.
	 */
	public LayoutRelative touchLayout;
	public TextView headerTitle;
	public View tipView;
	public AsyncImageLoader imageLoader;
	public Bitmap defaultImage;
	public int screenWidth;
	public int imageWidth;
	/**
	 * The screen height minus 48 dp, set in onCreate after the frame is built.
	 */
	public int imageHeight;
	/**
	 * The bundle onCreate received, which is null on a first start.
	 */
	public Bundle savedState;
	public PageInfo pageInfo;

	protected ActionItem actionItem;
	protected InnerItem innerItem;
	/**
	 * Nonzero puts a Share button first in the header.
	 */
	protected int shareType;

	private BaseActivityHeaderView headerView;
	private LinearLayout headerActions;
	private LinearLayout tabStrip;
	private LinearLayout menu;
	private LinearLayout content;
	private View shade;
	/**
	 * The ActionItems shown as extra header buttons after Share and Refresh; null means none.
	 */
	private ArrayList titleActions;
	/**
	 * Two thirds of the screen width, e.g. 480 px on a 720 px screen.
	 */
	private int menuWidth;
	/**
	 * How far the content is shifted right, in pixels; 0 means the menu is closed, and moveContent
	 * keeps it from going below 0.
	 */
	private int menuOffset;
	/**
	 * Set through setMenuAnimating; openMenu and closeMenu do nothing while it is true, so two
	 * slides never overlap.
	 */
	private boolean menuAnimating;

	private ActivityResultCallback activityResultCallback;
	private StateSaver stateSaver;
	private RefreshListener refreshListener;
	private ReloadListener reloadListener;
	/**
	 * Runs on RESULT_OK for REQUEST_ACTION, unlike reloadListener, which backs the Refresh button
	 * and reload().
	 */
	private ReloadListener retryListener;
	private ContentShowMenuHelper menuHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Registers the screen with the app's list; onDestroy removes it.
		MyApplication.instance.addActivity(this);
		savedState = savedInstanceState;
		// This must come before setContentView in buildFrame, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The stat resource picks the statistics backend: "2" is ApiClient (started here, resumed
		// and paused below), and "1" is NdAnalytics sessions.
		if (getString(R.string.stat).equals("2"))
			ApiClient.initStat(this);

		Intent intent = getIntent();
		actionItem = (ActionItem) intent.getSerializableExtra("ActionItem");
		innerItem = (InnerItem) intent.getSerializableExtra("InnerItem");
		shareType = intent.getIntExtra("ShareType", 0);
		// An explicit ActionParam extra replaces the item's own parameter; without an ActionItem
		// it is dropped.
		if (actionItem != null && intent.hasExtra("ActionParam"))
			actionItem.actionParam = intent.getStringExtra("ActionParam");

		screenWidth = getResources().getDisplayMetrics().widthPixels;
		imageLoader = new AsyncImageLoader(this);
		defaultImage = NetworkChecker.toBitmap(NetworkChecker.fromDrawable(getResources().getDrawable(R.drawable.imgnodata_40)));
		// buildFrame must run before buildTitleButtons, which writes into headerActions. shareType
		// is read first so that the Share button appears.
		buildFrame();
		buildTitleButtons();
		imageWidth = screenWidth;
		imageHeight = getResources().getDisplayMetrics().heightPixels - NetworkChecker.dipToPx(this, 48);

		// The default is true for subclasses, so screens such as LoginActivity skip showContent
		// and fill mainLayout themselves, while a plain BaseActivity shows content. An explicit
		// isExtends extra overrides either default.
		if (!intent.getBooleanExtra("isExtends", getClass() != BaseActivity.class))
			showContent(intent);
	}

	private void buildFrame()
	{
		FrameLayout root = new FrameLayout(this);
		menuWidth = screenWidth * 2 / 3;
		ScrollView menuScroll = new ScrollView(this);
		menu = new LinearLayout(this);
		menu.setOrientation(LinearLayout.VERTICAL);
		menuScroll.addView(menu);
		menuScroll.setBackgroundColor(0xFF37474F);
		// The menu is added first, so it lies under the content and shows only where the content
		// has been shifted right.
		root.addView(menuScroll, new FrameLayout.LayoutParams(menuWidth, ViewGroup.LayoutParams.MATCH_PARENT));

		content = new LinearLayout(this);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setBackgroundColor(0xFFFFFFFF);
		headerView = new BaseActivityHeaderView(this, this);
		headerTitle = headerView.titleText;
		headerActions = (LinearLayout) headerView.findViewById(R.id.topbar_actions);
		headerView.findViewById(R.id.topbar_back).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				finish();
			}
		});
		content.addView(headerView);
		tabStrip = new LinearLayout(this);
		tabStrip.setVisibility(View.GONE);
		content.addView(tabStrip);
		mainLayout = new LayoutRelative(this);
		touchLayout = mainLayout;
		// Touches dispatched inside the content area go to ActivityTouchListener.
		mainLayout.setOndispatchTouchEvent(new ActivityTouchListener(this));
		// A height of 0 with weight 1 gives the content area all the height left under the header
		// and the tab strip.
		content.addView(mainLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		root.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		// The shade covers the content while the menu is open and is gone otherwise. Its touches
		// go to BaseActivityTouchListener.
		shade = new View(this);
		shade.setVisibility(View.GONE);
		shade.setOnTouchListener(new BaseActivityTouchListener(this));
		root.addView(shade, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		// The tip is added last, so it draws above the shade.
		TextView tip = new TextView(this);
		tip.setText(R.string.tip_swipe_back);
		tip.setTextColor(0xFFFFFFFF);
		tip.setBackgroundColor(0xCC000000);
		tip.setGravity(Gravity.CENTER);
		tip.setPadding(0, 24, 0, 24);
		tip.setOnClickListener(new HideViewClickListener(this));
		tipView = tip;
		FrameLayout.LayoutParams tipParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
		root.addView(tipView, tipParams);
		// The tip shows only on the first screen ever built. The flag is committed at once so
		// later screens hide the tip, and this one hides it after 3000 ms.
		SharedPreferences preferences = getSharedPreferences("tips", MODE_PRIVATE);
		if (preferences.getBoolean("swipeBack", false))
			tipView.setVisibility(View.GONE);
		else
		{
			preferences.edit().putBoolean("swipeBack", true).commit();
			tipView.postDelayed(new HideViewRunnable(this), 3000);
		}
		setContentView(root);

		// Tabs and menu rows exist only for a group of two or more actions. With 0 or 1, the strip
		// stays gone and a right swipe closes the screen instead.
		if (innerItem != null && innerItem.items.size() >= 2)
		{
			for (int i = 0; i < innerItem.items.size(); i++)
			{
				String label = ((ActionItem) innerItem.items.get(i)).label;
				TextView tab = new TextView(this);
				tab.setText(label);
				tab.setGravity(Gravity.CENTER);
				tab.setPadding(0, 16, 0, 16);
				// The tab and the menu row for an item get the same index i, so both lead to
				// switchTab for that item.
				tab.setOnClickListener(new TabClickListener(this, i));
				// Width 0 with weight 1 gives every tab an equal share of the strip.
				tabStrip.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
				TextView row = new TextView(this);
				row.setText(label);
				row.setTextColor(0xFFFFFFFF);
				row.setPadding(24, 24, 24, 24);
				row.setOnClickListener(new MenuRowClickListener(this, i));
				menu.addView(row);
			}
			tabStrip.setVisibility(View.VISIBLE);
			// This only colours the current tab; the content itself comes from showContent.
			markTab(innerItem.index);
		}
	}

	/** Fills the content area with the view that the intent's extras name. */
	private void showContent(Intent intent)
	{
		// A Pictures list is handed to AlbumActivity as a String array, and this screen closes
		// without showing anything. Every element must be a String, or toArray throws
		// ArrayStoreException.
		if (intent.hasExtra("Pictures"))
		{
			ArrayList pictures = (ArrayList) intent.getSerializableExtra("Pictures");
			startActivity(new Intent(this, AlbumActivity.class).putExtra("piclist", (String[]) pictures.toArray(new String[0])));
			finish();
			return;
		}
		View view = null;
		// The extra keys are tested in this order, and the first one present decides the view; any
		// others are ignored.
		if (intent.hasExtra("useCouponList"))
		{
			view = new MListView(this);
			((MListView) view).setData(this, actionItem, (CouponListResult) intent.getSerializableExtra("useCouponList"));
		}
		else if (intent.hasExtra("HomePage"))
		{
			view = new WeShopPersonalCenterView(this);
			((WeShopPersonalCenterView) view).bindData(this, actionItem, (HomePageResult) intent.getSerializableExtra("HomePage"));
		}
		else if (intent.hasExtra("ApiFormShowList"))
		{
			view = new ActionView(this);
			((ActionView) view).bind(this, actionItem, (ApiResult) intent.getSerializableExtra("ApiFormShowList"), shareType);
		}
		else if (intent.hasExtra("ShopCartListInfo"))
		{
			WeShopCartView cart = new WeShopCartView(this);
			cart.setData(this, (ShopCartResult) intent.getSerializableExtra("ShopCartListInfo"));
			view = cart;
		}
		else if (intent.hasExtra("WsOrderInfo"))
		{
			WeShopOrderSubmitView order = new WeShopOrderSubmitView(this);
			order.setData(this, (OrderSubmitResult) intent.getSerializableExtra("WsOrderInfo"));
			view = order;
		}
		else if (intent.hasExtra("Order"))
		{
			WeShopMyOrderView orders = new WeShopMyOrderView(this);
			orders.setData(this, (MyOrderListResult) intent.getSerializableExtra("Order"), intent.getStringExtra("hintStr"), actionItem.actionParam);
			view = orders;
		}
		else if (intent.hasExtra("OrderDetailInfo"))
		{
			WeShopOrderDetailPage detail = new WeShopOrderDetailPage(this);
			detail.setData(this, (OrderDetailResult) intent.getSerializableExtra("OrderDetailInfo"));
			view = detail;
		}
		else if (intent.hasExtra("LogisticInfo"))
		{
			WeShopLogisticView logistic = new WeShopLogisticView(this);
			logistic.setData(this, (LogisticResult) intent.getSerializableExtra("LogisticInfo"));
			view = logistic;
		}
		else if (intent.hasExtra("ShopList"))
		{
			view = new WeShopAroundView(this);
			((WeShopAroundView) view).setData(this, (ArrayList) intent.getSerializableExtra("DistrictList"), actionItem, (ShopListResult) intent.getSerializableExtra("ShopList"));
		}
		// The fallback by action type applies when no key matched. With no ActionItem or an
		// unknown type, the content area stays empty.
		if (view == null && actionItem != null)
			view = createViewFor(actionItem, innerItem);
		if (view != null)
			mainLayout.addView(view, matchParent());
	}

	/** The view that shows an action inside a screen; null when the action has none. */
	public View createViewFor(ActionItem item, InnerItem inner)
	{
		// Types 220 and 222 both give the comment list. Any type not listed gives null, which the
		// callers in this file treat as nothing to add.
		switch (item.actionType)
		{
		case 270:
			WeShopLoginView loginView = new WeShopLoginView(this);
			loginView.setData(this, item);
			return loginView;
		case 271:
			WeShopUserInfoView userInfoView = new WeShopUserInfoView(this);
			userInfoView.setData(this, item);
			return userInfoView;
		case 17:
			return new CListMapView(this);
		case 18:
			return new CShakeView(this);
		case 281:
			return new WeShopAroundDetailView(this, item);
		case 11:
			return new ContentShowView(this, item);
		case 12:
			return new ModulePageView(this, item);
		case 13:
			return new PersonDetailPageView(this, item);
		case 14:
			WeiboDetailPageView weibo = new WeiboDetailPageView(this);
			weibo.setData(this, item);
			return weibo;
		case 272:
			WeShopFriendDynamicView feed = new WeShopFriendDynamicView(this);
			feed.setData(this, item);
			return feed;
		case 273:
			WeShopMessageHistroyListView messages = new WeShopMessageHistroyListView(this);
			messages.setData(this, item);
			return messages;
		case 200001:
			return new WeShopDetailPageView(this, item);
		case 200010:
			return new WeShopShopHomeView(this, item);
		case 220:
		case 222:
			return new WeShopCommentListView(this, item);
		case 274:
			return new WeShopAlbumView(this);
		default:
			return null;
		}
	}

	/**
	 * Returns a new instance on each call, so no two views share one params object.
	 */
	public static RelativeLayout.LayoutParams matchParent()
	{
		return new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	/** Shows the header with the title; back runs the given listener, or closes the screen. */
	public void setTopTitle(String title, View.OnClickListener back)
	{
		// A null listener keeps the current back action, which is finish() unless an earlier call
		// replaced it.
		headerView.container.setVisibility(View.VISIBLE);
		headerTitle.setText(title);
		if (back != null)
			headerView.findViewById(R.id.topbar_back).setOnClickListener(back);
	}

	/** The title and one button per action (after Share, when the screen's ShareType is set); with neither, the header is hidden. */
	public void initTitleBar(String title, ArrayList actions)
	{
		// A null title with non-null actions shows the header with an empty title. Passing null
		// actions clears the earlier titleActions before the buttons are rebuilt.
		if (title == null && actions == null)
		{
			headerView.container.setVisibility(View.GONE);
			return;
		}
		headerView.container.setVisibility(View.VISIBLE);
		headerTitle.setText(title == null ? "" : title);
		titleActions = actions;
		buildTitleButtons();
	}

	/** A reader page's title; nothing without data. */
	public void handleContentInfo(ContentShowInfo info)
	{
		if (info != null)
			initTitleBar(info.title, null);
	}

	/** A form page's title and title-bar actions; nothing without data. */
	public void applyData(PageData data, ArrayList actions)
	{
		if (data != null)
			initTitleBar(data.title, data.actions);
	}

	private void buildTitleButtons()
	{
		// Old buttons are removed first, so repeated calls never duplicate them; the order is
		// Share, Refresh, then titleActions.
		headerActions.removeAllViews();
		if (shareType != 0)
			addTitleButton(getString(R.string.share), new View.OnClickListener()
			{
				public void onClick(View v)
				{
					// The title is read at click time, so Share sends whatever the header shows
					// then.
					startActivity(new Intent(BaseActivity.this, ShareActivity.class).putExtra("ActionItem", actionItem).putExtra("Title", headerTitle.getText().toString()));
				}
			});
		if (reloadListener != null)
			addTitleButton(getString(R.string.refresh), new View.OnClickListener()
			{
				public void onClick(View v)
				{
					reload();
				}
			});
		for (int i = 0; titleActions != null && i < titleActions.size(); i++)
		{
			// A final copy per pass lets each button's listener keep its own item.
			final ActionItem item = (ActionItem) titleActions.get(i);
			addTitleButton(item.label, new View.OnClickListener()
			{
				public void onClick(View v)
				{
					ActionDispatcher.dispatch(BaseActivity.this, item, innerItem);
				}
			});
		}
	}

	private void addTitleButton(String label, View.OnClickListener listener)
	{
		Button button = new Button(this);
		button.setText(label);
		button.setOnClickListener(listener);
		headerActions.addView(button);
	}

	/** The paging of the list that the screen shows. */
	public void applyPageInfo(PageInfo info)
	{
		pageInfo = info;
	}

	public void setTitleText(String title)
	{
		headerTitle.setText(title);
	}

	/** Not onTitleChanged: Android calls that after onCreate too, which would replace the title a screen set there. */
	@Override
	public void setTitle(CharSequence title)
	{
		super.setTitle(title);
		// headerTitle is null until buildFrame has run, e.g. for a setTitle during super.onCreate.
		if (headerTitle != null)
			headerTitle.setText(title);
	}

	/** Shows the action of the tab in the content area. */
	public void switchTab(int index, boolean fromUser)
	{
		// This needs a non-null innerItem and an index within its items; only the tab and menu-row
		// listeners call it, and those exist only for groups of two or more. The index is stored
		// in innerItem before it is passed to the dispatched action.
		innerItem.index = index;
		markTab(index);
		// The old view is removed before the new action is dispatched into the emptied area.
		mainLayout.removeAllViews();
		ActionDispatcher.dispatch(this, (ActionItem) innerItem.items.get(index), innerItem, -1, mainLayout, matchParent());
		if (fromUser)
			closeMenu();
	}

	private void markTab(int index)
	{
		// An index with no matching tab leaves every tab unselected.
		for (int i = 0; i < tabStrip.getChildCount(); i++)
			((TextView) tabStrip.getChildAt(i)).setTextColor(getResources().getColor(i == index ? R.color.tab_selected_text : R.color.tab_unselected_text));
	}

	/** A swipe on the content: right opens the menu of a tabbed screen, or goes back; left closes the menu. */
	public void onSwipe(boolean toRight)
	{
		// A visible tab strip marks a tabbed screen; on other screens a right swipe acts as back.
		if (!toRight)
			closeMenu();
		else if (tabStrip.getVisibility() == View.VISIBLE)
			openMenu();
		else
			finish();
	}

	private void openMenu()
	{
		// Starts only from fully closed and idle, and shows the shade before the slide over
		// menuWidth with a step of +20.
		if (menuOffset == 0 && !menuAnimating)
		{
			shade.setVisibility(View.VISIBLE);
			new MenuSlideTask(this).execute(menuWidth, 20);
		}
	}

	/** Any touch on the content closes the menu and the tip. */
	public void handleTouch()
	{
		closeMenu();
		tipView.setVisibility(View.GONE);
	}

	public void closeMenu()
	{
		// Starts only while the content is shifted and no slide runs, sliding back over the
		// current offset with a step of -20.
		if (menuOffset > 0 && !menuAnimating)
		{
			shade.setVisibility(View.GONE);
			new MenuSlideTask(this).execute(menuOffset, -20);
		}
	}

	public static void setMenuAnimating(BaseActivity activity, boolean animating)
	{
		activity.menuAnimating = animating;
	}

	/** Moves the content by dx pixels; the menu shows beside it while the offset is above 0. */
	public static void moveContent(BaseActivity activity, int dx)
	{
		// The offset is clamped at 0, e.g. an offset of 10 with dx -20 gives 0. Equal left and
		// negative right margins shift the content without narrowing it.
		activity.menuOffset = Math.max(0, activity.menuOffset + dx);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) activity.content.getLayoutParams();
		params.leftMargin = activity.menuOffset;
		params.rightMargin = -activity.menuOffset;
		activity.content.setLayoutParams(params);
	}

	/** Loads the page again: through the view's reload listener, or by building the view anew. */
	public void reload()
	{
		// The view's own listener wins. Otherwise the screen's action is dispatched anew into the
		// emptied area, and with neither nothing happens.
		if (reloadListener != null)
			reloadListener.onReload();
		else if (actionItem != null)
		{
			mainLayout.removeAllViews();
			ActionDispatcher.dispatch(this, actionItem, innerItem, -1, mainLayout, matchParent());
		}
	}

	public void setActivityResultCallback(ActivityResultCallback callback)
	{
		activityResultCallback = callback;
	}

	public void setStateSaver(StateSaver saver)
	{
		stateSaver = saver;
	}

	public void setRefreshListener(RefreshListener listener)
	{
		refreshListener = listener;
	}

	/** Runs when a screen opened from here reports RESULT_OK (a login done): the page loads again. */
	public void setRetryListener(ReloadListener listener)
	{
		retryListener = listener;
	}

	/** The options menu comes from the helper each time it opens. */
	public void setMenuHelper(ContentShowMenuHelper helper)
	{
		menuHelper = helper;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		if (menuHelper != null)
			menuHelper.updateMenu(menu);
		return super.onPrepareOptionsMenu(menu);
	}

	public void setReloadListener(ReloadListener listener)
	{
		reloadListener = listener;
		// The buttons are rebuilt so that Refresh appears with a listener and disappears with
		// null.
		buildTitleButtons();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		if (stateSaver != null)
			stateSaver.saveState(outState);
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();
		// Coming back to a stopped screen lets the hosted view refresh its data.
		if (refreshListener != null)
			refreshListener.onRefresh();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Marks this screen as the app's current one while it is in front.
		MyApplication.currentActivity = this;
		if (getString(R.string.stat).equals("1"))
			NdAnalytics.onStartSession(this);
		else if (getString(R.string.stat).equals("2"))
			ApiClient.resumeStat(this);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		if (getString(R.string.stat).equals("1"))
			NdAnalytics.onStopSession(this);
		else if (getString(R.string.stat).equals("2"))
			ApiClient.pauseStat(this);
	}

	@Override
	protected void onDestroy()
	{
		// The screen leaves the app's list before the framework tears it down.
		MyApplication.instance.removeActivity(this);
		super.onDestroy();
	}

	/**
	 * A screen opened for REQUEST_ACTION reports 1 (close this one too), 2 (reload), 6 (reload
	 * the one before and close), 7 (back to the home screen), 8 (home, reloaded) or 60235 (the
	 * pay screen: paid, reload).
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// The callback sees every result, whatever the request code, before the filter below.
		if (activityResultCallback != null)
			activityResultCallback.onActivityResult(requestCode, resultCode, data);
		if (requestCode != REQUEST_ACTION)
			return;
		switch (resultCode)
		{
		case RESULT_OK:
			if (retryListener != null)
				retryListener.onReload();
			break;
		case 1:
			finish();
			break;
		case 2:
			reload();
			break;
		case 6:
			// Result 2 makes the screen before this one reload, when that screen is a BaseActivity
			// that opened this one with REQUEST_ACTION, since 2 maps to reload() there.
			setResult(2);
			finish();
			break;
		case 7:
			// CLEAR_TOP with SINGLE_TOP closes the screens above main and reuses the running main.
			// Code 8 leaves out SINGLE_TOP, so main is created again and receives the RELOAD
			// extra.
			startActivity(new Intent(this, main.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
			break;
		case 8:
			startActivity(new Intent(this, main.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("RELOAD", true));
			break;
		case 60235:
			reload();
			break;
		default:
			break;
		}
	}
}
