package unnamed;

/**
 * Each 2-second tick spends one attempt of the unlock limit. Tick errors are ignored.
 */
class UnlockPollSubscriber extends ResultSubscriber<Long> {
        final BikeUnlockPresenter presenter;
        final String bikeNo;

        UnlockPollSubscriber(BikeUnlockPresenter presenter, String bikeNo) {
            this.presenter = presenter;
            this.bikeNo = bikeNo;
        }

        @Override
        public void onSuccess(Long aLong) {
            presenter.pollUnlockResult(bikeNo);
        }

        @Override
        public void onFailure(String message) {
            // no-op
        }
    }
