/*
 * Loads a home page for an action item in the background while a loading dialog is shown, then
 * presents it in a way chosen by mode. The constructor shows the dialog, and doInBackground
 * fetches the page into the result field. onPostExecute reads that field and shows an error
 * message when it is null or its status failed. It dismisses the dialog at the end of every
 * branch.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client3684919.BaseActivity;
import cn.ralrotra.client3684919.R;
import cn.ralrotra.client3684919.component.LayoutRelative;
import cn.ralrotra.client3684919.view.WeShopPersonalCenterView;

public final class HomePageLoadTask extends AsyncTask {
	private Context context;
	private Intent intent;
	private ActionItem action;
	private RelativeLayout.LayoutParams layoutParams;
	private InnerItem innerItem;
	private int mode;
	private LoadingDialog dialog;
	private LayoutRelative container;
	private HomePageResult result;

	public HomePageLoadTask(Context context, ActionItem actionItem, int mode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		this.action = actionItem;
		this.mode = mode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		dialog = LoadingDialog.create(context);
		dialog.show();
	}

	private HomePageResult loadHomePage() {
		try {
			result = ApiClient.getHomePage(context, this.action.actionParam, 1, 20);
		} catch (Exception e) {
			e.printStackTrace();
			// On failure the result field stays null, which onPostExecute reports with the load
			// error message.
			dialog.dismiss();
		}
		return result;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return loadHomePage();
	}

	@Override
	protected final void onPostExecute(Object result) {
		HomePageResult homePage = (HomePageResult) result;
		if (this.result != null) {
			if (this.result.status.success) {
				// a negative mode embeds the page into the container instead of opening an activity
				if (mode >= 0) {
					intent = new Intent(context, BaseActivity.class);
					intent.putExtra("HomePage", this.result);
					intent.putExtra("ActionItem", action);
					intent.putExtra("ZID", action.zid);
					intent.putExtra("ActionID", action.actionId);
					intent.putExtra("SourceID", action.sourceId);
					intent.putExtra("ActionParam", action.actionParam);
					intent.putExtra("InnerItem", innerItem);
					// Without keepHistory, the opened activity is not kept in the back stack once
					// the user leaves it.
					if (!action.keepHistory)
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					// Mode 0 starts the activity, mode 1 starts it for a result with
					// REQUEST_ACTION, and any other non-negative mode builds the intent without
					// starting it.
					if (this.mode == 0)
						context.startActivity(intent);
					else if (this.mode == 1)
						((Activity) context).startActivityForResult(intent, BaseActivity.REQUEST_ACTION);
				} else {
					// This path casts the context to BaseActivity, so it must be one.
					WeShopPersonalCenterView personalCenterView = new WeShopPersonalCenterView(context);
					personalCenterView.setLayoutParams(layoutParams);
					personalCenterView.bindData((BaseActivity) context, action, this.result);
					container.addView(personalCenterView);
				}
			} else {
				ActionDispatcher.showMessage((Activity) context, this.result.status.message, this.result.status);
			}
		} else {
			ActionDispatcher.showMessage((Activity) context, context.getString(R.string.homepage_load_error_message), null);
		}
		dialog.dismiss();
		super.onPostExecute(homePage);
	}
}
