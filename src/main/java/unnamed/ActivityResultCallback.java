package unnamed;

import android.content.Intent;

/**
 * A view's share of its activity's results.
 */
public interface ActivityResultCallback
{
	/**
	 * requestCode says which started activity the result answers; resultCode is that activity's
	 * result code.
	 */
	void onActivityResult(int requestCode, int resultCode, Intent data);
}
