/*
 * Background loader for a ContentShowView. It fetches content info through ApiClient with the
 * view's page, preference and action settings. On success it hands off to the UI thread through
 * mHandler; on failure it shows an action dialog. The view's loading flag keeps runs from
 * overlapping.
 */
package unnamed;

import cn.ralrotra.client3684919.view.ContentShowView;

public final class ContentLoadRunnable
		implements Runnable
{
	final ContentShowView view;

	public ContentLoadRunnable(ContentShowView contentShowView)
	{
		view = contentShowView;
	}

	@Override
	public final void run()
	{
		try
		{

			// A run that starts while another load is in progress does nothing.
			if (!view.loading)
			{
				ApiClient.logDebug("ZhuiDebug", "screenwidth" + view.screenwidth + ":");

				view.loading = true;
				// Page 1 starts a fresh content buffer; later pages keep the existing one.
				if (view.CurrentPage == 1)
				{
					view.webcontent = new StringBuilder();
				}
				// NoOptimize and NightMode are read fresh on every load, so toggling them takes
				// effect on the next run.
				int i = view.preferences.getInt("NoOptimize", 0);
				view.NightMode = view.preferences.getBoolean("NightMode", false);

				view.contentshowInfo = ApiClient.loadContentInfo(view.context, view.actionItem.actionType, view.actionItem.actionId, view.url, view.actionItem.actionParam, view.CurrentPage, i, view.NavID, view.Refresh, view.screenwidth, view.actionItem, view.Refresh == "1");

				// Refresh is reset after use, so only this load sees the value that was passed in.
				view.Refresh = "0";
				view.progressDialog.dismiss();
				ApiClient.logDebug("ZhuiDebug", "EndLoadingHtml");

				if (!view.contentshowInfo.response.success)
				{
					view.progressDialog.dismiss();
					ResponseStatus status = view.contentshowInfo.response;
					view.showActionDialog(view.context, status );
				}
				else
				{
					view.mHandler.post(new ContentReadyRunnable( this) );
					view.loading = false;
				}
			}

		}
		catch (Exception ex)
		{
			// Errors clear the flag and the progress dialog, then report the exception on the UI
			// thread.
			ex.printStackTrace();
			view.loading = false;
			view.progressDialog.dismiss();
			view.mHandler.post(new ContentLoadErrorRunnable( this, ex));
		}
	}
}
