package unnamed;

/**
 * What a list does when it scrolls.
 */
public interface OnListScrollListener
{
	/**
	 * firstVisible is an item index. visibleCount and totalCount are item counts.
	 */
	void onScroll(int firstVisible, int visibleCount, int totalCount);
}
