/*
 * Loads the first page of the user's orders for an action and then opens a screen for them or
 * embeds a view, with a loading dialog shown meanwhile. The constructor picks a hint string from
 * the last digit of the action parameter and shows the dialog. doInBackground calls
 * ApiClient.getMyOrders, and onPostExecute starts BaseActivity when mode is 0, starts it for a
 * REQUEST_ACTION result when mode is 1, or adds a WeShopMyOrderView to the container when mode is
 * negative. The hint travels with the orders either way.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import cn.ralrotra.client3684919.BaseActivity;
import unnamed.R;
import cn.ralrotra.client3684919.component.LayoutRelative;
import cn.ralrotra.client3684919.view.WeShopMyOrderView;

public final class MyOrderTask extends AsyncTask
{
    private Context									context				= null;
    private ActionItem								item				= null;
    /**
     * 0 starts an activity, 1 starts one for a result, and a negative value embeds the view; other
     * positive values start nothing.
     */
    private int										mode				= 0;
    private InnerItem								innerItem			= null;
    private LayoutRelative							container			= null;
    private android.widget.RelativeLayout.LayoutParams layoutParams		= null;
    private Intent									intent				= null;
    private LoadingDialog							progressDialog		= null;
    
    private MyOrderListResult						myOrders		= null;
    /**
     * Label chosen in the constructor; it stays null when actionParam is null or empty.
     */
    private String									hintText		= null;
    
    
    public MyOrderTask(Context context, ActionItem item, int mode, InnerItem innerItem,
		    LayoutRelative container, android.widget.RelativeLayout.LayoutParams layoutParams)
    {
        this.context = context;
        this.item = item;
        this.mode = mode;
        this.innerItem = innerItem;
        this.container = container;
        this.layoutParams = layoutParams;
        
        // When actionParam is not empty, its last character must be a digit, or parseInt throws
        // inside the constructor before the dialog is shown.
        if(this.item.actionParam != null && !this.item.actionParam.equals(""))
        {
        	// the last digit of the parameter selects the order state
        	int paramValue = Integer.parseInt( this.item.actionParam.substring(this.item.actionParam.length() - 1) );
        	// For example, a parameter ending in "8" picks the waiting-pay string and one ending
        	// in "3" the waiting-deliver string; 0, 1, 2, 7 and 9 fall to the all-orders string.
        	switch(paramValue)
        	{
        		case 3:
        			this.hintText = this.context.getResources().getString(R.string.str_waiting_deliver);
            	break;
            	
        		case 4:
        			this.hintText = this.context.getResources().getString(R.string.str_received);
            	break;
            	
        		case 5:
        			this.hintText = this.context.getResources().getString(R.string.str_cancelled);
            	break;
            	
        		case 6:
        			this.hintText = this.context.getResources().getString(R.string.str_success);
            	break;
            	
        		case 8:
        			this.hintText = this.context.getResources().getString(R.string.str_waiting_pay);
            	break;
            	
        		default:
        			this.hintText = this.context.getResources().getString(R.string.str_all_order);
            	break;
        	}
        }
        
        // Shown at construction, so the task must be created on the UI thread.
        this.progressDialog = LoadingDialog.create(context);
        this.progressDialog.show();
    }
    
    
    private MyOrderListResult loadMyOrders()
    {
        try
        {
		// The action parameter is passed through unchanged; the result is kept in the field for
		// onPostExecute.
		this.myOrders = ApiClient.getMyOrders(this.context, this.item.actionParam,
		        20, 1);
        }
        catch (Exception e)
        {
            // Only logged; the null result then leads to the generic failure message.
            e.printStackTrace();
        }
        
        return this.myOrders;
    }
    
    
    @Override
    protected final Object doInBackground(Object... param)
    {
		return this.loadMyOrders();
    }
    
    
    @Override
    protected final void onPostExecute(Object result)
    {
		MyOrderListResult myOrders = (MyOrderListResult) result;
		if (myOrders != null)
		{
			if (myOrders.status.success)
			{
				if (this.mode >= 0)
				{
					this.intent = new Intent(this.context,
							BaseActivity.class);
					this.intent.putExtra("Order",
							this.myOrders);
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
					// The hint goes along as "hintStr" so the opened screen can show the same
					// label; it may be null.
					this.intent.putExtra("hintStr", this.hintText);
					if (!this.item.keepHistory)
					{
						this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}
					
					// Checked after the flags are set, so a screen started in either mode gets
					// them.
					if (this.mode == 0)
					{
						this.context
								.startActivity(this.intent);
					}
					else if (this.mode == 1)
					{
						((Activity) this.context)
								.startActivityForResult(
										this.intent,
										BaseActivity.REQUEST_ACTION);
					}
				}
				else
				{
					WeShopMyOrderView weShopMyOrderView = new WeShopMyOrderView(
					        this.context);
					weShopMyOrderView.setLayoutParams(this.layoutParams);
					// The embedded view gets the same hint and the raw action parameter.
					weShopMyOrderView.setData((BaseActivity)this.context , this.myOrders, hintText, this.item.actionParam);
					
	            	this.container.addView(weShopMyOrderView);
				}
			}
			else
			{
				// Server-side failure: the server's message is shown, with the status passed
				// along.
				ActionDispatcher.showMessage(
						(BaseActivity) this.context,
						this.myOrders.status.message,
						this.myOrders.status);
			}
		}
		else
		{
			ActionDispatcher.showMessage((Activity) this.context,
					this.context
							.getString(R.string.action_failure),
					null);
		}
		// Runs after every branch, so the dialog closes whatever happened.
		this.progressDialog.dismiss();
		super.onPostExecute(myOrders);
    }
    

}
