package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * The signed-in user (MyApplication.userInfo) and the user of a user page: id, name and avatar.
 */
public class LoginUser implements Serializable
{
	public long uid;
	public String name = "";
	public String avatarUrl = "";

	public LoginUser(JSONObject json)
	{
		// A null object leaves uid at 0 and both strings empty.
		if (json == null)
			return;
		uid = json.optLong("Uid");
		name = json.optString("Name", "");
		avatarUrl = json.optString("AvatarUrl", "");
	}
}
