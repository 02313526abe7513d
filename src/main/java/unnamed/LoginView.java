package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3684919.LoginActivity;

public final class LoginView extends RelativeLayout {

    final LoginActivity activity;

    public LoginView(LoginActivity activity, Context context) {
        super(context);
        this.activity = activity;
        inflate(context, 2130903105, this);
        EditText usernameText = (EditText) findViewById(2131361929);
        EditText passwordText = (EditText) findViewById(2131362063);
        ((TextView) findViewById(2131362064)).setOnClickListener(new LoginClickListener(this, activity, usernameText, passwordText));
        activity.setTopTitle(getResources().getString(2131165356), null);
    }

}
