package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A server reply: the JSON object of the body.
 */
public class JsonWrapper extends JSONObject
{
	/**
	 * Throws JSONException when the text is not a single JSON object.
	 */
	public JsonWrapper(String json) throws JSONException
	{
		super(json);
	}

	/** The object under the key, or null. */
	public JSONObject getJsonObject(String key)
	{
		return optJSONObject(key);
	}
}
