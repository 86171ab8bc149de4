/*
 * Callback for an address-delete request that dismisses the loading dialog on either outcome, and
 * on success shows a delete-success toast and removes the row at the stored position.
 */
package unnamed;

import com.welvanex.baselibrary.R;
import com.welvanex.baselibrary.base.BaseActivity;
import com.welvanex.baselibrary.net.RespResult;

class DeleteSubscriber extends ResultSubscriber<RespResult> {
    final UserAddressPresenter presenter;
    final int position;

    DeleteSubscriber(UserAddressPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    /**
     * The view's context must be a BaseActivity, otherwise the cast throws ClassCastException
     * before any UI update.
     */
    @Override
    public void onSuccess(RespResult result) {
        ((BaseActivity) (presenter.view.getContext()))
                .dismissLoading();
        presenter.view.showToast(R.string.toast_delete_success);
        presenter.view.removeItem(position);
    }

    /**
     * Failure only dismisses the loading dialog and shows no message.
     */
    @Override
    public void onFailure(String error) {
        ((BaseActivity) (presenter.view.getContext()))
                .dismissLoading();
    }
}
