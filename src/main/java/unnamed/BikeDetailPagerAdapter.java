/*
 * Pages through a list of detail views, one per bike, pairing each view with the Mobile at the
 * same index. instantiateItem attaches the view and fills it from the Mobile. It hides the
 * destination, divider and minimum-distance rows when there is no target address. It wires the
 * navigation button and ring layout to listeners that keep this adapter. Those listeners read the
 * context and current location from the adapter at click time. The ring path writes ringText, dots
 * and ringLayout, which the ring callbacks later update, so those fields describe whichever page
 * was touched last.
 */
package unnamed;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.navi.model.NaviLatLng;
import com.welvanex.baselibrary.view.waitingdots.DotsTextView;
import com.welvanex.maplibrary.R;
import com.welvanex.maplibrary.bean.Mobile;

import java.util.List;

public class BikeDetailPagerAdapter extends PagerAdapter {

    /**
     * Its size is the page count, so mobiles needs at least as many entries or mobiles.get fails
     * in instantiateItem.
     */
    private List<View> views;
    List<Mobile> mobiles;
    Context context;
    NaviLatLng currentLocation;
    /**
     * Shared with RingClickListener, RingCodeCallback and ResetRingTask; overwritten on every
     * instantiateItem and every ring click.
     */
    TextView ringText;
    DotsTextView dots;
    LinearLayout ringLayout;

    public BikeDetailPagerAdapter(Context context, NaviLatLng currentLocation, List<View> views, List<Mobile> mobiles) {
        this.views = views;
        this.mobiles = mobiles;
        this.context = context;
        this.currentLocation = currentLocation;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the stored view for the position rather than the object argument, which works
        // because instantiateItem returns that same view.
        container.removeView(views.get(position));
    }

    /**
     * Reassigned on every instantiateItem call, so these only hold the widgets of the most
     * recently built page and carry no per-page state.
     */
    TextView bikeNumber;
    TextView bikeLocation;
    TextView rule;
    TextView electricity;
    TextView expectDistance;
    TextView expectPrice;
    Button naviButton;
    TextView bikeDestination;
    TextView minDistance;
    View divider;
    LinearLayout minDistanceLayout;

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        final Mobile mobile = mobiles.get(position);
        container.addView(view);

        bikeNumber = (TextView) view.findViewById(R.id.tv_bikenumber);
        bikeLocation = (TextView) view.findViewById(R.id.tv_bike_location);
        rule = (TextView) view.findViewById(R.id.tv_rule);
        electricity = (TextView) view.findViewById(R.id.tv_bike_electricity);
        expectDistance = (TextView) view.findViewById(R.id.tv_expect_distance);
        expectPrice = (TextView) view.findViewById(R.id.tv_expect_price);
        naviButton = (Button) view.findViewById(R.id.btn_navi);

        bikeDestination = (TextView) view.findViewById(R.id.tv_bike_mudidi);
        minDistance = (TextView) view.findViewById(R.id.tv_min_distance);
        divider = view.findViewById(R.id.divider);
        minDistanceLayout = (LinearLayout) view.findViewById(R.id.ll_min_distance);

        // Visibility is set both ways because a view from the list is reused when its position is
        // instantiated again, so settings from an earlier bike must be overwritten.
        if (StringUtils.isEmpty(mobile.getTargetAddressName())) {
            minDistanceLayout.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            bikeDestination.setVisibility(View.GONE);
            expectPrice.setText("--");
        } else {
            minDistanceLayout.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            bikeDestination.setVisibility(View.VISIBLE);
            bikeDestination.setText(String.format(ResourceUtils.getString(R.string.map_preview_pannel_bikelocation), mobile.getTargetAddressName()));
            minDistance.setText(String.format(ResourceUtils.getString(R.string.normal_distance), mobile.getMinMiles()));
            expectPrice.setText(String.format(ResourceUtils.getString(R.string.normal_price_f1), mobile.getExpectCost()));
        }

        bikeLocation.setText(String.format(ResourceUtils.getString(R.string.map_bike_detail_location), mobile.getLocation()));
        // Falls back to the bike code only when the number is null; an empty number is still
        // shown.
        bikeNumber.setText(mobile.getBikeNo() != null ? mobile.getBikeNo() : mobile.getBikeCode());
        electricity.setText(mobile.getLeftElec() + "%");
        rule.setText(mobile.getPriceDesc());
        expectDistance.setText(String.format(ResourceUtils.getString(R.string.normal_distance), mobile.getLeftMiles()));

        // The walking destination is the bike's local coordinates; the start point is taken from
        // the adapter when the button is tapped.
        final NaviLatLng naviLatLng = new NaviLatLng(mobile.getLocalLatitude(), mobile.getLocalLongitude());
        naviButton.setOnClickListener(new BikeNaviClickListener(this, naviLatLng, mobile));
        ringText = (TextView) view.findViewById(R.id.tv_ring);
        dots = (DotsTextView) view.findViewById(R.id.tv_dots);
        ringLayout = (LinearLayout) view.findViewById(R.id.ll_ring);
        ringLayout.setOnClickListener(new RingClickListener(this, mobile));
        return view;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // True only for the page view itself, since instantiateItem returns the view as the key
        // object.
        return view == object;
    }
}
