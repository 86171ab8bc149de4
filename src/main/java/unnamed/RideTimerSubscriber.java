/*
 * Re-queries the order state on each ten-second ride tick. It passes false so the timer is not
 * restarted.
 */
package unnamed;

class RideTimerSubscriber extends ResultSubscriber<Long> {
		final RidePresenter presenter;

		RideTimerSubscriber(RidePresenter presenter) {
			this.presenter = presenter;
		}

		@Override
		public void onSuccess(Long aLong) {
			presenter.queryOrderState(false);
		}

		@Override
		public void onFailure(String message) {
			// no-op
		}
	}
