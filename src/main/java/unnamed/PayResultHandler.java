/*
 * Handles payment-result messages on the activity's looper; only what=1 is acted on. For that
 * message the progress is dismissed and the status code is cut from the message text.
 * PayResultParser checks the text against the stored response's verifyKey, and the outcome either
 * finishes the screen with resultOk or shows an alert. Every message is still passed on to the
 * base Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.ralrotra.client3684919.PaylistActivity;
import cn.ralrotra.client3684919.R;

public final class PayResultHandler extends Handler
{
  private PaylistActivity activity;
  
  public PayResultHandler(PaylistActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void handleMessage(Message msg)
  {
    try
    {
      PayResultParser result = null;
      String jsonTxt = (String) msg.obj;
      switch (msg.what)
      {
        case 1:
          activity.dismissProgress();
          try
          {
            // take the "{...}" code that follows resultStatus=
            String StatusInfo = "resultStatus=";
            // Example: for text containing resultStatus={1234}, iStart lands just after the equals
            // sign and the substring runs through the first closing brace, giving {1234}.
            int iStart = jsonTxt.indexOf(StatusInfo);
            iStart += StatusInfo.length();
            String status = jsonTxt.substring(iStart,
                (jsonTxt.indexOf("}", iStart) + 1));
            result = new PayResultParser(jsonTxt);
            int statu = result
                .parse(PaylistActivity.payResponse(activity).verifyKey);
            // A parse result of 1 shows the network-failure alert whatever the extracted status
            // code is.
            if (statu == 1)
            {
              ApiClient.showAlert(
                  activity,
                  activity.getString(R.string.title_message),
                  activity.getResources().getString(
                      R.string.alpay_connect_network_fail),
                  android.R.drawable.ic_dialog_alert);
            }
            else
            {
              if (status.equals("{9000}"))
              {
                activity.setResult(activity.constants.resultOk);
                activity.finish();
              }
              else
              {
                // The alert text is found by name: {1234} becomes the string resource
                // alpay_error_1234. An unknown code gives id 0, so getString throws and the inner
                // catch shows the raw text.
                int id = activity
                    .getResources()
                    .getIdentifier(
                        "alpay_error_"
                            + status.substring(1, status.length() - 1),
                        "string", activity.getPackageName());
                ApiClient.showAlert(activity,
                    activity.getString(R.string.title_message),
                    activity.getString(id), R.drawable.ic_show_warn);
              }
            }
          }
          catch (Exception e)
          {
            // A missing closing brace or a parser error also lands here, and the unparsed message
            // text is shown as the alert.
            e.printStackTrace();
            ApiClient.showAlert(activity,
                activity.getString(R.string.title_message), jsonTxt,
                R.drawable.ic_show_warn);
          }
          break;
      }
      
      super.handleMessage(msg);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
