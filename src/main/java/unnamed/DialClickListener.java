/*
 * Opens the phone dialer with the number of the shop object passed in at construction, and only
 * when that number is non-empty.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.ralrotra.client3684919.view.WeShopAroundDetailView;

public final class DialClickListener implements View.OnClickListener
{
    private WeShopAroundDetailView detailView;
    private ShopInfo shop;

    public DialClickListener(WeShopAroundDetailView aroundDetailView, ShopInfo shopInfo)
    {
        this.detailView = aroundDetailView;
        this.shop = shopInfo;
    }

    public final void onClick(View paramView)
    {
        if (!this.shop.phone.equals(""))
        {
            // ACTION_DIAL only fills the number in the dialer, and the user still places the call.
            Intent localIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + this.shop.phone));
            // NEW_TASK lets the dial screen start as its own task.
            localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            WeShopAroundDetailView.getActivity(this.detailView).startActivity(localIntent);
        }
    }
}
