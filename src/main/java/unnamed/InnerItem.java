package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A group of actions that a screen shows as tabs: its title, the actions and the one shown.
 */
public class InnerItem implements Serializable
{
	public String title = "";
	public ArrayList items = new ArrayList();
	/**
	 * index is a position in items; it starts at 0, the first action.
	 */
	public int index;
}
