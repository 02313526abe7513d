package unnamed;

import cn.ralrotra.client3684919.view.ActionView;

/**
 * The ticked values of one checkbox group, as "a,b," (each value ends with a comma).
 */
public class FilterEntry
{
	public String key;
	public String values;

	/**
	 * The view argument is not stored; values are kept exactly as passed.
	 */
	public FilterEntry(ActionView view, String key, String values)
	{
		this.key = key;
		this.values = values;
	}
}
