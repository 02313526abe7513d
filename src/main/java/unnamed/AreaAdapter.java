/*
 * Feeds a list of DistrictItem entries to an Android list, one row per district showing only its
 * name. getView reuses a recycled row when its tag is an AreaViewHolder; otherwise it inflates a
 * fresh row and caches the name TextView in a new holder. The adapter holds the same list object
 * it was given, so the list's contents appear here after notifyDataSetChanged.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralrotra.client3684919.BaseActivity;
import cn.ralrotra.client3684919.R;
import cn.ralrotra.client3684919.view.WeShopAroundView;

import java.util.ArrayList;

public final class AreaAdapter extends BaseAdapter {

	private WeShopAroundView aroundView;

	@Override
	public final Object getItem(final int position) {
		return (DistrictItem) areas.get(position);
	}

	private ArrayList areas = new ArrayList();

	private LayoutInflater inflater;

	public AreaAdapter(final WeShopAroundView aroundView2, final BaseActivity a,
			final ArrayList areas2) {
		super();
		this.aroundView = aroundView2;
		areas = areas2;
		inflater = (LayoutInflater) a.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public final int getCount() {
		return areas.size();
	}

	@Override
	public final long getItemId(final int position) {
		// Ids are plain positions, so they change whenever the list changes.
		return position;
	}

	@Override
	public final View getView(final int position, final View convert, final ViewGroup parent) {
		View converView = convert;
		AreaViewHolder holder;
		// A fresh row is built when there is no recycled view, or its tag is missing or of another
		// type, so the cast in the else branch cannot fail.
		if (converView == null
				|| converView.getTag() == null
				|| !(converView.getTag() instanceof AreaViewHolder)) {
			converView = inflater.inflate(R.layout.amountcomment_area_item, null);
			holder = new AreaViewHolder(aroundView);
			holder.nameText = (TextView) converView
					.findViewById(R.id.amountcomment_area_item_name_textview);
			converView.setTag(holder);
		} else {
			holder = (AreaViewHolder) converView.getTag();
		}
		// 获得位置
		final DistrictItem currentArea = ((ArrayList<DistrictItem>) areas).get(position);
		// A null entry leaves a recycled row showing its previous name.
		if (currentArea != null) {
			holder.nameText.setText(currentArea.name);
		}
		return converView;
	}

}
