/*
 * Lists a shop's goods, two per row, under a header with a category button, a search box and a
 * search icon. The constructor builds the header and the XListView, wires the title bar's reload
 * and the touch callbacks, and starts the first load with searchItems(0, "", ""). searchItems
 * records the filter, resets the paging state when newSearch is set, shows the loading dialog and
 * runs a SearchItemsLoader on a new thread. Closing that dialog stops the list's load-more
 * indicator. The static accessors let the loader, listeners and refresh task read and replace the
 * item and row lists, the adapter and the paging flags.
 */
package cn.ralrotra.client3684919.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import cn.ralrotra.client3684919.BaseActivity;
import cn.ralrotra.client3684919.R;
import cn.ralrotra.client3684919.component.XListView;
import unnamed.ActionItem;
import unnamed.ShopHomeDialogDismissListener;
import unnamed.LayoutParamsSetter;
import unnamed.SearchIconLayoutParamsSetter;
import unnamed.LoadingDialog;
import unnamed.NetworkChecker;
import unnamed.ReloadListener;
import unnamed.SearchEditorActionListener;
import unnamed.SearchItemsLoader;
import unnamed.ShopCategoryPopup;
import unnamed.ShopHomeBlankTouchListener;
import unnamed.ShopHomeHeaderTouchListener;
import unnamed.ShopHomeInfo;
import unnamed.ShopHomeRefreshTask;
import unnamed.ShopHomeTouchCallback;
import unnamed.ShopItem;
import unnamed.ShopListAdapter;
import unnamed.SoftInputToggler;

/**
 * A shop's goods (action 200010, "&shopId=N"), 20 a page, two to a row: a category and tag
 * filter, a search box that widens while it is used, and the title bar's refresh.
 */
public class WeShopShopHomeView extends LinearLayout
{
	private final BaseActivity activity;
	private final ShopHomeInfo shop;
	private final EditText searchEdit;
	private final XListView listView;
	private ShopListAdapter adapter;
	private final ShopCategoryPopup popupView;
	/**
	 * Final, so a new search clears it in place rather than replacing it; holders of the list keep
	 * seeing current items.
	 */
	private final ArrayList allItems = new ArrayList();
	/**
	 * Replaced, not cleared, on a new search; buildRows returns copies of it that callers store
	 * through setRows.
	 */
	private ArrayList rows = new ArrayList();
	private long categoryId;
	/** The search box's text while a search starts. */
	private String keywords = "";
	/** The filter of the list shown, for its next page and a refresh. */
	private String searchTag = "";
	private String searchKeywords = "";
	/**
	 * Starts at 1; load-more increments it before requesting, so the second request asks for page
	 * 2.
	 */
	private int currentPage = 1;
	private int pageCount;
	/**
	 * When set, the next searchItems discards the loaded items and starts again at page 1.
	 * searchItems never clears it itself; that is done through setNewSearch.
	 */
	private boolean newSearch;
	/**
	 * Set only when a new search resets the data, and read elsewhere through isRebuildAll.
	 */
	private boolean rebuildAll;
	/**
	 * Becomes true when the search box opens and is set back through setEditing.
	 */
	private boolean editing;
	private final Dialog loadingDialog;
	private final Handler uiHandler = new Handler();

