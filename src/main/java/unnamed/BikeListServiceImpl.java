/*
 * Implements BikeListService by passing each parameter map unchanged to the matching APIService
 * method and returning that Observable directly, with no mapping or error handling here.
 */
package unnamed;

import com.welvanex.baselibrary.net.RespResult;
import com.welvanex.maplibrary.bean.BikeListBean;
import com.welvanex.maplibrary.bean.OrderStateBean;
import com.welvanex.maplibrary.net.APIService;

import java.util.Map;

import rx.Observable;

/**
 * Calls createService on each request; getOrderState uses the same APIService.getOrderState as
 * OrderStateServiceImpl.getOrderState.
 */
public class BikeListServiceImpl implements BikeListService{
    @Override
    public Observable<RespResult<BikeListBean>> getBikeList(Map<String, String> params) {
        // The APIService method is named getBikelist, which differs in case from this interface
        // method.
        return RetrofitClient.createService(APIService.class).getBikelist(params);
    }

    @Override
    public Observable<RespResult<OrderStateBean>> getOrderState(Map<String, String> params) {
        return RetrofitClient.createService(APIService.class).getOrderState(params);
    }
}
