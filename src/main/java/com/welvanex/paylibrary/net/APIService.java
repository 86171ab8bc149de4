package com.welvanex.paylibrary.net;

import com.welvanex.baselibrary.net.RespResult;
import com.welvanex.paylibrary.bean.PayBean;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface APIService {
    /**
     * Despite the method name, this is a GET and the params go in the query string.
     */
    @GET("/zebraclientapi/payapi/fetchPaymentDetail")
    Observable<RespResult<PayBean>> postPayInfo(@QueryMap Map<String, String> params);
}
