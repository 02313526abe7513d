/*
 * Starts the system camera to add a photo to the album, with the shot written to a fixed file
 * under the app's external files directory. The path is saved on the album view so it can be read
 * when the activity returns with REQUEST_CAMERA. When the photo list already holds 10 or more
 * entries, the limit view shakes instead. When external storage is not mounted, a dialog shows the
 * storage state.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import cn.ralrotra.client3684919.view.WeShopAlbumView;

import java.io.File;
import java.io.IOException;

final class CameraClickListener implements View.OnClickListener
{
    private AlbumPickerAdapter picker;

    CameraClickListener(AlbumPickerAdapter picker)
    {
        this.picker = picker;
    }

    public final void onClick(View paramView)
    {
        // Below 10 entries, another photo may be added; since the adapter shows size minus one,
        // the shown count can reach 9.
        if (WeShopAlbumView.getPhotos(this.picker.albumView).size() < 10)
        {
            String str = Environment.getExternalStorageState();
            // "mounted" is the value of Environment.MEDIA_MOUNTED, meaning storage is readable and
            // writable.
            if (str.equals("mounted"))
            {
            	// The path is <external storage>/Android/data/<package>/files/camera.jpg, the same
            	// file every time, so each new shot overwrites the previous one.
            	WeShopAlbumView.setCameraPath(this.picker.albumView,Environment.getExternalStorageDirectory().getAbsolutePath() + File.separatorChar + "Android/data/" + WeShopAlbumView.getActivity(this.picker.albumView).getPackageName() + "/files/camera.jpg");
                File localFile = new File(WeShopAlbumView.getCameraPath(this.picker.albumView));
                try
                {
                    // Parent directories and an empty file are created first; on IOException the
                    // error is only logged and the camera is still launched.
                    if (!localFile.exists())
                    {
                        localFile.getParentFile().mkdirs();
                        localFile.createNewFile();
                    }
                }
                catch (IOException localIOException)
                {
                    ApiClient.logError("AppDebug", "Could not create file.", localIOException);
                }
                ApiClient.logDebug("AppDebug", WeShopAlbumView.getCameraPath(this.picker.albumView));
                Uri localUri = Uri.fromFile(localFile);
                Intent localIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                // "output" is MediaStore.EXTRA_OUTPUT, which makes the camera write the full image
                // to this Uri instead of returning a thumbnail.
                localIntent.putExtra("output", localUri);
                WeShopAlbumView.getActivity(this.picker.albumView).startActivityForResult(localIntent, WeShopAlbumView.REQUEST_CAMERA);
            }
            else
            {
                new AlertDialog.Builder(WeShopAlbumView.getActivity(this.picker.albumView)).setMessage(WeShopAlbumView.getActivity(this.picker.albumView).getString(R.string.sdcard_unavailable) + str).setCancelable(true).create().show();
            }
        }
        else
        {
            WeShopAlbumView.getLimitView(this.picker.albumView).startAnimation(WeShopAlbumView.getShakeAnimation(this.picker.albumView));
        }
    }
}
