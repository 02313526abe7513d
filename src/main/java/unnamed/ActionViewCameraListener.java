/*
 * Starts the camera app to save a photo into a fixed camera.jpg in the app's folder on external
 * storage. When that storage is not mounted, it shows an alert naming the storage state instead.
 * The photo comes back to the view's activity with request code 1, and the same file path is
 * reused on every shot.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import cn.ralrotra.client3684919.view.ActionView;

import java.io.File;
import java.io.IOException;

public final class ActionViewCameraListener
  implements View.OnClickListener
{
  private ActionView view;

  public ActionViewCameraListener(ActionView view)
  {
    this.view = view;
  }

  @Override
  public final void onClick(View paramView)
  {
    String state = Environment.getExternalStorageState();
    if (state.equals(Environment.MEDIA_MOUNTED))
    {
      String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separatorChar + "Android/data/" + ActionView.getActivity(this.view).getPackageName() + "/files/" + "camera.jpg";
      File localFile = new File(path);
      try
      {
        // The file and its parent folders are created before the capture; a creation failure is
        // only logged, and the capture still starts.
        if (!localFile.exists())
        {
          localFile.getParentFile().mkdirs();
          localFile.createNewFile();
        }
      }
      catch (IOException localIOException)
      {
        ApiClient.logError("ZhuiDebug", "Could not create file.", localIOException);
      }
      ApiClient.logDebug("ZhuiDebug", path);
      Uri localUri = Uri.fromFile(localFile);
      Intent localIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
      localIntent.putExtra(MediaStore.EXTRA_OUTPUT, localUri);
      ActionView.getActivity(this.view).startActivityForResult(localIntent, 1);
      return;
    }
    // The storage state string is appended to the message, so the alert ends with a value such as
    // "shared" or "unmounted".
    new AlertDialog.Builder(ActionView.getActivity(this.view)).setMessage(ActionView.getActivity(this.view).getString(R.string.sdcard_unavailable) + state).setCancelable(true).create().show();
  }
}
