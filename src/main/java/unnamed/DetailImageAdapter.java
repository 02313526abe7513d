/*
 * Supplies full-width image rows for the detail page from a list of image URL strings. Each row is
 * sized to the screen width, with a height of 0.739 of that width. The image is requested from the
 * server at that same size, so the fetched picture already matches its slot before center-crop
 * scaling.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralrotra.client3684919.BaseActivity;
import cn.ralrotra.client3684919.R;
import cn.ralrotra.client3684919.view.WeShopDetailPageView;

import java.util.List;

public final class DetailImageAdapter extends BaseAdapter {


	public DetailImageAdapter(WeShopDetailPageView view, List list) {
		page = view;
		images = list;
		inflater = LayoutInflater.from(WeShopDetailPageView.getActivity(page));
	}

	public final int getCount() {
		return images.size();
	}

	public final Object getItem(int paramInt) {
		return images.get(paramInt);
	}

	public final long getItemId(int paramInt) {
		return paramInt;
	}

	public final View getView(int i, View view, ViewGroup viewgroup) {
		ImageView image;
		if(view == null){
			view = inflater.inflate(R.layout.weshop_detail_image_item, null);
			image = (ImageView) view.findViewById(R.id.image);
			// full screen width, height at 0.739 of the width
			image.getLayoutParams().width = WeShopDetailPageView.getActivity(page).screenWidth;
			// Multiplying before dividing keeps integer precision: a 1080-pixel-wide screen gives
			// 1080 * 739 / 1000 = 798 pixels.
			image.getLayoutParams().height = WeShopDetailPageView.getActivity(page).screenWidth * 739 / 1000;
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// The ImageView itself is the tag, so recycled rows skip the lookup and the sizing.
			view.setTag(image);
		}else
			image = (ImageView) view.getTag();
		BaseActivity baseactivity = WeShopDetailPageView.getActivity(page);
		baseactivity.imageLoader.loadImage(WeShopDetailPageView.getActivity(page), ApiClient.getImageUrl(WeShopDetailPageView.getActivity(page), (String) images.get(i), WeShopDetailPageView.getActivity(page).screenWidth, WeShopDetailPageView.getActivity(page).screenWidth * 739 / 1000), image, WeShopDetailPageView.getActivity(page).defaultImage, WeShopDetailPageView.getActivity(page).screenWidth, WeShopDetailPageView.getActivity(page).screenWidth * 739 / 1000, null, 0);
		return view;
	}

	private List images;
	private LayoutInflater inflater;
	private WeShopDetailPageView page;
}
