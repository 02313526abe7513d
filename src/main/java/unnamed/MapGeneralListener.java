/*
 * Callbacks from the map SDK that log each reported code and show the map-key error toast through
 * the application instance. Every network-state report shows the toast. Among permission-state
 * reports, only code 0 does; it also clears the application's mapPermitted flag, and any other
 * code is only logged.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3684919.MyApplication;

import com.baidu.mapapi.MKGeneralListener;

public final class MapGeneralListener implements MKGeneralListener
{
	@Override
	public final void onGetNetworkState(int paramInt)
	{
		ApiClient.logDebug("MyGeneralListener", "onGetNetworkState error is " + paramInt);
		Toast.makeText(MyApplication.instance.getApplicationContext(), MyApplication.instance.getString(R.string.map_key_error), Toast.LENGTH_LONG).show();
	}
	
	@Override
	public final void onGetPermissionState(int paramInt)
	{
		ApiClient.logDebug("MyGeneralListener", "onGetPermissionState error is " + paramInt);
		if (paramInt == 0)
		{
			Toast.makeText(MyApplication.instance.getApplicationContext(), MyApplication.instance.getString(R.string.map_key_error), Toast.LENGTH_LONG).show();
			MyApplication.instance.mapPermitted = false;
		}
	}
}
