/*
 * Fetches the user's data on a worker thread from the passport UserInfo page of the configured
 * server, with the common request parameters. On success it writes the user name, nickname and
 * phone into one text view on the UI thread.
 */
package cn.ralrotra.client3684919;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;

import unnamed.ActionDispatcher;
import unnamed.HttpClient;
import unnamed.ServerConfig;
import unnamed.ServerResponse;

/**
 * The signed-in user's data as the server has it; without a valid login the server's message.
 */
public class UserInfoActivity extends BaseActivity
{
	private TextView nameText;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mainLayout.removeAllViews();
		mainLayout.addView(View.inflate(this, R.layout.user_info, null), matchParent());
		nameText = (TextView) findViewById(R.id.user_info_name);
		setTopTitle(getString(R.string.user_info), null);
		// The request runs off the main thread.
		new Thread(new Runnable()
		{
			public void run()
			{
				load();
			}
		}).start();
	}

	private void load()
	{
		try
		{
			final JSONObject json = HttpClient.request(this, ServerConfig.getServerUrl(this, "") + "/passport/UserInfo."
					+ ServerConfig.pageExtension + "?" + ServerConfig.getCommonParams(this), 0, false, true);
			ServerResponse response = new ServerResponse(json);
			// On a failed status the message is shown and the name view keeps its layout text.
			if (!response.status.success)
			{
				ActionDispatcher.showMessage(this, response.status.message, response.status);
				return;
			}
			// The view is only touched on the UI thread, because load runs on the worker thread.
			runOnUiThread(new Runnable()
			{
				public void run()
				{
					// optString returns "" for a missing key, so an absent field shows as empty
					// rather than failing.
					nameText.setText(getString(R.string.user_info_format, json.optString("UserName"),
							json.optString("NickName"), json.optString("Phone")));
				}
			});
		}
		catch (Exception e)
		{
			// Any exception, whether from the network or from parsing, ends here and its message
			// is shown.
			ActionDispatcher.showMessage(this, e.getMessage(), null);
		}
	}
}
