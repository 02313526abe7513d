/*
 * Content view for the change-password screen. It inflates change_password and finds the old and
 * new password fields. It attaches a ChangePasswordClickListener holding both fields to the submit
 * button and sets the activity's top title. The activity is kept in a package-visible field that
 * the click listener and its runnable read.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3684919.ChangePasswordActivity;

public final class ChangePasswordView extends RelativeLayout {

    final ChangePasswordActivity activity;

    public ChangePasswordView(ChangePasswordActivity activity, Context context) {
        super(context);
        this.activity = activity;
        inflate(context, R.layout.change_password, this);
        EditText oldPasswordText = (EditText) findViewById(R.id.change_password_old);
        EditText newPasswordText = (EditText) findViewById(R.id.change_password_new);
        ((TextView) findViewById(R.id.change_password_submit)).setOnClickListener(new ChangePasswordClickListener(this, activity, oldPasswordText, newPasswordText));
        activity.setTopTitle(getResources().getString(R.string.change_password_title), null);
    }
}
