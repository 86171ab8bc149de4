/*
 * Recycler adapter that draws each MessageItem into the item_message layout: a fixed image, the
 * time, the title and the subtitle. The time is visible only when the item's isShowTime is true.
 */
package unnamed;

import android.content.Context;

import com.welvanex.accountlibrary.R;
import com.welvanex.accountlibrary.bean.MessageItem;
import com.welvanex.baselibrary.view.RoundTopImageView;

import java.util.List;

public class MessageListAdapter extends BaseRecyclerAdapter<MessageItem> {
    public MessageListAdapter(Context context, List<MessageItem> items) {
        super(context, R.layout.item_message, items);
    }

    protected void convert(RecyclerViewHolder holder, MessageItem item, int position) {
        ImageLoader.load(R.drawable.android_concept, (RoundTopImageView) holder.getView(R.id.iv_message_img));
        holder.setText(R.id.tv_message_time, item.getTime());
        holder.setText(R.id.tv_message_title, item.getTitle());
        holder.setText(R.id.tv_message_subtitle, item.getSubtitle());
        holder.setVisible(R.id.tv_message_time, item.isShowTime());
        // A new listener is set on every bind, so a recycled row always opens the link of the item
        // it now shows.
        holder.setOnClickListener(R.id.ll_message_item_content, new MessageItemClickListener(this, item));
    }
}
