/*
 * Builds the album screen. It inflates the album layout into itself, reads the "piclist" string
 * array from the activity's intent, and wires a Gallery with an AlbumAdapter and an
 * AlbumSelectListener. Each piece is stored back on AlbumActivity through its static setters, and
 * the title starts at "1/n" because the gallery opens on the first image.
 */
package unnamed;

import android.content.Context;
import android.widget.Gallery;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3684919.AlbumActivity;
import unnamed.R;

import java.util.ArrayList;

public final class AlbumView extends RelativeLayout
{
    final AlbumActivity	activity;
    
    
    public AlbumView(AlbumActivity a, Context cxt)
    {
        super(cxt);
        this.activity = a;
        inflate(cxt, R.layout.album, this);
        
        // The paths must be stored first, since the title text and the adapter below both read
        // them.
        AlbumActivity.setImagePaths(this.activity, this.activity.getIntent().getStringArrayExtra("piclist"));
        
        AlbumActivity.setGallery(activity, (Gallery) findViewById(R.id.gallery));
        
        AlbumActivity.setTitleView(activity, (TextView) findViewById(R.id.title));
        AlbumActivity.getTitleView(this.activity).setText("1/" + AlbumActivity.getImagePaths(this.activity).length);
        
        AlbumActivity.setAdapter(this.activity, new AlbumAdapter(this.activity, this.activity, AlbumActivity.getImagePaths(this.activity)));
        // A spacing of -1 makes neighbouring images overlap by one pixel, so no gap shows between
        // them.
        AlbumActivity.getGallery(this.activity).setSpacing(-1);
        AlbumActivity.getGallery(this.activity).setAdapter(AlbumActivity.getAdapter(this.activity));
        AlbumActivity.getGallery(this.activity).setOnItemSelectedListener(new AlbumSelectListener(this, this.activity));
        
        // Called last, once the gallery and title view exist; both title bar arguments are null.
        this.activity.initTitleBar((String)null , (ArrayList)null);
    }
    
}
