/*
 * On a tap, takes the chosen address from the activity's adapter, sets its type, records it in the
 * address history, posts it on the default EventBus and closes the search screen.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.welvanex.baselibrary.common.bean.AddressItem;
import com.welvanex.baselibrary.common.bean.EventMessage;
import com.welvanex.baselibrary.ui.activity.SearchForQucikAddressActivity;

import org.greenrobot.eventbus.EventBus;

public class QuickAddressItemClickListener implements AdapterView.OnItemClickListener {

    final SearchForQucikAddressActivity activity;

    public QuickAddressItemClickListener(SearchForQucikAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AddressItem address = this.activity.addressAdapter.getItem(position);
        // An activity addressType of 3 gives the item type 1; every other value gives type 2.
        address.setAddressType(this.activity.addressType == 3 ? 1 : 2);
        this.activity.addressHistory.addAddress(address);
        // The address is posted with code 2001 to any subscriber on the default bus before the
        // screen finishes.
        EventBus.getDefault().post(new EventMessage(2001, address));
        this.activity.finish();
    }
}
