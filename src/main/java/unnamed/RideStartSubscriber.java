/*
 * Handles the pause reply. On success it stores the order state on the presenter and starts a
 * type-1 lock poll for the returned bike. On failure it dismisses loading and toasts the message.
 */
package unnamed;

import com.welvanex.maplibrary.bean.OrderStateBean;

class RideStartSubscriber extends ResultSubscriber<OrderStateBean> {
		final RidePresenter presenter;

		RideStartSubscriber(RidePresenter presenter) {
			this.presenter = presenter;
		}


		@Override
		public void onSuccess(OrderStateBean orderState) {
			presenter.orderState = orderState;
			presenter.startLockPolling(orderState.getBikeCode(), 1);

		}

		@Override
		public void onFailure(String message) {
			presenter.view.dismissLoading();
			presenter.view.showToastMessage(message);
		}
	}
