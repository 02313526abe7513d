package unnamed;

import android.content.DialogInterface;
import android.content.Context;

/**
 * The chosen text size (small, medium, large) is kept and the article shown again from page 1.
 */
final class TextSizeChoiceListener implements DialogInterface.OnClickListener
{
	/**
	 * which indexes this array in the order small, medium, large. The dialog must offer no more
	 * than three choices.
	 */
	private static final int[] SIZES = { android.R.style.TextAppearance_Small, android.R.style.TextAppearance_Medium, android.R.style.TextAppearance_Large };

	private TextSizeMenuListener listener;

	TextSizeChoiceListener(TextSizeMenuListener listener)
	{
		this.listener = listener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// commit() finishes writing before the reload below is started.
		listener.view.context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE).edit().putInt("txtSize", SIZES[which]).commit();
		listener.view.dialog.dismiss();
		// The page is reset before the load thread starts, so the reload begins from page 1.
		listener.view.CurrentPage = 1;
		new Thread(listener.view.loadContent).start();
	}
}
