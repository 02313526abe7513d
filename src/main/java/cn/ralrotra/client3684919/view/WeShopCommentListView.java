/*
 * Shows a paged, reloadable comment list with a filter button at the top and a comment bar at the
 * bottom, and hands its work to helper tasks and runnables that are given this view. Loading,
 * filtering and posting run on new threads, while paging and reloading are posted to uiHandler;
 * static accessors expose the view's private state to those helpers. pageIndex, loading and
 * refreshing are shared between the list callbacks and the load path: loadComments starts a load
 * only while loading is false, and updateList posts the new rows, then clears refreshing and stops
 * the load-more footer.
 */
package cn.ralrotra.client3684919.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import cn.ralrotra.client3684919.BaseActivity;
import cn.ralrotra.client3684919.R;
import cn.ralrotra.client3684919.component.MySendMessage;
import cn.ralrotra.client3684919.component.XListView;
import unnamed.ActionItem;
import unnamed.CommentAdapter;
import unnamed.CommentItemListener;
import unnamed.CommentListRefreshTask;
import unnamed.CommentListReloadTask;
import unnamed.CommentListResult;
import unnamed.CommentListResultListener;
import unnamed.CommentListUpdateRunnable;
import unnamed.CommentLoadRunnable;
import unnamed.CommentLoadTask;
import unnamed.CommentRefreshRunnable;
import unnamed.CommentSubmitTask;
import unnamed.CommentMessageDismissListener;
import unnamed.LoadingDialog;
import unnamed.ReloadListener;

/**
 * The comments of a goods item (action 222) or a shop (220), 20 a page: the action's parameters
 * are "&NsID=..&RefID=..". Goods comments can be liked, shop comments answered, one's own deleted;
 * the filter shows one's own only, the comment bar posts.
 */
public class WeShopCommentListView extends LinearLayout
{
	private final BaseActivity activity;
	private final ActionItem actionItem;
	/** The action's own parameters, without the filter. */
	private final String baseUrl;
	private final ArrayList comments = new ArrayList();
	private CommentAdapter commentAdapter;
	private CommentItemListener commentItemListener;
	private CommentListResult commentPage;
	private final XListView listView;
	private final EditText commentInput;
	private final ImageView filterButton;
	private final Dialog progressDialog;
	/**
	 * Created along with the view, so its posts run on the looper of the thread that builds the
	 * view; updateList uses it to get back from a worker thread.
	 */
	private final Handler uiHandler = new Handler();
	private final InputMethodManager inputMethodManager;
	/**
	 * One-based number of the page to load; onLoadMore raises it by one and onReload sets it back
	 * to 1.
	 */
	private int pageIndex = 1;
	private int pageCount;
	private String replyPrefix;
	private long replyCommentId;
	private long replyUserId;
	/**
	 * Set by onReload and cleared by the second runnable that updateList posts.
	 */
	private boolean refreshing;
	private boolean selfOnly;
	/**
	 * Guards loadComments and onLoadMore; this class changes it only through setLoading.
	 */
	private boolean loading;

