/*
 * Builds a post's detail page inside a LinearLayout. setData inflates the layout, keeps its child
 * views in fields, shows a progress dialog and starts the detail load on a new thread. The two
 * Runnables created in setData, one for the load and one for paging, are given this view. The
 * static accessors read and write the fields of the instance passed in, which is how code outside
 * the class gets at this state. The Handler is made on the thread that calls setData.
 */
package cn.ralrotra.client3684919.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3684919.BaseActivity;
import cn.ralrotra.client3684919.R;
import unnamed.ActionChoiceListener;
import unnamed.ActionItem;
import unnamed.WeiboReplyAdapter;
import unnamed.DetailResult;
import unnamed.LoadingDialog;
import unnamed.ResponseStatus;
import unnamed.TextSegment;
import unnamed.WeiboDetailLoader;
import unnamed.WeiboDetailPageTask;

/**
 * A post: author, text, picture or the forwarded post, the reply/forward/share buttons, and the
 * Forwards (mode 1) and Replies (mode 2) tabs over one list, each paged on its own. The post's id
 * is the action's SourceId.
 */
public class WeiboDetailPageView extends LinearLayout
{
	private BaseActivity activity;
	private ActionItem actionItem;
	/**
	 * Parsed from the action's sourceId in setData.
	 */
	private long weiboId;
	private ImageView avatarView, imageView, retweetImageView;
	private TextView nameView, contentView, timeView, retweetNameView, retweetContentView, retweetForwardView, retweetReplyView, replyTab, forwardTab;
	private View retweetLayout, replyButton, forwardButton, shareButton;
	private ListView listView;
	private WeiboReplyAdapter forwardAdapter, replyAdapter;
	/**
	 * Starts at 1 (forwards) in setData and changes only through setMode.
	 */
	private byte mode;
	/** The next page of each list. */
	private int forwardPage, replyPage;
	private String more;
	private Runnable loader, loadMore;
	private Dialog progressDialog;
	/**
	 * Bound to the Looper of the thread that ran setData, so work posted to it runs on that
	 * thread.
	 */
	private Handler uiHandler;
	private DetailResult result;

	/**
	 * Only calls super; the view stays empty until setData runs.
	 */
	public WeiboDetailPageView(Context context)
	{
		super(context);
	}

