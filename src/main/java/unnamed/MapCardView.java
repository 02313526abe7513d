/*
 * Root view of the map card screen. It inflates mapcard, hands each child view to MapCardActivity
 * through static setters and then calls startLoading. The setters run first because
 * MapCardRunnable later reads the address, phone, detail and dial views back through the matching
 * getters.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3684919.MapCardActivity;
import cn.ralrotra.client3684919.R;

public final class MapCardView extends LinearLayout {

    /**
     * 初始化
     */
    public MapCardView(MapCardActivity activity, Context context) {
        super(context);

        inflate(context, R.layout.mapcard, this);

        MapCardActivity.setOpenImage(activity, (ImageView) findViewById(R.id.mapcard_openimage));
        MapCardActivity.setBackButton(activity, (TextView) findViewById(R.id.mapcard_backbtn));
        MapCardActivity.setTitleView(activity, (TextView) findViewById(R.id.mapcard_title));
        MapCardActivity.setAddressView(activity, (TextView) findViewById(R.id.mapcard_address));
        MapCardActivity.setPhoneView(activity, (TextView) findViewById(R.id.mapcard_phone));
        MapCardActivity.setDialLayout(activity, (RelativeLayout) findViewById(R.id.mapcard_dail));
        MapCardActivity.setDetailView(activity, (TextView) findViewById(R.id.mapcard_detail));

        MapCardActivity.startLoading(activity);
    }

}
