package unnamed;

/**
 * Each 1-second tick spends one attempt of the lock limit. Tick errors are ignored.
 */
class RideLockSubscriber extends ResultSubscriber<Long> {
		final RidePresenter presenter;
		final String bikeNo;

		RideLockSubscriber(RidePresenter presenter, String bikeNo) {
			this.presenter = presenter;
			this.bikeNo = bikeNo;
		}

		@Override
		public void onSuccess(Long aLong) {
			presenter.pollLockState(bikeNo);
		}

		@Override
		public void onFailure(String message) {
			// no-op
		}
	}
