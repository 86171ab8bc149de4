package com.welvanex.paylibrary.net;

import com.welvanex.baselibrary.net.RespResult;
import com.welvanex.paylibrary.bean.PayBean;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface APIService {
    /**
     * A GET; the params go in the query string.
     */
    @GET("/zebraclientapi/payapi/fetchPaymentDetail")
    Observable<RespResult<PayBean>> fetchPaymentDetail(@QueryMap Map<String, String> params);
}
