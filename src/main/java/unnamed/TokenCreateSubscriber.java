/*
 * Forwards the token-creation result unchanged to the callback given to UserSession.createToken,
 * on both success and failure. It skips the call when that callback is null.
 */
package unnamed;

import com.welvanex.baselibrary.net.RespResult;

class TokenCreateSubscriber extends ResultSubscriber<RespResult> {

    final UserSession session;
    final ResultSubscriber callback;

    TokenCreateSubscriber(UserSession session, ResultSubscriber callback) {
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
