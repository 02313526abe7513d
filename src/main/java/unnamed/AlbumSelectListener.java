/*
 * Selection handler for the album gallery. It lets the activity's touch layout take touches only
 * while the first image is selected, and it sets the title to the 1-based position over the number
 * of paths.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client3684919.AlbumActivity;

final class AlbumSelectListener
        implements
            AdapterView.OnItemSelectedListener
{
    private AlbumView	owner;
    
    
    /**
     * The activity argument is not stored; the activity is reached through the AlbumView's field.
     */
    AlbumSelectListener(AlbumView view, AlbumActivity act)
    {
        this.owner = view;
    }
    
    
    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id)
    {
        if (position == 0)
            this.owner.activity.touchLayout.setTouchable(true);
        else
            this.owner.activity.touchLayout.setTouchable(false);
        
        // position is 0-based, so selecting index 2 of 5 paths shows "3/5".
        AlbumActivity.getTitleView(owner.activity).setText(position + 1 + "/" + AlbumActivity.getImagePaths(this.owner.activity).length);
    }
    
    
    @Override
    public final void onNothingSelected(AdapterView parent)
    {
    }
}
