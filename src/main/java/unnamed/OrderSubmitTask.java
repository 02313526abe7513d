/*
 * Requests an order confirmation for an action and then opens a screen for it or embeds a view,
 * with a loading dialog shown meanwhile. The constructor shows the dialog. loadOrderSubmit builds
 * the confirm URL with the action parameter as its query and wraps the HttpClient reply in an
 * OrderSubmitResult. onPostExecute starts BaseActivity when mode is 0, starts it for a
 * REQUEST_ACTION result when mode is 1, or adds a WeShopOrderSubmitView to the container when mode
 * is negative. A failure shows a message, and the dialog is always dismissed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import cn.ralrotra.client3684919.BaseActivity;
import unnamed.R;
import cn.ralrotra.client3684919.component.LayoutRelative;
import cn.ralrotra.client3684919.view.WeShopOrderSubmitView;

public final class OrderSubmitTask extends AsyncTask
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
    
    private OrderSubmitResult						orderSubmit			= null;
    
    
    public OrderSubmitTask(Context context, ActionItem item, int mode, InnerItem innerItem, LayoutRelative container, android.widget.RelativeLayout.LayoutParams layoutParams)
    {
        this.context = context;
        this.item = item;
        this.mode = mode;
        this.innerItem = innerItem;
        this.container = container;
        this.layoutParams = layoutParams;
        
        // Shown at construction, so the task must be created on the UI thread.
        this.progressDialog = LoadingDialog.create(context);
        this.progressDialog.show();
    }
    
    
    private OrderSubmitResult loadOrderSubmit()
    {
        try
        {
		Context context = this.context;
		// The action parameter is used verbatim as the query string.
		String query = item.actionParam;
		
		// The query sits right after '?' and the common parameters are appended with no separator
		// added here, so any '&' between them must come from one of the two strings.
		String fullUrl = ServerConfig.getServerUrl(context, "") + "/weshop/order/WsOrderConfirm." + ServerConfig.pageExtension + "?" + query + ServerConfig.getCommonParams(context);
		this.orderSubmit = new OrderSubmitResult( HttpClient.request(context, fullUrl, 0, true, false));
        }
        catch (Exception exception)
        {
            // Only logged; orderSubmit stays null and onPostExecute shows the generic failure.
            exception.printStackTrace();
        }
        
        return this.orderSubmit;
    }
    
    
    @Override
    protected final Object doInBackground(Object... param)
    {
		return this.loadOrderSubmit();
    }
    
    
    @Override
    protected final void onPostExecute(Object result)
    {
		OrderSubmitResult orderSubmit = (OrderSubmitResult) result;
		if (orderSubmit != null)
		{
			if (orderSubmit.status.success)
			{
				if (this.mode >= 0)
				{
					this.intent = new Intent(this.context, BaseActivity.class);
					// The whole confirmation result is passed under "WsOrderInfo", so the opened
					// screen needs no second request.
					this.intent.putExtra("WsOrderInfo", this.orderSubmit);
					this.intent.putExtra("ActionItem", this.item);
					this.intent.putExtra("ZID", this.item.zid);
					this.intent.putExtra("ActionID", this.item.actionId);
					this.intent.putExtra("SourceID", this.item.sourceId);
					this.intent.putExtra("ActionParam", this.item.actionParam);
					this.intent.putExtra("InnerItem", this.innerItem);
					// Without keepHistory, the opened screen is dropped from the back stack once
					// the user leaves it.
					if (!this.item.keepHistory)
					{
						this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}
					if (this.mode == 0)
					{
						this.context.startActivity(this.intent);
					}
					else if ((this.mode == 1))
					{
						((Activity) this.context).startActivityForResult(this.intent, BaseActivity.REQUEST_ACTION);
					}
				}
				else
				{
					WeShopOrderSubmitView weShopOrderSubmitView = new WeShopOrderSubmitView(this.context);
					weShopOrderSubmitView.setLayoutParams(this.layoutParams);
					// Embedding casts the context to BaseActivity, so the caller must be one.
					weShopOrderSubmitView.setData((BaseActivity)this.context , this.orderSubmit);
					
	            	this.container.addView(weShopOrderSubmitView);
				}
			}
			else
			{
				// Server-side failure: the server's message is shown, with the status.
				ActionDispatcher.showMessage((Activity) this.context, orderSubmit.status.message, orderSubmit.status);
			}
		}
		else
		{
			ActionDispatcher.showMessage((Activity) this.context, this.context.getString(R.string.action_failure), null);
		}
		// Runs after every branch, closing the dialog whatever the outcome.
		this.progressDialog.dismiss();
		super.onPostExecute(orderSubmit);
    }
    

}
