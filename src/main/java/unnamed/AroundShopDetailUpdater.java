/*
 * Copies the shop record held by an around-shop detail view into its widgets: name and title,
 * logo, hours, intro, address, phone, the embedded detail page, the notice and a discount badge.
 * When the view has no shop, it does nothing. Each text field is compared with "", so the fields
 * must be non-null. An empty field leaves that widget unchanged, except that hours and phone get
 * fallback text and an empty name sets a default title.
 */
package unnamed;

import cn.ralrotra.client3684919.view.WeShopAroundDetailView;
import android.view.View;

public final class AroundShopDetailUpdater implements Runnable
{
    private WeShopAroundDetailView detailView;

    public AroundShopDetailUpdater(WeShopAroundDetailView detailView)
    {
        this.detailView= detailView;
    }

    public final void run()
    {
        if (WeShopAroundDetailView.getShop(this.detailView) != null)
        {
            // With an empty name, only the activity title changes, to a string resource, and the
            // name text keeps its current content.
            if (!WeShopAroundDetailView.getShop(this.detailView).name.equals(""))
            {
                WeShopAroundDetailView.getNameText(this.detailView).setText(WeShopAroundDetailView.getShop(this.detailView).name);
                WeShopAroundDetailView.getActivity(this.detailView).setTitleText(WeShopAroundDetailView.getShop(this.detailView).name);
            }
            else
            {
                WeShopAroundDetailView.getActivity(this.detailView).setTitle(R.string.shop_detail_title);
            }
            if (!WeShopAroundDetailView.getShop(this.detailView).logoUrl.equals(""))
                WeShopAroundDetailView.getActivity(this.detailView).imageLoader.loadImage(WeShopAroundDetailView.getActivity(this.detailView), WeShopAroundDetailView.getShop(this.detailView).logoUrl, WeShopAroundDetailView.getLogoView(this.detailView), 70, 70, "", 0);
            // The hours text always starts with the same fixed prefix; when the hours are empty, a
            // fixed placeholder follows it instead.
            if (!WeShopAroundDetailView.getShop(this.detailView).openHours.equals(""))
                WeShopAroundDetailView.getHoursText(this.detailView).setText("营业时间: " + WeShopAroundDetailView.getShop(this.detailView).openHours);
            else
                WeShopAroundDetailView.getHoursText(this.detailView).setText("营业时间: 暂无");
            if (!WeShopAroundDetailView.getShop(this.detailView).intro.equals(""))
                WeShopAroundDetailView.getIntroText(this.detailView).setText(WeShopAroundDetailView.getShop(this.detailView).intro);
            if (!WeShopAroundDetailView.getShop(this.detailView).address.equals(""))
                WeShopAroundDetailView.getAddressText(this.detailView).setText(WeShopAroundDetailView.getShop(this.detailView).address);
            if (!WeShopAroundDetailView.getShop(this.detailView).phone.equals(""))
                WeShopAroundDetailView.getPhoneText(this.detailView).setText(WeShopAroundDetailView.getShop(this.detailView).phone);
            else
                WeShopAroundDetailView.getPhoneText(this.detailView).setText(R.string.shop_no_phone);
            // A non-empty detail URL is loaded into the embedded web view; an empty one leaves the
            // web view as it was.
            if (!WeShopAroundDetailView.getShop(this.detailView).detailUrl.equals(""))
                WeShopAroundDetailView.getWebView(this.detailView).loadUrl(WeShopAroundDetailView.getShop(this.detailView).detailUrl);
            if (!WeShopAroundDetailView.getShop(this.detailView).notice.equals(""))
                WeShopAroundDetailView.getNoticeText(this.detailView).setText(WeShopAroundDetailView.getShop(this.detailView).notice);
            // Only discountType 1 shows the badge with text and a background colour; any other
            // value hides it with INVISIBLE, which keeps its layout space, and returns early.
            switch (WeShopAroundDetailView.getShop(this.detailView).discountType)
            {
            default:
                WeShopAroundDetailView.getDiscountLabel(this.detailView).setVisibility(View.INVISIBLE);
                return;
            // Case 1 has no body, so it falls out of the switch into the badge setup below.
            case 1:
            }
            WeShopAroundDetailView.getDiscountLabel(this.detailView).setText("折");
            WeShopAroundDetailView.getDiscountLabel(this.detailView).setBackgroundColor(this.detailView.getResources().getColor(R.color.discount_badge_bg));
        }
        return;
    }
}
