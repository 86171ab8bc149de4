/*
 * Implements BikeService by fetching an APIService from RetrofitClient on every call and
 * forwarding the parameter map unchanged. Each Observable is returned without mapping, retries or
 * error handling.
 */
package unnamed;

import com.welvanex.baselibrary.net.RespResult;
import com.welvanex.maplibrary.bean.ConfirmOpenBikeBean;
import com.welvanex.maplibrary.bean.IsunlockBean;
import com.welvanex.maplibrary.bean.OpenBikeBean;
import com.welvanex.maplibrary.bean.RouteFinishBean;
import com.welvanex.maplibrary.net.APIService;

import java.util.Map;

import rx.Observable;

public class BikeServiceImpl implements BikeService {

    @Override
    public Observable<RespResult<OpenBikeBean>> openBike(Map<String, String> params) {
        // Each call obtains its APIService through RetrofitClient.createService; nothing is cached
        // in this class.
        return RetrofitClient.createService(APIService.class).openBike(params);
    }

    @Override
    public Observable<RespResult<ConfirmOpenBikeBean>> confirmOpenBike(Map<String, String> params) {
        return RetrofitClient.createService(APIService.class).confirmOpenBike(params);
    }

    @Override
    public Observable<RespResult<RouteFinishBean>> finishRoute(Map<String, String> params) {
        // Uses the same APIService.finishRoute as RouteServiceImpl.finishRoute.
        return RetrofitClient.createService(APIService.class).finishRoute(params);
    }

    @Override
    public Observable<RespResult> ring(Map<String, String> params) {
        // The raw RespResult type passes straight through from APIService.ring.
        return RetrofitClient.createService(APIService.class).ring(params);
    }

    @Override
    public Observable<RespResult<IsunlockBean>> getUnlockStatus(Map<String, String> params) {
        // The APIService method is named getunLockStatus, unlike this interface method.
        return RetrofitClient.createService(APIService.class).getunLockStatus(params);
    }
}
