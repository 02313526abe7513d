package unnamed;

/**
 * A finished page with a title of its own shows it in the title bar.
 */
final class PageFinishedRunnable implements Runnable
{
	private InnerWebViewClient client;

	PageFinishedRunnable(InnerWebViewClient client)
	{
		this.client = client;
	}

	@Override
	public final void run()
	{
		// An empty OrgTitle leaves the title bar's current text unchanged.
		if (!client.webView.OrgTitle.equals(""))
			client.webView.context.setTitleText(client.webView.OrgTitle);
	}
}
