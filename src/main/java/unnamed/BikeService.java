/*
 * Declares the bike-operation network calls (open, confirm open, finish route, ring and unlock
 * status), each taking a string parameter map and returning an Rx Observable of RespResult.
 */
package unnamed;

import com.welvanex.baselibrary.net.RespResult;
import com.welvanex.maplibrary.bean.ConfirmOpenBikeBean;
import com.welvanex.maplibrary.bean.IsunlockBean;
import com.welvanex.maplibrary.bean.OpenBikeBean;
import com.welvanex.maplibrary.bean.RouteFinishBean;

import java.util.Map;

import rx.Observable;

public interface BikeService {
    Observable<RespResult<OpenBikeBean>> openBike(Map<String, String> params);

    Observable<RespResult<ConfirmOpenBikeBean>> confirmOpenBike(Map<String, String> params);

    Observable<RespResult<RouteFinishBean>> finishRoute(Map<String, String> params);

    /**
     * Uses a raw RespResult, so no typed body comes back.
     */
    Observable<RespResult> ring(Map<String, String> params);

    Observable<RespResult<IsunlockBean>> getUnlockStatus(Map<String, String> params);
}
