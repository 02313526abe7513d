/*
 * Hands the given WebChromeClient to MyWebChromeClient's constructor and adds nothing of its own.
 */
package unnamed;

import android.webkit.WebChromeClient;

import cn.ralrotra.client3684919.MyWebChromeClient;

/**
 * Chrome client of HtmlModeActivity's page.
 */
public class HtmlChromeClient extends MyWebChromeClient
{
	public HtmlChromeClient(WebChromeClient wrapped)
	{
		super(wrapped);
	}
}
