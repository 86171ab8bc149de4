/*
 * Page callbacks for the order list: the orders, or an empty state.
 */
package unnamed;

import com.welvanex.maplibrary.bean.OrderItem;

import java.util.List;

public interface OrderListView extends PageView {
    void showOrders(List<OrderItem> orderList);

    void showEmpty();
}
