/*
 * The constructor reads the ids of the device's pictures from MediaStore once, into ids, and fills
 * selected in parallel with each picture's picked state. Grid position 0 is the camera tile, so
 * position p maps to index p - 1 of both lists. A tap edits the album view's photo list, which
 * keeps its last entry (the add place) at the end. It then refreshes this grid and the view's
 * count.
 */
package unnamed;

import android.database.Cursor;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import cn.ralrotra.client3684919.BaseActivity;
import cn.ralrotra.client3684919.R;
import cn.ralrotra.client3684919.view.WeShopAlbumView;

/**
 * The album picker's grid: the camera tile, then the pictures of the device, newest first. A tap
 * on a picture picks it (at most 9; past that the limit label shakes) or puts it back.
 */
public final class AlbumPickerAdapter extends BaseAdapter implements AdapterView.OnItemClickListener
{
	final WeShopAlbumView albumView;
	/** The MediaStore ids of the pictures. */
	public final List ids = new ArrayList();
	public final List<Boolean> selected = new ArrayList<Boolean>();

	public AlbumPickerAdapter(WeShopAlbumView albumView)
	{
		this.albumView = albumView;
		Cursor cursor = WeShopAlbumView.getActivity(albumView).getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID }, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
		// With no cursor, both lists stay empty and the grid holds only the camera tile.
		if (cursor == null)
			return;
		while (cursor.moveToNext())
		{
			ids.add(cursor.getLong(0));
			selected.add(false);
		}
		cursor.close();
	}

	public int getCount()
	{
		return ids.size() + 1;
	}

	public Object getItem(int position)
	{
		return position == 0 ? null : ids.get(position - 1);
	}

	public long getItemId(int position)
	{
		return position;
	}

	/**
	 * Two view types keep the camera cell, with its own click listener and icon, from being
	 * recycled as a picture cell.
	 */
	@Override
	public int getViewTypeCount()
	{
		return 2;
	}

	@Override
	public int getItemViewType(int position)
	{
		return position == 0 ? 0 : 1;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		BaseActivity activity = WeShopAlbumView.getActivity(albumView);
		View cell = convertView;
		if (cell == null)
		{
			cell = LayoutInflater.from(activity).inflate(R.layout.weshop_album_photo_item, null);
			int padding = NetworkChecker.dipToPx(activity, 3);
			cell.setPadding(padding, padding, padding, padding);
		}
		ImageView image = (ImageView) cell.findViewById(R.id.weshop_list_comment_list_item_head_ico);
		if (position == 0)
		{
			image.setImageResource(android.R.drawable.ic_menu_camera);
			cell.setOnClickListener(new CameraClickListener(this));
			return cell;
		}
		activity.imageLoader.loadImage(activity, "" + ids.get(position - 1), image, null, 0, 0, null, 5);
		// The background is set on every bind because cells are recycled; otherwise a picked color
		// would carry over to another picture.
		cell.setBackgroundColor(activity.getResources().getColor(selected.get(position - 1) ? R.color.album_picked : R.color.album_unpicked));
		return cell;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		if (position == 0)
			return;
		ArrayList photos = WeShopAlbumView.getPhotos(albumView);
		String photoId = "" + ids.get(position - 1);
		if (selected.get(position - 1))
		{
			// Walks backwards from the entry before the last, so the add place is never removed
			// and removals don't shift entries still to be checked.
			for (int i = photos.size() - 2; i >= 0; i--)
				if (photoId.equals(((AlbumItem) photos.get(i)).id))
					photos.remove(i);
		}
		else if (photos.size() < 10)
			photos.add(photos.size() - 1, new AlbumItem(1, photoId, null));
		else
		{
			// Ten entries means nine photos plus the add place; the shake signals the limit, and
			// the picked state stays unchanged.
			WeShopAlbumView.getLimitView(albumView).startAnimation(WeShopAlbumView.getShakeAnimation(albumView));
			return;
		}
		selected.set(position - 1, !selected.get(position - 1));
		notifyDataSetChanged();
		WeShopAlbumView.showCount(albumView);
	}
}
