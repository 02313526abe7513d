package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import java.net.URLEncoder;

import cn.ralrotra.client3684919.R;

/**
 * Where the app's server is and the parameters that every request carries.
 */
public final class ServerConfig
{
	/** The signed-in user's login string; when unset, the one stored in the "login" preferences is sent. */
	public static String loginStr;

	public static final String pageExtension = "json";

	private ServerConfig()
	{
	}

	/**
	 * The base URL without a trailing "/": an http server id is used as given, anything else
	 * means the app's own server from the server_url setting.
	 */
	public static String getServerUrl(Context context, String serverId)
	{
		// Only an id starting with "http" (https too) replaces the configured server. A null id or
		// any other id falls back to server_url.
		String url = serverId != null && serverId.startsWith("http") ? serverId : context.getString(R.string.server_url);
		// Only one trailing slash is removed.
		return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
	}

	/**
	 * Starts with "&", so it can be appended to any query string.
	 */
	public static String getCommonParams(Context context)
	{
		// Only a null loginStr falls back to the stored value. An empty one is sent as it is, and
		// "" is sent when nothing is stored.
		String login = loginStr != null ? loginStr : context.getSharedPreferences("login", Context.MODE_PRIVATE).getString("loginstr", "");
		String version = "";
		try
		{
			version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			// A missing package info leaves the version empty instead of failing the request.
			ApiClient.logError("ServerConfig", "no package info", e);
		}
		// A null versionName is sent as an empty value. The package name is appended unencoded.
		return "&LoginStr=" + URLEncoder.encode(login) + "&AppID=" + context.getPackageName() + "&Ver=" + URLEncoder.encode(version == null ? "" : version);
	}
}
