/*
 * Read-only holder of two AddressItem values, home and company; the class has no setters or
 * constructor arguments, so both stay null until something else fills them.
 */
package unnamed;

import com.welvanex.baselibrary.common.bean.AddressItem;

/**
 * The user's saved home and company addresses (userAddress/get). A setting of 0 on either item
 * means that address is not set.
 */
public class AddressEntity {
    private AddressItem home;
    private AddressItem company;

    public AddressItem getHome() {
        return home;
    }

    public AddressItem getCompany() {
        return company;
    }
}
