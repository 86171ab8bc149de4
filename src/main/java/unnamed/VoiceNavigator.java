/*
 * Speaks AMap navigation prompts through the iFlytek speech synthesizer. One shared instance comes
 * from getInstance. init then registers the app id, creates the synthesizer with VoiceInitListener
 * and sets its voice parameters. When AMap delivers navigation text to this listener, speak reads
 * it aloud. stop halts speech, and destroy releases the synthesizer and clears the shared
 * instance. Until init has run, speak and stop do nothing.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Environment;

import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviStaticInfo;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.autonavi.tbt.NaviStaticInfo;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;
import com.welvanex.maplibrary.R;

public class VoiceNavigator implements AMapNaviListener {

    private static VoiceNavigator instance;

    Context context;

    private SpeechSynthesizer speechSynthesizer;// 语音合成对象
    /**
     * Created together with the instance, so the listener exists before init passes it to
     * createSynthesizer.
     */
    private InitListener initListener = new VoiceInitListener(this);// 初始化语音监听

    private VoiceNavigator(Context context) {
        // Stores the application context, so the singleton keeps no reference to the Activity or
        // other context passed in.
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first call's context is used. After destroy a new instance is made, which needs
     * init again.
     */
    public static VoiceNavigator getInstance(Context context) {
        if (instance == null) {
            instance = new VoiceNavigator(context);
        }
        return instance;
    }

    public void init() {
        // 讯飞SDK初始化
        String appid = context.getString(R.string.flytik_id);
        // The utility is created with the app id before the synthesizer. configure runs only after
        // createSynthesizer has assigned the field it uses.
        SpeechUtility.createUtility(context, "appid=" + appid);
        speechSynthesizer = SpeechSynthesizer.createSynthesizer(context, initListener);
        configure();
    }

    /**
     * Of the navigation callbacks, only onGetNavigationText does anything; the others are empty.
     */
    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onInitNaviSuccess() {

    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onGetNavigationText(int type, String text) {
        // Every prompt type is spoken, and the type argument is ignored.
        speak(text);
    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onArriveDestination() {

    }

    @Override
    public void onArriveDestination(NaviStaticInfo naviStaticInfo) {

    }

    @Override
    public void onArriveDestination(AMapNaviStaticInfo aMapNaviStaticInfo) {

    }

    @Override
    public void onCalculateRouteSuccess() {

    }

    @Override
    public void onCalculateRouteFailure(int i) {

    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onGpsOpenStatus(boolean b) {

    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void hideLaneInfo() {

    }

    @Override
    public void onCalculateMultipleRoutesSuccess(int[] ints) {

    }

    @Override
    public void notifyParallelRoad(int i) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }


    /**
     * 讯飞：开始语音播报
     */
    public void speak(String content) {
        if (speechSynthesizer != null) {
            // All listener callbacks are empty, so progress, completion and synthesis errors are
            // not acted on.
            speechSynthesizer.startSpeaking(content, new SynthesizerListener() {
                @Override
                public void onSpeakBegin() {

                }

                @Override
                public void onBufferProgress(int i, int i1, int i2, String s) {

                }

                @Override
                public void onSpeakPaused() {

                }

                @Override
                public void onSpeakResumed() {

                }

                @Override
                public void onSpeakProgress(int i, int i1, int i2) {

                }

                @Override
                public void onCompleted(SpeechError speechError) {

                }

                @Override
                public void onEvent(int i, int i1, int i2, Bundle bundle) {

                }
            });
        }
    }

    /**
     * 停止语音播放
     */
    public void stop() {
        if (speechSynthesizer != null) {
            speechSynthesizer.stopSpeaking();
        }
    }

    /**
     * 配置参数
     */
    private void configure() {
        // A null PARAMS value clears earlier parameters before the rest are set.
        speechSynthesizer.setParameter(SpeechConstant.PARAMS, null);
        //设置合成引擎
        speechSynthesizer.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);

        //设置云端发音人
        speechSynthesizer.setParameter(SpeechConstant.VOICE_NAME, "xiaoyan");

        //设置合成语速
        speechSynthesizer.setParameter(SpeechConstant.SPEED, "50");
        //设置合成音调
        speechSynthesizer.setParameter(SpeechConstant.PITCH, "50");
        //设置合成音量
        speechSynthesizer.setParameter(SpeechConstant.VOLUME, "50");
        //设置播放器音频流类型
        speechSynthesizer.setParameter(SpeechConstant.STREAM_TYPE, AudioManager.STREAM_MUSIC + "");
        //设置播放合成音频打断音乐播放
        speechSynthesizer.setParameter("request_audio_focus", "true");
        //合成音频保存格式和路径
        speechSynthesizer.setParameter("audio_format", "wav");
        // Synthesized audio is saved as WAV at msc/tts.wav under external storage.
        speechSynthesizer.setParameter("tts_audio_path", Environment.getExternalStorageDirectory() + "/msc/tts.wav");
    }

    public void destroy() {
        // The instance is cleared only when a synthesizer exists. If init never ran, getInstance
        // keeps returning this object.
        if (speechSynthesizer != null) {
            speechSynthesizer.stopSpeaking();
            speechSynthesizer.destroy();
            // Clearing the field makes the next getInstance build a fresh object, which has no
            // synthesizer until its init runs.
            instance = null;
        }
    }
}
