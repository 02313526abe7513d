/*
 * Loads a message history list off the UI thread. Each startLoad call starts a new thread running
 * MessageHistoryLoadRunnable, which is given this loader and through it the listView.
 */
package unnamed;

import cn.ralrotra.client3684919.view.WeShopMessageHistroyListView;

public class WeShopMessageHistoryLoader
{
  public final WeShopMessageHistroyListView listView;

  public WeShopMessageHistoryLoader(WeShopMessageHistroyListView listView)
  {
    this.listView = listView;
  }

  public void startLoad()
  {
    new Thread(new MessageHistoryLoadRunnable(this)).start();
  }
}
