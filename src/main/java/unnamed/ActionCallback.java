package unnamed;

/**
 * Applies a page's data to its activity again; implementers name the method onAction or
 * onResultReady.
 */
public interface ActionCallback extends RefreshListener
{
	default void onAction()
	{
		onResultReady();
	}

	default void onResultReady()
	{
	}

	/**
	 * onRefresh calls onAction, which calls onResultReady. Overriding either one is enough;
	 * overriding neither does nothing.
	 */
	default void onRefresh()
	{
		onAction();
	}
}
