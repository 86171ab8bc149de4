/*
 * Stateless converters that share one lazily made instance. Each call returns a new
 * RouteFinishBean filled field by field from its source.
 */
package unnamed;

import com.welvanex.maplibrary.bean.OrderStateBean;
import com.welvanex.maplibrary.bean.RouteDetailBean;
import com.welvanex.maplibrary.bean.RouteFinishBean;

/**
 * Builds a RouteFinishBean from either a route detail or an order state, copying the same eight
 * fields so both sources give one shape.
 */
public class RouteFinishMapper {

    private static RouteFinishMapper instance;

    /**
     * The instance is created on first call without a lock. The mapper keeps no fields, so any
     * instance behaves the same.
     */
    public static RouteFinishMapper getInstance() {
        if (instance == null) {
            instance = new RouteFinishMapper();
        }
        return instance;
    }

    /**
     * A null detailBean throws NullPointerException at the first getter. Values are copied as
     * returned, nulls included.
     */
    public RouteFinishBean convertDetail(RouteDetailBean detailBean) {
        RouteFinishBean bean = new RouteFinishBean();

        bean.setOrderId(detailBean.getOrderId());
        bean.setBikeCode(detailBean.getBikeCode());
        bean.setCost(detailBean.getCost());
        bean.setPrice(detailBean.getPrice());
        bean.setDistance(detailBean.getDistance());
        bean.setDuration(detailBean.getDuration());
        bean.setStartTime(detailBean.getStartTime());
        bean.setEndTime(detailBean.getEndTime());

        return bean;
    }

    /**
     * Mirrors convertDetail line for line. A field added to RouteFinishBean needs a line in both
     * methods, or it keeps its default here.
     */
    public RouteFinishBean convertOrderState(OrderStateBean stateBean) {
        RouteFinishBean bean = new RouteFinishBean();

        bean.setOrderId(stateBean.getOrderId());
        bean.setBikeCode(stateBean.getBikeCode());
        bean.setCost(stateBean.getCost());
        bean.setPrice(stateBean.getPrice());
        bean.setDistance(stateBean.getDistance());
        bean.setDuration(stateBean.getDuration());
        bean.setStartTime(stateBean.getStartTime());
        bean.setEndTime(stateBean.getEndTime());

        return bean;
    }

}
