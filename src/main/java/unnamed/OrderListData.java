/*
 * Gson-mapped holder for the orderList JSON array; the list stays null when the response has no
 * such field.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.welvanex.maplibrary.bean.OrderItem;

import java.util.List;

public class OrderListData {

    @SerializedName("orderList")
    private List<OrderItem> orderList;

    public List<OrderItem> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OrderItem> orderList) {
        this.orderList = orderList;
    }
}
