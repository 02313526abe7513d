package unnamed;

import org.json.JSONObject;

/**
 * The update check's reply: success means a newer version exists, with its version, date and
 * download address.
 */
public class UpdateResponse extends ServerResponse
{
	public String version;
	public String date;
	public String downloadUrl;

	public UpdateResponse(JSONObject json)
	{
		super(json);
		// optString gives "" for missing keys, so these fields are never null. json itself must
		// not be null.
		version = json.optString("Version");
		date = json.optString("Date");
		downloadUrl = json.optString("DownloadUrl");
	}
}
