/*
 * Fetches the shopping-cart count in the background and publishes it on the UI thread.
 * loadCartCount builds the cart-list URL from ServerConfig, requests it through HttpClient and
 * wraps the reply in a CartCountResult. onPostExecute stores a successful count in
 * MyApplication.cartCount and then either refreshes the given adapter or updates the count view.
 * On a server failure it shows the server's message, and on a null result a generic failure.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import cn.ralrotra.client3684919.MyApplication;
import unnamed.R;

public final class CartCountTask extends AsyncTask
{
    private Context			context			= null;
    /**
     * Badge view; it is updated only when no adapter was given.
     */
    private TextView		countView		= null;
    private ActionAdapter	adapter			= null;
    
    private	boolean			hideIfEmpty		= false;
    
    /**
     * Set by loadCartCount on the worker thread and read again in onPostExecute; it stays null
     * when the request throws.
     */
    private CartCountResult	cartInfo		= null;
    
    
    public CartCountTask(Context context, TextView countV, ActionAdapter adp, boolean hideIfNullCount)
    {
        this.context = context;
        this.countView = countV;
        this.adapter = adp;
        
        this.hideIfEmpty = hideIfNullCount;
    }
    
    
    private CartCountResult loadCartCount()
    {
        try
        {
		Context context = this.context;
		
		// The server URL, fixed path, page extension and common query parameters are joined; the
		// path adds no query of its own.
		String fullUrl = ServerConfig.getServerUrl(context, "") + "/weshop/order/WsShopCartListSimple." + ServerConfig.pageExtension + "?" + ServerConfig.getCommonParams(context);
		this.cartInfo = new CartCountResult( HttpClient.request(context, fullUrl, 0, true, false));
        }
        catch (Exception exception)
        {
            // The failure is only logged; the null result then reaches onPostExecute, which shows
            // the failure message.
            exception.printStackTrace();
        }
        
        return this.cartInfo;
    }
    
    
    @Override
    protected final Object doInBackground(Object... param)
    {
		return this.loadCartCount();
    }
    
    
    @Override
    protected final void onPostExecute(Object result)
    {
		CartCountResult cartInfo = (CartCountResult) result;
		if (cartInfo != null)
		{
			if (cartInfo.status.success)
			{
				MyApplication.cartCount = this.cartInfo.count;
				
				// An adapter takes precedence: when one is given the badge is left alone and the
				// adapter is told to redraw.
				if(this.countView != null && this.adapter == null)
				{
					if(this.cartInfo.count > 0 || !this.hideIfEmpty)
					{
						// With hideIfEmpty set, an empty cart hides the badge; otherwise the badge
						// shows the count, zero included.
						this.countView.setVisibility(View.VISIBLE);
						this.countView.setText("" + this.cartInfo.count);
					}
					else
					{
						this.countView.setVisibility(View.GONE);
					}
				}
				if (this.adapter != null)
				{
					this.adapter.notifyDataSetChanged();
				}
			}
			else
			{
				ActionDispatcher.showMessage(
						(Activity) this.context,
						cartInfo.status.message,
						cartInfo.status);
			}
		}
		else
		{
			// A null result means the request or the parsing threw.
			ActionDispatcher.showMessage((Activity) this.context,
					this.context
							.getString(R.string.action_failure),
					null);
		}
		super.onPostExecute(cartInfo);
    }
    

}
