/*
 * On a successful gender update, it starts a user-info fetch without a callback so the session's
 * cached UserInfo gets refreshed, then forwards the result to the callback. Failures are only
 * forwarded.
 */
package unnamed;

import com.welvanex.baselibrary.net.RespResult;

class SetGenderSubscriber extends ResultSubscriber<RespResult> {

    final UserSession session;
    final ResultSubscriber callback;

    SetGenderSubscriber(UserSession session, ResultSubscriber callback) {
        this.session = session;
        this.callback = callback;
    }

    @Override
    public void onSuccess(RespResult result) {
        session.fetchUserInfo(null);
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
