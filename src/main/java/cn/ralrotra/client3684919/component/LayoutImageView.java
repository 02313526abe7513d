/*
 * Rebuilds a grid of square thumbnails from a list of picture URLs each time setImageResource is
 * called. A new row starts every three pictures, and each thumbnail is loaded at its square size.
 * A tap opens ImageViewDialogActivity with that picture's URL.
 */
package cn.ralrotra.client3684919.component;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import cn.ralrotra.client3684919.BaseActivity;
import cn.ralrotra.client3684919.ImageViewDialogActivity;
import unnamed.ApiClient;
import unnamed.NetworkChecker;

/**
 * The pictures of a comment: up to nine squares, three in a row; a tap shows the picture larger.
 */
public class LayoutImageView extends LinearLayout
{
	private static final int COLUMNS = 3;
	private static final int MAX_IMAGES = 9;

	public LayoutImageView(Context context)
	{
		this(context, null);
	}

	public LayoutImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setImageResource(BaseActivity activity, List urls)
	{
		// Cleared on every call so that a reused view does not keep the previous comment's
		// pictures.
		removeAllViews();
		if (urls == null || urls.isEmpty())
		{
			setVisibility(GONE);
			return;
		}
		setVisibility(VISIBLE);
		// The gap is 4dp and each square 72dp, both converted to pixels for this screen.
		int gap = NetworkChecker.dipToPx(activity, 4);
		int size = NetworkChecker.dipToPx(activity, 72);
		LinearLayout row = null;
		// For example, 7 URLs give rows of 3, 3 and 1. With 12 URLs only the first 9 are shown.
		for (int i = 0; i < urls.size() && i < MAX_IMAGES; i++)
		{
			// A row starts at indexes 0, 3 and 6, so row is never null when a picture is added.
			if (i % COLUMNS == 0)
			{
				row = new LinearLayout(activity);
				addView(row);
			}
			final String url = (String) urls.get(i);
			ImageView image = new ImageView(activity);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
			// Space goes only above and to the right of each square.
			params.setMargins(0, gap, gap, 0);
			row.addView(image, params);
			activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, url, size, size), image, activity.defaultImage, size, size, null, 0);
			image.setOnClickListener(new OnClickListener()
			{
				public void onClick(View v)
				{
					// The URL is passed as "SourceID".
					v.getContext().startActivity(new Intent(v.getContext(), ImageViewDialogActivity.class).putExtra("SourceID", url));
				}
			});
		}
	}
}
