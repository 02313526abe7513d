package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one row of the image viewer's toolbar.
 */
final class ViewerActionHolder
{
	/**
	 * Both views are looked up once, when the row is inflated, and then reused through the row's
	 * tag.
	 */
	ImageView icon;
	TextView label;

	ViewerActionHolder(ViewerActionAdapter adapter)
	{
	}
}
