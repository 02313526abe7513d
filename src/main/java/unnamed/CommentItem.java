package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One comment of a goods item or a shop, as the comment lists show it.
 */
public class CommentItem implements Serializable
{
	public long commentId;
	/** The author, whose home page the avatar opens. */
	public long userId;
	/** The user that a reply to this comment answers. */
	public long authorId;
	public String userName = "";
	public String avatarUrl = "";
	public String time = "";
	public String content = "";
	/** 0 none, 1 male, 2 female. */
	public int gender;
	/** Picture URLs. */
	public ArrayList images = new ArrayList();
	/** The signed-in user wrote it. */
	public boolean deletable;
	public int approvalCount;

	public CommentItem(JSONObject json)
	{
		// Missing IDs read as 0.
		commentId = json.optLong("CommentId");
		userId = json.optLong("UserId");
		authorId = json.optLong("AuthorId");
		userName = json.optString("UserName", "");
		avatarUrl = json.optString("AvatarUrl", "");
		time = json.optString("Time", "");
		content = json.optString("Content", "");
		gender = json.optInt("Gender");
		// A missing or non-array Images leaves the list empty.
		JSONArray pictures = json.optJSONArray("Images");
		for (int i = 0; pictures != null && i < pictures.length(); i++)
			images.add(pictures.optString(i));
		// Comes from the server, not from a local check of the user; missing means false.
		deletable = json.optBoolean("Deletable");
		// The starting count, which a successful approval raises by one locally.
		approvalCount = json.optInt("ApprovalCount");
	}

	/** The comments of a JSON array; none for null. */
	public static ArrayList list(JSONArray array)
	{
		ArrayList items = new ArrayList();
		for (int i = 0; array != null && i < array.length(); i++)
			items.add(new CommentItem(array.optJSONObject(i)));
		return items;
	}
}
