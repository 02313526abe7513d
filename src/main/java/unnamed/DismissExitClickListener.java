package unnamed;

import android.content.DialogInterface;

/**
 * Cancel of the exit prompt: the page stays.
 */
final class DismissExitClickListener implements DialogInterface.OnClickListener
{
	private HtmlModeTouchListener parent;

	DismissExitClickListener(HtmlModeTouchListener parent)
	{
		this.parent = parent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// Only dismisses; parent is kept but not used here.
		dialog.dismiss();
	}
}
