/*
 * Implements RouteService with two one-line calls, each obtaining an APIService from
 * RetrofitClient and returning its Observable. No response mapping or error handling happens here.
 */
package unnamed;

import com.welvanex.baselibrary.net.RespResult;
import com.welvanex.maplibrary.bean.RouteDetailBean;
import com.welvanex.maplibrary.bean.RouteFinishBean;
import com.welvanex.maplibrary.net.APIService;

import java.util.Map;

import rx.Observable;

/**
 * Forwards params unchanged; finishRoute shares APIService.finishRoute with
 * BikeServiceImpl.finishRoute.
 */
public class RouteServiceImpl implements RouteService {


    @Override
    public Observable<RespResult<RouteDetailBean>> getRouteDetail(Map<String, String> params) {
        return RetrofitClient.createService(APIService.class).getRouteDetail(params);
    }

    /**
     * Returns the same RouteFinishBean response type as BikeService.finishRoute.
     */
    @Override
    public Observable<RespResult<RouteFinishBean>> finishRoute(Map<String, String> params) {
        return RetrofitClient.createService(APIService.class).finishRoute(params);
    }
}
