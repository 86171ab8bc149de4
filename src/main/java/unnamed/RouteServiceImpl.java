package unnamed;

import com.welvanex.baselibrary.net.RespResult;
import com.welvanex.maplibrary.bean.RouteDetailBean;
import com.welvanex.maplibrary.bean.RouteFinishBean;
import com.welvanex.maplibrary.net.APIService;

import java.util.Map;

import rx.Observable;

/**
 * Forwards params unchanged; finishRoute3 shares APIService.finishRoute with
 * BikeServiceImpl.finishRoute.
 */
public class RouteServiceImpl implements RouteService {


    @Override
    public Observable<RespResult<RouteDetailBean>> getRouteDetail2(Map<String, String> params) {
        return RetrofitClient.createService(APIService.class).getRouteDetail(params);
    }

    @Override
    public Observable<RespResult<RouteFinishBean>> finishRoute3(Map<String, String> params) {
        return RetrofitClient.createService(APIService.class).finishRoute(params);
    }
}
