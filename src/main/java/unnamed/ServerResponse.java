package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A reply whose status is its "StatusInfo" object; the results of the screens extend it.
 */
public class ServerResponse implements Serializable
{
	public ResponseStatus status;

	public ServerResponse(JSONObject json)
	{
		// A null reply or a missing StatusInfo gives a failed status, never a null one.
		status = new ResponseStatus(json == null ? null : json.optJSONObject("StatusInfo"));
	}
}
