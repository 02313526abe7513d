package unnamed;

/**
 * Applies a screen's page to its activity again, e.g. when the activity comes back.
 */
public interface RefreshListener
{
	/**
	 * Applies the page again. ModuleRefreshCallback, for one, only redraws.
	 */
	void onRefresh();
}
