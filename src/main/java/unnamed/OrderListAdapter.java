/*
 * Binds order items to item_order rows, filling in number, time, start and end addresses, distance
 * and price. It also adds a click listener that opens the bound order. Addresses are shortened by
 * dropping everything up to and including the first 市 character.
 */
package unnamed;

import android.content.Context;

import com.welvanex.maplibrary.R;
import com.welvanex.maplibrary.bean.OrderItem;

import java.util.List;

public class OrderListAdapter extends BaseRecyclerAdapter<OrderItem> {

    public OrderListAdapter(Context context, List<OrderItem> datas) {
        super(context, R.layout.item_order, datas);
    }

    @Override
    protected void convert(RecyclerViewHolder holder, OrderItem item, int position) {
        String orderNum = String.format(ResourceUtils.getString(R.string.order_num), item.getOrderId());
        holder.setText(R.id.tv_ordernum, orderNum);
        holder.setText(R.id.tv_order_time, item.getOrderTime());
        holder.setText(R.id.tv_route_start, trimCityPrefix(item.getStartAddress()));
        holder.setText(R.id.tv_route_end, trimCityPrefix(item.getEndAddress()));
        String distance = String.format(ResourceUtils.getString(R.string.normal_distance_f2), item.getTotalDistance());
        String price = String.format(ResourceUtils.getString(R.string.normal_price_f1), item.getTotalPrice());
        holder.setText(R.id.tv_route_distance, distance);
        holder.setText(R.id.tv_route_price, price);
        holder.setOnClickListener(R.id.ll_order_item_content, new OrderItemClickListener(this, item));
    }

    private String trimCityPrefix(String address) {
        if (address == null) {
            return "";
        }
        // indexOf gives -1 when 市 is absent, so the +1 starts at 0 and keeps the whole address;
        // for 北京市朝阳区 the result is 朝阳区.
        return address.substring(address.indexOf("市") + 1, address.length());
    }

}
