/*
 * Fetches the message history that the loader's view asks for, using its action item's parameter,
 * and passes the result to the view's showHistory.
 */
package unnamed;

import cn.ralrotra.client3684919.view.WeShopMessageHistroyListView;

/**
 * Loads the message history of the loader's view and hands it to the view.
 */
public final class MessageHistoryLoadRunnable
  implements Runnable
{
  private final WeShopMessageHistoryLoader loader;

  public MessageHistoryLoadRunnable(WeShopMessageHistoryLoader messageHistoryLoader)
  {
    this.loader = messageHistoryLoader;
  }

  @Override
  public final void run()
  {
    MessageHistoryResult result = null;
    try
    {
      result = ApiClient.getMessageHistory(WeShopMessageHistroyListView.getActivity(loader.listView), WeShopMessageHistroyListView.getActionItem(loader.listView).actionParam);
    }
    catch (Exception e)
    {
      ApiClient.logError("MessageHistoryLoadRunnable", "message history", e);
    }
    // On any exception the result stays null and is still passed on, so the view gets null for
    // every failure.
    WeShopMessageHistroyListView.showHistory(loader.listView, result);
  }
}
