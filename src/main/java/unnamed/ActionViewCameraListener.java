package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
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
    String str = Environment.getExternalStorageState();
    // The camera writes into external storage, so it needs the storage mounted; otherwise a dialog
    // shows the current state.
    if (str.equals("mounted"))
    {
      str = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separatorChar + "Android/data/" + ActionView.getActivity(this.view).getPackageName() + "/files/" + "camera.jpg";
      File localFile = new File(str);
      try
      {
        // The file is created ahead of time; a failure is only logged and the camera is still
        // started.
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
      ApiClient.logDebug("ZhuiDebug", str);
      Uri localUri = Uri.fromFile(localFile);
      Intent localIntent = new Intent("android.media.action.IMAGE_CAPTURE");
      localIntent.putExtra("output", localUri);
      // Request code 1 marks the camera result.
      ActionView.getActivity(this.view).startActivityForResult(localIntent, 1);
      return;
    }
    new AlertDialog.Builder(ActionView.getActivity(this.view)).setMessage(ActionView.getActivity(this.view).getString(R.string.sdcard_unavailable) + str).setCancelable(true).create().show();
  }
}
