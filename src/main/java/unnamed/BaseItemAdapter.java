/*
 * Fits AdapterViewHolder into BaseListAdapter: the parent asks createViewHolder for a holder for
 * each row, then bindViewHolder forwards the row's item to convert, which subclasses implement.
 * The holder comes from AdapterViewHolder.get with the convertView, so a recycled row view can be
 * handed back.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * ListView adapter with AdapterViewHolder rows; subclasses bind each row in convert.
 */
public abstract class BaseItemAdapter<T> extends BaseListAdapter<T, AdapterViewHolder> {

    public BaseItemAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected AdapterViewHolder createViewHolder(int position, View convertView, ViewGroup parent) {
        // Uses the layout id given to the constructor, so every row shares one layout.
        return AdapterViewHolder.get(context, convertView, parent, layoutResId);
    }

    @Override
    protected void bindViewHolder(AdapterViewHolder viewHolder, T item) {
        convert(viewHolder, item);
    }

    /**
     * Appends the items after the current rows (null or empty is ignored).
     */
    public void addItems(List<T> data) {
        addAll(data);
    }

    protected abstract void convert(AdapterViewHolder adapterViewHolder, T item);
}
