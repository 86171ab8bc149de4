package unnamed;

public interface AddressView extends PageView {

    void showAddress(AddressEntity userAddressBean);

    void updateItem(int position, String address);

    /**
     * The parameter is the row position to remove, despite its name.
     */
    void removeItem(int address);

    void hideLoading();
}
