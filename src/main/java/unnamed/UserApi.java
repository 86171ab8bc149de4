package unnamed;

import com.welvanex.accountlibrary.bean.TokenInfo;
import com.welvanex.accountlibrary.bean.UserInfo;
import com.welvanex.baselibrary.net.RespResult;

import java.util.Map;

import rx.Observable;

/**
 * User account endpoints. Each call takes a flat string map of request parameters and returns a
 * wrapped RespResult.
 */
public interface UserApi {
    /**
     * Creates a new token. The response carries no typed data, so callers only see success or
     * failure.
     */
    Observable<RespResult> tokenCreate2(Map<String, String> parameters);
    /**
     * 获取验证码
     */
    Observable<RespResult> sendCode2(Map<String, String> parameters);

    /**
     * 登录
     */
    Observable<RespResult<TokenInfo>> userLogin2(Map<String, String> parameters);

    /**
     * 获取用户信息
     */
    Observable<RespResult<UserInfo>> userInfo2(Map<String, String> parameters);

    /**
     * 登出
     */
    Observable<RespResult> loginOut2(Map<String, String> parameters);
    /**
     * 刷新头像
     */
    Observable<RespResult>refreshHeadIcon2(Map<String, String> parameters);

    /**
     * 设置性别
     */
    Observable<RespResult> setGender2(Map<String, String> parameters);

    /**
     * 设置昵称
     */
    Observable<RespResult> setNickName2(Map<String, String> parameters);


}
