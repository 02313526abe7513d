package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.json.JSONObject;

import cn.ralrotra.client3684919.CheckAlarmReceiver;
import cn.ralrotra.client3684919.R;

/**
 * Asks the server for content newer than the last one notified ("NewLastID" in the settings) and
 * hands a new item on as the push broadcast, so that BootReceiver raises its notification.
 */
public class CheckNewThread extends Thread
{
	private final CheckAlarmReceiver receiver;
	private final Context context;

	public CheckNewThread(CheckAlarmReceiver receiver, Context context)
	{
		this.receiver = receiver;
		this.context = context;
	}

	@Override
	public void run()
	{
		try
		{
			SharedPreferences preferences = context.getSharedPreferences("cn.ralrotra.client3684919_preferences", Context.MODE_PRIVATE);
			// 0 before anything was notified, so the first check asks for everything after ID 0.
			long lastId = preferences.getLong("NewLastID", 0);
			String url = ServerConfig.getServerUrl(context, "") + "/utility/CheckNew." + ServerConfig.pageExtension
					+ "?LastID=" + lastId + ServerConfig.getCommonParams(context);
			JsonWrapper json = HttpClient.request(context, url, 0, false, true);
			long newLastId = json.optLong("NewLastID");
			// A failed status, or an ID not above the stored one, sends nothing, so one item is
			// never notified twice.
			if (!new ServerResponse(json).status.success || newLastId <= lastId)
			{
				ApiClient.logDebug("CheckNewService", "CheckNewThread:nothing new");
				return;
			}
			// The new ID is saved before the broadcast, so a failed broadcast is not retried.
			preferences.edit().putLong("NewLastID", newLastId).commit();
			context.sendBroadcast(pushIntent(context, json));
		}
		catch (Exception e)
		{
			// Errors are only logged; the stored ID stays, so the next check asks again.
			ApiClient.logError("CheckNewService", "CheckNewThread", e);
		}
	}

	/** The push broadcast for an item, with the extras typed as BootReceiver reads them. */
	public static Intent pushIntent(Context context, JSONObject item)
	{
		Intent intent = new Intent("android.cn.zhui.push" + context.getString(R.string.app_endpoint));
		// Limited to this package, so only this app's receivers get it.
		intent.setPackage(context.getPackageName());
		// optInt and optLong give 0 for missing keys, so every extra is always present.
		intent.putExtra("SCID", item.optInt("SCID"));
		intent.putExtra("SoftID", item.optInt("SoftID"));
		intent.putExtra("NewLastID", item.optLong("NewLastID"));
		intent.putExtra("NewContent", item.optString("NewContent"));
		intent.putExtra("ZhuiType", item.optInt("ZhuiType"));
		intent.putExtra("ZhuiID", item.optInt("ZhuiID"));
		return intent;
	}
}
