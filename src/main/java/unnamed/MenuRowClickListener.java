package unnamed;

import android.view.View;

import cn.ralrotra.client3684919.BaseActivity;

/**
 * Click handler for a menu row. It switches BaseActivity to the tab index fixed at construction,
 * with true as the second argument.
 */
public final class MenuRowClickListener implements View.OnClickListener {

    private BaseActivity mActivity;
    private int index;

    public MenuRowClickListener(BaseActivity activity, int index) {
        mActivity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        mActivity.switchTab(index, true);
    }
}
