package unnamed;

import com.welvanex.baselibrary.net.RespResult;
import com.welvanex.maplibrary.bean.OrderStateBean;
import com.welvanex.maplibrary.bean.PauseBike;

import java.util.Map;

import rx.Observable;

/**
 * Covers pausePark2, getOrderState3 and getBikeStatus2; each returns an Observable of RespResult.
 */
public interface OrderStateService {

    Observable<RespResult<OrderStateBean>> pausePark2(Map<String, String> params);

    Observable<RespResult<OrderStateBean>> getOrderState3(Map<String, String> params);

    Observable<RespResult<PauseBike>> getBikeStatus2(Map<String, String> params);
}
