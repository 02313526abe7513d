package unnamed;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A user's home page: the header (name, avatar, intro) and the entries that open the user's pages.
 */
public class HomePageResult extends ServerResponse
{
	public String nickName;
	public String avatarUrl;
	public String intro;
	public ArrayList entries;

	public HomePageResult(JSONObject json)
	{
		super(json);
		// Missing strings become empty strings, not null. ActionItem.list receives null when
		// "Entries" is absent.
		nickName = json.optString("NickName", "");
		avatarUrl = json.optString("AvatarUrl", "");
		intro = json.optString("Intro", "");
		entries = ActionItem.list(json.optJSONArray("Entries"));
	}
}
