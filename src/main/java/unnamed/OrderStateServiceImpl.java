/*
 * Implements OrderStateService by mapping pause-park, order-state and bike-status requests to the
 * APIService methods of the same names. Each Observable is returned unconverted.
 */
package unnamed;

import com.welvanex.baselibrary.net.RespResult;
import com.welvanex.maplibrary.bean.OrderStateBean;
import com.welvanex.maplibrary.bean.PauseBike;
import com.welvanex.maplibrary.net.APIService;

import java.util.Map;

import rx.Observable;

/**
 * Each method calls RetrofitClient.createService and forwards params unchanged; getOrderState
 * shares APIService.getOrderState with BikeListServiceImpl.getOrderState.
 */
public class OrderStateServiceImpl implements OrderStateService {
    /**
     * pausePark answers with an OrderStateBean, the same body type as getOrderState.
     */
    @Override
    public Observable<RespResult<OrderStateBean>> pausePark(Map<String, String> params) {
        return RetrofitClient.createService(APIService.class).pausePark(params);
    }

    @Override
    public Observable<RespResult<OrderStateBean>> getOrderState(Map<String, String> params) {
        return RetrofitClient.createService(APIService.class).getOrderState(params);
    }

    /**
     * Only this call returns a PauseBike body.
     */
    @Override
    public Observable<RespResult<PauseBike>> getBikeStatus(Map<String, String> params) {
        return RetrofitClient.createService(APIService.class).getBikeStatus(params);
    }
}
