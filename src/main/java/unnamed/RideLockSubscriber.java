/*
 * Turns each one-second lock-poll tick into a bike-status query for the same bike code through
 * RidePresenter.pollLockState.
 */
package unnamed;

class RideLockSubscriber extends ResultSubscriber<Long> {
		final RidePresenter presenter;
		final String bikeCode;

		RideLockSubscriber(RidePresenter presenter, String bikeCode) {
			this.presenter = presenter;
			this.bikeCode = bikeCode;
		}

		@Override
		public void onSuccess(Long aLong) {
			presenter.pollLockState(bikeCode);
		}

		@Override
		public void onFailure(String message) {
			// no-op
		}
	}
