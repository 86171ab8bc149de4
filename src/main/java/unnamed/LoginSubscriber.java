/*
 * Completes a login. On success it marks the session logged in, stores the token, then fetches
 * user info with the same callback, so the callback receives a UserInfo rather than the TokenInfo.
 * Failures go straight to the callback when one is given.
 */
package unnamed;

import com.welvanex.accountlibrary.bean.TokenInfo;

class LoginSubscriber extends ResultSubscriber<TokenInfo> {

    final UserSession session;
    final ResultSubscriber callback;

    LoginSubscriber(UserSession session, ResultSubscriber callback) {
        this.session = session;
        this.callback = callback;
    }

    @Override
    public void onSuccess(TokenInfo tokenInfo) {
        session.setLoggedIn(true);
        session.setToken(tokenInfo.getToken());
        session.fetchUserInfo(callback);
    }

    @Override
    public void onFailure(String msg) {
        if (null != callback) {
            callback.onFailure(msg);
        }
    }

}
