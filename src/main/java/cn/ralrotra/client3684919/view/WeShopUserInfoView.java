/*
 * Builds a user page's header. setData(activity, item) inflates the layout, keeps the cover, pull
 * hint, scroll view and avatar, attaches the scroll and report listeners, then calls load. load
 * fetches the UserInfo on a worker thread and, on success, fills the page on the UI thread with
 * the three-argument setData. dispatchTouchEvent measures how far a touch pulls down while the
 * scroll view is at its top, storing it in a DragState that others read through getDragState.
 * onPullReleased hides the hint and loads again.
 */
package cn.ralrotra.client3684919.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.ralrotra.client3684919.BaseActivity;
import cn.ralrotra.client3684919.R;
import cn.ralrotra.client3684919.component.RoundImageView;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.CoverClickListener;
import unnamed.DismissClickListener;
import unnamed.FirstEntryListener;
import unnamed.ExtraLinkListener;
import unnamed.HomepageClickListener;
import unnamed.AvatarLoadRunnable;
import unnamed.MoreLinkListener;
import unnamed.NetworkChecker;
import unnamed.ShopHomeLinkListener;
import unnamed.SecondLinkListener;
import unnamed.ProfileClickListener;
import unnamed.UserReportClickListener;
import unnamed.SecondEntryListener;
import unnamed.ThirdLinkListener;
import unnamed.ThirdEntryListener;
import unnamed.UserEntry;
import unnamed.UserInfo;
import unnamed.UserInfoTouchListener;

/**
 * A user page's header: the cover (half hidden; pulling it down and releasing reloads the page),
 * avatar, name, profile link, entries, the link group and the more and extra links.
 */
public class WeShopUserInfoView extends LinearLayout
{
	/** How far the current touch has pulled the page down at its top: below 0 while pulled. */
	public static class DragState
	{
		/**
		 * Zero or negative; it is reset to 0 at each touch-down.
		 */
		public int offset;
	}

	private BaseActivity activity;
	private ActionItem actionItem;
	private View headerView;
	private View pullHint;
	private ScrollView scrollView;
	private RoundImageView avatar;
	/**
	 * One shared object, so a reader obtained through getDragState sees each update.
	 */
	private final DragState dragState = new DragState();
	/**
	 * The y of the previous touch event, used to measure each move.
	 */
	private float lastY;
	/**
	 * Written only through setActionCode.
	 */
	private int actionCode;

	public WeShopUserInfoView(Context context)
	{
		super(context);
		setOrientation(VERTICAL);
	}

	/** Builds the page and loads the user of the action's parameter ("&hpUid=N"; none: the signed-in user). */
	public void setData(BaseActivity activity, ActionItem item)
	{
		this.activity = activity;
		actionItem = item;
		LayoutInflater.from(activity).inflate(R.layout.weshop_user_info, this);
		headerView = findViewById(R.id.user_info_cover);
		pullHint = findViewById(R.id.user_info_pull_hint);
		scrollView = (ScrollView) findViewById(R.id.user_info_scroll);
		scrollView.setOnTouchListener(new UserInfoTouchListener(this));
		avatar = (RoundImageView) findViewById(R.id.user_info_avatar);
		findViewById(R.id.user_info_report).setOnClickListener(new UserReportClickListener(this));
		// Loading starts after the views are cached, because the fill step writes to them.
		load();
	}

	private void load()
	{
		new Thread(new Runnable()
		{
			public void run()
			{
				try
				{
					// The network call runs on a worker thread, never on the UI thread.
					final UserInfo info = ApiClient.getUserInfo(activity, actionItem.actionParam);
					if (!info.status.success)
						ActionDispatcher.showMessage(activity, info.status.message, info.status);
					else
						activity.runOnUiThread(new Runnable()
						{
							public void run()
							{
								// The fill step changes views, so it runs on the UI thread.
								setData(activity, actionItem, info);
							}
						});
				}
				catch (Exception e)
				{
					ApiClient.logError("WeShopUserInfoView", "user info", e);
					activity.runOnUiThread(new Runnable()
					{
						public void run()
						{
							// Only an exception reaches this dialog; a refusal shows the server's
							// message instead.
							new AlertDialog.Builder(activity).setMessage(R.string.user_info_load_error)
									.setPositiveButton(R.string.ok, new DismissClickListener(WeShopUserInfoView.this)).show();
						}
					});
				}
			}
		}).start();
	}

