/*
 * Fetches the route detail for a start and end point set by setPoints. It keeps the detail fresh
 * with a ten-second poll that the first reply starts. queryRouteByDistance sends the finish
 * request with the ridden distance. pollSubscription holds a single timer, since startPolling
 * stops the old one first.
 */
package unnamed;

import com.welvanex.baselibrary.net.RespResult;
import java.util.Map;
import com.welvanex.maplibrary.bean.RouteDetailBean;
import com.welvanex.maplibrary.bean.RouteFinishBean;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;

public class RoutePresenter implements ErrorAction {

    RouteView view;
    RouteServiceImpl model;
    /**
     * Sent with endPoint in every query. setPoints must run before any query, or both values are
     * null.
     */
    String startPoint;

    public String getEndPoint() {
        return endPoint;
    }

    public String getStartPoint() {
        return startPoint;
    }

    String endPoint;

    private Subscription pollSubscription;

    public RoutePresenter(RouteView view) {
        this.view = view;
        model = new RouteServiceImpl();
    }

    @Override
    public void call(Object throwable) {
        onError((Throwable) throwable);
    }

    public void onError(Throwable e) {

    }


    public void setPoints(String start, String end) {
        startPoint = start;
        endPoint = end;
    }

    public void startPolling() {
        stopPolling();
        // Ticks stay on interval's default scheduler. RoutePollSubscriber only starts a new query
        // on each one.
        pollSubscription = Observable.interval(10, TimeUnit.SECONDS)
                .subscribe(new RoutePollSubscriber(this));
    }

    public void queryRoute(boolean autoRefresh) {
        Map<String, String> param = BikeRequestParams.orderBikeParams(startPoint, endPoint);
        model.getRouteDetail(param)
                .compose(IoMainTransformers.<RespResult<RouteDetailBean>>ioMainTransformer())
                .compose(RespTransformers.<RouteDetailBean>unwrapResult())
                .subscribe(new RouteDetailSubscriber(this, autoRefresh));
    }


    public void stopPolling() {
        if (pollSubscription != null && !pollSubscription.isUnsubscribed()) {
            pollSubscription.unsubscribe();
            pollSubscription = null;
        }
    }

    public void queryRouteByDistance(double distance) {
        // The distance goes into ridingParams along with both points, and RouteFinishSubscriber
        // handles the result.
        Map<String, String> param = BikeRequestParams.ridingParams(startPoint, endPoint, distance);
        new RouteServiceImpl().finishRoute(param)
                .compose(IoMainTransformers.<RespResult<RouteFinishBean>>ioMainTransformer())
                .compose(RespTransformers.<RouteFinishBean>unwrapResult())
                .subscribe(new RouteFinishSubscriber(this));
    }


}
