/*
 * Loads the details of one order for an action and then opens a screen for them or embeds a page,
 * with a loading dialog shown meanwhile. The constructor shows the dialog, and doInBackground
 * calls ApiClient.getOrderDetail with the action parameter. onPostExecute starts BaseActivity with
 * the details when mode is 0, starts it for a REQUEST_ACTION result when mode is 1, and adds a
 * WeShopOrderDetailPage to the container when mode is negative. A failure shows a message, and the
 * dialog is dismissed at the end.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import cn.ralrotra.client3684919.BaseActivity;
import unnamed.R;
import cn.ralrotra.client3684919.component.LayoutRelative;
import cn.ralrotra.client3684919.view.WeShopOrderDetailPage;

public final class OrderDetailTask extends AsyncTask
{
    private Context									context				= null;
    private ActionItem								item				= null;
    /**
     * 0 starts an activity, 1 starts one for a result, and a negative value embeds the page; other
     * positive values start nothing.
     */
    private int										mode				= 0;
    private InnerItem								innerItem			= null;
    /**
     * Used, together with layoutParams, only on the embedding path.
     */
    private LayoutRelative							container			= null;
    private android.widget.RelativeLayout.LayoutParams layoutParams		= null;
    private Intent									intent				= null;
    private LoadingDialog							progressDialog		= null;
    
    private OrderDetailResult						orderDetail			= null;
    
    
    public OrderDetailTask(Context context, ActionItem item, int mode, InnerItem innerItem,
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
    
    
    private OrderDetailResult loadOrderDetail()
    {
        try
        {
		this.orderDetail = ApiClient.getOrderDetail(this.context, this.item.actionParam);
        }
        catch (Exception e)
        {
            // Only logged; the null result then makes onPostExecute show the generic failure.
            e.printStackTrace();
        }
        
        return this.orderDetail;
    }
    
    
    @Override
    protected final Object doInBackground(Object... param)
    {
		return this.loadOrderDetail();
    }
    
    
    @Override
    protected final void onPostExecute(Object result)
    {
		OrderDetailResult orderDetail = (OrderDetailResult) result;
		if (orderDetail != null)
		{
			if (orderDetail.status.success)
			{
				if (this.mode >= 0)
				{
					this.intent = new Intent(this.context,
							BaseActivity.class);
					// The details travel as an extra under "OrderDetailInfo", beside the action
					// fields copied one by one.
					this.intent.putExtra("OrderDetailInfo",
							this.orderDetail);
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
						// The opened screen leaves no back-stack entry.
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
					WeShopOrderDetailPage weShopOrderDetailPage = new WeShopOrderDetailPage(this.context);
					weShopOrderDetailPage.setLayoutParams(this.layoutParams);
					// Embedding casts the context to BaseActivity, so the caller must be one.
					weShopOrderDetailPage.setData((BaseActivity)this.context , this.orderDetail);
					
	            	this.container.addView(weShopOrderDetailPage);
				}
			}
			else
			{
				// Server-side failure: its own message is shown, with the status.
				ActionDispatcher.showMessage(
						(BaseActivity) this.context,
						orderDetail.status.message,
						orderDetail.status);
			}
		}
		else
		{
			ActionDispatcher.showMessage((Activity) this.context,
					this.context
							.getString(R.string.action_failure),
					null);
		}
		// Runs after every branch, so the dialog closes on success and on failure.
		this.progressDialog.dismiss();
		super.onPostExecute(orderDetail);
    }
    

}
