/*
 * Builds a user's home page from a HomePageResult. bindData inflates the page, adds it to fill
 * this view, loads the avatar as a square 64 dp image, sets the name and intro, adds one padded
 * text row per entry that dispatches the entry's action, and sets the title to the nickname.
 */
package cn.ralrotra.client3684919.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3684919.BaseActivity;
import cn.ralrotra.client3684919.R;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.HomePageResult;
import unnamed.NetworkChecker;

/**
 * A user's home page: the header with avatar, name and intro, and one row per entry, which opens
 * that entry's action.
 */
public class WeShopPersonalCenterView extends RelativeLayout
{
	public WeShopPersonalCenterView(Context context)
	{
		super(context);
	}

	public void bindData(final BaseActivity activity, ActionItem item, HomePageResult result)
	{
		// Passing false with this as the parent uses the parent only to build layout params; the
		// page is added in the next line with match-parent params.
		View page = LayoutInflater.from(activity).inflate(R.layout.weshop_personal_center, this, false);
		addView(page, BaseActivity.matchParent());
		// The same pixel size is used both in the image URL request and as the target size.
		int size = NetworkChecker.dipToPx(activity, 64);
		activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, result.avatarUrl, size, size), (ImageView) page.findViewById(R.id.personal_center_avatar), activity.defaultImage, size, size, null, 0);
		((TextView) page.findViewById(R.id.personal_center_name)).setText(result.nickName);
		((TextView) page.findViewById(R.id.personal_center_intro)).setText(result.intro);
		LinearLayout entries = (LinearLayout) page.findViewById(R.id.personal_center_entries);
		int padding = NetworkChecker.dipToPx(activity, 16);
		for (int i = 0; i < result.entries.size(); i++)
		{
			// final lets each row's listener capture its own entry.
			final ActionItem entry = (ActionItem) result.entries.get(i);
			TextView row = new TextView(activity);
			row.setText(entry.label);
			row.setPadding(padding, padding, padding, padding);
			row.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					ActionDispatcher.dispatch(activity, entry, null);
				}
			});
			entries.addView(row);
		}
		// Sets the screen title to the user's nickname.
		activity.setTitleText(result.nickName);
	}
}
