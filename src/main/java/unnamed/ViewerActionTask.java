/*
 * Saves the viewer's image. doInBackground builds the image URL and downloads the bytes into a
 * file in the app's external pictures folder, returning that file or null. onPostExecute, on the
 * UI thread, turns the result into a long toast with the saved path or the failure text.
 */
package unnamed;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

import cn.ralrotra.client3684919.ImageViewerActivity;
import cn.ralrotra.client3684919.R;

/**
 * The viewer's action: saves the picture, at its full size, to the pictures folder of the app
 * and tells where.
 */
public class ViewerActionTask extends AsyncTask<Object, Void, File>
{
	private final ImageViewerActivity activity;
	private final String sourceId;

	public ViewerActionTask(ImageViewerActivity activity, String sourceId)
	{
		this.activity = activity;
		this.sourceId = sourceId;
	}

	@Override
	protected File doInBackground(Object... params)
	{
		try
		{
			String url = ApiClient.getImageUrl(activity, sourceId, 0, 0);
			String name = Uri.parse(url).getLastPathSegment();
			// The file takes the URL's last path segment as its name. When the URL has no path
			// segment, a hash of the whole URL is used instead.
			File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name != null ? name : NetworkChecker.hash(url));
			// Creates the pictures folder if it does not exist yet.
			file.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(file);
			try
			{
				out.write(HttpClient.download(url));
			}
			finally
			{
				// Closing in finally releases the stream even when the download throws.
				out.close();
			}
			return file;
		}
		catch (Exception e)
		{
			// Any failure is logged under the source id, and the null result makes onPostExecute
			// show the failure toast.
			ApiClient.logError("ViewerActionTask", sourceId, e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(File file)
	{
		Toast.makeText(activity, file != null ? activity.getString(R.string.viewer_saved, file.getPath()) : activity.getString(R.string.viewer_save_failed), Toast.LENGTH_LONG).show();
	}
}
