/*
 * Retrofit interface for the account HTTP calls: login, code sending, token refresh, profile fetch
 * and edits, real-name checks, deposit state and return, refund, feedback, ongoing order, update
 * message and logout. GET methods take a QueryMap, and POST methods are form-encoded and take a
 * FieldMap. Each returns an rx Observable of RespResult, so nothing is sent until a caller
 * subscribes, as CertificateActivity does after compose.
 */
package com.welvanex.accountlibrary.net;

import com.welvanex.accountlibrary.bean.DepositInfo;
import com.welvanex.accountlibrary.bean.OssTokenInfo;
import com.welvanex.accountlibrary.bean.TokenInfo;
import com.welvanex.accountlibrary.bean.UserInfo;
import com.welvanex.baselibrary.net.RespResult;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface APIService {

    /**
     * The leading slash makes each path absolute in Retrofit, so it replaces any path part of the
     * client's base URL and keeps only its scheme and host.
     */
    @GET("/userappapi/oss/token")
    Observable<RespResult<OssTokenInfo>> getOSSToken(@QueryMap Map<String, String> map);

    /**
     * A raw RespResult leaves the data payload untyped for this method and the other raw ones, so
     * callers get no parsed bean.
     */
    @FormUrlEncoded
    @POST("/userapi/user/verify")
    Observable<RespResult> realNameAuthencation(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/zebraclientapi/login/refresh")
    Observable<RespResult> tokenCreate(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/zebraclientapi/login/loginIn")
    Observable<RespResult<TokenInfo>> userLogin(@FieldMap Map<String, String> params);

    @GET("/zebraclientapi/login/getLgnAuthCode")
    Observable<RespResult> sendCode(@QueryMap Map<String, String> params);

    @GET("/zebraclientapi/user/info")
    Observable<RespResult<UserInfo>> userInfo(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/zebraclientapi/user/do/real/name")
    Observable<RespResult> certificate(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/zebraclientapi/user/headPortrait")
    Observable<RespResult> refreshHeadIcon(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/zebraclientapi/user/sex")
    Observable<RespResult> setGender(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/zebraclientapi/user/nickName")
    Observable<RespResult> setNickName(@FieldMap Map<String, String> params);

    /**
     * With Object as the type argument, Gson builds generic maps, lists or primitives for the data
     * field instead of a dedicated bean.
     */
    @FormUrlEncoded
    @POST("/accountapi/account/refund")
    Observable<RespResult<Object>> postRefund(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/userapi/feedback/appadd")
    Observable<RespResult<Object>> postFeedback(@FieldMap Map<String, String> params);

    @GET("/zebraclientapi/wallet/depositstate")
    Observable<RespResult<DepositInfo>> getDepositState(@QueryMap Map<String, String> params);

    @GET("/dbike/order/ongoing")
    Observable<RespResult<Object>> orderGoing(@QueryMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/zebraclientapi/payapi/returndeposit")
    Observable<RespResult> returnDeposit(@FieldMap Map<String, String> params);

    @GET("/userappapi/device/msg")
    Observable<RespResult<Object>> queryAppUpdateMsg(@QueryMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/zebraclientapi/login/loginOut")
    Observable<RespResult> loginOut(@FieldMap Map<String, String> params);


}
