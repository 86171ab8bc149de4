/*
 * Opens the order result screen for one order row, using the adapter's context and the order id of
 * the item bound when the row was converted.
 */
package unnamed;

import android.view.View;

import com.welvanex.maplibrary.bean.OrderItem;
import com.welvanex.maplibrary.ui.activity.OrderResultActivity;

class OrderItemClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;
    final OrderItem orderItem;

    OrderItemClickListener(OrderListAdapter adapter, OrderItem orderItem) {
        this.adapter = adapter;
        this.orderItem = orderItem;
    }

    @Override
    public void onClick(View view) {
        OrderResultActivity.start(adapter.context, orderItem.getOrderId());
    }
}
