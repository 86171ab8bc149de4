/*
 * Sends a fetched order detail to the page. On failure it dismisses the activity's loading state
 * and shows the server message as a toast.
 */
package unnamed;

import com.welvanex.baselibrary.base.BaseActivity;
import com.welvanex.baselibrary.common.bean.OrderDetail;

class OrderDetailSubscriber extends ResultSubscriber<OrderDetail> {
		final TrackPresenter presenter;

		OrderDetailSubscriber(TrackPresenter presenter) {
			this.presenter = presenter;
		}


		@Override
		public void onSuccess(OrderDetail orderDetail) {
			presenter.view.showOrderDetail(orderDetail);
		}

		@Override
		public void onFailure(String message) {
			((BaseActivity)presenter.view.getContext()).dismissLoading();
			presenter.view.showToastMessage(message);
		}
	}
