/*
 * Fills the map card screen from MapCardActivity's card info. It loads the card image at the
 * activity's image width and height, passing the default image. It sets the name, address, detail
 * and phone texts, wires the dial row to MapCardDialClickListener and uses the name as the top
 * title. It changes views, so it must run on the UI thread.
 */
package unnamed;

import cn.ralrotra.client3684919.MapCardActivity;

public final class MapCardRunnable implements Runnable {

    final MapCardActivity activity;

    /**
     * 初始化
     */
    public MapCardRunnable(MapCardActivity activity) {
        // The activity is package-visible so MapCardDialClickListener can read the card info and
        // start the dialer.
        this.activity = activity;
    }

    @Override
    public void run() {
        //加载图片
        activity.imageLoader.loadImage(
                activity,
                ApiClient.getImageUrl(activity,
                MapCardActivity.getCardInfo(activity).imageUrl, MapCardActivity.getImageWidth(activity),
                MapCardActivity.getImageHeight(activity)),
                MapCardActivity.getImageView(activity), activity.defaultImage, MapCardActivity.getImageWidth(activity), MapCardActivity.getImageHeight(activity), null,0);

        //显示内容
        MapCardActivity.getNameView(activity).setText(MapCardActivity.getCardInfo(activity).name);
        MapCardActivity.getAddressView(activity).setText(MapCardActivity.getCardInfo(activity).address);
        MapCardActivity.getDetailView(activity).setText(MapCardActivity.getCardInfo(activity).detail);
        MapCardActivity.getPhoneView(activity).setText(MapCardActivity.getCardInfo(activity).phone);

        //打电话事件处理
        MapCardActivity.getDialLayout(activity).setOnClickListener(new MapCardDialClickListener(this));
        //显示标题
        activity.setTopTitle(MapCardActivity.getCardInfo(activity).name, null);
    }
}
