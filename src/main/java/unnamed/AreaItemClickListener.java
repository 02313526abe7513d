package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client3684919.view.WeShopAroundView;

/**
 * Selecting a district closes the picker and reloads shops for it from page 1.
 */
public final class AreaItemClickListener implements AdapterView.OnItemClickListener {
	private WeShopAroundView aroundView;

	public AreaItemClickListener(final WeShopAroundView aroundView2) {
		super();
		this.aroundView = aroundView2;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		// Position indexes the districts list, so it must match what the area adapter shows.
		WeShopAroundView.setSelectedDistrict(this.aroundView,(DistrictItem) WeShopAroundView.getDistricts(aroundView).get(position));
		WeShopAroundView.getAreaWindow().dismiss();
		WeShopAroundView.setPage(this.aroundView, 1);
		// The new list's end asks for page 2 wherever it lies.
		WeShopAroundView.setLastPosition(this.aroundView, 0);
		// Cleared at once, and the list told, so the old district's rows go while the fetch runs.
		WeShopAroundView.getShops(this.aroundView).clear();
		WeShopAroundView.getShopAdapter(this.aroundView).notifyDataSetChanged();
		WeShopAroundView.getDistrictText(this.aroundView).setText(
				WeShopAroundView.getSelectedDistrict(this.aroundView).name);
		final Thread thread = new Thread(WeShopAroundView.getFetchTask(this.aroundView));
		thread.start();
	}
}
