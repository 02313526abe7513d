/*
 * Lists nearby shops under a bar that holds the district name, a search icon and a search box. The
 * constructor builds only the views; setData installs the listeners, builds the district popup,
 * takes the first page and posts AroundShopsUpdateTask to draw it. The paging state (page,
 * pageCount, keyword, selected district, loading, last position) lives here and is read and
 * written by the helper listeners and tasks through the static accessors. A fetch ends with
 * notifyShopsLoaded, which posts the same update task, so the list is only redrawn on the UI
 * handler. areaWindow is static, so it is shared by every instance, and each setData replaces it.
 */
package cn.ralrotra.client3684919.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.ralrotra.client3684919.BaseActivity;
import cn.ralrotra.client3684919.R;
import unnamed.ActionItem;
import unnamed.AreaAdapter;
import unnamed.AreaItemClickListener;
import unnamed.AroundScrollListener;
import unnamed.AroundShopAdapter;
import unnamed.AroundShopItemClickListener;
import unnamed.AroundShopsFetchTask;
import unnamed.AroundShopsUpdateTask;
import unnamed.DialogDismissListener;
import unnamed.DistrictItem;
import unnamed.ListScrollListener;
import unnamed.NetworkChecker;
import unnamed.SearchActionListener;
import unnamed.SearchBoxClickListener;
import unnamed.SearchTextWatcher;
import unnamed.ShopListResult;

/**
 * The nearby shops, 10 a page: a district picker and a search box above the list. Scrolling to
 * the end loads the next page; a district, a keyword or clearing the box loads from page 1.
 */
public class WeShopAroundView extends LinearLayout
{
	/**
	 * Looked up once from the constructor's context and left public for the helper classes to use.
	 */
	public InputMethodManager inputMethodManager;

	/** The district picker. */
	private static PopupWindow areaWindow;

	private BaseActivity activity;
	private ActionItem action;
	private List districts;
	private DistrictItem selectedDistrict;
	private final TextView districtText;
	private final EditText searchEdit;
	private final View searchIcon;
	private final ListView shopListView;
	/**
	 * Collects the shops of every page shown; setData adds the first page.
	 */
	private final ArrayList shops = new ArrayList();
	private AroundShopAdapter shopAdapter;
	private ShopListResult shopsResult;
	private ListScrollListener scrollListener;
	private Runnable fetchTask;
	private final Handler uiHandler = new Handler();
	/**
	 * An empty keyword is the starting search.
	 */
	private String keyword = "";
	private int page = 1;
	/**
	 * Stays 0 until a helper sets it through setPageCount.
	 */
	private int pageCount;
	private int lastPosition;
	private boolean loading;
	/**
	 * True at the start; a helper can change it through setFirstLoad.
	 */
	private boolean firstLoad = true;

	public WeShopAroundView(Context context)
	{
		super(context);
		setOrientation(VERTICAL);
		inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The 8dp padding is used on all sides of the district text.
		int padding = NetworkChecker.dipToPx(context, 8);
		LinearLayout bar = new LinearLayout(context);
		bar.setGravity(Gravity.CENTER_VERTICAL);
		districtText = new TextView(context);
		districtText.setPadding(padding, padding, padding, padding);
		bar.addView(districtText);
		ImageView icon = new ImageView(context);
		icon.setImageResource(android.R.drawable.ic_menu_search);
		searchIcon = icon;
		bar.addView(searchIcon);
		searchEdit = new EditText(context);
		searchEdit.setSingleLine(true);
		searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		searchEdit.setHint(R.string.around_search_hint);
		// The cursor starts hidden; the click listener for the box is added in setData.
		searchEdit.setCursorVisible(false);
		// Zero width with weight 1 gives the search box all the bar's width left over after the
		// district text and the icon.
		bar.addView(searchEdit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		addView(bar);
		shopListView = new ListView(context);
		// Zero height with weight 1 gives the list all the height under the bar.
		addView(shopListView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
	}

	/** Shows the first page, which was loaded for the first district (or all, without districts). */
	public void setData(BaseActivity activity, ArrayList districts, ActionItem action, ShopListResult first)
	{
		this.activity = activity;
		this.districts = districts;
		this.action = action;
		// With an empty district list, nothing is selected: selectedDistrict stays null, the
		// district text stays blank and the popup has no rows.
		if (districts.size() > 0)
		{
			selectedDistrict = (DistrictItem) districts.get(0);
			districtText.setText(selectedDistrict.name);
		}
		searchEdit.setOnClickListener(new SearchBoxClickListener(this));
		searchEdit.setOnEditorActionListener(new SearchActionListener(this));
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		ListView areaList = new ListView(activity);
		areaList.setAdapter(new AreaAdapter(this, activity, districts));
		areaList.setOnItemClickListener(new AreaItemClickListener(this));
		// Half the screen wide and focusable. The background drawable is set so that a touch
		// outside the popup closes it. Because the field is static, this replaces any window an
		// earlier setData built.
		areaWindow = new PopupWindow(areaList, activity.screenWidth / 2, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		areaWindow.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
		districtText.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// The click reads the static field when it happens, so it shows the most recently
				// built popup.
				areaWindow.showAsDropDown(v);
			}
		});
		shopListView.setOnItemClickListener(new AroundShopItemClickListener(this));
		// AroundScrollListener is wrapped in ListScrollListener, and the shop list keeps that
		// wrapper, which getScrollListener returns.
		scrollListener = new ListScrollListener(new AroundScrollListener(this));
		shopListView.setOnScrollListener(scrollListener);
		// Null until this point, so getFetchTask returns null before setData.
		fetchTask = new AroundShopsFetchTask(this);
		// The first page is both stored in shops and kept as shopsResult, and both must be in
		// place before the update task is posted below.
		shops.addAll(first.shops);
		shopsResult = first;
		// The drawing is posted rather than run directly, so it happens on the handler's looper
		// after setData has returned.
		uiHandler.post(new AroundShopsUpdateTask(this));
	}

