package unnamed;

import com.welvanex.baselibrary.net.RespResult;
import com.welvanex.maplibrary.bean.RouteDetailBean;
import com.welvanex.maplibrary.bean.RouteFinishBean;

import java.util.Map;

import rx.Observable;

/**
 * Route detail and finish calls; parameters travel as a flat string map.
 */
public interface RouteService {

    Observable<RespResult<RouteDetailBean>> getRouteDetail2(Map<String, String> params);

    Observable<RespResult<RouteFinishBean>> finishRoute3(Map<String, String> params);
}
