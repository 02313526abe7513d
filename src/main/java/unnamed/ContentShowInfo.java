package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One page of an article (or a person's page): its HTML, title, original address and paging.
 */
public class ContentShowInfo implements Serializable
{
	public ResponseStatus response;
	public String html;
	public String title;
	/** The article's original address; the menu offers it when it is set. */
	public String orgUrl;
	/** What "open original" opens. */
	public String webUrl;
	public ShareInfo share = new ShareInfo();
	/** null when the reply is not paged. */
	public PageInfo pageInfo;

	public ContentShowInfo(JSONObject json)
	{
		response = new ResponseStatus(json.optJSONObject("StatusInfo"));
		html = json.optString("Html", "");
		title = json.optString("Title", "");
		orgUrl = json.optString("OrgUrl", "");
		// WebUrl falls back to OrgUrl, so both are "" when neither is sent.
		webUrl = json.optString("WebUrl", orgUrl);
		// The share title falls back to the page title.
		share.title = json.optString("ShareTitle", title);
		// Only a PageInfo object sets pageInfo; otherwise it stays null.
		if (json.optJSONObject("PageInfo") != null)
			pageInfo = new PageInfo(json.optJSONObject("PageInfo"));
	}
}
