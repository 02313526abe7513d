/*
 * Click handler that hides the activity's tipView with GONE, taking it out of the layout,
 * whichever view was clicked.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3684919.BaseActivity;

public final class HideViewClickListener
        implements
            View.OnClickListener
{
    private BaseActivity	activity;
    
    
    public HideViewClickListener(BaseActivity a)
    {
        super();
        this.activity	= a;
    }
    
    
    @Override
    public final void onClick(View v)
    {
        this.activity.tipView.setVisibility(View.GONE);
    }
}
