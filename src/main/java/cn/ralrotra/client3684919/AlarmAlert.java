/*
 * Shows a push alert as a dialog: onCreate copies six extras from the launching intent into an
 * AlarmInfo, then shows its message with an open button bound to that AlarmInfo and a dismiss
 * button. onResume and onPause bracket the visit with usage statistics chosen by the stat string
 * resource.
 */
package cn.ralrotra.client3684919;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import com.nd.analytics.NdAnalytics;

import unnamed.AlarmDismissListener;
import unnamed.AlarmInfo;
import unnamed.AlarmOpenListener;
import unnamed.ApiClient;

public class AlarmAlert extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.instance.addActivity(this);
        // The launching intent must carry extras; BootReceiver fills these same six keys when it
        // builds the notification that opens this screen.
        Bundle bundle = getIntent().getExtras();
        AlarmInfo alarmInfo = new AlarmInfo();
        alarmInfo.scId = bundle.getInt("SCID");
        alarmInfo.softId = bundle.getInt("SoftID");
        alarmInfo.newLastId = bundle.getLong("NewLastID");
        alarmInfo.newContent = bundle.getString("NewContent");
        alarmInfo.zhuiType = bundle.getInt("ZhuiType");
        alarmInfo.zhuiId = bundle.getInt("ZhuiID");
        
        ApiClient.logDebug("ZhuiDebug", new StringBuilder("Alam:PushType:") .append(0) .append(":PushID0") .toString());
        
        new AlertDialog.Builder(this) 
        .setIcon(R.drawable.icon) 
        .setTitle(R.string.alarmTitle) 
        .setMessage(alarmInfo.newContent) 
        .setPositiveButton(R.string.alarm_open, new AlarmOpenListener(this, alarmInfo)) 
        .setNegativeButton(R.string.alarm_dismiss, new AlarmDismissListener(this)) 
        .show();
    }
    
    @Override
    protected void onResume() {
        // A stat value of "1" uses NdAnalytics sessions, "2" uses ApiClient statistics, and any
        // other value records nothing; onPause mirrors the same choice so each start has a
        // matching stop.
        super.onResume();
        // 用量统计
        if (getString(R.string.stat).equals("1")) {
            NdAnalytics.onStartSession(this);
        } else if (getString(R.string.stat).equals("2")){
            ApiClient.resumeStat(this);
        }
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        // 用量统计
        if (getString(R.string.stat).equals("1")) {
            NdAnalytics.onStopSession(this);
        } else if (getString(R.string.stat).equals("2")){
            ApiClient.pauseStat(this);
        }
    }
}
