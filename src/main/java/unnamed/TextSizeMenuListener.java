/*
 * Menu handler that shows a small, medium or large text size picker with the stored choice
 * checked. TextSizeChoiceListener handles the selection, and the dialog is kept in view.dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.MenuItem;

import cn.ralrotra.client3684919.view.ContentShowView;
import android.content.Context;

public final class TextSizeMenuListener
		implements MenuItem.OnMenuItemClickListener
{
	final ContentShowView view;

	public TextSizeMenuListener(ContentShowView contentShowView)
	{
		view = contentShowView;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item)
	{
		// The stored value is a text appearance style resource. Small checks index 0 and Medium
		// checks 1; any other value, Large included, checks 2.
		int checkedItem = 2;
		int txtSize = view.context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE).getInt("txtSize", android.R.style.TextAppearance_Small);

		if (txtSize == android.R.style.TextAppearance_Small){
			checkedItem = 0;
		} else if (txtSize == android.R.style.TextAppearance_Medium) {
			checkedItem = 1;
		}

		view.dialog = new AlertDialog.Builder(view.context)
		.setIcon(R.drawable.ic_dialog_prompt)
		.setTitle(R.string.text_size)
		.setSingleChoiceItems(new CharSequence[]{view.context.getString(R.string.text_size_small), view.context.getString(R.string.text_size_medium), view.context.getString(R.string.text_size_large)}, checkedItem, new TextSizeChoiceListener(this) )
		.show();

		return false;
	}
}
