/*
 * Positions 0 to n-1 are headers and later positions map to the inner adapter shifted by n. A
 * header's view type is its layout id, which lets onCreateViewHolder tell whether to inflate a
 * header or ask the inner adapter.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a RecyclerView adapter and puts header rows (a layout plus its data) before its items.
 * Subclasses bind the header rows in onBindItem.
 */
public abstract class RecyclerAdapterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final RecyclerView.Adapter inner;
    /**
     * Parallel lists: index i holds the layout and the data of header i.
     */
    private final List<Integer> headerLayouts = new ArrayList<>();
    private final List<Object> headerData = new ArrayList<>();

    public RecyclerAdapterWrapper(RecyclerView.Adapter inner) {
        this.inner = inner;
    }

    /**
     * Adds a header row; its view type is the layout id, so the layout must not be reused.
     */
    public void addHeaderView(int layoutId, Object data) {
        headerLayouts.add(layoutId);
        headerData.add(data);
        notifyDataSetChanged();
    }

    public int getHeaderViewCount() {
        return headerLayouts.size();
    }

    protected abstract void onBindItem(WrapperViewHolder holder, int position, int viewType, Object item);

    @Override
    public int getItemViewType(int position) {
        if (position < headerLayouts.size()) {
            return headerLayouts.get(position);
        }
        // With two headers, position 5 asks the inner adapter about its position 3.
        return inner.getItemViewType(position - headerLayouts.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An inner view type equal to a header layout id would be inflated as a header here.
        if (headerLayouts.contains(viewType)) {
            return new WrapperViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < headerLayouts.size()) {
            // The cast holds because onCreateViewHolder builds WrapperViewHolder for every header
            // view type.
            onBindItem((WrapperViewHolder) holder, position, headerLayouts.get(position), headerData.get(position));
        } else {
            inner.onBindViewHolder(holder, position - headerLayouts.size());
        }
    }

    @Override
    public int getItemCount() {
        return headerLayouts.size() + inner.getItemCount();
    }
}
