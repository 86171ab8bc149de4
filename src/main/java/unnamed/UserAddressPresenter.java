/*
 * Connects an AddressView to the user-address server calls. loadAddresses passes the fetched
 * AddressEntity straight to the view, or hides the loading state and shows the error text.
 * updateAddress and removeItem send a type code (1 home, 2 company) with the signed common
 * parameters and hand the result to AddressUpdateSubscriber or DeleteSubscriber, which receive
 * this presenter. Every call goes out through IoMainTransformers.
 */
package unnamed;

import com.welvanex.baselibrary.R;
import com.welvanex.baselibrary.base.BaseActivity;
import com.welvanex.baselibrary.common.bean.AddressItem;
import com.welvanex.baselibrary.net.APIService;
import com.welvanex.baselibrary.net.RespResult;

import java.util.Map;

/**
 * Loads, updates and deletes the user's home (type 1) and company (type 2) address for an
 * AddressView. AddressUpdateSubscriber and DeleteSubscriber report back through view.
 */
public class UserAddressPresenter {

    /**
     * Receives every result. removeItem casts view.getContext() to BaseActivity, so the context
     * must be one.
     */
    final AddressView view;

    public UserAddressPresenter(AddressView view) {
        this.view = view;
    }

    public void loadAddresses() {
        RetrofitClient.createService(APIService.class)
                .getUserAddress(RequestSigner.commonParams())
                .compose(IoMainTransformers.<RespResult<AddressEntity>>ioMainTransformer())
                .compose(RespTransformers.<AddressEntity>unwrapResult())
                .subscribe(new ResultSubscriber<AddressEntity>() {
                    @Override
                    public void onSuccess(AddressEntity entity) {
                        view.showAddress(entity);
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        view.hideLoading();
                        view.showToastMessage(errorMsg);
                    }
                });
    }

    /**
     * Stores the item as the home (addressType 1) or company (2) address.
     */
    public void updateAddress(int addressType, AddressItem item) {
        // The map from commonParams() is filled in here, so each request starts from a fresh call
        // to it.
        Map<String, String> params = RequestSigner.commonParams();
        params.put("type", String.valueOf(addressType));
        params.put("address", item.getAddress());
        // A missing subAddress is sent as an empty string rather than left out.
        params.put("subAddress", item.getSubAddress() == null ? "" : item.getSubAddress());
        // Coordinates go as decimal strings through String.valueOf.
        params.put("longitude", String.valueOf(item.getLongitude()));
        params.put("latitude", String.valueOf(item.getLatitude()));
        // Unlike loadAddresses, no RespTransformers step runs, so AddressUpdateSubscriber gets the
        // raw RespResult together with the type and item it was given.
        RetrofitClient.createService(APIService.class)
                .updateUserAddress(params)
                .compose(IoMainTransformers.<RespResult>ioMainTransformer())
                .subscribe(new AddressUpdateSubscriber(this, addressType, item));
    }

    /**
     * Deletes the home (1) or company (2) address; DeleteSubscriber dismisses the loading dialog.
     */
    public void removeItem(int addressType) {
        ((BaseActivity) view.getContext()).showError(R.string.address_delete_loading);
        // The loading dialog is already showing when the request starts; DeleteSubscriber gets the
        // type being deleted.
        Map<String, String> params = RequestSigner.commonParams();
        params.put("type", String.valueOf(addressType));
        RetrofitClient.createService(APIService.class)
                .deleteUserAddress(params)
                .compose(IoMainTransformers.<RespResult>ioMainTransformer())
                .subscribe(new DeleteSubscriber(this, addressType));
    }
}
