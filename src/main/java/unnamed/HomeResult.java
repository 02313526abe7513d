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

	public HomeResult(JSONObject json)
	{
		super(json);
		title = json.optString("Title", "");
		items = ActionItem.list(json.optJSONArray("Items"));
		topActions = ActionItem.list(json.optJSONArray("TopActions"));
		enabled = json.optBoolean("Enabled");
		agreementUrl = json.optString("AgreementUrl", "");
		privacyUrl = json.optString("PrivacyUrl", "");
	}
}
