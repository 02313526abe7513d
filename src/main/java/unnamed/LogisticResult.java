package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The tracking of one parcel of an order; the tabs name all its parcels, the shown one selected.
 */
public class LogisticResult extends ServerResponse
{
	public ArrayList tabs;
	public String company;
	public String waybillNo;
	/** One line per step: its time and text. */
	public ArrayList traces = new ArrayList();

	public LogisticResult(JSONObject json)
	{
		super(json);
		tabs = ActionItem.list(json.optJSONArray("Tabs"));
		company = json.optString("Company", "");
		waybillNo = json.optString("WaybillNo", "");
		JSONArray steps = json.optJSONArray("Traces");
		// Each step must be an object. A line is time and text, two spaces apart, for example
		// "08:00  Shipped"; a missing key gives an empty part.
		for (int i = 0; steps != null && i < steps.length(); i++)
			traces.add(steps.optJSONObject(i).optString("Time") + "  " + steps.optJSONObject(i).optString("Text"));
	}
}
