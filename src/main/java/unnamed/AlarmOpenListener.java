/*
 * Dialog button handler that opens the main screen from an alarm. It copies the six fields of the
 * held AlarmInfo into a Bundle, starts main with those extras, and then finishes the AlarmAlert.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import cn.ralrotra.client3684919.AlarmAlert;
import cn.ralrotra.client3684919.main;

public final class AlarmOpenListener
        implements
            DialogInterface.OnClickListener
{
    private AlarmAlert	alert;
    private AlarmInfo	alarmInfo;
    
    
    public AlarmOpenListener(AlarmAlert a, AlarmInfo info)
    {
        super();
        this.alert = a;
        this.alarmInfo	= info;
    }
    
    
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        Intent intent = new Intent(this.alert, main.class);
        // NEW_TASK lets main be started from the alert's context and placed in its own task when
        // needed.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        
        Bundle bundle = new Bundle();
        // The key strings are case-sensitive and must match the names main reads back.
        bundle.putInt("SCID", this.alarmInfo.scId);
        bundle.putInt("SoftID", this.alarmInfo.softId);
        bundle.putLong("NewLastID", this.alarmInfo.newLastId);
        bundle.putString("NewContent", this.alarmInfo.newContent);
        bundle.putInt("ZhuiType", this.alarmInfo.zhuiType);
        bundle.putInt("ZhuiID", this.alarmInfo.zhuiId);
        intent.putExtras(bundle);
        
        this.alert.startActivity(intent);
        // The alert finishes only after startActivity, so the new screen is already on its way
        // when the alert goes.
        this.alert.finish();
    }
    
}
