package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the views of one row of a weibo's replies or forwards. The adapter argument is not kept.
 */
final class CommentHolder
{
	ImageView imageView;
	TextView titleView;
	TextView contentView;

	/**
	 * The adapter sets the fields after inflating; until then all are null.
	 */
	CommentHolder(WeiboReplyAdapter adapter)
	{
	}
}
