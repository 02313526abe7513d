/*
 * Maps an ActionItem's actionType to one of three routes: start a screen through start, run a task
 * class with the same arguments, or openView, which either starts BaseActivity or, for a negative
 * mode, puts the view the current BaseActivity builds into the given container. Types not listed
 * fall to ActionLoadTask. The mode, container and params go unchanged to whichever route is
 * chosen, so one action can open as a screen, a screen for a result or an inline view. showMessage
 * posts its dialog to the UI thread, and runGroup loads a group before running its first action.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;

import cn.ralrotra.client3684919.AlbumActivity;
import cn.ralrotra.client3684919.BaseActivity;
import cn.ralrotra.client3684919.HtmlModeActivity;
import cn.ralrotra.client3684919.LocalSettingsActivity;
import cn.ralrotra.client3684919.ManageAccountActivity;
import cn.ralrotra.client3684919.MyCouponActivity;
import cn.ralrotra.client3684919.MediaPlayerActivity;
import cn.ralrotra.client3684919.OptionListActivity;
import cn.ralrotra.client3684919.component.LayoutRelative;
import cn.ralrotra.client3684919.main;

/**
 * Runs the app's actions: each action type opens its screen, starts its task, or shows its
 * view inside the current screen.
 */
public final class ActionDispatcher
{
	private ActionDispatcher()
	{
	}

	/** From an activity the new screen may report back (request 60234); from elsewhere it is only started. */
	public static void dispatch(Context context, ActionItem item, InnerItem innerItem)
	{
		dispatch(context, item, innerItem, context instanceof Activity ? 1 : 0, null, null);
	}