	public WeShopCommentListView(BaseActivity baseActivity, ActionItem item)
	{
		super(baseActivity);
		activity = baseActivity;
		actionItem = item;
		baseUrl = item.actionParam;
		setOrientation(VERTICAL);
		inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		progressDialog = LoadingDialog.create(activity);

		filterButton = new ImageView(activity);
		filterButton.setImageResource(R.drawable.ic_filter_all);
		filterButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// The progress dialog is shown before the task's thread starts, so it is up while
				// the task runs.
				progressDialog.show();
				new Thread(new CommentLoadTask(WeShopCommentListView.this)).start();
			}
		});
		LayoutParams filterParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		filterParams.gravity = Gravity.RIGHT;
		addView(filterButton, filterParams);

		listView = new XListView(activity);
		listView.setXListViewListener(new XListView.IXListViewListener()
		{
			public void onLoadMore()
			{
				// While a page is loading, the footer is stopped and pageIndex is left as it is,
				// so no page is skipped: with page 2 loading, another pull keeps pageIndex at 2.
				if (loading)
				{
					listView.stopLoadMore();
					return;
				}
				// The page number rises before the reload task is posted, so the task sees the
				// next page: after page 1, a pull asks for page 2.
				pageIndex++;
				uiHandler.post(new CommentListReloadTask(WeShopCommentListView.this));
			}
		});
		// Height 0 with weight 1 gives the list all the height left between the filter button and
		// the comment bar.
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		// The adapter wraps the same comments list that getComments returns, so both read the same
		// rows.
		commentAdapter = new CommentAdapter(this, activity, commentItemListener, comments);
		listView.setAdapter(commentAdapter);

		MySendMessage commentBar = new MySendMessage(activity);
		commentBar.setHint(activity.getString(R.string.comment_hint));
		commentInput = MySendMessage.getInputView(commentBar);
		commentInput.setBackgroundResource(R.drawable.comment_input_bg);
		commentBar.setOnSendListener(new MySendMessage.OnSendListener()
		{
			// Text of spaces only trims to length 0 and is not sent either; text such as " hi " is
			// posted on a new thread.
			public void onSend()
			{
				// An empty text is not sent.
				if (commentInput.getText().toString().trim().length() > 0)
					new Thread(new CommentSubmitTask(WeShopCommentListView.this)).start();
			}
		});
		addView(commentBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		activity.initTitleBar(item.label, null);
		activity.setReloadListener(new ReloadListener()
		{
			public void onReload()
			{
				// A reload starts again at page 1 and marks the list as refreshing until
				// updateList clears it.
				refreshing = true;
				pageIndex = 1;
				uiHandler.post(new CommentListRefreshTask(WeShopCommentListView.this));
			}
		});
		activity.setActivityResultCallback(new CommentListResultListener(this));
		// The first page loads as soon as the view is built.
		loadComments(this);
	}

	/** Loads the page pageIndex, unless a page is loading. */
	public static void loadComments(WeShopCommentListView view)
	{
		// A call while loading is true is dropped, so this method never starts a second load while
		// one is marked as running.
		if (!view.loading)
			new Thread(new CommentLoadRunnable(view)).start();
	}

	/** Loads the first page again, in place of the comments shown. */
	public static void reloadComments(WeShopCommentListView view)
	{
		// Unlike loadComments, this does not check loading.
		new Thread(new CommentRefreshRunnable(view)).start();
	}

	/** Shows the page loaded (called off the UI thread). */
	public static void updateList(final WeShopCommentListView view)
	{
		// Both runnables go to the same Handler and run in the order they are posted, so the new
		// rows are in place before refreshing is cleared and the footer stops.
		view.uiHandler.post(new CommentListUpdateRunnable(view));
		view.uiHandler.post(new Runnable()
		{
			public void run()
			{
				view.refreshing = false;
				view.listView.stopLoadMore();
			}
		});
	}

	public static void showMessage(WeShopCommentListView view, Context context, String message)
	{
		// A load that fails ends here too: the list may load again.
		view.listView.stopLoadMore();
		// The dismiss listener is given this view, so closing the dialog can act on the list.
		new AlertDialog.Builder(context).setMessage(message).setPositiveButton(R.string.ok, new CommentMessageDismissListener(view)).show();
	}

	/**
	 * Static accessors take the view as their argument and expose its private fields to the helper
	 * classes it passes itself to; each reads or writes one field and checks nothing.
	 */
	public static BaseActivity getActivity(WeShopCommentListView view)
	{
		return view.activity;
	}

	public static ActionItem getActionItem(WeShopCommentListView view)
	{
		return view.actionItem;
	}

	public static String getBaseUrl(WeShopCommentListView view)
	{
		return view.baseUrl;
	}

	public static ArrayList getComments(WeShopCommentListView view)
	{
		return view.comments;
	}

	public static CommentAdapter getCommentAdapter(WeShopCommentListView view)
	{
		return view.commentAdapter;
	}

	public static void setCommentAdapter(WeShopCommentListView view, CommentAdapter adapter)
	{
		view.commentAdapter = adapter;
	}

	public static CommentItemListener getCommentItemListener(WeShopCommentListView view)
	{
		return view.commentItemListener;
	}

	public static CommentListResult getCommentPage(WeShopCommentListView view)
	{
		return view.commentPage;
	}

	public static void setCommentPage(WeShopCommentListView view, CommentListResult page)
	{
		view.commentPage = page;
	}

	public static XListView getCommentListView(WeShopCommentListView view)
	{
		return view.listView;
	}

	public static EditText getCommentInput(WeShopCommentListView view)
	{
		return view.commentInput;
	}

	public static ImageView getFilterButton(WeShopCommentListView view)
	{
		return view.filterButton;
	}

	public static Dialog getProgressDialog(WeShopCommentListView view)
	{
		return view.progressDialog;
	}

	public static Handler getUiHandler(WeShopCommentListView view)
	{
		return view.uiHandler;
	}

	public static InputMethodManager getInputMethodManager(WeShopCommentListView view)
	{
		return view.inputMethodManager;
	}

	public static int getPageIndex(WeShopCommentListView view)
	{
		return view.pageIndex;
	}

	public static void setPageIndex(WeShopCommentListView view, int page)
	{
		view.pageIndex = page;
	}

	public static int getPageCount(WeShopCommentListView view)
	{
		return view.pageCount;
	}

	public static void setPageCount(WeShopCommentListView view, int count)
	{
		view.pageCount = count;
	}

	public static String getReplyPrefix(WeShopCommentListView view)
	{
		return view.replyPrefix;
	}

	public static void setReplyPrefix(WeShopCommentListView view, String prefix)
	{
		view.replyPrefix = prefix;
	}

	public static long getReplyCommentId(WeShopCommentListView view)
	{
		return view.replyCommentId;
	}

	public static void setReplyCommentId(WeShopCommentListView view, long id)
	{
		view.replyCommentId = id;
	}

	public static long getReplyUserId(WeShopCommentListView view)
	{
		return view.replyUserId;
	}

	public static void setReplyUserId(WeShopCommentListView view, long id)
	{
		view.replyUserId = id;
	}

	public static boolean isRefreshing(WeShopCommentListView view)
	{
		return view.refreshing;
	}

	public static boolean isSelfOnly(WeShopCommentListView view)
	{
		return view.selfOnly;
	}

	public static void setSelfOnly(WeShopCommentListView view, boolean selfOnly)
	{
		view.selfOnly = selfOnly;
	}

	public static void setLoading(WeShopCommentListView view, boolean loading)
	{
		view.loading = loading;
	}
}