	public WeShopShopHomeView(BaseActivity baseActivity, ActionItem item)
	{
		super(baseActivity);
		activity = baseActivity;
		setOrientation(VERTICAL);
		// A leading "&" is dropped, so "&shopId=5" becomes "shopId=5"; a null actionParam throws
		// here.
		shop = new ShopHomeInfo(item.actionParam.startsWith("&") ? item.actionParam.substring(1) : item.actionParam);
		popupView = new ShopCategoryPopup(this);

		RelativeLayout header = new RelativeLayout(activity);
		int padding = NetworkChecker.dipToPx(activity, 8);
		header.setPadding(padding, padding, padding, padding);
		header.setOnTouchListener(new ShopHomeHeaderTouchListener(this));
		final Button category = new Button(activity);
		// A generated id lets the search icon be placed to the right of this button.
		category.setId(View.generateViewId());
		category.setText(R.string.shop_home_categories);
		category.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				popupView.show(category);
			}
		});
		header.addView(category);
		searchEdit = new EditText(activity);
		searchEdit.setHint(R.string.shop_home_search_hint);
		searchEdit.setSingleLine(true);
		searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		// Not focusable until opened, so a tap reaches the click listener instead of bringing up
		// the keyboard at once.
		searchEdit.setFocusable(false);
		searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
		searchEdit.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				openSearch(new LayoutParamsSetter(WeShopShopHomeView.this, wideSearchParams()));
			}
		});
		// The box starts at wrap_content width against the right edge; opening search replaces
		// these params with wide ones.
		header.addView(searchEdit, searchParams(ViewGroup.LayoutParams.WRAP_CONTENT));
		ImageView searchIcon = new ImageView(activity);
		searchIcon.setImageResource(android.R.drawable.ic_menu_search);
		searchIcon.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// The icon opens search the same way as the box but through a different params
				// setter.
				openSearch(new SearchIconLayoutParamsSetter(WeShopShopHomeView.this, wideSearchParams()));
			}
		});
		RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		iconParams.addRule(RelativeLayout.RIGHT_OF, category.getId());
		iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
		header.addView(searchIcon, iconParams);
		addView(header, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		listView = new XListView(activity);
		listView.setOnTouchListener(new ShopHomeBlankTouchListener(this));
		listView.setXListViewListener(new XListView.IXListViewListener()
		{
			public void onLoadMore()
			{
				// Load-more keeps the last filter and only advances the page.
				currentPage++;
				searchItems(categoryId, searchTag, searchKeywords);
			}
		});
		// Height 0 with weight 1 gives the list all the height below the header.
		addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

		loadingDialog = LoadingDialog.create(activity);
		// Every load ends by closing the dialog, whatever its outcome.
		loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
		{
			public void onDismiss(DialogInterface dialog)
			{
				// Since every load dismisses the dialog, the load-more indicator stops whether or
				// not the page arrived.
				listView.stopLoadMore();
			}
		});
		activity.initTitleBar(item.label, null);
		activity.setReloadListener(new ReloadListener()
		{
			public void onReload()
			{
				// The refresh task is posted so it runs on the UI thread, whichever thread calls
				// onReload.
				uiHandler.post(new ShopHomeRefreshTask(WeShopShopHomeView.this));
			}
		});
		activity.touchLayout.setOndispatchTouchEvent(new ShopHomeTouchCallback(this));
		// newSearch is still false, but the lists are empty and the page is already 1, so this
		// loads the first page.
		searchItems(0, "", "");
	}

	private RelativeLayout.LayoutParams searchParams(int width)
	{
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		return params;
	}

	private RelativeLayout.LayoutParams wideSearchParams()
	{
		// The open search box is three fifths of the screen width: 1080 pixels gives 648.
		return searchParams(activity.screenWidth * 3 / 5);
	}

	/** The search box widens, takes the focus and opens the keyboard. */
	private void openSearch(Runnable widen)
	{
		editing = true;
		searchEdit.setFocusable(true);
		searchEdit.setFocusableInTouchMode(true);
		searchEdit.requestFocus();
		// The new width is applied by a posted runnable, after the current click has finished.
		uiHandler.post(widen);
		// The keyboard toggle waits 200 ms on a Timer thread, so the focus request above has taken
		// effect first. A new Timer is created on each call.
		new Timer().schedule(new SoftInputToggler(this), 200);
	}

	/**
	 * Loads a page of the goods of category cid (0 all) with the tag and the keywords; a new
	 * search starts again at page 1.
	 */
	public void searchItems(long cid, String tag, String kw)
	{
		categoryId = cid;
		searchTag = tag;
		searchKeywords = kw;
		if (newSearch)
		{
			allItems.clear();
			// A new list, rather than a cleared one, so any earlier copy is not emptied.
			rows = new ArrayList();
			currentPage = 1;
			rebuildAll = true;
		}
		// The dialog shows before the thread starts, so a fast reply cannot close it before it
		// opens.
		loadingDialog.show();
		new Thread(new SearchItemsLoader(this, cid, tag, kw)).start();
	}

	/** The list shown, loaded again from page 1. */
	public static void refresh(WeShopShopHomeView view)
	{
		// Setting the flag makes searchItems reset to page 1 with the stored filter.
		view.newSearch = true;
		view.searchItems(view.categoryId, view.searchTag, view.searchKeywords);
	}

	/** The rows shown with the items added two to a row; the rows shown stay as they are. */
	public static ArrayList buildRows(WeShopShopHomeView view, List items)
	{
		// Existing rows are copied, so the view's list is unchanged until setRows stores the
		// result.
		ArrayList rows = new ArrayList(view.rows);
		for (int i = 0; i < items.size(); i += 2)
			rows.add(new ShopItem[] { (ShopItem) items.get(i), i + 1 < items.size() ? (ShopItem) items.get(i + 1) : null });
		return rows;
	}

	public static void showMessage(WeShopShopHomeView view, BaseActivity activity, String message)
	{
		// The dialog has no title; its OK listener receives this view.
		new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(R.string.ok, new ShopHomeDialogDismissListener(view)).show();
	}

	public static BaseActivity getActivity(WeShopShopHomeView view)
	{
		return view.activity;
	}

	public static ShopHomeInfo getShop(WeShopShopHomeView view)
	{
		return view.shop;
	}

	public static EditText getSearchEdit(WeShopShopHomeView view)
	{
		return view.searchEdit;
	}

	public static ShopListAdapter getAdapter(WeShopShopHomeView view)
	{
		return view.adapter;
	}

	public static void setAdapter(WeShopShopHomeView view, ShopListAdapter adapter)
	{
		view.adapter = adapter;
	}

	public static XListView getListView(WeShopShopHomeView view)
	{
		return view.listView;
	}

	public static ShopCategoryPopup getPopupView(WeShopShopHomeView view)
	{
		return view.popupView;
	}

	public static ArrayList getAllItems(WeShopShopHomeView view)
	{
		// Returns the live list, not a copy.
		return view.allItems;
	}

	public static ArrayList getRows(WeShopShopHomeView view)
	{
		return view.rows;
	}

	public static void setRows(WeShopShopHomeView view, ArrayList rows)
	{
		view.rows = rows;
	}

	public static long getCategoryId(WeShopShopHomeView view)
	{
		return view.categoryId;
	}

	public static void setCategoryId(WeShopShopHomeView view, long id)
	{
		view.categoryId = id;
	}

	public static String getKeywords(WeShopShopHomeView view)
	{
		return view.keywords;
	}

	public static void setKeywords(WeShopShopHomeView view, String keywords)
	{
		view.keywords = keywords;
	}

	public static int getCurrentPage(WeShopShopHomeView view)
	{
		return view.currentPage;
	}

	public static void setCurrentPage(WeShopShopHomeView view, int page)
	{
		view.currentPage = page;
	}

	public static int getPageCount(WeShopShopHomeView view)
	{
		return view.pageCount;
	}

	public static void setPageCount(WeShopShopHomeView view, int count)
	{
		view.pageCount = count;
	}

	public static boolean isNewSearch(WeShopShopHomeView view)
	{
		return view.newSearch;
	}

	public static void setNewSearch(WeShopShopHomeView view, boolean newSearch)
	{
		view.newSearch = newSearch;
	}

	public static boolean isRebuildAll(WeShopShopHomeView view)
	{
		return view.rebuildAll;
	}

	public static void setRebuildAll(WeShopShopHomeView view, boolean rebuildAll)
	{
		view.rebuildAll = rebuildAll;
	}

	public static void setEditing(WeShopShopHomeView view, boolean editing)
	{
		view.editing = editing;
	}

	public static Dialog getLoadingDialog(WeShopShopHomeView view)
	{
		return view.loadingDialog;
	}

	public static Handler getUiHandler(WeShopShopHomeView view)
	{
		return view.uiHandler;
	}
}
