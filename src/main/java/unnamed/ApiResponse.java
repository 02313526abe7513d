package unnamed;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A catalog reply: the choices of a dependent dropdown.
 */
public class ApiResponse extends ServerResponse
{
	public ArrayList items;

	public ApiResponse(JSONObject json)
	{
		super(json);
		// Only "Items" is read here; the common reply fields are left to the superclass.
		items = ListItem.list(json.optJSONArray("Items"));
	}
}
