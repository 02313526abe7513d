/*
 * Removes one photo from the album view's shared photo list when its cell is tapped, keeping the
 * picker's selection flags, the stored photo count and the count label in step. Each listener
 * holds the adapter and the cell position captured when the cell was bound.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3684919.view.WeShopAlbumView;

final class AlbumItemClickListener implements View.OnClickListener
{
    /**
     * Index into the album view's photo list at bind time; after a removal, later cells get
     * correct positions only when the grid rebinds after notifyDataSetChanged.
     */
    private int position;
    private PickedPhotoAdapter adapter;

    AlbumItemClickListener(PickedPhotoAdapter adapter, int position)
    {
        this.adapter = adapter;
    	this.position = position;
    }

    public final void onClick(View paramView)
    {
        // Only type-1 items have a matching entry in the picker, so only they need a selection
        // flag cleared; the picker id is turned into a string before comparing with the item id.
        if (((AlbumItem)WeShopAlbumView.getPhotos(this.adapter.albumView).get(this.position)).type == 1)
        {
            int i = 0;
            while (i < WeShopAlbumView.getPicker(this.adapter.albumView).ids.size())
            {
                if ((""  + WeShopAlbumView.getPicker(this.adapter.albumView).ids.get(i)).equals(((AlbumItem)WeShopAlbumView.getPhotos(this.adapter.albumView).get(this.position)).id))
                    WeShopAlbumView.getPicker(this.adapter.albumView).selected.set(i, false);
                i++;
            }
            WeShopAlbumView.getPickerAdapter(this.adapter.albumView).notifyDataSetChanged();
        }
        // Removal comes after the flag loop because that loop reads the item by this position.
        WeShopAlbumView.getPhotos(this.adapter.albumView).remove(this.position);
        // The count is the adapter's getCount, one less than the list size, so 4 entries left
        // shows "3/9".
        WeShopAlbumView.setPhotoCount(this.adapter.albumView, this.adapter.getCount());
        WeShopAlbumView.getCountText(this.adapter.albumView).setText(this.adapter.getCount() + "/9");
        WeShopAlbumView.getPhotoAdapter(this.adapter.albumView).notifyDataSetChanged();
    }
}
