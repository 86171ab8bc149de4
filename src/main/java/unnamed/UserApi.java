/*
 * Declares the account requests: verification code, login, user info, logout, avatar, gender and
 * nickname updates, plus token creation. Each takes a parameter map that callers build with
 * RequestParams and returns an Observable of the server's RespResult, typed with TokenInfo or
 * UserInfo for login and user info.
 */
package unnamed;

import com.welvanex.accountlibrary.bean.TokenInfo;
import com.welvanex.accountlibrary.bean.UserInfo;
import com.welvanex.baselibrary.net.RespResult;

import java.util.Map;

import rx.Observable;

public interface UserApi {
    /**
     * UserSession.createToken calls this with RequestParams.commonParams().
     */
    Observable<RespResult> tokenCreate(Map<String, String> parameters);
    /**
     * 获取验证码
     */
    Observable<RespResult> sendCode(Map<String, String> parameters);

    /**
     * 登录
     */
    Observable<RespResult<TokenInfo>> userLogin(Map<String, String> parameters);

    /**
     * 获取用户信息
     */
    Observable<RespResult<UserInfo>> userInfo(Map<String, String> parameters);

    /**
     * 登出
     */
    Observable<RespResult> loginOut(Map<String, String> parameters);
    /**
     * 刷新头像
     */
    Observable<RespResult>refreshHeadIcon(Map<String, String> parameters);

    /**
     * 设置性别
     */
    Observable<RespResult> setGender(Map<String, String> parameters);

    /**
     * 设置昵称
     */
    Observable<RespResult> setNickName(Map<String, String> parameters);


}
