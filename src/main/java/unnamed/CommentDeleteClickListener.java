package unnamed;

import android.view.View;

/**
 * Deletes the comment of a comment list's row (the row's delete text).
 */
final class CommentDeleteClickListener implements View.OnClickListener
{
	final CommentAdapter adapter;
	final CommentItem comment;
	/**
	 * The list position at bind time; the fade uses it to find the row's child view.
	 */
	final int position;

	CommentDeleteClickListener(CommentAdapter adapter, CommentItem comment, int position)
	{
		this.adapter = adapter;
		this.comment = comment;
		this.position = position;
	}

	@Override
	public void onClick(View view)
	{
		// Unlike approval, no network check or progress dialog comes first.
		new Thread(new CommentDeleteRunnable(this)).start();
	}
}
