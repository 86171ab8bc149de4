/*
 * RecyclerView adapter base in which every row inflates the same layout into a RecyclerViewHolder,
 * and binding passes the item at that position, plus the position, to convert. The adapter keeps
 * the list it was given without copying it, so a caller's later changes to that list show after a
 * notify call.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list, one layout for all rows; subclasses bind rows in convert.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {
    public Context context;
    protected final int layoutResId;
    protected final List<T> datas;

    public BaseRecyclerAdapter(Context context, int layoutResId, List<T> datas) {
        this.context = context;
        this.layoutResId = layoutResId;
        // A null list becomes an empty one, so getItemCount and binding never meet null.
        this.datas = datas == null ? new ArrayList<T>() : datas;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // applies the layout root's layout params.
        return new RecyclerViewHolder(LayoutInflater.from(context).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        convert(holder, datas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    protected abstract void convert(RecyclerViewHolder holder, T item, int position);
}
