/*
 * Page that TrackPresenter fills with one fetched order detail.
 */
package unnamed;

import com.welvanex.baselibrary.common.bean.OrderDetail;

public interface OrderDetailView extends PageView {

    void showOrderDetail(OrderDetail orderDetail);
}
