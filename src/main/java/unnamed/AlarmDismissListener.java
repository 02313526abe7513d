/*
 * Dialog button handler that closes the AlarmAlert activity on any click, whichever dialog or
 * button fired it.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3684919.AlarmAlert;

public final class AlarmDismissListener
        implements
            DialogInterface.OnClickListener
{
    /**
     * Alert activity to finish; it is set once in the constructor.
     */
    private AlarmAlert	alert;
    
    
    public AlarmDismissListener(AlarmAlert a)
    {
        super();
        this.alert = a;
    }
    
    
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        this.alert.finish();
    }
    
}
