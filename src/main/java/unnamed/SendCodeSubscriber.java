/*
 * Passes the result of the verification-code request through to the caller's callback on both
 * success and failure. It does nothing when no callback was given.
 */
package unnamed;

import com.welvanex.baselibrary.net.RespResult;

class SendCodeSubscriber extends ResultSubscriber<RespResult> {

    final UserSession session;
    final ResultSubscriber callback;

    SendCodeSubscriber(UserSession session, ResultSubscriber callback) {
        this.session = session;
        this.callback = callback;
    }

    @Override
    public void onSuccess(RespResult result) {
        if (null != callback) {
            callback.onSuccess(result);
        }
    }

    @Override
    public void onFailure(String msg) {
        if (null != callback) {
            callback.onFailure(msg);
        }
    }

}
