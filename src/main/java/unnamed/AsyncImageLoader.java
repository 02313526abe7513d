package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cn.ralrotra.client3684919.R;

/**
 * Loads pictures into ImageViews off the UI thread. A view shows the picture only if it still
 * waits for the same URL, so recycled rows never show another row's picture.
 */
public class AsyncImageLoader
{
	/** mode: the source is a URL. */
	public static final int MODE_URL = 0;
	/** mode: the source is the id of a picture of the device (MediaStore). */
	public static final int MODE_MEDIA_ID = 5;

	/**
	 * Shared by all loaders; with no size override it holds 64 bitmaps, whatever their size.
	 */
	private static final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(64);
	/**
	 * At most 3 pictures load at once; further requests wait in the queue.
	 */
	private static final ExecutorService executor = Executors.newFixedThreadPool(3);

	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public AsyncImageLoader(Context context)
	{
		this.context = context.getApplicationContext();
	}

	/** Shows the placeholder at once, then the picture. key is not used. */
	public void loadImage(Context ctx, String url, ImageView view, Bitmap placeholder, int width, int height, String key, int mode)
	{
		if (placeholder != null)
			view.setImageBitmap(placeholder);
		loadImage(ctx, url, view, width, height, key, mode);
	}

	/** Keeps what the view shows until the picture is in. */
	public void loadImage(Context ctx, final String url, final ImageView view, final int width, final int height, String key, final int mode)
	{
		// Tagged before the empty check, so an empty URL still stops an older load from landing in
		// this view.
		view.setTag(R.id.image_loader_url, url);
		if (url == null || url.length() == 0)
			return;
		// The size is part of the key; "u" at 70x70 is cached as "u#70x70".
		final String cacheKey = url + "#" + width + "x" + height;
		Bitmap cached = cache.get(cacheKey);
		if (cached != null)
		{
			view.setImageBitmap(cached);
			return;
		}
		executor.execute(new Runnable()
		{
			public void run()
			{
				final Bitmap bitmap = decode(url, width, height, mode);
				// Failures are not cached, so the next request tries again.
				if (bitmap == null)
					return;
				cache.put(cacheKey, bitmap);
				handler.post(new Runnable()
				{
					public void run()
					{
						if (url.equals(view.getTag(R.id.image_loader_url)))
							view.setImageBitmap(bitmap);
					}
				});
			}
		});
	}

	private Bitmap decode(String url, int width, int height, int mode)
	{
		try
		{
			if (mode == MODE_MEDIA_ID)
				return MediaStore.Images.Thumbnails.getThumbnail(context.getContentResolver(), Long.parseLong(url), MediaStore.Images.Thumbnails.MINI_KIND, null);
			byte[] data = HttpClient.download(url);
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			// Reads only the size, without allocating pixels.
			BitmapFactory.decodeByteArray(data, 0, data.length, options);
			options.inSampleSize = 1;
			// Doubles the sample while the halved picture still covers both target sides. Example:
			// 1000x800 for 200x200 gives 4 (250x200); a side of 0 keeps full size.
			while (width > 0 && height > 0 && options.outWidth / (options.inSampleSize * 2) >= width && options.outHeight / (options.inSampleSize * 2) >= height)
				options.inSampleSize *= 2;
			options.inJustDecodeBounds = false;
			return BitmapFactory.decodeByteArray(data, 0, data.length, options);
		}
		catch (Exception e)
		{
			ApiClient.logError("AsyncImageLoader", url, e);
			return null;
		}
	}
}
