/*
 * AsyncTask that loads one page of shops and then presents it. The constructor shows a loading
 * dialog, so the task must be created on the UI thread. doInBackground fetches the list when the
 * network is available. onPostExecute then uses mode either to open BaseActivity with the result
 * in intent extras or to embed a new shop view in the given container, and it dismisses the dialog
 * on every path.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client3684919.BaseActivity;
import cn.ralrotra.client3684919.component.LayoutRelative;
import cn.ralrotra.client3684919.view.WeShopAroundView;

import java.util.ArrayList;

public final class ShopListLoadTask extends AsyncTask {

    private Context context;
    private LoadingDialog dialog;
    private ActionItem actionItem;
    private ArrayList districtList;
    private int page;
    /**
     * Chooses the outcome in onPostExecute: 0 starts the screen, 1 starts it for a result, any
     * other non-negative value builds the intent only, and a negative value embeds the view.
     */
    private int mode;
    private ShopListResult shopList;
    private Intent intent;
    private LayoutRelative container;
    /**
     * Layout parameters for the embedded view, used only when mode is negative.
     */
    private RelativeLayout.LayoutParams params;

    public ShopListLoadTask(Context context, ActionItem actionItem, int mode, ArrayList districtList, int page,
                            InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams params) {
        this.districtList = new ArrayList();
        this.actionItem = actionItem;
        this.context = context;
        this.mode = mode;
        this.container = container;
        this.params = params;
        this.districtList = districtList;
        this.page = page;
        // The dialog is up from construction until onPostExecute dismisses it.
        this.dialog = LoadingDialog.create(context);
        this.dialog.show();
    }

    /**
     * Returns the loaded result, which is still null when the network is unavailable or the
     * request threw, since shopList is only assigned here.
     */
    private ShopListResult loadShopList() {
        try {
            if (NetworkChecker.isNetworkAvailable(context)) {
                // With at least one district, the first district's id is passed; otherwise id 0 is
                // passed. The page goes along unchanged with the fixed value 10.
                if (districtList.size() > 0) {
                    Context context = this.context;
                    String actionParam = actionItem.actionParam;
                    shopList = ApiClient.getShopList(context, ((DistrictItem) districtList.get(0)).id, "", page, 10);
                } else {
                    Context context = this.context;
                    String actionParam = actionItem.actionParam;
                    shopList = ApiClient.getShopList(context, 0, "", page, 10);
                }
            } else {
                // Without a network only this message is shown, and shopList stays null, so
                // onPostExecute also reports an action failure.
                ActionDispatcher.showMessage((Activity) this.context, this.context.getString(R.string.network_unavailable), null);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            // On an exception the dialog is dismissed here, and onPostExecute dismisses it again.
            dialog.dismiss();
        }
        return shopList;
    }

    @Override
    protected final Object doInBackground(Object[] aobj) {
        return loadShopList();
    }

    @Override
    protected final void onPostExecute(Object obj) {
        // There are three outcomes: a successful result is shown, a failed status shows the server
        // message, and a null result shows the generic failure text.
        ShopListResult shoplistresult = (ShopListResult) obj;
        if (shoplistresult != null) {
            if (shoplistresult.status.success) {
                // a non-negative mode opens the list in a new screen, a negative one embeds it in the container
                if (mode >= 0) {
                    // The result, the district list and the action item, with its separate fields,
                    // travel as extras under these keys.
                    intent = new Intent(context, BaseActivity.class);
                    intent.putExtra("ShopList", shoplistresult);
                    intent.putExtra("DistrictList", districtList);
                    intent.putExtra("ActionItem", actionItem);
                    intent.putExtra("ZID", actionItem.zid);
                    intent.putExtra("ActionID", actionItem.actionId);
                    intent.putExtra("SourceID", actionItem.sourceId);
                    intent.putExtra("ActionParam", actionItem.actionParam);
                    // Mode 0 starts the screen; 1 starts it for result with request code REQUEST_ACTION;
                    // other non-negative modes build the intent but start nothing.
                    if (mode == 0) {
                        context.startActivity(intent);
                    } else if (mode == 1) {
                        ((Activity) context).startActivityForResult(intent, BaseActivity.REQUEST_ACTION);
                    }
                } else {
                    // A negative mode skips navigation and adds a new view, filled with the same
                    // data, to the container using the given parameters.
                    WeShopAroundView weshoparoundview = new WeShopAroundView(context);
                    weshoparoundview.setLayoutParams(params);
                    weshoparoundview.setData((BaseActivity) context, districtList, actionItem, shoplistresult);
                    container.addView(weshoparoundview);
                }
            } else {
                // A failed status is shown with its own message, and the status is passed along.
                ActionDispatcher.showMessage((Activity) context, shoplistresult.status.message, shoplistresult.status);
            }
        } else {
            ActionDispatcher.showMessage((Activity) context, context.getString(R.string.action_failure), null);
        }
        // The dialog is dismissed after every outcome, before the superclass call.
        dialog.dismiss();
        super.onPostExecute(shoplistresult);
    }
}
