package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseAdapter which contains it's own data source
 */
public abstract class BaseListAdapter<T, H extends AdapterViewHolder> extends BaseAdapter {
    protected final Context context;
    protected final LayoutInflater inflater;
    protected final int layoutResId;
    /**
     * Holds its own copy of the list passed in and is never null. Later changes to the caller's
     * list are not seen here.
     */
    protected final List<T> items;

    public BaseListAdapter(Context context, int layoutResId) {
        this(context, layoutResId, null);
    }

    public BaseListAdapter(Context context, int layoutResId, List<T> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.layoutResId = layoutResId;
        this.items = items == null ? new ArrayList<T>() : new ArrayList<T>(items);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Subclasses create or reuse the holder; the row returned is the holder's view.
        H holder = createViewHolder(position, convertView, parent);
        bindViewHolder(holder, getItem(position));
        return holder.getConvertView();
    }

    @Override
    public boolean isEnabled(int position) {
        // Positions past the end are reported as disabled.
        return position < getCount();
    }

    public void add(T item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void add(int index, T item) {
        items.add(index, item);
        notifyDataSetChanged();
    }

    public void addAll(List<T> data) {
        // Null or empty input is ignored, and no refresh is triggered.
        if (data != null && !data.isEmpty()) {
            items.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void addAll(int index, List<T> data) {
        if (data != null && !data.isEmpty()) {
            items.addAll(index, data);
            notifyDataSetChanged();
        }
    }

    public void removeAt(int index) {
        // An index past the end is ignored, but a negative index still throws from the list.
        if (index < getCount()) {
            items.remove(index);
            notifyDataSetChanged();
        }
    }

    public void remove(T item) {
        // Removes only the first equal item, and refreshes even when nothing matched.
        items.remove(item);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Null just clears the list. Either way, listeners are notified once.
     */
    public void replaceAll(List<T> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Create a ViewHolder instance for this adapter
     *
     * @param position    The overall position of the data item within the adapter's
     *                    backing list being updated for.
     * @param convertView The old view to reuse.
     * @param parent      The parent that this view will eventually be attached to.
     * @return The created AdapterViewHolder instance.
     */
    protected abstract H createViewHolder(int position, View convertView, ViewGroup parent);

    /**
     * Bind a ViewHolder instance to an adapter
     *
     * @param viewHolder The AdapterViewHolder which should be updated to represent
     *                   the contents of the item at the given position in the data set.
     * @param item       The item data
     */
    protected abstract void bindViewHolder(H viewHolder, T item);
}
