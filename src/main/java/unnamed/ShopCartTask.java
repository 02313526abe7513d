/*
 * Loads the shopping cart and then opens a screen for it or embeds a cart view, with a loading
 * dialog shown meanwhile. The constructor shows the dialog, and doInBackground calls
 * ApiClient.getShopCart. onPostExecute starts BaseActivity with the cart when mode is 0, starts it
 * for a REQUEST_ACTION result when mode is 1, and adds a WeShopCartView to the container when mode
 * is negative. A failure shows a message, and the dialog is dismissed at the end.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import cn.ralrotra.client3684919.BaseActivity;
import unnamed.R;
import cn.ralrotra.client3684919.component.LayoutRelative;
import cn.ralrotra.client3684919.view.WeShopCartView;

public final class ShopCartTask extends AsyncTask
{
    private Context									context				= null;
    private ActionItem								item				= null;
    /**
     * 0 starts an activity, 1 starts one for a result, and a negative value embeds the view; other
     * positive values build the intent but start nothing.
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
    
    private ShopCartResult							shopCart		= null;
    
    
    public ShopCartTask(Context context, ActionItem item, int mode, InnerItem innerItem,
		    LayoutRelative container, android.widget.RelativeLayout.LayoutParams layoutParams)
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
    
    
    private ShopCartResult loadShopCart()
    {
        try
        {
		// Unlike the other loaders, this request uses no action parameter; the cart depends only
		// on the context.
		this.shopCart = ApiClient.getShopCart(this.context);
        }
        catch (Exception e)
        {
            // Only logged; the null result then shows the generic failure message.
            e.printStackTrace();
        }
        
        return this.shopCart;
    }
    
    
    @Override
    protected final Object doInBackground(Object... param)
    {
		return this.loadShopCart();
    }
    
    
    @Override
    protected final void onPostExecute(Object result)
    {
		ShopCartResult shopCart = (ShopCartResult) result;
		if (shopCart != null)
		{
			if (shopCart.status.success)
			{
				if (this.mode >= 0)
				{
					this.intent = new Intent(this.context,
							BaseActivity.class);
					// The cart is passed whole under "ShopCartListInfo" beside the action fields.
					this.intent.putExtra("ShopCartListInfo",
							this.shopCart);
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
						this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}
					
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
					WeShopCartView weShopCartView	= new WeShopCartView(this.context);
					weShopCartView.setLayoutParams(this.layoutParams);
					// Embedding casts the context to BaseActivity, so the caller must be one.
					weShopCartView.setData((BaseActivity)this.context , this.shopCart);
					
	            	this.container.addView(weShopCartView);
				}
			}
			else
			{
				// Server-side failure: the server's message is shown, with the status passed
				// along.
				ActionDispatcher.showMessage(
						(Activity) this.context,
						shopCart.status.message,
						shopCart.status);
			}
		}
		else
		{
			ActionDispatcher.showMessage((Activity) this.context,
					this.context
							.getString(R.string.action_failure),
					null);
		}
		// Runs after every branch, so the dialog closes whatever the outcome.
		this.progressDialog.dismiss();
		super.onPostExecute(shopCart);
    }
    

}
