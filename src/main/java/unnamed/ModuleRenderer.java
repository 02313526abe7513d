package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3684919.BaseActivity;

/**
 * Shows the modules of a page without HTML: a row per module, and a tap runs its action.
 */
public class ModuleRenderer
{
	private LinearLayout layout;

	public ModuleRenderer(LinearLayout layout)
	{
		this.layout = layout;
	}

	public void render(ModulePageData data, final BaseActivity activity)
	{
		// Old rows are removed first, so rendering again replaces the rows instead of appending to
		// them.
		layout.removeAllViews();
		for (int i = 0; i < data.modules.size(); i++)
		{
			// item is final, so each row's listener runs its own module's action.
			final ActionItem item = (ActionItem) data.modules.get(i);
			TextView row = new TextView(activity);
			row.setText(item.label);
			row.setTextSize(18);
			// The padding is in raw pixels, not dp. setTextSize(18) is in sp.
			row.setPadding(24, 24, 24, 24);
			row.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					ActionDispatcher.dispatch(activity, item, null);
				}
			});
			layout.addView(row);
		}
	}
}
