/*
 * Gallery adapter that shows one image per entry of a path array. getView reuses a recycled row
 * when it carries an ImageView tag and otherwise inflates the gallery layout. It then sizes the
 * image from the AlbumActivity's imageWidth and imageHeight and hands a URL built by ApiClient for
 * the same size to the activity's imageLoader, with the activity's default image.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralrotra.client3684919.AlbumActivity;
import unnamed.R;

public final class AlbumAdapter extends BaseAdapter
{
    private AlbumActivity	activity;
    private Context			context;
    private LayoutInflater	inflater;
    /**
     * Last ImageView bound by getView; it is overwritten on each call, so it only holds the view
     * bound most recently.
     */
    private ImageView		imageView;
    private String			paths[];
    
    
    public AlbumAdapter(AlbumActivity activity, Context context, String paths[])
    {
        super();
        this.activity = activity;
        this.context = context;
        this.paths = paths;
        inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }
    
    
    @Override
    public final int getCount()
    {
        // One gallery item per path, empty strings included.
        return paths.length;
    }
    
    
    @Override
    public final Object getItem(int position)
    {
        return paths;
    }
    
    
    @Override
    public final long getItemId(int position)
    {
        return 0L;
    }
    
    
    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        String path = paths[position];
        // For an empty path nothing is bound and convertView is returned exactly as it came in.
        if (!path.equals(""))
        {
            // The tag is set to the row's ImageView at inflation, so a recycled row skips
            // findViewById.
            if (convertView != null && convertView.getTag() != null)
            {
                imageView = (ImageView)convertView.getTag();
            }
            else
            {
                convertView = inflater.inflate(R.layout.gallery, null);
                imageView = (ImageView)convertView.findViewById(R.id.img);
                convertView.setTag(imageView);
            }
            
            // The size is applied on every bind, and the same width and height also go into the
            // image URL request.
            imageView.getLayoutParams().width	= this.activity.imageWidth;
            imageView.getLayoutParams().height	= this.activity.imageHeight;
            
            activity.imageLoader.loadImage(context, ApiClient.getImageUrl(context, path, this.activity.imageWidth, this.activity.imageHeight), imageView, activity.defaultImage, this.activity.imageWidth, this.activity.imageHeight, null, 0);
        }
        return convertView;
    }
    
}
