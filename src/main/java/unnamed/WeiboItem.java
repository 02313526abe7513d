package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A post: its author, text, picture, the post it forwards and its counts; also a row of the
 * forward and reply lists. A row with moreText is the "load more" row.
 */
public class WeiboItem
{
	/**
	 * Never null: a post without an author gets one with empty fields.
	 */
	public WeiboUser user = new WeiboUser(null);
	/** The text in pieces (TextSegment). */
	public ArrayList segments = new ArrayList();
	/** null: no picture. */
	public WeiboImage image;
	/** The forwarded post, or null. */
	public WeiboItem retweet;
	public int forwardCount;
	public int replyCount;
	public String time = "";
	public String moreText = "";

	public WeiboItem()
	{
	}

	public WeiboItem(JSONObject json)
	{
		user = new WeiboUser(json.optJSONObject("User"));
		JSONArray texts = json.optJSONArray("Segments");
		// Only each segment's Text is read; a missing Text becomes an empty string.
		for (int i = 0; texts != null && i < texts.length(); i++)
		{
			TextSegment segment = new TextSegment();
			segment.text = texts.optJSONObject(i).optString("Text", "");
			segments.add(segment);
		}
		// Image and Retweet stay null when the reply lacks them.
		if (json.optJSONObject("Image") != null)
			image = new WeiboImage(json.optJSONObject("Image"));
		if (json.optJSONObject("Retweet") != null)
			retweet = new WeiboItem(json.optJSONObject("Retweet"));
		// Missing counts read as 0.
		forwardCount = json.optInt("ForwardCount");
		replyCount = json.optInt("ReplyCount");
		time = json.optString("Time", "");
	}

	public static ArrayList list(JSONArray array)
	{
		ArrayList items = new ArrayList();
		for (int i = 0; array != null && i < array.length(); i++)
			items.add(new WeiboItem(array.optJSONObject(i)));
		return items;
	}

	/** The author; its action opens the author's page. A missing author reads as empty. */
	public static class WeiboUser
	{
		public String name = "";
		public String avatarUrl = "";
		public String smallAvatarUrl = "";
		/**
		 * Stays null when the author has no Action, so callers must check it.
		 */
		public ActionItem action;

		WeiboUser(JSONObject json)
		{
			if (json == null)
				return;
			name = json.optString("Name", "");
			avatarUrl = json.optString("AvatarUrl", "");
			smallAvatarUrl = json.optString("SmallAvatarUrl", "");
			if (json.optJSONObject("Action") != null)
				action = new ActionItem(json.optJSONObject("Action"));
		}
	}

	public static class WeiboImage
	{
		public String url;

		WeiboImage(JSONObject json)
		{
			// A missing Url reads as an empty string.
			url = json.optString("Url", "");
		}
	}
}
