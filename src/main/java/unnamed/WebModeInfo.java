package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * How HtmlModeActivity shows its page: the URL, full screen, orientation and the toolbar.
 */
public class WebModeInfo implements Serializable
{
	public String url = "";
	public boolean fullScreen;
	public boolean landscape;
	public boolean portrait;
	/**
	 * Defaults to true both here and in the JSON constructor when ShowToolbar is absent.
	 */
	public boolean showToolbar = true;
	/** A touch on the page swaps the bottom bar for the floating close and share buttons. */
	public boolean autoHideToolbar;

	/**
	 * Gives an empty URL, with the toolbar shown and every other flag false.
	 */
	public WebModeInfo()
	{
	}

	public WebModeInfo(JSONObject json)
	{
		url = json.optString("Url", "");
		// Absent flags read as false.
		fullScreen = json.optBoolean("FullScreen");
		landscape = json.optBoolean("Landscape");
		portrait = json.optBoolean("Portrait");
		showToolbar = json.optBoolean("ShowToolbar", true);
		autoHideToolbar = json.optBoolean("AutoHideToolbar");
	}
}
