/*
 * Stores the options menu on a ContentShowView and reloads it, with the original-article button
 * only when OrgURL is non-empty. OrgURL must not be null, since equals is called on it.
 */
package unnamed;

import android.view.Menu;

import cn.ralrotra.client3684919.view.ContentShowView;

public class ContentShowMenuHelper {

    public final ContentShowView contentView;

    public ContentShowMenuHelper(ContentShowView contentView) {
        this.contentView = contentView;
    }

    public void updateMenu(Menu menu) {
        contentView.mMenu = menu;

        // 有原文地址时显示原文按钮
        if (!contentView.OrgURL.equals("")) {
            contentView.reloadMenu(true);
        } else {
            contentView.reloadMenu(false);
        }
    }
}
