package unnamed;

import android.view.View;
import android.widget.ImageView;

/**
 * A form's photo: the preview of the picture taken and the button that clears it.
 */
public class ActionViewImageHolder
{
	public ImageView preview;
	public View clearButton;

	/**
	 * Both views are stored as given; neither is checked for null.
	 */
	public ActionViewImageHolder(ImageView preview, View clearButton)
	{
		this.preview = preview;
		this.clearButton = clearButton;
	}
}