	/** Shows the user's header and sets each part's listener. */
	public void setData(BaseActivity activity, ActionItem item, UserInfo info)
	{
		activity.setTopTitle(info.user.name, null);
		((TextView) findViewById(R.id.user_info_name)).setText(info.user.name);
		// The avatar is loaded by a runnable queued on this view rather than inline.
		post(new AvatarLoadRunnable(this, info, avatar));
		avatar.setOnClickListener(new HomepageClickListener(this, info));
		// Without a profile link the cover gets no click listener; a null here also removes a
		// listener left by an earlier load.
		headerView.setOnClickListener(info.profileLink == null ? null : new CoverClickListener(this, info));
		showLink(R.id.user_info_profile, info.profileLink, new ProfileClickListener(this, info));
		showLink(R.id.user_info_more, info.moreLink, new MoreLinkListener(this, info));
		showLink(R.id.user_info_extra, info.extraLink, new ExtraLinkListener(this, info));
		LinearLayout entries = (LinearLayout) findViewById(R.id.user_info_entries);
		// Clearing first lets a reload replace the rows rather than add more.
		entries.removeAllViews();
		// At most three entries appear: five entries give three cells, with one listener class per
		// position.
		for (int i = 0; i < info.entryGroup.entries.size() && i < 3; i++)
		{
			View.OnClickListener listener = i == 0 ? new FirstEntryListener(this, info) : i == 1 ? (View.OnClickListener) new SecondEntryListener(this, info) : new ThirdEntryListener(this, info);
			TextView cell = row((UserEntry) info.entryGroup.entries.get(i), listener);
			cell.setGravity(Gravity.CENTER);
			// Width 0 with weight 1 splits the row evenly between the cells.
			entries.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		}
		// The group's first row opens the group's own action (the user's shop).
		LinearLayout links = (LinearLayout) findViewById(R.id.user_info_links);
		// Same as the entries: cleared on each load, at most three rows, one listener class per
		// position.
		links.removeAllViews();
		for (int i = 0; i < info.linkGroup.links.size() && i < 3; i++)
		{
			View.OnClickListener listener = i == 0 ? new ShopHomeLinkListener(this, info) : i == 1 ? (View.OnClickListener) new SecondLinkListener(this, info) : new ThirdLinkListener(this, info);
			links.addView(row((UserEntry) info.linkGroup.links.get(i), listener));
		}
	}

	private void showLink(int id, UserEntry link, View.OnClickListener listener)
	{
		TextView view = (TextView) findViewById(id);
		// A null link hides its view; the listener passed in is then not attached.
		view.setVisibility(link == null ? View.GONE : View.VISIBLE);
		if (link != null)
		{
			view.setText(link.title);
			view.setOnClickListener(listener);
		}
	}

	private TextView row(UserEntry entry, View.OnClickListener listener)
	{
		TextView row = new TextView(activity);
		int padding = NetworkChecker.dipToPx(activity, 16);
		row.setPadding(padding, padding, padding, padding);
		row.setText(entry.title);
		row.setOnClickListener(listener);
		return row;
	}

	/** Measures the pull: a move down while the page is at its top lowers the offset (the listener reads it). */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event)
	{
		// Each new touch starts measuring from zero.
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			dragState.offset = 0;
		else if (event.getAction() == MotionEvent.ACTION_MOVE && scrollView != null && scrollView.getScrollY() == 0)
			dragState.offset = Math.min(0, dragState.offset + (int) (lastY - event.getY()));
		// Updated on every event, including down, so the first move measures from the touch point.
		lastY = event.getY();
		// The event is still passed on unchanged; this method only measures.
		return super.dispatchTouchEvent(event);
	}

	public static BaseActivity getActivity(WeShopUserInfoView view)
	{
		return view.activity;
	}

	public static DragState getDragState(WeShopUserInfoView view)
	{
		return view.dragState;
	}

	public static View getHeaderView(WeShopUserInfoView view)
	{
		return view.headerView;
	}

	public static View getPullHint(WeShopUserInfoView view)
	{
		return view.pullHint;
	}

	/** Released after a long enough pull: the page loads again. */
	public static void onPullReleased(WeShopUserInfoView view)
	{
		view.pullHint.setVisibility(View.GONE);
		// Runs a fresh fetch; the page changes when it returns.
		view.load();
	}

	public static void setActionCode(WeShopUserInfoView view, int code)
	{
		view.actionCode = code;
	}
}