	/**
	 * Each call inflates and adds one more copy of the layout and starts another load, so it is
	 * meant to run once per view.
	 */
	public void setData(BaseActivity activity, ActionItem item)
	{
		this.activity = activity;
		actionItem = item;
		// The id is trimmed first; a sourceId that is not a whole number throws
		// NumberFormatException before any view is added.
		weiboId = Long.parseLong(item.sourceId.trim());
		// Inflated with attachToRoot false so the XML root's layout params resolve against this
		// parent, then added explicitly so it fills the view.
		View page = LayoutInflater.from(activity).inflate(R.layout.weibo_detail, this, false);
		addView(page, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		avatarView = (ImageView) page.findViewById(R.id.weibo_detail_avatar);
		nameView = (TextView) page.findViewById(R.id.weibo_detail_name);
		timeView = (TextView) page.findViewById(R.id.weibo_detail_time);
		contentView = (TextView) page.findViewById(R.id.weibo_detail_content);
		imageView = (ImageView) page.findViewById(R.id.weibo_detail_image);
		retweetLayout = page.findViewById(R.id.weibo_detail_retweet);
		retweetNameView = (TextView) page.findViewById(R.id.weibo_detail_retweet_name);
		retweetContentView = (TextView) page.findViewById(R.id.weibo_detail_retweet_content);
		retweetImageView = (ImageView) page.findViewById(R.id.weibo_detail_retweet_image);
		retweetForwardView = (TextView) page.findViewById(R.id.weibo_detail_retweet_forwards);
		retweetReplyView = (TextView) page.findViewById(R.id.weibo_detail_retweet_replies);
		replyButton = page.findViewById(R.id.weibo_detail_reply_button);
		forwardButton = page.findViewById(R.id.weibo_detail_forward_button);
		shareButton = page.findViewById(R.id.weibo_detail_share_button);
		forwardTab = (TextView) page.findViewById(R.id.weibo_detail_forward_tab);
		replyTab = (TextView) page.findViewById(R.id.weibo_detail_reply_tab);
		listView = (ListView) page.findViewById(R.id.weibo_detail_list);
		mode = 1;
		// Both next-page counters start at 2, so the first paging request of either tab asks for
		// page 2.
		forwardPage = 2;
		replyPage = 2;
		// new Handler() needs a Looper on the current thread, so setData must run on a thread that
		// has one, such as the main thread.
		uiHandler = new Handler();
		progressDialog = LoadingDialog.create(activity);
		loader = new WeiboDetailPageTask(this);
		loadMore = new WeiboDetailLoader(this);
		// The dialog is shown on the calling thread before the load starts, and setData returns
		// without waiting for the load.
		progressDialog.show();
		new Thread(loader).start();
	}

	/** The list's height is that of all its rows, since the page scrolls as a whole. */
	public void setListViewHeightBasedOnChildren(ListView list)
	{
		ListAdapter adapter = list.getAdapter();
		// With no adapter the height is left as it is.
		if (adapter == null)
			return;
		int height = 0;
		for (int i = 0; i < adapter.getCount(); i++)
		{
			// A null convertView makes the adapter build a new row for every item, so the cost
			// grows with the row count.
			View row = adapter.getView(i, null, list);
			// Width is capped at the screen width and height is unspecified, so each row reports
			// its natural height for that width.
			row.measure(MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().widthPixels, MeasureSpec.AT_MOST), MeasureSpec.UNSPECIFIED);
			height += row.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = list.getLayoutParams();
		// Dividers sit only between rows: three rows of 100px with a 2px divider give 300 + 2 × 2
		// = 304. An empty adapter gives 0, and max keeps the divider count from going to -1.
		params.height = height + list.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
		list.setLayoutParams(params);
	}

	/** The server's actions, then Retry (unless hidden) and Cancel. */
	public void showErrorDialog(Context context, ResponseStatus status)
	{
		// Order matters: index 0 onward are the server's action labels, then Retry if shown, then
		// Cancel last. With two actions and Retry shown, Retry is index 2 and Cancel index 3.
		ArrayList<CharSequence> choices = new ArrayList<CharSequence>();
		for (int i = 0; i < status.actions.size(); i++)
			choices.add(((ActionItem) status.actions.get(i)).label);
		if (!status.hideRetry)
			choices.add(context.getString(R.string.retry));
		choices.add(context.getString(R.string.cancel));
		CharSequence[] items = choices.toArray(new CharSequence[0]);
		// The listener gets the status, the context and the same items array, which lets it map a
		// tapped index back to an action, Retry or Cancel.
		new AlertDialog.Builder(context).setTitle(status.message).setItems(items, new ActionChoiceListener(this, status, context, items)).show();
	}

	/**
	 * Each static getter and setter below reads or writes one field of the view given; none checks
	 * for null, so a null view throws NullPointerException.
	 */
	public static BaseActivity getActivity(WeiboDetailPageView v)
	{
		return v.activity;
	}

	public static ActionItem getActionItem(WeiboDetailPageView v)
	{
		return v.actionItem;
	}

	public static long getWeiboId(WeiboDetailPageView v)
	{
		return v.weiboId;
	}

	public static ImageView getAvatarView(WeiboDetailPageView v)
	{
		return v.avatarView;
	}

	public static ImageView getImageView(WeiboDetailPageView v)
	{
		return v.imageView;
	}

	public static ImageView getRetweetImageView(WeiboDetailPageView v)
	{
		return v.retweetImageView;
	}

	public static TextView getNameView(WeiboDetailPageView v)
	{
		return v.nameView;
	}

	public static TextView getContentView(WeiboDetailPageView v)
	{
		return v.contentView;
	}

	public static TextView getTimeView(WeiboDetailPageView v)
	{
		return v.timeView;
	}

	public static TextView getRetweetNameView(WeiboDetailPageView v)
	{
		return v.retweetNameView;
	}

	public static TextView getRetweetContentView(WeiboDetailPageView v)
	{
		return v.retweetContentView;
	}

	public static TextView getRetweetForwardView(WeiboDetailPageView v)
	{
		return v.retweetForwardView;
	}

	public static TextView getRetweetReplyView(WeiboDetailPageView v)
	{
		return v.retweetReplyView;
	}

	public static TextView getReplyTab(WeiboDetailPageView v)
	{
		return v.replyTab;
	}

	public static TextView getForwardTab(WeiboDetailPageView v)
	{
		return v.forwardTab;
	}

	public static View getRetweetLayout(WeiboDetailPageView v)
	{
		return v.retweetLayout;
	}

	public static View getReplyButton(WeiboDetailPageView v)
	{
		return v.replyButton;
	}

	public static View getForwardButton(WeiboDetailPageView v)
	{
		return v.forwardButton;
	}

	public static View getShareButton(WeiboDetailPageView v)
	{
		return v.shareButton;
	}

	public static ListView getListView(WeiboDetailPageView v)
	{
		return v.listView;
	}

	public static WeiboReplyAdapter getForwardAdapter(WeiboDetailPageView v)
	{
		return v.forwardAdapter;
	}

	public static void setForwardAdapter(WeiboDetailPageView v, WeiboReplyAdapter adapter)
	{
		// Only stores the reference; it does not attach the adapter to the list.
		v.forwardAdapter = adapter;
	}

	public static WeiboReplyAdapter getReplyAdapter(WeiboDetailPageView v)
	{
		return v.replyAdapter;
	}

	public static void setReplyAdapter(WeiboDetailPageView v, WeiboReplyAdapter adapter)
	{
		v.replyAdapter = adapter;
	}

	/** 1: forwards, 2: replies. */
	public static byte getMode(WeiboDetailPageView v)
	{
		return v.mode;
	}

	public static void setMode(WeiboDetailPageView v, byte mode)
	{
		// Only stores the value; tabs and the list's adapter are not changed here.
		v.mode = mode;
	}

	public static int getForwardPage(WeiboDetailPageView v)
	{
		return v.forwardPage;
	}

	public static void setForwardPage(WeiboDetailPageView v, int page)
	{
		// The counters change only through these setters.
		v.forwardPage = page;
	}

	public static int getReplyPage(WeiboDetailPageView v)
	{
		return v.replyPage;
	}

	public static void setReplyPage(WeiboDetailPageView v, int page)
	{
		v.replyPage = page;
	}

	public static void setMore(WeiboDetailPageView v, String more)
	{
		v.more = more;
	}

	/** The detail's load (WeiboDetailPageTask). */
	public static Runnable getLoader(WeiboDetailPageView v)
	{
		return v.loader;
	}

	/** The next page of the shown list (WeiboDetailLoader). */
	public static Runnable getLoadMoreRunnable(WeiboDetailPageView v)
	{
		return v.loadMore;
	}

	public static Dialog getProgressDialog(WeiboDetailPageView v)
	{
		return v.progressDialog;
	}

	public static Handler getUiHandler(WeiboDetailPageView v)
	{
		return v.uiHandler;
	}

	public static DetailResult getResult(WeiboDetailPageView v)
	{
		return v.result;
	}

	public static void setResult(WeiboDetailPageView v, DetailResult result)
	{
		v.result = result;
	}

	/** The text of the pieces, one after another. */
	public static void setContentText(WeiboDetailPageView v, ArrayList segments, TextView view)
	{
		// An empty list sets empty text.
		StringBuilder text = new StringBuilder();
		// Each element must be a TextSegment, or the cast throws ClassCastException.
		for (int i = 0; i < segments.size(); i++)
			text.append(((TextSegment) segments.get(i)).text);
		view.setText(text);
	}
}
