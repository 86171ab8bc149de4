// Stand-in for iFlytek MSC (com.iflytek.cloud.SpeechUtility): the SDK set-up with the app's "appid=..." parameters,
// which the stand-in does not need.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    private SpeechUtility() {
    }

    public static SpeechUtility createUtility(Context context, String params) {
        return new SpeechUtility();
    }
}
