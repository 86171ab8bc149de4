// Stand-in for iFlytek MSC (com.iflytek.cloud.SpeechSynthesizer): text-to-speech on the device. createSynthesizer
// reports onInit(SUCCESS); startSpeaking records the text (getLastSpoken()/getSpokenTexts() for tests) and reports
// onSpeakBegin, progress and onCompleted(null) on the main looper; stopSpeaking drops what is not yet spoken.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

public class SpeechSynthesizer {

    private static SpeechSynthesizer synthesizer;
    private static final List<String> spoken = new ArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Object speech = new Object();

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

    /** Voice, speed, pitch and the like do not change what the stand-in records. */
    public boolean setParameter(String key, String value) {
        return true;
    }

    public int startSpeaking(final String text, final SynthesizerListener listener) {
        synchronized (spoken) {
            spoken.add(text);
        }
        // No audio is played: every callback runs in one main-looper message with progress already
        // at 100 percent, while the real synthesizer reports progress gradually as it speaks.
        handler.postAtTime(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                listener.onSpeakBegin();
                listener.onBufferProgress(100, 0, text.length(), null);
                listener.onSpeakProgress(100, 0, text.length());
                listener.onCompleted(null);
            }
        }, speech, SystemClock.uptimeMillis());
        return ErrorCode.SUCCESS;
    }

    public void stopSpeaking() {
        handler.removeCallbacksAndMessages(speech);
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
