package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The "StatusInfo" object of every reply: whether the request succeeded, the server's message
 * and the actions it offers with it.
 */
public class ResponseStatus implements Serializable
{
	public boolean success;
	public String message = "";
	public ArrayList actions = new ArrayList();
	public boolean hideRetry;

	/** A null object reads as a failure. */
	public ResponseStatus(JSONObject json)
	{
		if (json == null)
			return;
		// The server may send Success as true or as 1. Either counts as success, and anything else
		// or a missing value counts as failure.
		success = json.optBoolean("Success") || json.optInt("Success") == 1;
		message = json.optString("Message", "");
		hideRetry = json.optBoolean("HideRetry");
		actions = ActionItem.list(json.optJSONArray("Actions"));
	}
}
