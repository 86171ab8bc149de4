/*
 * Recycler adapter for a text-only sheet: each row shows a string, hides its divider when it is
 * the last row, and passes a click on the text with the string and position to the sheet's
 * listener.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.welvanex.baselibrary.R;
import com.welvanex.baselibrary.view.NormalSheetView;

import java.util.List;

public class TextSheetAdapter extends BaseRecyclerAdapter<String> {

    /**
     * May be null; TextSheetClickListener checks it before each call.
     */
    NormalSheetView.OnItemClickListener listener;

    public TextSheetAdapter(Context context, List<String> datas, NormalSheetView.OnItemClickListener listener) {
        super(context, R.layout.recycle_item_text_sheetview, datas);
        this.listener = listener;
    }

    @Override
    protected void convert(RecyclerViewHolder holder, final String item, final int position) {
        holder.setText(R.id.btn_text, item);
        // The divider is hidden only under the last item.
        holder.getView(R.id.view_line).setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        // The position is captured at bind time and stays fixed in the listener until the row is
        // bound again.
        holder.getView(R.id.btn_text).setOnClickListener(new TextSheetClickListener(this, item, position));
    }
}
