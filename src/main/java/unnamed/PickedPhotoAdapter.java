/*
 * Grid adapter over the album view's photo list that reports one fewer item than the list holds,
 * so the last list entry is never shown; e.g. a list of 4 shows positions 0 to 2. Each cell reuses
 * a tagged ImageView and loads type-1 items through the activity's image loader, with the id as
 * the source. Each bind also attaches an AlbumItemClickListener that removes that position.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralrotra.client3684919.view.WeShopAlbumView;

public final class PickedPhotoAdapter extends BaseAdapter
{
    final WeShopAlbumView albumView;

    public PickedPhotoAdapter(WeShopAlbumView paramWeShopAlbumView)
    {
        this.albumView = paramWeShopAlbumView;
    }

    public final Object getItem(int paramInt)
    {
        return (AlbumItem)WeShopAlbumView.getPhotos(this.albumView).get(paramInt);
    }

    public final int getCount()
    {
        return -1 + WeShopAlbumView.getPhotos(this.albumView).size();
    }

    public final long getItemId(int paramInt)
    {
        return paramInt;
    }

    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
    {
        AlbumItem albumItem = (AlbumItem)WeShopAlbumView.getPhotos(this.albumView).get(paramInt);
        if (albumItem != null)
        {
            ImageView localImageView;
            // The tag holds the ImageView, so a recycled cell skips findViewById; a cell without a
            // tag is inflated fresh.
            if ((paramView == null) || (paramView.getTag() == null))
            {
                paramView = LayoutInflater.from(WeShopAlbumView.getActivity(this.albumView)).inflate(R.layout.weshop_album_photo_item, null);
                localImageView = (ImageView)paramView.findViewById(R.id.weshop_list_comment_list_item_head_ico);
                paramView.setTag(localImageView);
            }
            else
            {
                localImageView = (ImageView)paramView.getTag();
            }
            if (albumItem.type == 1)
                WeShopAlbumView.getActivity(this.albumView).imageLoader.loadImage(WeShopAlbumView.getActivity(this.albumView), "" + albumItem.id, localImageView, null, 0, 0, null, 5);
            // A new listener is attached on every bind, so it carries the position this cell holds
            // now.
            paramView.setOnClickListener(new AlbumItemClickListener(this, paramInt));
        }
        return paramView;
    }
}
