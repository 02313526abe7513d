package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Plain HTTP GETs against the server, and the multipart POST of a form with its files.
 */
public final class HttpClient
{
	/**
	 * 20 seconds, used for both the connect and the read timeout.
	 */
	private static final int TIMEOUT = 20000;

	private HttpClient()
	{
	}

	/**
	 * Fetches the URL and parses its body as a JSON object. The cache flags are accepted for the
	 * callers' sake; every call asks the server. Throws on a network error, a non-2xx status or a
	 * body that is not JSON.
	 */
	public static JsonWrapper request(Context context, String url, int cacheTime, boolean useCache, boolean refresh) throws Exception
	{
		// The body is decoded as UTF-8, whatever charset the server names.
		return new JsonWrapper(new String(download(url), "UTF-8"));
	}

	/** Throws when the body is not an image. */
	public static Bitmap getBitmap(Context context, String url) throws Exception
	{
		byte[] data = download(url);
		// decodeByteArray returns null for bytes it cannot decode, hence the check.
		Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		if (bitmap == null)
			throw new IOException("not an image: " + url);
		return bitmap;
	}

	static byte[] download(String url) throws IOException
	{
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(TIMEOUT);
		connection.setReadTimeout(TIMEOUT);
		try
		{
			int code = connection.getResponseCode();
			// Only a 2xx status counts as success. Any other throws, with the status and URL in
			// the message.
			if (code < 200 || code > 299)
				throw new IOException("HTTP " + code + " for " + url);
			return readAll(connection.getInputStream());
		}
		finally
		{
			// Runs on success and on failure alike.
			connection.disconnect();
		}
	}

	/**
	 * Reads the stream to its end and always closes it, also when reading throws.
	 */
	static byte[] readAll(InputStream in) throws IOException
	{
		try
		{
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0)
				out.write(buffer, 0, n);
			return out.toByteArray();
		}
		finally
		{
			in.close();
		}
	}

	/** A multipart/form-data POST of the fields and the files (by part name); the reply is read as request's. */
	public static JsonWrapper post(Context context, String url, Map<String, String> fields, Map<String, File> files) throws Exception
	{
		// The boundary comes from the clock: "----form" followed by the current millisecond count.
		String boundary = "----form" + System.currentTimeMillis();
		// The whole body, files included, is built in memory before connecting, so the size of the
		// files is bounded by memory.
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		// Each field becomes one part: a boundary line, its name header, a blank line, then the
		// value.
		for (Map.Entry<String, String> field : fields.entrySet())
			body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + field.getKey() + "\"\r\n\r\n" + field.getValue() + "\r\n").getBytes("UTF-8"));
		for (Map.Entry<String, File> file : files.entrySet())
		{
			body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + file.getKey() + "\"; filename=\"" + file.getValue().getName()
					+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
			body.write(readAll(new FileInputStream(file.getValue())));
			body.write("\r\n".getBytes("UTF-8"));
		}
		// The closing boundary ends in "--", which marks the end of the multipart body.
		body.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(TIMEOUT);
		connection.setReadTimeout(TIMEOUT);
		try
		{
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			// The body goes out in one write. getResponseCode then completes the request and reads
			// the status.
			connection.getOutputStream().write(body.toByteArray());
			int code = connection.getResponseCode();
			if (code < 200 || code > 299)
				throw new IOException("HTTP " + code + " for " + url);
			return new JsonWrapper(new String(readAll(connection.getInputStream()), "UTF-8"));
		}
		finally
		{
			connection.disconnect();
		}
	}
}
