/*
 * Sends a ring request for a bike. It builds parameters from the bike code, latitude and
 * longitude, and calls APIService.ring. The call runs through ioMainTransformer, and RingCallback
 * forwards the outcome.
 */
package unnamed;

import com.welvanex.baselibrary.net.RespResult;
import com.welvanex.maplibrary.net.APIService;

/**
 * 查找单车功能
 */

public class RingManager {

    private static RingManager instance;

    public RingManager() {
    }

    /**
     * The instance is created lazily without a lock, and the public constructor also allows
     * separate instances.
     */
    public static RingManager getInstance() {
        if (instance == null) {
            instance = new RingManager();
        }
        return instance;
    }

    public void requestRing(String bikeCode, double lat, double lng, ResultSubscriber<RespResult> callback) {
        RetrofitClient.createService(APIService.class)
                .ring(BikeRequestParams.bikeLatLngParams(bikeCode, lat, lng))
                .compose(IoMainTransformers.ioMainTransformer())
                .subscribe(new RingCallback(this, callback));
    }

}
