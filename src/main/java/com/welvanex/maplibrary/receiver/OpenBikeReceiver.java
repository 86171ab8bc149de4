/*
 * Passes unlock-result broadcasts on to a listener. register attaches an instance for
 * openBikeAction, and onReceive reads the state and ConfirmOpenBikeBean extras from each intent
 * and hands both to the listener given at construction.
 */
package com.welvanex.maplibrary.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.welvanex.maplibrary.bean.ConfirmOpenBikeBean;

import unnamed.AppConstants;

/**
 * Description:扫码开锁结果回调接收器
 */

public class OpenBikeReceiver extends BroadcastReceiver {

    /**
     * Listens only for AppConstants.openBikeAction. The caller owns this registration and must
     * unregister the same instance with the same Context.
     */
    public static void register(Context context, OpenBikeReceiver receiver) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(AppConstants.openBikeAction);
        context.registerReceiver(receiver, filter);
    }

    public interface OnBikeOpenedListener {
        void onBikeOpened(int state, ConfirmOpenBikeBean bean);
    }

    OnBikeOpenedListener listener;

    public OpenBikeReceiver(OnBikeOpenedListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without the state extra reports state 2.
        int state = intent.getIntExtra(AppConstants.pushOpenStateExtra, 2);
        // Null when the extra is absent. A Serializable of any other type makes the cast throw.
        ConfirmOpenBikeBean bikeBean = (ConfirmOpenBikeBean) intent.getSerializableExtra(AppConstants.openBikeBeanExtra);
        // With no listener, the broadcast is dropped.
        if(listener!=null){
            listener.onBikeOpened(state,bikeBean);
        }
    }
}
