/*
 * Implements OrderDetailService by forwarding the parameter map unchanged to
 * APIService.getOrderDetail, obtained from RetrofitClient, and returning its Observable as is.
 */
package unnamed;

import com.welvanex.baselibrary.common.bean.OrderDetail;
import com.welvanex.baselibrary.net.RespResult;
import com.welvanex.maplibrary.net.APIService;

import java.util.Map;

import rx.Observable;

public class OrderDetailServiceImpl implements OrderDetailService{

    @Override
    public Observable<RespResult<OrderDetail>> getOrderDetail(Map<String, String> params) {
        return RetrofitClient.createService(APIService.class).getOrderDetail(params);
    }
}
