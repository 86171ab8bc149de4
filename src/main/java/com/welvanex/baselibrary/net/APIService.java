/*
 * Declares the Retrofit endpoints as RxJava Observables, each taking a string map. GET methods
 * send that map as query parameters through @QueryMap, and POST methods send it as a form-encoded
 * body through @FormUrlEncoded plus @FieldMap. Every response is parsed into a RespResult envelope
 * whose data type is set per endpoint.
 */
package com.welvanex.baselibrary.net;

import com.welvanex.baselibrary.common.bean.Advert;
import com.welvanex.baselibrary.common.bean.CertificateStateBean;
import com.welvanex.baselibrary.common.bean.DepositStateBean;
import com.welvanex.baselibrary.ui.weidge.citylist.CityBean;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

import unnamed.ShareBean;
import unnamed.AddressEntity;

/**
 * Package baselibrary.net APIService
 */

public interface APIService {

    /**
     * The path has no leading slash, so Retrofit resolves it under the base URL's own path; paths
     * that begin with "/" replace that path and keep only its host.
     */
    @GET("test/func/hello")
    Observable<RespResult<String>> demo(@QueryMap Map<String, String> params);

    @GET("/zebraclientapi/mapapi/fetchCityList")
    Observable<RespResult<List<CityBean>>> getCityList(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/advert/get")
    Observable<RespResult<Advert>> getAdvert(@FieldMap Map<String, String> params);

    @GET("/zebraclientapi/wallet/depositstate")
    Observable<RespResult<DepositStateBean>> getDepositState(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/zebraclientapi/user/get/realname/status")
    Observable<RespResult<CertificateStateBean>> getCertificateState(@FieldMap Map<String, String> params);


    @GET("/zebraclientapi/userAddress/get")
    Observable<RespResult<AddressEntity>> getUserAddress(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/zebraclientapi/userAddress/update")
    Observable<RespResult> updateUserAddress(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/zebraclientapi/userAddress/delete")
    Observable<RespResult> deleteUserAddress(@FieldMap Map<String, String> params);


    /**
     * A full URL here overrides the base URL, so this call goes to a different host from the
     * others.
     */
    @GET("http://www.tngou.net/api/lore/classify")
    Observable<RespResult<List<ShareBean>>> tngou(@QueryMap Map<String, String> params);


}
