/*
 * Wraps another RecyclerView adapter and binds the located-city item: it shows the city name when
 * one is known, otherwise a location-failed message, and makes the name clickable to return it
 * through CityClickListener.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import com.welvanex.baselibrary.R;
import com.welvanex.baselibrary.ui.activity.SearchCityActivity;

public class LocationCityAdapter extends RecyclerAdapterWrapper {

    final SearchCityActivity activity;

    public LocationCityAdapter(SearchCityActivity activity, RecyclerView.Adapter adapter) {
        super(adapter);
        this.activity = activity;
    }

    @Override
    protected void onBindItem(final WrapperViewHolder holder, int position, int viewType, Object item) {
        // The item is cast to String, so a non-String item at this position would throw
        // ClassCastException.
        final String cityname = (String) item;
        if (StringUtils.isEmpty(cityname)) {
            holder.setVisible(R.id.tv_location_cityname, false);
            holder.setVisible(R.id.tv_location_failed, true);
        } else {
            holder.setVisible(R.id.tv_location_cityname, true);
            holder.setVisible(R.id.tv_location_failed, false);
            holder.setText(R.id.tv_location_cityname, cityname);
        }
        // The listener is set even when the name is empty, on the view the branch above has just
        // hidden.
        holder.setOnClickListener(R.id.tv_location_cityname, new CityClickListener(this, cityname));
    }
}
