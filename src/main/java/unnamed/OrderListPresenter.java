/*
 * Loads the order list with the common request parameters, through a service that RetrofitClient
 * creates on each call. OrderListSubscriber gets the unwrapped reply and chooses between showing
 * the orders and the empty state.
 */
package unnamed;

import com.welvanex.baselibrary.net.RespResult;
import com.welvanex.maplibrary.net.APIService;

public class OrderListPresenter implements ErrorAction {

	OrderListView view;

    public OrderListPresenter(OrderListView view) {
        this.view = view;
    }

    @Override
    public void call(Object throwable) {
        onError((Throwable) throwable);
    }

    public void onError(Throwable e) {

    }

    public void loadOrders() {
        RetrofitClient.createService(APIService.class)
        .getOrderList(BikeRequestParams.commonParams())
        .compose(IoMainTransformers.<RespResult<OrderListData>>ioMainTransformer())
        .compose(RespTransformers.<OrderListData>unwrapResult())
        .subscribe(new OrderListSubscriber(this));
    }

}
