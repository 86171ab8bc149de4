/*
 * Implements every account request the same way: it asks RetrofitClient.createService for an
 * APIService and calls the method of the same name with the caller's parameter map. No state is
 * kept here, and UserSession and PortraitPresenter each create their own instance.
 */
package unnamed;

import com.welvanex.accountlibrary.bean.TokenInfo;
import com.welvanex.accountlibrary.bean.UserInfo;
import com.welvanex.accountlibrary.net.APIService;
import com.welvanex.baselibrary.net.RespResult;

import java.util.Map;

import rx.Observable;

public class UserApiClient implements UserApi   {

    @Override
    public Observable<RespResult> tokenCreate(Map<String, String> parameters) {
        // The map is passed on unchanged, and callers build it with RequestParams.
        return RetrofitClient.createService(APIService.class).
                tokenCreate(parameters);
    }

    @Override
    public Observable<RespResult> sendCode(Map<String, String> parameters) {
        return RetrofitClient.createService(APIService.class).
                sendCode(parameters);
    }

    @Override
    public Observable<RespResult<TokenInfo>> userLogin(Map<String, String> parameters) {
        // The response stays wrapped in RespResult. UserSession.login composes
        // RespTransformers.unwrapResult because LoginSubscriber takes a TokenInfo.
        return RetrofitClient.createService(APIService.class).
                userLogin(parameters);
    }

    @Override
    public Observable<RespResult<UserInfo>> userInfo(Map<String, String> parameters) {
        return RetrofitClient.createService(APIService.class). userInfo(parameters);
    }

    @Override
    public Observable<RespResult> loginOut(Map<String, String> parameters) {
        return RetrofitClient.createService(APIService.class). loginOut(parameters);
    }

    @Override
    public Observable<RespResult> refreshHeadIcon(Map<String, String> parameters) {
        // PortraitPresenter.updateAvatar calls this with the uploaded image's remote URL in the
        // parameters.
        return RetrofitClient.createService(APIService.class). refreshHeadIcon(parameters);
    }

    @Override
    public Observable<RespResult> setGender(Map<String, String> parameters) {
        return RetrofitClient.createService(APIService.class). setGender(parameters);
    }

    @Override
    public Observable<RespResult> setNickName(Map<String, String> parameters) {
        return RetrofitClient.createService(APIService.class). setNickName(parameters);
    }
}
