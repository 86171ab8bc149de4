/*
 * Requests a ring for one bike when its ring layout is tapped, sending the bike code, the
 * adapter's current latitude and longitude, and a RingCodeCallback that keeps this listener.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvanex.baselibrary.view.waitingdots.DotsTextView;
import com.welvanex.maplibrary.R;
import com.welvanex.maplibrary.bean.Mobile;

class RingClickListener implements View.OnClickListener {
    final BikeDetailPagerAdapter adapter;
    final Mobile mobile;

    RingClickListener(BikeDetailPagerAdapter adapter, Mobile mobile) {
        this.adapter = adapter;
        this.mobile = mobile;
    }

    @Override
    public void onClick(View v) {
        // Points the adapter's shared ring widgets at the tapped view so the callback updates that
        // page; lookups search only inside v, so tv_ring and tv_dots must sit within it.
        adapter.ringText = (TextView) v.findViewById(R.id.tv_ring);
        adapter.dots = (DotsTextView) v.findViewById(R.id.tv_dots);
        adapter.ringLayout = (LinearLayout) v.findViewById(R.id.ll_ring);

        RingManager.getInstance().requestRing(mobile.getBikeCode(),
                adapter.currentLocation.getLatitude(),
                adapter.currentLocation.getLongitude(),
                new RingCodeCallback(this));
    }
}
