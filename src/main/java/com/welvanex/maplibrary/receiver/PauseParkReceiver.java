package com.welvanex.maplibrary.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import unnamed.AppConstants;

/**
*停车模式定位改变刷新广播接受
*/
public class PauseParkReceiver extends BroadcastReceiver {

    /**
     * Uses pauseParkAction, so it never sees OpenBikeReceiver's broadcasts, although both
     * read the same state extra key.
     */
    public static void register(Context context, PauseParkReceiver receiver){
        IntentFilter filter = new IntentFilter();
        filter.addAction(AppConstants.pauseParkAction);
        context.registerReceiver(receiver,filter);
    }

    public interface OnPauseParkListener{
        void onPauseParked(int state);
    }

    OnPauseParkListener listener;

    public PauseParkReceiver(OnPauseParkListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing state extra falls back to AppConstants.defaultPauseParkState.
        int state = intent.getIntExtra(AppConstants.pushOpenStateExtra, AppConstants.defaultPauseParkState);
        if (listener != null){
            listener.onPauseParked(state);
        }
    }
}
