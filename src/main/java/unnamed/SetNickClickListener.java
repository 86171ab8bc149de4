/*
 * Click handler that sends the typed nickname to UserSession.setNickName, and
 * SetNickResultCallback captures the same text for the reply.
 */
package unnamed;

import android.view.View;

import com.welvanex.accountlibrary.ui.activity.SetNickActivity;

public class SetNickClickListener implements View.OnClickListener {
    final SetNickActivity activity;

    public SetNickClickListener(SetNickActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        UserSession.getInstance().setNickName(activity.nickEdit.getText().toString(),
                new SetNickResultCallback(this));
    }

}
