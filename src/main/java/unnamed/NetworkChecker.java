/*
 * Static helpers: whether a network connection is up, dip-to-pixel conversion, an MD5 hex digest
 * of text, and turning any drawable into a bitmap.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.security.MessageDigest;

/**
 * Network state and small conversions.
 */
public final class NetworkChecker
{
	private NetworkChecker()
	{
	}

	public static boolean isNetworkAvailable(Context context)
	{
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing ConnectivityManager and no active network both read as offline.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static int dipToPx(Context context, float dip)
	{
		// Adding 0.5 before the int cast rounds to the nearest pixel: 10 dip at density 1.5 gives
		// 15.5, cast to 15; at density 2.25 it gives 22.5 + 0.5 = 23.
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5F);
	}

	/** MD5 of the text, in lower-case hex. */
	public static String hash(String text)
	{
		try
		{
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8")))
				hex.append(String.format("%02x", b & 0xFF));
			return hex.toString();
		}
		catch (Exception e)
		{
			// If MD5 or UTF-8 is unavailable, this falls back to the decimal String.hashCode,
			// which has a different form and length.
			return String.valueOf(text.hashCode());
		}
	}

	public static Drawable fromDrawable(Drawable drawable)
	{
		return drawable;
	}

	public static Bitmap toBitmap(Drawable drawable)
	{
		if (drawable instanceof BitmapDrawable)
			return ((BitmapDrawable) drawable).getBitmap();
		// Drawables without an intrinsic size report -1; clamping to 1 keeps createBitmap from
		// getting a non-positive size.
		int width = Math.max(1, drawable.getIntrinsicWidth());
		int height = Math.max(1, drawable.getIntrinsicHeight());
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas);
		return bitmap;
	}
}
