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
        inflate(context, 2130903057, this);
        EditText newUsernameText = (EditText) findViewById(2131361864);
        EditText passwordText = (EditText) findViewById(2131361865);
        ((TextView) findViewById(2131361867)).setOnClickListener(new ChangeUsernameClickListener(this, activity, newUsernameText, passwordText));
        activity.setTopTitle(getResources().getString(2131165349), null);
    }
}
