package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.File;

import cn.ralrotra.client3684919.FileListActivity;

/**
 * The file browser of FileListActivity. It starts at the external storage; the first row goes up
 * to the parent folder, a folder row opens that folder, and a file row hands the file back to the
 * caller (RESULT_OK, the file's Uri as the data) and closes the screen.
 */
public final class FileListView extends LinearLayout implements AdapterView.OnItemClickListener
{
	private final FileListActivity activity;

	public FileListView(FileListActivity activity, Context context)
	{
		super(context);
		this.activity = activity;
		// The ListView is stored on the activity, not in this view.
		activity.fileListView = new ListView(context);
		activity.fileListView.setOnItemClickListener(this);
		addView(activity.fileListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		File start = Environment.getExternalStorageDirectory();
		// listFiles returns null when the path is no readable folder; it is passed on as is.
		FileListActivity.showDirectory(activity, start.getPath(), start.listFiles());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		File file = new File((String) FileListActivity.getFilePaths(activity).get(position));
		// Row 0 is checked first, so "up" wins even though its path is itself a folder.
		if (position == 0)
		{
			File up = file.getParentFile();
			// At the root there is no parent, and the click does nothing.
			if (up != null)
				FileListActivity.showDirectory(activity, up.getPath(), up.listFiles());
		}
		else if (file.isDirectory())
			FileListActivity.showDirectory(activity, file.getPath(), file.listFiles());
		else
		{
			activity.setResult(FileListActivity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
			activity.finish();
		}
	}
}
