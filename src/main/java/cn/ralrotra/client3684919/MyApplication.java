package cn.ralrotra.client3684919;

import android.app.Activity;
import android.app.Application;

import com.baidu.mapapi.BMapManager;

import java.util.ArrayList;

import unnamed.AppResetRunnable;
import unnamed.LoginUser;
import unnamed.MapGeneralListener;
import unnamed.ServerConfig;

/**
 * The application: keeps the open activities and the state that the screens share.
 */
public class MyApplication extends Application
{
	public static MyApplication instance;
	/** The activity in front. */
	public static Activity currentActivity;
	public static String agreementUrl;
	public static String privacyUrl;
	public static boolean loggedIn;
	public static int cartCount;
	/** The user signed in by phone. */
	public static LoginUser userInfo;

	public boolean mapPermitted = true;
	private final ArrayList<Activity> activities = new ArrayList<Activity>();

	@Override
	public void onCreate()
	{
		super.onCreate();
		instance = this;
		// The stored login string decides loggedIn: a missing or empty value means signed out, and
		// only a non-empty one is copied into ServerConfig.
		String loginStr = getSharedPreferences("login", MODE_PRIVATE).getString("loginstr", "");
		loggedIn = loginStr.length() > 0;
		if (loggedIn)
			ServerConfig.loginStr = loginStr;
		new BMapManager(this).init(getString(R.string.map_key), new MapGeneralListener());
	}

	public void addActivity(Activity activity)
	{
		activities.add(activity);
		// The last added activity counts as the one in front; removeActivity leaves
		// currentActivity as it was.
		currentActivity = activity;
	}

	public void removeActivity(Activity activity)
	{
		activities.remove(activity);
	}

	/** Closes the last tracked activity that is still open. */
	public void onBack()
	{
		// Walks from the newest activity back and skips those already finishing, so each call
		// closes one more screen.
		for (int i = activities.size() - 1; i >= 0; i--)
		{
			Activity activity = activities.get(i);
			if (!activity.isFinishing())
			{
				activity.finish();
				return;
			}
		}
	}

	/** Closes every tracked activity. */
	public void exitApp()
	{
		// A copy is iterated so that a removeActivity during the loop cannot disturb it.
		for (Activity activity : new ArrayList<Activity>(activities))
			activity.finish();
		activities.clear();
		new AppResetRunnable(this).run();
	}

	public static void setMapPermitted(MyApplication app, boolean permitted)
	{
		app.mapPermitted = permitted;
	}
}
