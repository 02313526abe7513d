package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import cn.ralrotra.client3684919.MyApplication;

/**
 * OK of a download prompt: the system (a browser or download app) fetches the file.
 */
public final class DownloadOpenListener implements DialogInterface.OnClickListener
{
	private DownloadListener listener;
	private String url;

	public DownloadOpenListener(DownloadListener listener, String url)
	{
		this.listener = listener;
		this.url = url;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// Viewing the URL lets the system pick the app that fetches it.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// Starting an activity from the application context, which has no task, needs
		// FLAG_ACTIVITY_NEW_TASK.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		MyApplication.instance.startActivity(intent);
	}
}
