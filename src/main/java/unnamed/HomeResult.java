package unnamed;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The home screen's data: its title, the grid of actions and the title-bar actions.
 */
public class HomeResult extends ServerResponse
{
	public String title;
	public ArrayList items;
	public ArrayList topActions;
	/** The on/off state that a switch cell sends. */
	public boolean enabled;
	public String agreementUrl;
	public String privacyUrl;
	/** Set when the app is a web page: main opens it in HtmlModeActivity, with the ad if any. */
	public WebModeInfo webMode;
	public AdvInfo advInfo;

	public HomeResult(JSONObject json)
	{
		super(json);
		title = json.optString("Title", "");
		items = ActionItem.list(json.optJSONArray("Items"));
		topActions = ActionItem.list(json.optJSONArray("TopActions"));
		// optBoolean gives false when "Enabled" is missing or not a boolean.
		enabled = json.optBoolean("Enabled");
		agreementUrl = json.optString("AgreementUrl", "");
		privacyUrl = json.optString("PrivacyUrl", "");
		// webMode and advInfo stay null when their objects are missing, so every reader must check
		// for null first.
		if (json.optJSONObject("WebMode") != null)
			webMode = new WebModeInfo(json.optJSONObject("WebMode"));
		if (json.optJSONObject("AdvInfo") != null)
			advInfo = new AdvInfo(json.optJSONObject("AdvInfo"));
	}
}
