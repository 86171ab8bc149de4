/*
 * Callback for an address-update request: on success it tells the presenter's view to redraw the
 * row at the stored position with the stored item's address, and on failure it shows
 * ResultSubscriber's error message as a toast.
 */
package unnamed;

import com.welvanex.baselibrary.common.bean.AddressItem;
import com.welvanex.baselibrary.net.RespResult;

class AddressUpdateSubscriber extends ResultSubscriber<RespResult> {
    final UserAddressPresenter presenter;
    final int position;
    final AddressItem item;

    AddressUpdateSubscriber(UserAddressPresenter presenter, int position, AddressItem item) {
        this.presenter = presenter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onSuccess(RespResult result) {
        presenter.view.updateItem(position, item.getAddress());
    }

    @Override
    public void onFailure(String errorMsg) {
        presenter.view.showToastMessage(errorMsg);
    }
}
