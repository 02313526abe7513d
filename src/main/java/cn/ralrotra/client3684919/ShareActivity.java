/*
 * Fills a share screen from the intent extras. The title goes to the top bar and to the message
 * subject, and "ImageURL", when non-empty, shows a picture. The editable text comes from
 * "Description" or from a background fetch based on the screen's actionItem. Send wraps the
 * current title and text in a plain-text ACTION_SEND intent and opens a chooser.
 */
package cn.ralrotra.client3684919;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.ShareInfo;

/**
 * Shares an item: the title ("Title"), a picture ("ImageURL") and the text, which is the
 * "Description" or, without one, the server's share text of the "ActionItem". The text can be
 * edited; Send hands it to the apps that share text.
 */
public class ShareActivity extends BaseActivity
{
	private EditText shareText;
	private String title;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mainLayout.addView(View.inflate(this, R.layout.share, null), matchParent());
		shareText = (EditText) findViewById(R.id.share_text);
		title = getIntent().getStringExtra("Title");
		// A missing title shows an empty top title. The subject on Send stays null in that case.
		setTopTitle(title == null ? "" : title, null);

		String imageUrl = getIntent().getStringExtra("ImageURL");
		if (imageUrl != null && !imageUrl.equals(""))
		{
			ImageView image = (ImageView) findViewById(R.id.share_image);
			image.setVisibility(View.VISIBLE);
			imageLoader.loadImage(this, ApiClient.getImageUrl(this, imageUrl, 0, 0), image, defaultImage, 0, 0, null, 0);
		}
		String description = getIntent().getStringExtra("Description");
		// An empty "Description" counts as absent, so the server text is fetched instead.
		if (description != null && !description.equals(""))
			shareText.setText(description);
		else if (actionItem != null)
			loadShareText(actionItem);

		findViewById(R.id.share_send).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
				send.putExtra(Intent.EXTRA_SUBJECT, title);
				// The text is read at tap time, so the user's edits are what gets shared.
				send.putExtra(Intent.EXTRA_TEXT, shareText.getText().toString());
				startActivity(Intent.createChooser(send, getString(R.string.share)));
			}
		});
	}

	private void loadShareText(final ActionItem item)
	{
		new AsyncTask<Object, Void, ShareInfo>()
		{
			@Override
			protected ShareInfo doInBackground(Object... params)
			{
				try
				{
					// Any exception is logged and turned into null, so onPostExecute shows a
					// message instead of the task failing.
					return ApiClient.getShareInfo(ShareActivity.this, item);
				}
				catch (Exception e)
				{
					ApiClient.logError("ShareActivity", "share text", e);
					return null;
				}
			}

			@Override
			protected void onPostExecute(ShareInfo info)
			{
				// On failure the text is left as it was. With a null info, both the message and
				// the status passed on are null.
				if (info != null && info.status.success)
					shareText.setText(info.text);
				else
					ActionDispatcher.showMessage(ShareActivity.this, info == null ? null : info.status.message, info == null ? null : info.status);
			}
		}.execute();
	}
}
