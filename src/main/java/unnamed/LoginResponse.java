package unnamed;

import org.json.JSONObject;

/**
 * The login reply: its status and, on success, the new login string ("LoginStr").
 */
public class LoginResponse extends ServerResponse {

    public String loginStr;

    public LoginResponse(JSONObject json) {
        super(json);
        // optString without a fallback gives an empty string when "LoginStr" is missing.
        loginStr = json.optString("LoginStr");
    }
}
