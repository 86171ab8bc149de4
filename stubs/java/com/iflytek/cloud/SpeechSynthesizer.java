// Stand-in for iFlytek MSC (com.iflytek.cloud.SpeechSynthesizer): text-to-speech on the device. createSynthesizer
// reports onInit(SUCCESS); startSpeaking records the text (getLastSpoken()/getSpokenTexts() for tests) and reports
// onSpeakBegin, progress and onCompleted(null) on the main looper; stopSpeaking drops what is not yet spoken.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpeechSynthesizer {

    private static SpeechSynthesizer synthesizer;
    private static final List<String> spoken = new ArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<>();
    private final Object speech = new Object();
    private boolean speaking;

    private SpeechSynthesizer() {
    }

    public static synchronized SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
        if (synthesizer == null) synthesizer = new SpeechSynthesizer();
        if (listener != null) {
            synthesizer.handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(ErrorCode.SUCCESS);
                }
            });
        }
        return synthesizer;
    }

    public static SpeechSynthesizer getSynthesizer() {
        return synthesizer;
    }

    /** A null value under SpeechConstant.PARAMS clears every parameter. */
    public boolean setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key) && value == null) parameters.clear();
        else parameters.put(key, value);
        return true;
    }

    public String getParameter(String key) {
        return parameters.get(key);
    }

    public int startSpeaking(final String text, final SynthesizerListener listener) {
        synchronized (spoken) {
            spoken.add(text);
        }
        speaking = true;
        handler.postAtTime(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                listener.onSpeakBegin();
                listener.onBufferProgress(100, 0, text.length(), null);
                listener.onSpeakProgress(100, 0, text.length());
                speaking = false;
                listener.onCompleted(null);
            }
        }, speech, SystemClock.uptimeMillis());
        return ErrorCode.SUCCESS;
    }

    public boolean isSpeaking() {
        return speaking;
    }

    public void stopSpeaking() {
        handler.removeCallbacksAndMessages(speech);
        speaking = false;
    }

    public boolean destroy() {
        stopSpeaking();
        synchronized (SpeechSynthesizer.class) {
            if (synthesizer == this) synthesizer = null;
        }
        return true;
    }

    /** Test hook: the last text given to startSpeaking (by any synthesizer), or null. */
    public static String getLastSpoken() {
        synchronized (spoken) {
            return spoken.isEmpty() ? null : spoken.get(spoken.size() - 1);
        }
    }

    /** Test hook: every text given to startSpeaking, oldest first. */
    public static List<String> getSpokenTexts() {
        synchronized (spoken) {
            return new ArrayList<>(spoken);
        }
    }

    /** Test hook: forgets the recorded texts. */
    public static void clearSpoken() {
        synchronized (spoken) {
            spoken.clear();
        }
    }
}
