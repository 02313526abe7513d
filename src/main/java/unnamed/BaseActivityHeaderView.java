/*
 * Top bar view for BaseActivity screens. It inflates the weshop_topbar layout into itself and
 * exposes its container and title text for callers to style and fill.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3684919.BaseActivity;
import cn.ralrotra.client3684919.R;

public final class BaseActivityHeaderView extends LinearLayout {

    public View container;
    public TextView titleText;

    public BaseActivityHeaderView(BaseActivity activity, Context context) {
        super(context);

        //设置显示的布局
        this.inflate(context, R.layout.weshop_topbar, this);

        // These lookups only succeed after inflate has added the layout's children to this view.
        container = findViewById(R.id.container);
        titleText = (TextView) findViewById(R.id.topbar_text);
    }
}
