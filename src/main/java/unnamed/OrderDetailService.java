/*
 * Declares one Rx network call that fetches an order's detail from a string parameter map.
 */
package unnamed;

import com.welvanex.baselibrary.common.bean.OrderDetail;
import com.welvanex.baselibrary.net.RespResult;

import java.util.Map;

import rx.Observable;

public interface OrderDetailService {
    Observable<RespResult<OrderDetail>> getOrderDetail(Map<String, String> params);
}
