/*
 * Opens the pay screen for an action while a loading dialog is shown. doInBackground parses the
 * TID and toUID ids out of the action parameter and starts WeShopPayActivity for a result, passing
 * those ids and the action's pay type list. onPostExecute only dismisses the dialog.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import cn.ralrotra.client3684919.BaseActivity;
import cn.ralrotra.client3684919.WeShopPayActivity;

public final class PayTask extends AsyncTask
{
    private Context									context				= null;
    private ActionItem								item				= null;
    
    /**
     * Shown in the constructor and dismissed in onPostExecute.
     */
    private LoadingDialog							progressDialog		= null;
    
    
    public PayTask(Context context, ActionItem item)
    {
        this.context = context;
        this.item = item;
        
        this.progressDialog = LoadingDialog.create(context);
        this.progressDialog.show();
    }
    
    
    private void openPayActivity()
    {
    	long tid = 0;
    	long toUid = 0;
		// actionParam is split on '&' into key=value pairs; the pairs containing TID and toUID
		// give the two ids, and a missing one stays 0. For example "TID=5&toUID=9" gives tid 5 and
		// toUid 9.
		String paramArr[] = this.item.actionParam.split("&");
		for(int i = 0; i < paramArr.length; i++)
		{
			// Matching is by substring, so any pair whose text contains "TID" is read as the tid;
			// the value after the first '=' is parsed as a long.
			if(paramArr[i].indexOf("TID") >= 0)
			{
				tid = Long.parseLong( paramArr[i].split("=")[1] );
			}
			else if(paramArr[i].indexOf("toUID") >= 0)
			{
				toUid = Long.parseLong( paramArr[i].split("=")[1] );
			}
		}
		
		Intent intent = new Intent(this.context, WeShopPayActivity.class);
		intent.putExtra("TID", tid);
		intent.putExtra("toUID", toUid);
		intent.putExtra("PayTypeList", this.item.payTypeList);
		// The ResultCode extra and the request code are fixed numbers that the pay screen and the
		// caller must agree on.
		intent.putExtra("ResultCode", 60235 );
        ((BaseActivity) this.context).startActivityForResult(intent, 60234);
    }
    
    
    @Override
    protected final Object doInBackground(Object... param)
    {
		this.openPayActivity();
		
		// The result is always null; only starting the activity matters.
		return null;
    }
    
    
    @Override
    protected final void onPostExecute(Object result)
    {
		this.progressDialog.dismiss();
		super.onPostExecute(result);
    }
    

}
