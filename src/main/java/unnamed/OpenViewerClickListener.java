/*
 * Click handler on the image dialog that opens the full image viewer, passing the dialog's source
 * id under the extra key "SourceID". It then finishes the dialog activity, so going back from the
 * viewer skips the dialog.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3684919.ImageViewDialogActivity;
import cn.ralrotra.client3684919.ImageViewerActivity;

public final class OpenViewerClickListener implements View.OnClickListener
{
	private ImageViewDialogActivity activity;
	
	public OpenViewerClickListener(ImageViewDialogActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v)
	{
		Intent intent = new Intent(this.activity, ImageViewerActivity.class);
		intent.putExtra("SourceID", ImageViewDialogActivity.getSourceId(this.activity));
		this.activity.startActivity(intent);
		this.activity.finish();
	}
}
