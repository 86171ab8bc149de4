/*
 * Turns a scanned QR text into a bike code and asks the server either to unlock a new ride or to
 * continue a paused order. Which one depends on whether the launch intent carried an order id.
 * Both requests go through a Retrofit service with RxJava transformers, and the result is handed
 * to a callback class that holds this activity.
 */
package com.welvanex.maplibrary.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welvanex.baselibrary.base.BaseScanActivity;
import com.welvanex.maplibrary.R;
import com.welvanex.maplibrary.net.APIService;

import unnamed.AppConstants;
import unnamed.RetrofitClient;
import unnamed.RespTransformers;
import unnamed.IoMainTransformers;
import unnamed.PhoneUtils;
import unnamed.ToastUtils;
import unnamed.BikeRequestParams;
import unnamed.ScanOpenBikeCallback;
import unnamed.ScanUnlockCallback;

public class ScanActivity extends BaseScanActivity {

    /**
     * Filled only by startWithOrder; when empty, a scan starts a new ride.
     */
    String orderId;
    public static void startScan(Context context){
        context.startActivity(new Intent(context,ScanActivity.class));
    }

    public static void startWithOrder(Context context,String orderId){
        Intent intent =new Intent(context,ScanActivity.class);
        intent.putExtra(AppConstants.orderNumExtra,orderId);
        context.startActivity(intent);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        // The order id is read after the base class restores its own state.
        orderId = getIntent().getStringExtra(AppConstants.orderNumExtra);
    }

    @Override
    protected void onResultText(String result) {
        // Only text that starts with http and contains ?b= is accepted. Everything after the first
        // b= becomes the bike code, so a result ending in ?b=A7 yields A7.
        if(result.startsWith("http")){
            if(result.contains("?b=")){
                int pos =result.indexOf("b=");
                String bikeNo = result.substring(pos+2);
                handleBikeNo(bikeNo);
            }else{
                // Any other text shows a hint and closes the scanner instead of rescanning.
                ToastUtils.show("请扫描车上正确的二维码");
                finish();
            }
        }else{
            ToastUtils.show("请扫描车上正确的二维码");
            finish();
        }
    }

    @Override
    protected void onDecodeFailed() {
    }

    private void handleBikeNo(String bikeNo){
        // An order id passed in through startWithOrder selects continueRide; otherwise the bike is
        // opened as a new ride.
        if(PhoneUtils.isEmpty(orderId)){
            openBike(bikeNo) ;
        }else{
            continueRide(bikeNo);
        }
    }

    private void openBike(String bikeCode){
        showError(R.string.map_loading_open_bike);
        // The request runs on the IO thread, and its result is unwrapped before
        // ScanOpenBikeCallback receives it.
        RetrofitClient.createService(APIService.class).openBike(BikeRequestParams.bikeCodeOnlyParams(bikeCode))
                .compose(IoMainTransformers.ioMainTransformer())
                .compose(RespTransformers.unwrapResult())
                .subscribe(new ScanOpenBikeCallback(this));
    }

    private void continueRide(String bikeCode){
        showError(R.string.map_loading_open_bike);
        // Sends the stored order id together with the code. This chain has no unwrapResult step,
        // so ScanUnlockCallback receives the response as returned.
        RetrofitClient.createService(APIService.class).continueRide(BikeRequestParams.orderBikeParams(orderId,bikeCode))
                .compose(IoMainTransformers.ioMainTransformer())
                .subscribe(new ScanUnlockCallback(this));
    }

    /**
     * Lets callback classes post event-bus events through this activity.
     */
    public static void sendEvent(ScanActivity activity,int eventTag) {
        activity.postEvent(eventTag);
    }
}
