/*
 * Reply handler for the nickname change. On success it adds the nickname to the activity's own
 * intent as the "nick" extra, returns that intent with RESULT_OK and finishes SetNickActivity. On
 * failure it shows the message and leaves the activity open.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.welvanex.baselibrary.net.RespResult;

class SetNickResultCallback extends ResultSubscriber<RespResult> {
    final SetNickClickListener listener;
    /** The nickname as it was sent. */
    final String nick;

    SetNickResultCallback(SetNickClickListener listener) {
        this.listener = listener;
        this.nick = listener.activity.nickEdit.getText().toString();
    }

    public void onSuccess(RespResult bean) {
        Intent intent = listener.activity.getIntent();
        intent.putExtra("nick", nick);
        listener.activity.setResult(Activity.RESULT_OK, intent);
        listener.activity.finish();
    }

    public void onFailure(String message) {
        listener.activity.showToastMessage(message);
    }

}
