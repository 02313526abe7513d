package unnamed;

/**
 * Loads the page of a screen again.
 */
public interface ReloadListener
{
	/**
	 * Called when the screen's page is to be fetched and shown again.
	 */
	void onReload();
}
