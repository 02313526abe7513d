package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.ralrotra.client3684919.PaylistActivity;
import cn.ralrotra.client3684919.R;

/**
 * AsyncTask that requests a payment order from the server in the background and stores the
 * PayResponse on the activity. On the UI thread it either reports the failure or continues with
 * the chosen channel. With payType 1 it passes the order number and the activity's sign to
 * PayRequester; if that returns true, the progress dialog is swapped for a paying one. With
 * payType 2 it queries PayOrderApi, and a nonzero status asks the user to install a plugin or
 * cancel. Other payType values do nothing after a success.
 */
public final class PayTask2 extends AsyncTask<Object, Object, Object>
{
  final PaylistActivity activity;
  private ActionItem payParams;
  private Context context;
  private int payType;
  
  protected final Object doInBackground(Object[] params)
  {
    return requestPay();
  }
  
  @Override
  protected final void onPostExecute(Object result)
  {
    // requestPay returns false instead of null on any exception, so this unboxing always has a
    // value.
    Boolean success = (Boolean) result;
    // When requestPay returned false, the server's message is shown, or "pay failed" when no
    // answer came.
    if (!success.booleanValue())
    {
      activity.dismissProgress();
      // If the request threw, no new response was stored, so this may be null or a response from
      // an earlier attempt.
      PayResponse response = PaylistActivity.payResponse(activity);
      if (response == null)
        Toast.makeText(activity, R.string.pay_failed, Toast.LENGTH_SHORT).show();
      else
        ActionDispatcher.showMessage(activity, response.status.message, response.status);
    }
    else try
    {
      switch (payType)
      {
        case 1:
          if (new PayRequester().request(
              PaylistActivity.payResponse(activity).orderNo,
              PaylistActivity.getSign(activity), 1, activity))
          {
            // The old progress dialog is closed before the new one is stored, so only the paying
            // dialog stays open.
            activity.dismissProgress();
            PaylistActivity.setProgressDialog(activity, ApiClient
                .showProgress(activity, null,
                    activity.getString(R.string.message_paying), false));
          }
          break;
          
        case 2:
          activity.dismissProgress();
          String orderNo = PaylistActivity.payResponse(activity).orderNo;
          int status = PayOrderApi.query(activity, null, null, orderNo,
              "00");
          // A status of 0 ends here without a dialog; any other value offers to install the plugin
          // or cancel the payment.
          if (status == 0) break;
          AlertDialog.Builder localBuilder = new AlertDialog.Builder(
              activity);
          localBuilder
              .setIcon(R.drawable.ic_dialog_prompt)
              .setTitle(R.string.dialog_title_prompt)
              .setMessage(R.string.uppay_plugin_missing)
              .setPositiveButton(R.string.btn_install,
                  new PayConfirmListener(this))
              .setNegativeButton(R.string.btn_cancel_pay,
                  new PayCancelListener(this));
          localBuilder.create().show();
          break;
      }
    }
    catch (Exception e)
    {
      // Any exception in either channel, such as a null payResponse, ends in the generic
      // pay-failed toast.
      Toast.makeText(activity, R.string.pay_failed, Toast.LENGTH_SHORT).show();
    }
    super.onPostExecute(result);
  }
  
  public PayTask2(PaylistActivity activity, ActionItem payParams,
      Context ctx, int payType)
  {
    this.activity = activity;
    this.payParams = payParams;
    this.context = ctx;
    this.payType = payType;
  }
  
  private Boolean requestPay()
  {
    try
    {
      // Fields are joined as they stand; extra goes directly after the ZID value with no separator
      // added.
      String url = ServerConfig.getServerUrl(context, payParams.serverId)
          + "/pay/PayGet."
          + ServerConfig.pageExtension
          + "?ActionID=" + payParams.actionId + "&SourceID="
          + payParams.sourceId + "&ZID=" + payParams.zid
          + payParams.extra + "&PayType=" + payType + "&UIControl="
          + payParams.uiControl + ServerConfig.getCommonParams(context);
      // Example: a timeout of -1 passes false as the fourth argument, while 0 or more passes true.
      PaylistActivity.setPayResponse(activity, new PayResponse(
          HttpClient.request(context, url, payParams.timeout,
              payParams.timeout >= 0, false)));
      boolean result = PaylistActivity.payResponse(activity).status.success;
      return Boolean.valueOf(result);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return false;
  }
}
