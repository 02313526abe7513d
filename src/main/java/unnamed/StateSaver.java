package unnamed;

import android.os.Bundle;

/**
 * Saves what a screen's view holds when its activity is recreated.
 */
public interface StateSaver
{
	/**
	 * Implementations write their own keys into out, which the caller supplies.
	 */
	void saveState(Bundle out);
}
