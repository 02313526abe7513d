package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one row of the image viewer's toolbar.
 */
final class ImageListHolder
{
	ImageView icon;
	TextView label;

	ImageListHolder(ImageListAdapter adapter)
	{
	}
}