	/**
	 * mode 0 starts the screen, 1 starts it for request 60234, a negative mode shows the action's
	 * view in the container (the context is then the BaseActivity that holds it).
	 */
	public static void dispatch(Context context, ActionItem item, InnerItem innerItem, int mode, LayoutRelative container, RelativeLayout.LayoutParams params)
	{
		switch (item.actionType)
		{
		// Type 10 treats sourceId as the URL of a web page.
		case 10:
			WebModeInfo webMode = new WebModeInfo();
			webMode.url = item.sourceId;
			start(context, new Intent(context, HtmlModeActivity.class).putExtra("WebModeInfo", webMode), item, innerItem, mode);
			break;
		case 11:
		case 12:
		case 13:
			openView(context, item, innerItem, mode, container, params);
			break;
		case 100:
			// Returns to the existing main screen and clears the screens above it; mode and
			// container are ignored.
			context.startActivity(new Intent(context, main.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
			break;
		case 200001:
		case 200010:
		case 220:
		case 222:
		case 270:
		case 271:
			openView(context, item, innerItem, mode, container, params);
			break;
		case 101:
			start(context, new Intent(context, OptionListActivity.class), item, innerItem, mode);
			break;
		case 102:
			start(context, new Intent(context, LocalSettingsActivity.class), item, innerItem, mode);
			break;
		case 103:
			start(context, new Intent(context, ManageAccountActivity.class).putExtra("isExtends", true), item, innerItem, mode);
			break;
		case 230:
			new OrderSubmitTask(context, item, mode, innerItem, container, params).execute();
			break;
		case 231:
			new ShopCartTask(context, item, mode, innerItem, container, params).execute();
			break;
		case 232:
			new MyOrderTask(context, item, mode, innerItem, container, params).execute();
			break;
		case 233:
			new OrderDetailTask(context, item, mode, innerItem, container, params).execute();
			break;
		case 234:
			new LogisticTask(context, item, mode, innerItem, container, params).execute();
			break;
		case 235:
			// The pay task gets neither the mode nor the container.
			new PayTask(context, item).execute();
			break;
		case 240:
			start(context, new Intent(context, MyCouponActivity.class), item, innerItem, mode);
			break;
		case 241:
			new CouponListTask(context, item, mode, innerItem, container, params).execute();
			break;
		case 200009:
			new HomePageLoadTask(context, item, mode, innerItem, container, params).execute();
			break;
		case 15:
			start(context, new Intent(context, MediaPlayerActivity.class), item, innerItem, mode);
			break;
		case 17:
		case 18:
		case 281:
			openView(context, item, innerItem, mode, container, params);
			break;
		case 200002:
			// sourceId is a comma list: "a,b,c" gives three entries, and an empty sourceId gives
			// one empty entry.
			start(context, new Intent(context, AlbumActivity.class).putExtra("piclist", item.sourceId.split(",")), item, innerItem, mode);
			break;
		case 14:
		case 272:
		case 273:
		case 274:
			openView(context, item, innerItem, mode, container, params);
			break;
		case 280:
			new DistrictLoadTask(context, item, mode, innerItem, container, params).execute();
			break;
		// These three types reach the same generic task as any unknown type.
		case 250:
		case 260:
		case 262:
		default:
			// a server form (the generic action)
			new ActionLoadTask(context, item, "", item.shareType, mode, innerItem, container, params).execute();
			break;
		}
	}

	/** A screen (BaseActivity) that shows the action's view, or the view itself in the container. */
	static void openView(Context context, ActionItem item, InnerItem innerItem, int mode, LayoutRelative container, RelativeLayout.LayoutParams params)
	{
		// A negative mode needs the context to be a BaseActivity, or the cast throws, and a
		// container to add to.
		if (mode < 0)
		{
			View view = ((BaseActivity) context).createViewFor(item, innerItem);
			// When no view is built, nothing is added.
			if (view != null)
				container.addView(view, params);
			return;
		}
		// Any mode of zero or more opens the view as a BaseActivity screen.
		start(context, new Intent(context, BaseActivity.class), item, innerItem, mode);
	}

	/** Starts the screen with the action's extras, by the mode. */
	static void start(Context context, Intent intent, ActionItem item, InnerItem innerItem, int mode)
	{
		intent.putExtra("ActionItem", item);
		intent.putExtra("ZID", item.zid);
		intent.putExtra("ActionID", item.actionId);
		intent.putExtra("SourceID", item.sourceId);
		intent.putExtra("ActionParam", item.actionParam);
		intent.putExtra("InnerItem", innerItem);
		intent.putExtra("ShareType", item.shareType);
		// Without history the screen is dropped once the user leaves it.
		if (!item.keepHistory)
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		// Only mode 1 from an Activity expects a result; every other mode, including a negative
		// one from a case that calls start directly, takes the plain start.
		if (mode == 1 && context instanceof Activity)
			((Activity) context).startActivityForResult(intent, BaseActivity.REQUEST_ACTION);
		else
		{
			// Starting from a context that is not an Activity requires a new task, or Android
			// refuses the start.
			if (!(context instanceof Activity))
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	/** A home cell's switch: the action runs with "1" or "0" appended to its parameter. */
	public static void runActionForView(main view, ActionItem item, String param, InnerItem innerItem, LayoutRelative container)
	{
		// A copy keeps the caller's item unchanged; icon, uiControl, selected and payTypeList are
		// not copied.
		ActionItem copy = new ActionItem();
		copy.actionType = item.actionType;
		copy.actionId = item.actionId;
		copy.zid = item.zid;
		copy.sourceId = item.sourceId;
		// The switch value is appended as text: a parameter "on=" with "1" gives "on=1".
		copy.actionParam = item.actionParam + param;
		copy.label = item.label;
		copy.serverId = item.serverId;
		copy.extra = item.extra;
		copy.timeout = item.timeout;
		copy.shareType = item.shareType;
		copy.keepHistory = item.keepHistory;
		// The main activity is an Activity, so the copy runs with mode 1.
		dispatch(view, copy, innerItem);
	}

	/**
	 * The server's message in a dialog, with one button per action of the status (at most
	 * three), or OK. Callable from any thread.
	 */
	public static void showMessage(final Activity activity, final String message, final ResponseStatus status)
	{
		activity.runOnUiThread(new Runnable()
		{
			public void run()
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(activity).setIcon(R.drawable.ic_dialog_prompt).setTitle(R.string.dialog_title_prompt)
						.setMessage(message != null ? message : activity.getString(R.string.action_failure));
				// A dialog has three buttons, so five actions show only the first three: positive,
				// neutral and negative in that order.
				int count = status == null ? 0 : Math.min(3, status.actions.size());
				for (int i = 0; i < count; i++)
				{
					// A final local per pass gives each listener its own item.
					final ActionItem item = (ActionItem) status.actions.get(i);
					DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int which)
						{
							dispatch(activity, item, null);
						}
					};
					if (i == 0)
						builder.setPositiveButton(item.label, listener);
					else if (i == 1)
						builder.setNeutralButton(item.label, listener);
					else
						builder.setNegativeButton(item.label, listener);
				}
				// With no actions, OK with a null listener only closes the dialog.
				if (count == 0)
					builder.setPositiveButton(R.string.ok, null);
				builder.show();
			}
		});
	}

	/** Loads the action group and runs its first action, with the group as the screen's tabs. */
	public static void runGroup(final Context context, final int id)
	{
		new AsyncTask<Void, Void, ResponseStatus>()
		{
			@Override
			protected ResponseStatus doInBackground(Void... params)
			{
				try
				{
					// Any exception is logged and turned into null, which onPostExecute treats as
					// a failure.
					return ApiClient.loadActionGroup(context, id);
				}
				catch (Exception e)
				{
					ApiClient.logError("ActionDispatcher", "action group " + id, e);
					return null;
				}
			}

			@Override
			protected void onPostExecute(ResponseStatus group)
			{
				// The group's message becomes the tab title and its actions the tabs; the first
				// action is the one run.
				if (group != null && group.success && group.actions.size() > 0)
				{
					InnerItem innerItem = new InnerItem();
					innerItem.title = group.message;
					innerItem.items = group.actions;
					dispatch(context, (ActionItem) group.actions.get(0), innerItem);
				}
				else if (context instanceof Activity)
					showMessage((Activity) context, group == null ? null : group.message, group);
			}
		}.execute();
	}
}
