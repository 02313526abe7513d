/*
 * Caches the child views of one list row, so MListAdapter looks them up once at inflation and
 * reuses them through the row's tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3684919.view.MListView;

public final class ItemViewHolder
{
	ImageView icon;
	TextView title;
	TextView extraText1;
	TextView detail;
	TextView extraText2;
	ImageView extraIcon;
	TextView extraLabel;

	ItemViewHolder(MListView mListView)
	{
	}
}
