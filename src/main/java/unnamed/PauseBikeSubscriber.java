/*
 * Checks each bike-status reply during RidePresenter's lock poll against the operation stored in
 * unlockType. It stops polling once the bike reaches the status that operation waits for.
 */
package unnamed;

import com.welvanex.maplibrary.bean.PauseBike;

class PauseBikeSubscriber extends ResultSubscriber<PauseBike> {
		final RidePresenter presenter;

		PauseBikeSubscriber(RidePresenter presenter) {
			this.presenter = presenter;
		}

		@Override
		public void onSuccess(PauseBike pauseBike) {
			// Status 12 ends a type-1 poll and status 4 ends a type-2 poll. Any other reply keeps
			// the timer running, so the next tick asks again.
			if (presenter.unlockType == 1 && pauseBike.getBikeStatus() == 12) {
				// 关锁
				presenter.retryCount = 0;
				presenter.stopLockPolling();
				presenter.view.showRideStart(presenter.orderState);
			} else if (presenter.unlockType == 2 && pauseBike.getBikeStatus() == 4) {
				// 开锁
				presenter.retryCount = 0;
				presenter.stopLockPolling();
				presenter.view.showLockResult(presenter.orderState);
			}

		}

		@Override
		public void onFailure(String message) {
			// A failed query ends the poll at once, with no retry.
			presenter.retryCount = 0;
			presenter.stopLockPolling();
			presenter.view.showToastMessage(message);
		}
	}
