/*
 * Content view for the account management screen. It inflates manage_account and stores its list
 * on the activity. It fills the list with four labels: change username, change password, login and
 * user info. ManageAccountItemClickListener picks its target by row position, so this order must
 * stay matched with its switch.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.ralrotra.client3684919.ManageAccountActivity;

public final class ManageAccountView extends RelativeLayout {

    final ManageAccountActivity activity;

    public ManageAccountView(ManageAccountActivity activity, Context context) {
        super(context);

        this.activity = activity;
        // The layout must be inflated before the list is looked up from it.
        inflate(context, R.layout.manage_account, this);

        //将XML文件加载到类中
        activity.listView = (ListView) ManageAccountView.this.findViewById(R.id.manage_account_list);

        //设置分隔线高度
        activity.listView.setDividerHeight(1);

        //构造columns
        ArrayAdapter<String> columns = new ArrayAdapter<String>(
                activity,
                android.R.layout.simple_list_item_1,
                new String[]{activity.getString(R.string.change_username), activity.getString(R.string.change_password),
                        activity.getString(R.string.account_login), activity.getString(R.string.user_info)}
        );

        //装载资源
        //加载适配
        activity.listView.setAdapter(columns);

        //加载点击事件
        activity.listView.setOnItemClickListener(new ManageAccountItemClickListener(this, activity));

        activity.setTopTitle(getResources().getString(R.string.manage_account), null);
    }
}
