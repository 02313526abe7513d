/*
 * Fetches one server picture on a background thread and sets it as a view's background on the UI
 * thread. doInBackground turns the stored path into a full image URL, with 0 and 0 passed as the
 * size, then downloads and decodes it; any failure is logged and gives null.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;

/**
 * Loads a picture of the server as the background of a view.
 */
public final class ImageLoadTask extends AsyncTask
{
	private Context context;
	private View target;
	private String url;

	public ImageLoadTask(Context context, View target, String url)
	{
		this.context = context;
		this.target = target;
		this.url = url;
	}

	public final AsyncTask execute()
	{
		return super.execute();
	}

	@Override
	protected final Object doInBackground(Object[] params)
	{
		try
		{
			return HttpClient.getBitmap(context, ApiClient.getImageUrl(context, url, 0, 0));
		}
		catch (Exception e)
		{
			ApiClient.logError("ImageLoadTask", url, e);
			return null;
		}
	}

	@Override
	protected final void onPostExecute(Object result)
	{
		// A null result, from a failed download or decode, leaves the view's old background in
		// place.
		if (result != null)
			target.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) result));
	}
}