	/** From the fetching thread: the UI shows the fetched page. */
	public static void notifyShopsLoaded(WeShopAroundView view)
	{
		// Posts the same update task that setData uses, so both the first page and later pages are
		// drawn the same way.
		view.uiHandler.post(new AroundShopsUpdateTask(view));
	}

	public static void showError(WeShopAroundView view, BaseActivity activity, String message)
	{
		// The OK button's listener is built with this view, so closing the message can act on the
		// list's state.
		new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(R.string.ok, new DialogDismissListener(view)).show();
	}

	public static BaseActivity getActivity(WeShopAroundView view)
	{
		return view.activity;
	}

	public static ActionItem getAction(WeShopAroundView view)
	{
		return view.action;
	}

	public static PopupWindow getAreaWindow()
	{
		return areaWindow;
	}

	public static TextView getDistrictText(WeShopAroundView view)
	{
		return view.districtText;
	}

	public static List getDistricts(WeShopAroundView view)
	{
		return view.districts;
	}

	public static DistrictItem getSelectedDistrict(WeShopAroundView view)
	{
		return view.selectedDistrict;
	}

	public static void setSelectedDistrict(WeShopAroundView view, DistrictItem district)
	{
		view.selectedDistrict = district;
	}

	public static Runnable getFetchTask(WeShopAroundView view)
	{
		return view.fetchTask;
	}

	public static String getKeyword(WeShopAroundView view)
	{
		return view.keyword;
	}

	public static void setKeyword(WeShopAroundView view, String keyword)
	{
		view.keyword = keyword;
	}

	public static int getPage(WeShopAroundView view)
	{
		return view.page;
	}

	public static void setPage(WeShopAroundView view, int page)
	{
		view.page = page;
	}

	/**
	 * Steps the page forward by one, for example from 1 to 2; the page count is not checked here.
	 */
	public static void nextPage(WeShopAroundView view)
	{
		view.page++;
	}

	public static int getPageCount(WeShopAroundView view)
	{
		return view.pageCount;
	}

	public static void setPageCount(WeShopAroundView view, int pageCount)
	{
		view.pageCount = pageCount;
	}

	public static int getLastPosition(WeShopAroundView view)
	{
		return view.lastPosition;
	}

	public static void setLastPosition(WeShopAroundView view, int position)
	{
		view.lastPosition = position;
	}

	public static boolean isLoading(WeShopAroundView view)
	{
		return view.loading;
	}

	public static void setLoading(WeShopAroundView view, boolean loading)
	{
		view.loading = loading;
	}

	public static void setFirstLoad(WeShopAroundView view, boolean firstLoad)
	{
		view.firstLoad = firstLoad;
	}

	public static ListScrollListener getScrollListener(WeShopAroundView view)
	{
		return view.scrollListener;
	}

	public static EditText getSearchEdit(WeShopAroundView view)
	{
		return view.searchEdit;
	}

	public static View getSearchIcon(WeShopAroundView view)
	{
		return view.searchIcon;
	}

	public static ListView getShopListView(WeShopAroundView view)
	{
		return view.shopListView;
	}

	public static ArrayList getShops(WeShopAroundView view)
	{
		return view.shops;
	}

	public static AroundShopAdapter getShopAdapter(WeShopAroundView view)
	{
		return view.shopAdapter;
	}

	public static void setShopAdapter(WeShopAroundView view, AroundShopAdapter adapter)
	{
		view.shopAdapter = adapter;
	}

	public static ShopListResult getShopsResult(WeShopAroundView view)
	{
		return view.shopsResult;
	}

	public static void setShopsResult(WeShopAroundView view, ShopListResult result)
	{
		view.shopsResult = result;
	}
}
