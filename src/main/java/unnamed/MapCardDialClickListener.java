/*
 * Opens the dialer with the map card's phone number. The number is read from the card info on each
 * click. ACTION_DIAL only shows the dialer and places no call, so the call permission is not
 * needed.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.ralrotra.client3684919.MapCardActivity;

final class MapCardDialClickListener implements View.OnClickListener {

    private MapCardRunnable runnable;

    MapCardDialClickListener(MapCardRunnable mapCardRunable) {
        runnable = mapCardRunable;
    }

    @Override
    public void onClick(View v) {
        //构造Uri
        Uri uri = Uri.parse("tel:"
                + MapCardActivity.getCardInfo(runnable.activity).phone);

        //构造intent,拨号
        Intent pickup = new Intent(
                Intent.ACTION_DIAL,
                uri);

        //启动
        runnable.activity.startActivity(pickup);
    }

}
