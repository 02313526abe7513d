/*
 * Turns an ad image URL into a bitmap in the background. doInBackground reads a cached PNG from
 * app-private storage, or downloads, scales and caches the image. onPostExecute then runs on the
 * UI thread: it shows the image, wires the click handler and marks the ad as shown. The item list
 * is kept so AdImageClickListener can run the first item's action.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.ralrotra.client3684919.HtmlModeActivity;

import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Loads the ad picture from a file cache or the network, shows it, and always releases the
 * readiness latch.
 */
public final class AdImageLoadTask extends AsyncTask<String, Integer, Bitmap>
{
	final HtmlModeActivity activity;
	ArrayList items;
	private Context context;
	private ImageView imageView;
	
	@Override
	protected final Bitmap doInBackground(String[] params)
	{
		return loadIcon(params);
	}
	
	@Override
	protected final void onPostExecute(Bitmap paramBitmap)
	{
		Bitmap localBitmap = paramBitmap;
		// A null bitmap from any loading failure leaves the view untouched, but the latch below
		// still counts down, so anything waiting on it is not blocked.
		if (localBitmap != null)
		{
			this.imageView.setImageBitmap(localBitmap);
			if (this.activity.advInfo.actionType == 0) {
				this.imageView.setOnClickListener(new AdImageClickListener(this));
			}
			HtmlModeActivity.markAdShown(this.activity, true);
		}
		HtmlModeActivity.getReadyLatch().countDown();
	}
	
	public AdImageLoadTask(HtmlModeActivity activity, Context context, ImageView imageView, ArrayList items)
	{
		this.activity = activity;
		this.context = context;
		this.imageView = imageView;
		this.items = items;
	}
	
	private Bitmap loadIcon(String... strings)
	{
		Bitmap icon = null;
		try
		{
			String url = strings[0];
			// The cache name comes from a hash of the URL, so each distinct URL gets its own file
			// and a repeated URL hits the cache.
			String iconFile = new StringBuilder("ZHUI_ICONCACHE_").append(NetworkChecker.hash(url)).append(".png").toString();
			if (this.activity.getFileStreamPath(iconFile).exists()) {
				icon = BitmapFactory.decodeFile(this.activity.getFileStreamPath(iconFile).getAbsolutePath());
			} else {
				Bitmap origIcon = HttpClient.getBitmap(this.context, url);
				int i = origIcon.getHeight();
				int j = origIcon.getWidth();
				// Width is 60% of the display and height keeps the source's aspect ratio in
				// integer math: a 1080-wide display and a 400x200 source give 648x324.
				int targetWidth = this.activity.getWindowManager().getDefaultDisplay().getWidth() * 60 / 100;
				int targetHeight = targetWidth * i / j;
				icon = Bitmap.createScaledBitmap(origIcon, targetWidth, targetHeight, true);
				// The original is recycled once a scaled copy exists, freeing its memory; a source
				// already at the target size is returned as it is and kept.
				if (icon != origIcon) {
					origIcon.recycle();
				}
				FileOutputStream out = this.activity.openFileOutput(iconFile, Context.MODE_PRIVATE);
				try {
					// PNG is lossless, so the quality argument 90 has no effect on the output.
					icon.compress(Bitmap.CompressFormat.PNG, 90, out);
				} finally {
					out.close();
				}
			}
		}
		catch (Exception e)
		{
			// A failure before the scaled bitmap exists returns null; if only the file write
			// fails, the scaled bitmap is still returned, just not cached.
			e.printStackTrace();
		}
		return icon;
	}
}
