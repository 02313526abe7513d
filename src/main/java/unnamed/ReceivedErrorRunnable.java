package unnamed;

import android.widget.Toast;

/**
 * Toast that shows a page's load error with a leading label.
 */
final class ReceivedErrorRunnable implements Runnable
{
	private InnerWebViewClient client;
	private String description;

	ReceivedErrorRunnable(InnerWebViewClient client, String description)
	{
		this.client = client;
		this.description = description;
	}

	@Override
	public final void run()
	{
		// The text is the web_load_error string, then ": ", then the description as received.
		Toast.makeText(client.webView.context, client.webView.context.getString(R.string.web_load_error) + ": " + description, Toast.LENGTH_LONG).show();
	}
}
