/*
 * List adapter that fills each search-result row with an address and sub-address, then uses the
 * item's source type to pick the icon and to choose which of the sub-address and location lines to
 * show.
 */
package unnamed;

import android.content.Context;

import com.welvanex.baselibrary.R;
import com.welvanex.baselibrary.common.bean.AddressItem;

public class SearchAddressAdapter extends BaseItemAdapter<AddressItem> {

    public SearchAddressAdapter(Context context) {
        super(context, R.layout.item_search_address);
    }


    /**
     * Type 1 hides the location line, shows the sub-address only when it is not empty, and uses
     * the position icon; type 2 hides the location line, always shows the sub-address and uses the
     * time icon; any other value hides the sub-address, shows the location line and uses the
     * position icon. Every branch sets both visibilities and the icon, so no state from an earlier
     * binding of the same views survives.
     */
    @Override
    protected void convert(AdapterViewHolder adapterViewHolder, AddressItem addressItem) {
        adapterViewHolder.setText(R.id.tv_address, addressItem.getAddress());
        adapterViewHolder.setText(R.id.tv_subaddress, addressItem.getSubAddress());
        if (addressItem.getSourceType() == 1) {
            adapterViewHolder.setVisible(R.id.tv_location, false);
            adapterViewHolder.setVisible(R.id.tv_subaddress, !StringUtils.isEmpty(addressItem.getSubAddress()));
            adapterViewHolder.setImageResource(R.id.iv_navigation, R.drawable.ic_small_position);
            return;
        } else if (addressItem.getSourceType() == 2) {
            adapterViewHolder.setVisible(R.id.tv_location, false);
            adapterViewHolder.setVisible(R.id.tv_subaddress, true);
            adapterViewHolder.setImageResource(R.id.iv_navigation, R.drawable.ic_small_time);
            return;
        } else {
            adapterViewHolder.setVisible(R.id.tv_subaddress, false);
            adapterViewHolder.setVisible(R.id.tv_location, true);
            adapterViewHolder.setImageResource(R.id.iv_navigation, R.drawable.ic_small_position);
            return;
        }
    }

}
