/*
 * Starts an Alipay payment through a lazily created shared manager. pay stores the caller's
 * callback and shows a progress dialog. It then requests payment details from APIService and
 * subscribes an AlipayResultCallback that gets this manager, the dialog and the activity.
 * startPayment runs an AlipayPayTask for a given order string on a fresh thread.
 */
package com.welvanex.paylibrary.controller;

import android.app.Activity;
import android.app.ProgressDialog;

import com.welvanex.paylibrary.net.APIService;

import unnamed.AlipayPayTask;
import unnamed.AlipayResultCallback;
import unnamed.IoMainTransformers;
import unnamed.OrderPayInfo;
import unnamed.PayParamsBuilder;
import unnamed.RespTransformers;
import unnamed.RetrofitClient;

public class AlipayManager {
    private static AlipayManager instance;
    /**
     * Holds the callback of the latest pay call; a second pay on the shared instance replaces the
     * first one's callback.
     */
    public  PayCallback          callback;

    // Static entry for starting the payment thread of the given manager
    public static void startPayment(AlipayManager manager, Activity activity, String orderString){
        manager.startPaymentThread(activity, orderString);
    }

    public static AlipayManager getInstance(){
        if(instance == null){
            instance = new AlipayManager();
        }
        return instance;
    }

    enum ORDER_NAME{
        /**
         * The label is the order name sent with the request, for example 行程支付 when orderType
         * equals OrderPayInfo.TYPE_TRIP.
         */
        CHARGE_BANANCE("行程支付", 1),
        CHARGE_DEPOSIT("押金充值", 2);

        public String label;
        public int    code;

        ORDER_NAME(String label, int code){
            this.label = label;
            this.code = code;
        }
    }
    public interface PayCallback{
        void onResult(String code, String message, String tradeOrderId);
    }

    public void pay(int orderType, OrderPayInfo orderInfo, Activity activity, PayCallback callback){
        this.callback = callback;
        // Any orderType other than TYPE_TRIP or TYPE_DEPOSIT sends an empty order name.
        String orderName = "";
        if(orderType == OrderPayInfo.TYPE_TRIP){
            orderName =  ORDER_NAME.CHARGE_BANANCE.label;
        }else if(orderType == OrderPayInfo.TYPE_DEPOSIT){
            orderName = ORDER_NAME.CHARGE_DEPOSIT.label;
        }
        final ProgressDialog progressDialog = ProgressDialog.show(activity,
                "提示",
                "正在获取预支付订单..");

        progressDialog.show();
        // Nothing is sent until subscribe. The query map is built from the order type, id, pay
        // type, amount and chosen name, and the two transformers are applied in the order written.
        RetrofitClient.createService(APIService.class).fetchPaymentDetail(PayParamsBuilder.buildParams(orderType, orderInfo.getOrderId(),
                orderInfo.getPayType(), orderInfo.getMoney(), orderName))
                .compose(IoMainTransformers.ioMainTransformer())
                .compose(RespTransformers.unwrapResult())
                .subscribe(new AlipayResultCallback(this, progressDialog, activity));

    }

    private void startPaymentThread(Activity activity, String orderString){
        // Each call starts a new thread, so AlipayPayTask never runs on the caller's thread.
        new Thread(new AlipayPayTask(this, activity, orderString)).start();
    }
}
