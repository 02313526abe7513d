package unnamed;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A post's detail: the post, the first page of its forwards and of its replies, the reply and
 * forward actions; and the page of one list that was asked for ("Detail" → "List", "PageInfo").
 */
public class DetailResult extends ServerResponse
{
	public WeiboItem item;
	public WeiboList forwards;
	public WeiboList replies;
	public ActionItem replyAction;
	public ActionItem forwardAction;
	public Detail detail;
	public PageInfo pageInfo;

	public DetailResult(JSONObject json)
	{
		super(json);
		// item stays null without an Item object, and so do both actions.
		if (json.optJSONObject("Item") != null)
			item = new WeiboItem(json.optJSONObject("Item"));
		// forwards and replies are never null; a missing object gives an empty list with null more
		// and next.
		forwards = new WeiboList(json.optJSONObject("Forwards"));
		replies = new WeiboList(json.optJSONObject("Replies"));
		if (json.optJSONObject("ReplyAction") != null)
			replyAction = new ActionItem(json.optJSONObject("ReplyAction"));
		if (json.optJSONObject("ForwardAction") != null)
			forwardAction = new ActionItem(json.optJSONObject("ForwardAction"));
		// detail and detail.list are never null; a missing Detail gives an empty list.
		detail = new Detail(json.optJSONObject("Detail"));
		// Never null: a missing PageInfo is parsed from an empty object.
		pageInfo = new PageInfo(json.optJSONObject("PageInfo") == null ? new JSONObject() : json.optJSONObject("PageInfo"));
	}

	public static class Detail
	{
		public WeiboList list;

		Detail(JSONObject json)
		{
			list = new WeiboList(json == null ? null : json.optJSONObject("List"));
		}
	}

	/** Rows of a list; more (first page) or next (a later page) is null on the last page. */
	public static class WeiboList
	{
		public ArrayList items = new ArrayList();
		public String more;
		public String next;

		WeiboList(JSONObject json)
		{
			if (json == null)
				return;
			items = WeiboItem.list(json.optJSONArray("Items"));
			// null when the key is absent, which marks the last page.
			more = json.optString("More", null);
			next = json.optString("Next", null);
		}
	}
}
