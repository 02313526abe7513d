/*
 * Holds a goods page row's comment and position; a tap starts DeleteCommentRunnable on a new
 * thread, which later uses the position to find the row to fade.
 */
package unnamed;

import android.view.View;

/**
 * Deletes the comment of a goods page's row.
 */
final class DeleteClickListener implements View.OnClickListener
{
	final CommentListAdapter adapter;
	final CommentItem item;
	final int position;

	DeleteClickListener(CommentListAdapter adapter, CommentItem item, int position)
	{
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}

	@Override
	public void onClick(View view)
	{
		new Thread(new DeleteCommentRunnable(this)).start();
	}
}
