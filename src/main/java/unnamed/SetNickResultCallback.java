package unnamed;

import android.content.Intent;

import com.welvanex.baselibrary.net.RespResult;

class SetNickResultCallback extends ResultSubscriber<RespResult> {
    final SetNickClickListener listener;

    SetNickResultCallback(SetNickClickListener listener) {
        this.listener = listener;
    }

    public void onSuccess(RespResult bean) {
        Intent intent = listener.activity.getIntent();
        // The nickname is read from the edit text when the call succeeds, not when it was sent.
        intent.putExtra("nick", listener.activity.nickEdit.getText().toString());
        // -1 is RESULT_OK.
        listener.activity.setResult(-1, intent);
        listener.activity.finish();
    }

    public void onFailure(String message) {
        listener.activity.showToastMessage(message);
    }

}
