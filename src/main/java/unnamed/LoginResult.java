package unnamed;

import org.json.JSONObject;

/**
 * The reply of the phone login: its status, the login string of the new session and the user.
 */
public class LoginResult extends ServerResponse
{
	public String loginStr;
	public LoginUser userInfo;

	public LoginResult(JSONObject json)
	{
		super(json);
		loginStr = json.optString("LoginStr", "");
		// LoginUser accepts null, so a missing "UserInfo" gives uid 0 and empty strings.
		userInfo = new LoginUser(json.optJSONObject("UserInfo"));
	}
}
