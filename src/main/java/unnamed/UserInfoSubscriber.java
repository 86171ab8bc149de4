/*
 * Stores a fetched UserInfo in the session before calling the callback, so the callback already
 * sees the new value through UserSession.getUserInfo. Failures only reach the callback if there is
 * one.
 */
package unnamed;

import com.welvanex.accountlibrary.bean.UserInfo;

class UserInfoSubscriber extends ResultSubscriber<UserInfo> {

    final UserSession session;
    final ResultSubscriber callback;

    UserInfoSubscriber(UserSession session, ResultSubscriber callback) {
        this.session = session;
        this.callback = callback;
    }

    @Override
    public void onSuccess(UserInfo userInfo) {
        session.setUserInfo(userInfo);
        if (null != callback) {
            callback.onSuccess(userInfo);
        }
    }

    @Override
    public void onFailure(String msg) {
        if (null != callback) {
            callback.onFailure(msg);
        }
    }

}
