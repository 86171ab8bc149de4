/*
 * Turns each two-second unlock-poll tick into an unlock-status query for the same bike through
 * BikeUnlockPresenter.pollUnlockResult, which also enforces the retry limit.
 */
package unnamed;

class UnlockPollSubscriber extends ResultSubscriber<Long> {
        final BikeUnlockPresenter presenter;
        final String bikeCode;

        UnlockPollSubscriber(BikeUnlockPresenter presenter, String bikeCode) {
            this.presenter = presenter;
            this.bikeCode = bikeCode;
        }

        @Override
        public void onSuccess(Long aLong) {
            presenter.pollUnlockResult(bikeCode);
        }

        @Override
        public void onFailure(String message) {
            // no-op
        }
    }
