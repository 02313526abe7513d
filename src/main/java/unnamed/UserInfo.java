package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The header of a user page: the user, the profile link, the entries, the link group (whose own
 * action opens the user's shop) and the more and extra links.
 */
public class UserInfo extends ServerResponse
{
	public LoginUser user;
	public UserEntry profileLink;
	public UserEntry moreLink;
	public UserEntry extraLink;
	public EntryGroup entryGroup = new EntryGroup();
	public LinkGroup linkGroup = new LinkGroup();

	public static class EntryGroup implements Serializable
	{
		public ArrayList entries = new ArrayList();
	}

	public static class LinkGroup implements Serializable
	{
		public ArrayList links = new ArrayList();
		public ActionItem action;
	}

	public UserInfo(JSONObject json)
	{
		super(json);
		user = new LoginUser(json.optJSONObject("User"));
		// These three links are null when the reply lacks them, so readers must check them.
		profileLink = UserEntry.of(json, "ProfileLink");
		moreLink = UserEntry.of(json, "MoreLink");
		extraLink = UserEntry.of(json, "ExtraLink");
		// Without an EntryGroup the entries stay the empty list set at construction.
		JSONObject entries = json.optJSONObject("EntryGroup");
		if (entries != null)
			entryGroup.entries = UserEntry.list(entries.optJSONArray("Entries"));
		JSONObject links = json.optJSONObject("LinkGroup");
		// The link group always gets an action, built from null when the reply has no LinkGroup or
		// no Action, so linkGroup.action is never null.
		linkGroup.action = new ActionItem(links == null ? null : links.optJSONObject("Action"));
		if (links != null)
			linkGroup.links = UserEntry.list(links.optJSONArray("Links"));
	}
}
