package unnamed;

public interface AddressView extends PageView {

    void showAddress(AddressEntity userAddressBean);

    void updateItem(int position, String address);

    /**
     * The parameter is the row position to remove.
     */
    void removeItem(int position);

    void hideLoading();
}
