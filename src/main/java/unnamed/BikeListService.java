/*
 * Declares two Rx network calls that take a string parameter map: one for a bike list and one for
 * order state.
 */
package unnamed;

import com.welvanex.baselibrary.net.RespResult;
import com.welvanex.maplibrary.bean.BikeListBean;
import com.welvanex.maplibrary.bean.OrderStateBean;

import java.util.Map;

import rx.Observable;

public interface BikeListService {

    Observable<RespResult<BikeListBean>> getBikeList(Map<String, String> params);

    Observable<RespResult<OrderStateBean>> getOrderState(Map<String, String> params);
}
