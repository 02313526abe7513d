/*
 * Links two form fields: picking a value in valueField reloads the options of catalogField from
 * the server for that value. Each selection starts its own thread, which builds a Catalog request
 * URL and calls HttpClient. The thread then posts one thing back to the view's handler: a toast
 * with the server or exception message, or a refill of the dependent spinner. Options are read on
 * the worker, but the spinner is only rebuilt on the UI thread.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import cn.ralrotra.client3684919.BaseActivity;
import cn.ralrotra.client3684919.view.ActionView;

import java.util.ArrayList;

public final class ActionViewItemSelectedListener
  implements AdapterView.OnItemSelectedListener
{
  final ActionView view;
  private FormField catalogField;
  private FormField valueField;

  public ActionViewItemSelectedListener(ActionView view, FormField catalogField, FormField valueField)
  {
    this.view = view;
    this.catalogField = catalogField;
    this.valueField = valueField;
  }

  @Override
  public final void onItemSelected(AdapterView paramAdapterView, View paramView, final int paramInt, long paramLong)
  {
    // The request must not run on the UI thread: it runs on a worker, which hands the new options
    // back through the view's handler.
    new Thread()
    {
      public void run()
      {
        loadOptions(paramInt);
      }
    }.start();
  }

  /**
   * Runs on the worker thread. Any exception, including a position outside valueField's options,
   * ends as an error toast and does not escape the thread.
   */
  private void loadOptions(int paramInt)
  {
    try
    {
      BaseActivity localBaseActivity = ActionView.getActivity(this.view);
      int zid = ActionView.getActionItem(this.view).zid;
      int actionId = ActionView.getActionItem(this.view).actionId;
      String catalogId = this.catalogField.item.catalogId;
      String value = ((ListItem)this.valueField.options.get(paramInt)).value;
      String sourceId = ActionView.getActionItem(this.view).sourceId;
      String actionParam = ActionView.getActionItem(this.view).actionParam;
      ActionItem localActionItem = ActionView.getActionItem(this.view);
      // Worked example: with actionId 5, zid 2 and catalogId "c1", the URL is the server base,
      // then "/action/Catalog." and the page extension, then "?ActionID=5&ZID=2&CataLogID=c1",
      // then the common parameters.
      String url = ServerConfig.getServerUrl(localBaseActivity, localActionItem.serverId) + "/action/Catalog." + ServerConfig.pageExtension + "?ActionID=" + actionId + "&ZID=" + zid + "&CataLogID=" + catalogId + ServerConfig.getCommonParams(localBaseActivity);
      if (sourceId != null)
        url = url + "&SourceID=" + sourceId;
      if (value != null)
        url = url + "&CataValue=" + value;
      // The SourceID, CataValue and actionParam parts are added only when non-null, and
      // actionParam is appended raw with no separator added.
      if (actionParam != null)
        url = url + actionParam;
      // A negative timeout turns the request's flag off.
      final ApiResponse localApiResponse = new ApiResponse(HttpClient.request(localBaseActivity, url, localActionItem.timeout, localActionItem.timeout >= 0, false));
      if (!localApiResponse.status.success)
      {
        this.view.handler.post(new ActionViewToastRunnable(this, localApiResponse.status.message));
      }
      else if ((this.catalogField.view instanceof Spinner))
        this.view.handler.post(new Runnable()
        {
          public void run()
          {
            refill(localApiResponse);
          }
        });
    }
    catch (Exception localException)
    {
      this.view.handler.post(new ActionViewErrorToastRunnable(this, localException));
    }
  }

  /**
   * Called on the UI thread. The field's own options list is cleared and refilled in place, so
   * positions in the new adapter match indexes in catalogField.options.
   */
  private void refill(ApiResponse localApiResponse)
  {
    // refill the dependent spinner with the options returned for the selected value
    Spinner localSpinner = (Spinner)this.catalogField.view;
    int k = localApiResponse.items.size();
    ArrayList localArrayList1 = this.catalogField.options;
    localArrayList1.clear();
    ArrayList localArrayList2 = new ArrayList();
    for (int m = 0; m < k; m++)
    {
      localArrayList1.add(localApiResponse.items.get(m));
      localArrayList2.add(((ListItem)localApiResponse.items.get(m)).text);
    }
    ArrayAdapter localArrayAdapter = new ArrayAdapter(ActionView.getActivity(this.view), R.layout.form_spinner_item, (String[])localArrayList2.toArray(new String[0]));
    localArrayAdapter.setDropDownViewResource(R.layout.form_spinner_item);
    localSpinner.setAdapter(localArrayAdapter);
  }

  @Override
  public final void onNothingSelected(AdapterView paramAdapterView)
  {
  }
}
