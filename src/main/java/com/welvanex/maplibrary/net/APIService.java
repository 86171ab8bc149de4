/*
 * Declares the Retrofit endpoints that the bike map module calls: nearby bikes, ringing a bike,
 * unlocking and confirming an unlock, pausing, resuming and ending a ride, ride details, and the
 * order list and order detail. Every method takes a String map. Retrofit sends that map as query
 * parameters on a GET, or as form fields on a @FormUrlEncoded POST. Each method returns an RxJava
 * Observable of RespResult that wraps the response bean, and the request runs only when that
 * Observable is subscribed. Each path starts with a slash, so it resolves against the host of the
 * base URL and replaces any path the base URL has.
 */
package com.welvanex.maplibrary.net;

import com.welvanex.baselibrary.common.bean.OrderDetail;
import com.welvanex.baselibrary.net.RespResult;
import com.welvanex.maplibrary.bean.BikeListBean;
import com.welvanex.maplibrary.bean.ConfirmOpenBikeBean;
import com.welvanex.maplibrary.bean.IsunlockBean;
import com.welvanex.maplibrary.bean.OpenBikeBean;
import com.welvanex.maplibrary.bean.OrderStateBean;
import com.welvanex.maplibrary.bean.PauseBike;
import com.welvanex.maplibrary.bean.RouteDetailBean;
import com.welvanex.maplibrary.bean.RouteFinishBean;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

import unnamed.OrderListData;

/**
 * Description:API接口
 */
public interface APIService {
    /**
     * 请求从位置附近获取自行车列表
     */
    @GET("/zebraclientapi/mapapi/nearbyBikeList/")
    Observable<RespResult<BikeListBean>> getBikelist(@QueryMap Map<String, String> paramsMap);

    /**
     * Returns a bare RespResult with no payload type, so callers get only the response envelope.
     * The map is sent as form fields and, like the other maps, must not hold null values, or
     * Retrofit throws.
     */
    @FormUrlEncoded
    @POST("/zebraclientapi/mapapi/ringCallBike/")
    Observable<RespResult> ring(@FieldMap Map<String, String> paramsMap);

    /**
     * 请求当前订单状态(有订单信息、没订单信息)
     */
    @GET("/zebraclientapi/orderapi/currentOrder")
    Observable<RespResult<OrderStateBean>> getOrderState(@QueryMap Map<String, String> paramsMap);

    /**
     * 请求开锁
     */
    @GET("/zebraclientapi/mapapi/openLock")
    Observable<RespResult<OpenBikeBean>> openBike(@QueryMap Map<String, String> paramsMap);

    /**
     * 确认开锁
     */
    @FormUrlEncoded
    @POST("/zebraclientapi/mapapi/confirmOpenLock")
    Observable<RespResult<ConfirmOpenBikeBean>> confirmOpenBike(@FieldMap Map<String, String> params);

    /**
     * Bike information comes back as a PauseBike bean.
     */
    @GET("/zebraclientapi/mapapi/getBikeInfo")
    Observable<RespResult<PauseBike>> getBikeStatus(@QueryMap Map<String, String> paramsMap);


    @GET("/zebraclientapi/mapapi/isUnLock")
    Observable<RespResult<IsunlockBean>> getunLockStatus(@QueryMap Map<String, String> paramMap);


    /**
     * 暂停计时请求
     */
    @FormUrlEncoded
    @POST("/zebraclientapi/mapapi/pauseride")
    Observable<RespResult<OrderStateBean>> pausePark(@FieldMap Map<String, String> paramsMap);

    /**
     * 继续计时请求
     */
    @FormUrlEncoded
    @POST("/zebraclientapi/mapapi/continueride")
    Observable<RespResult> continueRide(@FieldMap Map<String, String> paramsMap);

    /**
     * 结束骑行请求
     */
    @FormUrlEncoded
    @POST("/zebraclientapi/mapapi/endRide")
    Observable<RespResult<RouteFinishBean>> finishRoute(@FieldMap Map<String, String> paramsMap);

    /**
     * 获取骑行数据
     */
    @GET("/zebraclientapi/mapapi/getRidingDetail")
    Observable<RespResult<RouteDetailBean>> getRouteDetail(@QueryMap Map<String, String> paramMap);

    /**
     * 订单页面 获取骑行列表
     */
    @GET("/zebraclientapi/orderapi/orderList")
    Observable<RespResult<OrderListData>> getOrderList(@QueryMap Map<String, String> paramMap);

    /**
     * OrderDetail comes from the base library, unlike the map module's beans above.
     */
    @GET("/zebraclientapi/orderapi/detail")
    Observable<RespResult<OrderDetail>> getOrderDetail(@QueryMap Map<String, String> paramMap);


}
