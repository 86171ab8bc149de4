/*
 * Shows each order-state reply on the ride view. When refresh is true, as on the first query, it
 * also starts the ten-second timer. Timer ticks pass false, so they never restart it.
 */
package unnamed;

import com.welvanex.maplibrary.bean.OrderStateBean;

class RideStateSubscriber extends ResultSubscriber<OrderStateBean> {
		final RidePresenter presenter;
		final boolean refresh;

		RideStateSubscriber(RidePresenter presenter, boolean refresh) {
			this.presenter = presenter;
			this.refresh = refresh;
		}

		@Override
		public void onSuccess(OrderStateBean orderState) {
			presenter.view.showRideState(orderState);
			if (refresh) {
				// 自动刷新
				presenter.startPolling();
			}

		}

		@Override
		public void onFailure(String message) {
			presenter.view.showToastMessage(message);
		}
	}
