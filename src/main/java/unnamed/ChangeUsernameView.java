/*
 * Content view for the change-username screen. It inflates change_username and hands the
 * new-username and password fields to a ChangeUsernameClickListener on the submit button. It then
 * sets the activity's top title. The activity is kept in a package-visible field.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3684919.ChangeUsernameActivity;

public final class ChangeUsernameView extends RelativeLayout {

    final ChangeUsernameActivity activity;

    public ChangeUsernameView(ChangeUsernameActivity activity, Context context) {
        super(context);
        this.activity = activity;
        inflate(context, R.layout.change_username, this);
        EditText newUsernameText = (EditText) findViewById(R.id.change_username_new);
        EditText passwordText = (EditText) findViewById(R.id.change_username_password);
        ((TextView) findViewById(R.id.change_username_submit)).setOnClickListener(new ChangeUsernameClickListener(this, activity, newUsernameText, passwordText));
        activity.setTopTitle(getResources().getString(R.string.change_username), null);
    }
}
