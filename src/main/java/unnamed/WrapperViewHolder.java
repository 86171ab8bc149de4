/*
 * Holds a header row's view and changes its children by id: visibility, text and click listener.
 * Each setter looks the child up with findViewById on every call, so the id must exist in the row,
 * and setText needs that child to be a TextView.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * Holder of a RecyclerAdapterWrapper header row, with setters by child view id.
 */
public class WrapperViewHolder extends RecyclerView.ViewHolder {

    public WrapperViewHolder(View itemView) {
        super(itemView);
    }

    public void setVisible(int viewId, boolean visible) {
        // Hiding uses GONE, so the child takes no space in the layout.
        itemView.findViewById(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setText(int viewId, String text) {
        ((TextView) itemView.findViewById(viewId)).setText(text);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        itemView.findViewById(viewId).setOnClickListener(listener);
    }
}
