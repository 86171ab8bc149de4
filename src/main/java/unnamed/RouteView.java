/*
 * Route page callbacks for the refreshed route detail and the finish result.
 */
package unnamed;

import com.welvanex.maplibrary.bean.RouteDetailBean;
import com.welvanex.maplibrary.bean.RouteFinishBean;

public interface RouteView extends PageView {
    void showRouteDetail(RouteDetailBean detailBean);

    void showRouteFinish(RouteFinishBean bean);
}
