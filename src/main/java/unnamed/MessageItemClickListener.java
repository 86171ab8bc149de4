/*
 * Row click handler that keeps the MessageItem bound when the row was drawn, so a click follows
 * that item's link.
 */
package unnamed;

import android.view.View;

import com.welvanex.accountlibrary.bean.MessageItem;

class MessageItemClickListener implements View.OnClickListener {
    final MessageListAdapter adapter;
    final MessageItem item;

    MessageItemClickListener(MessageListAdapter adapter, MessageItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    /**
     * Opens the bound item's link through HelpUtils.openUrl.
     */
    public void onClick(View view) {
        HelpUtils.openUrl(item.getHttp());
    }
}
