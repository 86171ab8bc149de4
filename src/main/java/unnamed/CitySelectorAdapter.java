/*
 * RecyclerView adapter that builds each row in code as a padded TextView showing the city name, so
 * it needs no layout file. The list is held by reference; setData swaps it and redraws every row.
 * A listener set through setCityClickListener receives the tapped city and the position captured
 * when the row was bound.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvanex.baselibrary.ui.weidge.citylist.CityBean;

import java.util.List;

/**
 * One text row per city; a tap reports the city and its position to the OnCityClickListener.
 */
public class CitySelectorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnCityClickListener {
        void onCityClick(CityBean data, int position);
    }

    private final Context context;
    /**
     * May be null, in which case getItemCount reports 0 and binding never runs.
     */
    private List<CityBean> cities;
    private OnCityClickListener cityClickListener;

    public CitySelectorAdapter(Context context, List<CityBean> cities) {
        this.context = context;
        this.cities = cities;
    }

    public void setCityClickListener(OnCityClickListener listener) {
        this.cityClickListener = listener;
    }

    public void setData(List<CityBean> cities) {
        this.cities = cities;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        // 14dp converted to pixels for the current screen density, e.g. 42 px at density 3.0.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        // Sized in sp so the text follows the user's font size setting.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // RecyclerView.LayoutParams make the row span the full list width.
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // An anonymous subclass is used because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(textView) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final CityBean city = cities.get(position);
        ((TextView) holder.itemView).setText(city.getCityName());
        // Sets a new listener on every bind, capturing the city and position from that bind, so a
        // tap reports what the row showed when it was last bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be unset, in which case taps are ignored.
                if (cityClickListener != null) {
                    cityClickListener.onCityClick(city, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return cities == null ? 0 : cities.size();
    }
}
