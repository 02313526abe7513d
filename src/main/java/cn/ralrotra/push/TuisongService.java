package cn.ralrotra.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;

import org.json.JSONObject;

import cn.ralrotra.client3684919.R;
import unnamed.ApiClient;
import unnamed.CheckNewThread;
import unnamed.ServerConfig;

/**
 * Socket push: keeps a connection to the push address of the settings (push_host, push_port),
 * sends the common parameters as its first line, and hands each pushed item (a JSON object a line)
 * on as the push broadcast that BootReceiver turns into a notification. Reconnects after a pause.
 */
public class TuisongService extends Service
{
	private static final long RETRY_MILLIS = 5000;

	/**
	 * running and socket are written by onDestroy on the main thread and read by the receive
	 * thread.
	 */
	private volatile boolean running;
	private volatile Socket socket;

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		running = true;
		new Thread(new Runnable()
		{
			public void run()
			{
				receive();
			}
		}, "TuisongService").start();
	}

	private void receive()
	{
		while (running)
		{
			try
			{
				// Each pass opens a new socket. A port that does not parse throws here and is
				// caught below, so the service retries every RETRY_MILLIS.
				socket = new Socket(getString(R.string.push_host), Integer.parseInt(getString(R.string.push_port)));
				Writer out = new OutputStreamWriter(socket.getOutputStream(), "UTF-8");
				// The first character of the common parameters is dropped. An empty string would
				// make substring throw, which ends this pass.
				out.write(ServerConfig.getCommonParams(this).substring(1) + "\n");
				out.flush();
				BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
				// readLine returns null when the server closes the stream, which ends the pass and
				// leads to a reconnect. A line that is not valid JSON throws and drops the
				// connection.
				for (String line; (line = in.readLine()) != null;)
					if (line.trim().length() > 0)
						sendBroadcast(CheckNewThread.pushIntent(this, new JSONObject(line)));
			}
			catch (Exception e)
			{
				ApiClient.logDebug("TuisongService", "connection: " + e);
			}
			// The socket is closed after every pass, whether it ended normally or by an exception.
			close();
			try
			{
				if (running)
					Thread.sleep(RETRY_MILLIS);
			}
			catch (InterruptedException e)
			{
				return;
			}
		}
	}

	private void close()
	{
		try
		{
			if (socket != null)
				socket.close();
		}
		catch (Exception e)
		{
			ApiClient.logDebug("TuisongService", "close: " + e);
		}
	}

	/** While notifications stay on, BootReceiver takes the destroy broadcast and starts the service again. */
	@Override
	public void onDestroy()
	{
		// running is cleared before the socket is closed, so the blocked read fails and the loop
		// ends without sleeping.
		running = false;
		close();
		if (getSharedPreferences("cn.ralrotra.client3684919_preferences", MODE_PRIVATE).getBoolean("bgnotification",
				getString(R.string.bgnotification).equals("1")))
			sendBroadcast(new Intent("cn.ralrotra.push.destroy").setPackage(getPackageName()));
		super.onDestroy();
	}
}
