/*
 * Declares two Rx network calls that take a string parameter map: one fetches a route's detail and
 * one finishes a route.
 */
package unnamed;

import com.welvanex.baselibrary.net.RespResult;
import com.welvanex.maplibrary.bean.RouteDetailBean;
import com.welvanex.maplibrary.bean.RouteFinishBean;

import java.util.Map;

import rx.Observable;

public interface RouteService {

    Observable<RespResult<RouteDetailBean>> getRouteDetail(Map<String, String> params);

    Observable<RespResult<RouteFinishBean>> finishRoute(Map<String, String> params);
}
