package unnamed;

import cn.ralrotra.client3684919.view.WeShopDetailPageView;

/**
 * Puts the shop's card, fetched again, into the goods page and shows it.
 */
final class ShopInfoResultRunnable implements Runnable
{
	private final ShopInfoLoadRunnable task;
	private final ShopInfoResponse response;

	ShopInfoResultRunnable(ShopInfoLoadRunnable task, ShopInfoResponse response)
	{
		this.task = task;
		this.response = response;
	}

	@Override
	public void run()
	{
		// The card is replaced before showShop() so the page draws the new info.
		WeShopDetailPageView.getShopDetail(task.view).shop.info = response.info;
		task.view.showShop();
	}
}
