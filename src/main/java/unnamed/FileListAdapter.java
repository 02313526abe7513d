/*
 * Adapts a list of file paths to single-line text rows for the file browser. Row 0 always reads
 * "..", the way back up, whatever its path. Every other row shows the file's name, with "/" added
 * when it is a folder.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import cn.ralrotra.client3684919.FileListActivity;

/**
 * The rows of the file list: first ".." for the folder shown (its parent), then its entries by
 * name, folders ending in "/".
 */
public final class FileListAdapter extends BaseAdapter
{
	private final ArrayList<String> paths;
	private final LayoutInflater inflater;

	/**
	 * The activity argument is not stored; only the paths and an inflater made from the context
	 * are kept.
	 */
	public FileListAdapter(FileListActivity activity, Context context, ArrayList<String> paths)
	{
		this.paths = paths;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount()
	{
		return paths.size();
	}

	@Override
	public Object getItem(int position)
	{
		return paths.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A recycled row is reused as it is, since simple_list_item_1 is a single TextView.
		TextView row = (TextView) (convertView != null ? convertView : inflater.inflate(android.R.layout.simple_list_item_1, parent, false));
		File file = new File(paths.get(position));
		// isDirectory checks the file system each time a row is bound; a path that no longer
		// exists shows without "/".
		row.setText(position == 0 ? ".." : file.getName() + (file.isDirectory() ? "/" : ""));
		return row;
	}
}
