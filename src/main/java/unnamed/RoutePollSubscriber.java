/*
 * Re-queries the route detail on each ten-second tick with autoRefresh false, so the running timer
 * is kept.
 */
package unnamed;

class RoutePollSubscriber extends ResultSubscriber<Long> {
    final RoutePresenter presenter;

    RoutePollSubscriber(RoutePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Long aLong) {
        presenter.queryRoute(false);
    }

    @Override
    public void onFailure(String message) {
        // no-op
    }
}
