/*
 * Receives the speech synthesizer's init result for a VoiceNavigator and logs the code under
 * VOICE_NAVI. For any code other than ErrorCode.SUCCESS it also shows a short toast with the code,
 * using the navigator's application context.
 */
package unnamed;

import android.util.Log;
import android.widget.Toast;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;

class VoiceInitListener implements InitListener {

    final VoiceNavigator navigator;

    VoiceInitListener(VoiceNavigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public void onInit(int code) {
        Log.d("VOICE_NAVI", "InitListener init() code = " + code);
        if (code != ErrorCode.SUCCESS) {
            Toast.makeText(navigator.context, "初始化失败,错误码：" + code, Toast.LENGTH_SHORT).show();
        }
    }
}
