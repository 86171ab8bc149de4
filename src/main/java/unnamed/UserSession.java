/*
 * Holds the signed-in user's state in one shared instance and drives the account requests. Each
 * request method builds its parameters, composes the shared transformers and subscribes a
 * dedicated subscriber that updates this session and then notifies the caller's ResultSubscriber.
 * Login chains into fetchUserInfo so the caller receives the user info, gender and nickname
 * updates trigger a refresh without a callback, and logout clears the session. The token and user
 * info are persisted through SpUtils and reloaded by restoreSession.
 */
package unnamed;

import com.welvanex.accountlibrary.bean.UserInfo;
import com.welvanex.baselibrary.net.RespResult;

public class UserSession {

    private static final String USER_INFO_KEY = "sp_user_info";
    private static final String TOKEN_KEY = "sp_token";

    /**
     * Created lazily by getInstance, since the constructor is private.
     */
    private static UserSession instance;

    private UserInfo userInfo;
    /**
     * Set by LoginSubscriber through setLoggedIn and cleared by clearSession. restoreSession
     * leaves it untouched.
     */
    boolean loggedIn = false;
    public String token;
    UserApiClient userApi;

    private UserSession() {
        userApi = new UserApiClient();
    }

    public static UserSession getInstance() {
        if (instance == null) {
            synchronized (UserSession.class) {
                instance = new UserSession();
            }
        }
        return instance;
    }

    /**
     * Reloads the persisted token, defaulting to "" when none was stored, along with the cached
     * UserInfo. Call it after the process starts and before relying on getToken or getUserInfo.
     */
    public void restoreSession() {
        token = SpUtils.getString(TOKEN_KEY, "");
        userInfo = (UserInfo) SpUtils.getObject(USER_INFO_KEY);
    }

    /**
     * SendCodeSubscriber only forwards the outcome, so this request does not change the session.
     */
    public void sendCode(String mobile, ResultSubscriber<RespResult> subscriber) {
        userApi.sendCode(RequestParams.phoneParams(mobile))
                .compose(IoMainTransformers.ioMainTransformer())
                .subscribe(new SendCodeSubscriber(this, subscriber));
    }

    /**
     * The caller's subscriber receives UserInfo, not TokenInfo: LoginSubscriber stores the token
     * and then hands this subscriber to fetchUserInfo.
     */
    public void login(String code, String mobile, ResultSubscriber<UserInfo> subscriber) {
        // RespTransformers.unwrapResult is composed here and in fetchUserInfo because their
        // subscribers take TokenInfo and UserInfo rather than a RespResult.
        userApi.userLogin(RequestParams.loginParams(mobile, code))
                .compose(IoMainTransformers.ioMainTransformer())
                .compose(RespTransformers.unwrapResult())
                .subscribe(new LoginSubscriber(this, subscriber));
    }

    public void createToken(ResultSubscriber<RespResult> subscriber) {
        userApi.tokenCreate(RequestParams.commonParams())
                .compose(IoMainTransformers.ioMainTransformer())
                .subscribe(new TokenCreateSubscriber(this, subscriber));
    }

    /**
     * Passing null is allowed, because UserInfoSubscriber still caches the result and skips the
     * callback. SetGenderSubscriber and SetNickNameSubscriber depend on this.
     */
    public void fetchUserInfo(ResultSubscriber<UserInfo> subscriber) {
        userApi.userInfo(RequestParams.commonParams())
                .compose(IoMainTransformers.ioMainTransformer())
                .compose(RespTransformers.unwrapResult())
                .subscribe(new UserInfoSubscriber(this, subscriber));
    }

    public void logout(ResultSubscriber<RespResult> subscriber) {
        // No unwrapping here, because LogoutSubscriber takes the RespResult itself.
        userApi.loginOut(RequestParams.commonParams())
                .compose(IoMainTransformers.ioMainTransformer())
                .subscribe(new LogoutSubscriber(this, subscriber));
    }

    public void setGender(int gender, ResultSubscriber<RespResult> subscriber) {
        userApi.setGender(RequestParams.sexParams(gender))
                .compose(IoMainTransformers.ioMainTransformer())
                .subscribe(new SetGenderSubscriber(this, subscriber));
    }

    public void setNickName(String name, ResultSubscriber<RespResult> subscriber) {
        userApi.setNickName(RequestParams.nickParams(name))
                .compose(IoMainTransformers.ioMainTransformer())
                .subscribe(new SetNickNameSubscriber(this, subscriber));
    }

    /**
     * Only the login flag and user info are cleared. The token field and its persisted copy stay
     * in place.
     */
    public void clearSession() {
        loggedIn = false;
        SpUtils.remove(USER_INFO_KEY);
        userInfo = null;
    }


    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        // The token is persisted before the field is set, so a later restoreSession reads the same
        // value.
        SpUtils.put(TOKEN_KEY, token);
        this.token = token;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        // The field and the persisted copy under USER_INFO_KEY are both updated, so restoreSession
        // returns this value after a restart.
        this.userInfo = userInfo;
        SpUtils.put(USER_INFO_KEY, userInfo);
    }

}
