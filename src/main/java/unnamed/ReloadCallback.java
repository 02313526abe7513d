package unnamed;

/**
 * A reload whose implementer names its method onAction.
 */
public interface ReloadCallback extends ReloadListener
{
	void onAction();

	/**
	 * This maps onReload to onAction, so an implementer supplies only onAction.
	 */
	default void onReload()
	{
		onAction();
	}
}
