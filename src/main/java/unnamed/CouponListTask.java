/*
 * Loads the first page of coupons for an action and then opens a screen for them or embeds a list
 * view, with a loading dialog shown meanwhile. The constructor shows the dialog, and
 * doInBackground calls ApiClient.getCouponList with the action parameter. onPostExecute branches
 * on mode: 0 starts BaseActivity with the coupons and action details as extras, 1 starts it for a
 * REQUEST_ACTION result, and a negative mode adds an MListView to the container. A failure shows a
 * message, and the dialog is dismissed at the end.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import cn.ralrotra.client3684919.BaseActivity;
import unnamed.R;
import cn.ralrotra.client3684919.component.LayoutRelative;
import cn.ralrotra.client3684919.view.MListView;

public final class CouponListTask extends AsyncTask
{
    private Context									context				= null;
    private ActionItem								item				= null;
    /**
     * Delivery mode: 0 starts an activity, 1 starts one for a result, and a negative value embeds
     * the view; other positive values build the intent but start nothing.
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
    
    private CouponListResult						coupons			= null;
    
    
    public CouponListTask(Context context, ActionItem item, int mode, InnerItem innerItem,
		    LayoutRelative container, android.widget.RelativeLayout.LayoutParams layoutParams)
    {
        this.context = context;
        this.item = item;
        this.mode = mode;
        this.innerItem = innerItem;
        this.container = container;
        this.layoutParams = layoutParams;
        
        // The dialog is shown on construction, so the task has to be created on the UI thread.
        this.progressDialog = LoadingDialog.create(context);
        this.progressDialog.show();
    }
    
    
    private CouponListResult loadCoupons()
    {
        try
        {
		// Stored in the field as well as returned, because onPostExecute reads the field.
		this.coupons = ApiClient.getCouponList(this.context,
		        this.item.actionParam, 1,
		        20);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            this.progressDialog.dismiss();
        }
        
        return this.coupons;
    }
    
    
    @Override
    protected final Object doInBackground(Object... param)
    {
		return this.loadCoupons();
    }
    
    
    @Override
    protected final void onPostExecute(Object result)
    {
        CouponListResult couponList = (CouponListResult) result;
        // Reads the field set in the background, which holds the same object as result.
        if (this.coupons != null)
        {
		if (this.coupons.status.success)
		{
			if (this.mode >= 0)
			{
				this.intent = new Intent(this.context,
						BaseActivity.class);
				this.intent.putExtra("useCouponList",
						this.coupons);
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
				// Without keepHistory, the opened screen does not stay in the back stack once the
				// user leaves it.
				if (!this.item.keepHistory)
				{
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
				MListView mListView = new MListView(this.context);
				mListView.setLayoutParams(this.layoutParams);
				// The context is cast to BaseActivity, so embedding needs a BaseActivity as the
				// caller.
				mListView.setData((BaseActivity)this.context , item , this.coupons);
				
            	this.container.addView(mListView);
			}
		}
		else
		{
			ActionDispatcher.showMessage(
					(Activity) this.context,
					this.coupons.status.message,
					this.coupons.status);
		}
	}
	else
	{
		ActionDispatcher.showMessage((Activity) this.context,
				this.context
						.getString(R.string.action_failure),
				null);
	}
	// Reached on every branch, so the dialog closes whether the load succeeded or not.
	this.progressDialog.dismiss();
	super.onPostExecute(couponList);
    }
    

}
