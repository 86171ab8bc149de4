/*
 * Forwards a tapped row in the address list to the activity's selectAddress, passing the adapter
 * item at the clicked position.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.welvanex.baselibrary.ui.activity.SearchAddressActivity;

public class SearchAddressItemClickListener implements AdapterView.OnItemClickListener {

    final SearchAddressActivity activity;

    public SearchAddressItemClickListener(SearchAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is used directly as an index into the activity's adapter, so the list must
        // be backed by that same adapter.
        SearchAddressActivity.selectAddress(this.activity, this.activity.adapter.getItem(position));
    }
}
