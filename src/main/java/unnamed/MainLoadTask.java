/*
 * Fetches the home screen's data off the main thread while a loading dialog covers the screen. The
 * constructor shows the dialog at once, doInBackground calls ApiClient.loadHome with the refresh
 * flag, and onPostExecute dismisses the dialog before it picks between an error message and
 * activity.showHome.
 */
package unnamed;

import android.os.AsyncTask;

import cn.ralrotra.client3684919.main;

/**
 * Loads the home screen's data from the server.
 */
public final class MainLoadTask extends AsyncTask
{
	private main activity;
	private boolean refresh;
	private LoadingDialog loadingDialog;

	public MainLoadTask(main activity, boolean refresh)
	{
		this.activity = activity;
		this.refresh = refresh;
		this.loadingDialog = LoadingDialog.create(activity);
		this.loadingDialog.show();
	}

	@Override
	protected final Object doInBackground(Object[] params)
	{
		try
		{
			return ApiClient.loadHome(activity, refresh);
		}
		catch (Exception e)
		{
			ApiClient.logError("MainLoadTask", "home", e);
			// A null result stands for any exception, so onPostExecute can tell a thrown call from
			// a reply without success.
			return null;
		}
	}

	@Override
	protected final void onPostExecute(Object result)
	{
		loadingDialog.dismiss();
		HomeResult home = (HomeResult) result;
		// Null gets the generic failure text; a reply without success shows the server's message
		// together with its status.
		if (home == null)
			ActionDispatcher.showMessage(activity, activity.getString(R.string.action_failure), null);
		else if (!home.status.success)
			ActionDispatcher.showMessage(activity, home.status.message, home.status);
		else
			activity.showHome(home);
	}
}
