/*
 * Handles the finish-route reply. Loading is dismissed on both outcomes, and the view's context
 * must be a BaseActivity. A locked value of 0 shows only the no-park toast, and any other value
 * passes the result to showRouteFinish. Failures toast the server message.
 */
package unnamed;

import com.welvanex.baselibrary.base.BaseActivity;
import com.welvanex.maplibrary.R;
import com.welvanex.maplibrary.bean.RouteFinishBean;

class RouteFinishSubscriber extends ResultSubscriber<RouteFinishBean> {
        final RoutePresenter presenter;

        RouteFinishSubscriber(RoutePresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onSuccess(RouteFinishBean result) {
            ((BaseActivity)presenter.view.getContext()).dismissLoading();
            if (result.getLocked() == 0) {
                ToastUtils.show(R.string.no_park);
            } else {
                presenter.view.showRouteFinish(result);
            }
        }

        @Override
        public void onFailure(String message) {
            ((BaseActivity)presenter.view.getContext()).dismissLoading();
            ToastUtils.show(message);
        }
    }
