/*
 * Recycler adapter for the share sheet: each row shows a CodeLabel's label and icon, and a click
 * on the row container is passed with the item and its position to the sheet's listener.
 */
package unnamed;

import android.content.Context;

import com.welvanex.baselibrary.R;
import com.welvanex.baselibrary.view.ShareSheetView;

import java.util.List;

public class ShareSheetAdapter extends BaseRecyclerAdapter<CodeLabel> {

    /**
     * May be null; ShareSheetClickListener checks it before each call.
     */
    ShareSheetView.OnItemClickListener listener;

    public ShareSheetAdapter(Context context, List<CodeLabel> datas, ShareSheetView.OnItemClickListener listener) {
        super(context, R.layout.recycle_item_text_sharesheetview, datas);
        this.listener = listener;
    }

    @Override
    protected void convert(RecyclerViewHolder holder, final CodeLabel item, final int position) {
        holder.setText(R.id.txt_share, item.getLabel());
        // getIconRes() supplies the drawable resource id for the share icon here.
        holder.setImageResource(R.id.iv_share, item.getIconRes());
        holder.getView(R.id.rl_sharebottom).setOnClickListener(new ShareSheetClickListener(this, item, position));
    }
}
