package unnamed;

import com.welvanex.baselibrary.net.RespResult;
import com.welvanex.maplibrary.bean.OrderStateBean;
import com.welvanex.maplibrary.bean.PauseBike;

import java.util.Map;

import rx.Observable;

/**
 * Covers pausePark, getOrderState and getBikeStatus; each returns an Observable of RespResult.
 */
public interface OrderStateService {

    Observable<RespResult<OrderStateBean>> pausePark(Map<String, String> params);

    Observable<RespResult<OrderStateBean>> getOrderState(Map<String, String> params);

    Observable<RespResult<PauseBike>> getBikeStatus(Map<String, String> params);
}
