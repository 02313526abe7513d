/*
 * Runs one form action off the UI thread and then shows its result. The constructor stores its
 * inputs and at once shows a loading dialog. doInBackground calls fetchResult, which does a plain
 * load, or a multipart post when files has been set before execute. onPostExecute, on the UI
 * thread, then takes one of three paths: it opens BaseActivity with the result, inflates an
 * ActionView into the given layout, or shows a message, and it dismisses the dialog in every case.
 * The context is cast to Activity for mode 1, the message paths and, as a BaseActivity, the inline
 * path.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import java.io.File;
import java.util.Map;

import cn.ralrotra.client3684919.BaseActivity;
import cn.ralrotra.client3684919.component.LayoutRelative;
import cn.ralrotra.client3684919.view.ActionView;

public final class ActionLoadTask extends AsyncTask
{
  private ActionItem action;
  private String actionParam;
  private Context context;
  private InnerItem innerItem;
  private Intent intent;
  private LoadingDialog progressDialog;
  private LayoutRelative layout;
  private RelativeLayout.LayoutParams params;
  private int mode;
  private ApiResult result;
  private int shareType;
  /** The photo or file of a form, by field key; with them the request is a multipart POST. */
  public Map<String, File> files;

  public ActionLoadTask(Context context, ActionItem action, String actionParam, int shareType, int mode, InnerItem innerItem, LayoutRelative layout, RelativeLayout.LayoutParams params)
  {
    this.context = context;
    this.action = action;
    this.mode = mode;
    this.innerItem = innerItem;
    this.layout = layout;
    this.params = params;
    this.shareType = shareType;
    this.actionParam = actionParam;
    // The dialog is shown on the constructing thread, so the task must be built on the UI thread;
    // onPostExecute is where it is dismissed.
    this.progressDialog = LoadingDialog.create(context);
    this.progressDialog.show();
  }

  private ApiResult fetchResult()
  {
    try
    {
      // The task's actionParam is appended to the action's own, so a suffix extends the stored
      // parameters rather than replacing them.
      if (this.files == null)
        this.result = ApiClient.loadAction(this.context, this.action.zid, this.action.actionId, this.action.sourceId, this.action.actionParam + this.actionParam, this.action, false);
      else
        this.result = ApiClient.postAction(this.context, this.action, this.action.actionParam + this.actionParam, this.files);
    }
    catch (Exception localException)
    {
      // On failure, result keeps its earlier value, which is null on a first run; onPostExecute
      // then shows the generic failure message.
      localException.printStackTrace();
    }
    return this.result;
  }

  @Override
  protected final Object doInBackground(Object[] paramArrayOfObject)
  {
    return fetchResult();
  }

  @Override
  protected final void onPostExecute(Object paramObject)
  {
    ApiResult localApiResult = (ApiResult)paramObject;
    // The field set by the worker is tested rather than the parameter; once doInBackground has
    // returned, both hold the same object.
    if (this.result != null)
    {
      if (this.result.status.success)
      {
        // a non-negative mode opens a new screen, a negative one shows the action inline
        if (this.mode >= 0)
        {
          this.intent = new Intent(this.context, BaseActivity.class);
          this.intent.putExtra("ApiFormShowList", this.result);
          this.intent.putExtra("ActionItem", this.action);
          this.intent.putExtra("ZID", this.action.zid);
          this.intent.putExtra("ActionID", this.action.actionId);
          this.intent.putExtra("SourceID", this.action.sourceId);
          this.intent.putExtra("ActionParam", this.action.actionParam);
          this.intent.putExtra("InnerItem", this.innerItem);
          this.intent.putExtra("ShareType", this.shareType);
          if (!this.action.keepHistory)
            this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
          // Mode 0 starts the screen plainly, while mode 1 waits for its answer under
          // REQUEST_ACTION.
          if (this.mode == 0)
            this.context.startActivity(this.intent);
          else if (this.mode == 1)
            ((Activity)this.context).startActivityForResult(this.intent, BaseActivity.REQUEST_ACTION);
        }
        else
        {
          ActionView localActionView = new ActionView(this.context);
          localActionView.setLayoutParams(this.params);
          localActionView.bind((BaseActivity)this.context, this.action, this.result, 0);
          this.layout.addView(localActionView);
        }
      }
      else
        ActionDispatcher.showMessage((Activity)this.context, this.result.status.message, this.result.status);
    }
    else
      ActionDispatcher.showMessage((Activity)this.context, this.context.getString(R.string.action_failure), null);
    this.progressDialog.dismiss();
    super.onPostExecute(localApiResult);
  }
}
