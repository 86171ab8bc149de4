/*
 * Passes an order-state reply straight to the caller's callback, success and failure alike, so
 * BikeMapPresenter.queryOrderState leaves all handling to its caller.
 */
package unnamed;

import com.welvanex.maplibrary.bean.OrderStateBean;

class OrderStateSubscriber extends ResultSubscriber<OrderStateBean> {
        final BikeMapPresenter presenter;
        /**
         * This field is raw-typed, so onSuccess takes the OrderStateBean without a cast.
         */
        final ResultSubscriber callback;

        OrderStateSubscriber(BikeMapPresenter presenter, ResultSubscriber callback) {
            this.presenter = presenter;
            this.callback = callback;
        }

        @Override
        public void onSuccess(OrderStateBean orderState) {
            callback.onSuccess(orderState);
        }

        @Override
        public void onFailure(String message) {
            callback.onFailure(message);
        }
    }
