/*
 * Wraps one address string, fixed at construction because its only setter is private and is called
 * just from the constructor.
 */
package unnamed;

public class AddressHolder extends BaseItem {

    private String address;

    public AddressHolder(String address) {
        setAddress(address);
    }

    private void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
