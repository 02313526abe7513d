/*
 * Loads logistics information for an action and then opens a screen for it or embeds a view, with
 * a loading dialog shown meanwhile. The constructor shows the dialog, and doInBackground calls
 * ApiClient.getLogistic with the action parameter. onPostExecute starts BaseActivity with the
 * result and action details when mode is 0, starts it for a REQUEST_ACTION result when mode is 1,
 * and adds a WeShopLogisticView to the container when mode is negative. Failures show a message,
 * and the dialog is always dismissed last.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import cn.ralrotra.client3684919.BaseActivity;
import unnamed.R;
import cn.ralrotra.client3684919.component.LayoutRelative;
import cn.ralrotra.client3684919.view.WeShopLogisticView;

public final class LogisticTask extends AsyncTask
{
    private Context									context				= null;
    private ActionItem								item				= null;
    /**
     * 0 starts an activity, 1 starts one for a result, and a negative value embeds the view; other
     * positive values start nothing.
     */
    private int										mode				= 0;
    private InnerItem								innerItem			= null;
    /**
     * Used, together with layoutParams, only when mode is negative.
     */
    private LayoutRelative							container			= null;
    private android.widget.RelativeLayout.LayoutParams layoutParams		= null;
    private Intent									intent				= null;
    private LoadingDialog							progressDialog		= null;
    
    private LogisticResult							logisticInfo			= null;
    
    
    public LogisticTask(Context context, ActionItem item, int mode, InnerItem innerItem,
		    LayoutRelative container, android.widget.RelativeLayout.LayoutParams layoutParams)
    {
        this.context = context;
        this.item = item;
        this.mode = mode;
        this.innerItem = innerItem;
        this.container = container;
        this.layoutParams = layoutParams;
        
        // Shown at construction, so the task must be built on the UI thread.
        this.progressDialog = LoadingDialog.create(context);
        this.progressDialog.show();
    }
    
    
    private LogisticResult loadLogistic()
    {
        try
        {
		this.logisticInfo = ApiClient.getLogistic(this.context, this.item.actionParam);
        }
        catch (Exception e)
        {
            // Only logged; the field stays null and onPostExecute shows the generic failure.
            e.printStackTrace();
        }
        
        return this.logisticInfo;
    }
    
    
    @Override
    protected final Object doInBackground(Object... param)
    {
		return this.loadLogistic();
    }
    
    
    @Override
    protected final void onPostExecute(Object result)
    {
		LogisticResult logisticInfo = (LogisticResult) result;
		if (logisticInfo != null)
		{
			if (logisticInfo.status.success)
			{
				if (this.mode >= 0)
				{
					this.intent = new Intent(this.context,
							BaseActivity.class);
					// The whole result goes along as an extra, so the opened screen needs no
					// second request.
					this.intent.putExtra("LogisticInfo",
							this.logisticInfo);
					this.intent.putExtra("ActionItem",
							this.item);
					this.intent.putExtra("ZID", this.item.zid);
					this.intent.putExtra("ActionID",
							this.item.actionId);
					this.intent.putExtra("SourceID",
							this.item.sourceId);
					this.intent.putExtra("ActionParam",
							this.item.actionParam);
					this.intent.putExtra("InnerItem",
							this.innerItem);
					if (!this.item.keepHistory)
					{
						// setFlags replaces any flags already on the intent with NO_HISTORY alone.
						this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}
					if (this.mode == 0)
					{
						this.context
								.startActivity(this.intent);
					}
					else if ((this.mode == 1))
					{
						((Activity) this.context)
								.startActivityForResult(
										this.intent,
										BaseActivity.REQUEST_ACTION);
					}
				}
				else
				{
					WeShopLogisticView weShopLogisticView = new WeShopLogisticView(this.context);
					weShopLogisticView.setLayoutParams(this.layoutParams);
					// Embedding casts the context to BaseActivity, so the caller must be one.
					weShopLogisticView.setData((BaseActivity)this.context , this.logisticInfo);
					
	            	this.container.addView(weShopLogisticView);
				}
			}
			else
			{
				// Server-side failure: the status's own message is shown, with the status passed
				// along.
				ActionDispatcher.showMessage(
						(BaseActivity) this.context,
						logisticInfo.status.message,
						logisticInfo.status);
			}
		}
		else
		{
			ActionDispatcher.showMessage((Activity) this.context,
					this.context
							.getString(R.string.action_failure),
					null);
		}
		// Runs after every branch, closing the dialog on success and on failure.
		this.progressDialog.dismiss();
		super.onPostExecute(logisticInfo);
    }
    
}
