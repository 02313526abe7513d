/*
 * Opens an account screen for a tapped row of the account list. Positions 0 to 3 map, in the same
 * order as the labels built in ManageAccountView, to change username, change password, login and
 * user info. Every launched intent carries isExtends=true. A position outside 0 to 3 leaves the
 * Intent with no target class.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client3684919.ChangePasswordActivity;
import cn.ralrotra.client3684919.ChangeUsernameActivity;
import cn.ralrotra.client3684919.LoginActivity;
import cn.ralrotra.client3684919.ManageAccountActivity;
import cn.ralrotra.client3684919.UserInfoActivity;

final class ManageAccountItemClickListener implements AdapterView.OnItemClickListener {

    private ManageAccountView owner;

    ManageAccountItemClickListener(ManageAccountView manageAccountView, ManageAccountActivity activity) {
        owner = manageAccountView;
    }

    /**
     * 当Item项被点击时的事件处理
     */
    @Override
    public void onItemClick(
            AdapterView<?> adapterView, View view, int position, long id) {

        //构造Intent
        Intent intent = new Intent();

        //判断位置，跳转到相应的页面
        switch (position) {
            //更改用户名
            case 0:
                intent.setClass(owner.activity, ChangeUsernameActivity.class);
                break;

            //更改用户密码
            case 1:
                intent.setClass(owner.activity, ChangePasswordActivity.class);
                break;

            //登录
            case 2:
                intent.setClass(owner.activity, LoginActivity.class);
                break;

            //用户信息
            case 3:
                intent.setClass(owner.activity, UserInfoActivity.class);
                break;

        }

        // This extra is added whichever screen was chosen, after the switch.
        intent.putExtra("isExtends", true);
        //开始跳转
        owner.activity.startActivity(intent);
    }

}
