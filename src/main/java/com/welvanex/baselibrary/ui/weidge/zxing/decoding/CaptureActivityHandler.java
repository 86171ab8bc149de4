/*
 * Drives barcode scanning. The constructor configures a zxing reader and starts a background
 * decode thread and the camera preview. Each preview frame goes to the decode thread, and its
 * outcome comes back to this main-thread handler, which either passes a result to the activity or
 * asks for another frame. The previewing flag is shared by all of these steps and decides which
 * replies are acted on. quit must be called when scanning ends, and after it the decode thread is
 * gone.
 */
package com.welvanex.baselibrary.ui.weidge.zxing.decoding;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.welvanex.baselibrary.base.BaseScanActivity;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

import unnamed.CameraManager;

/**
 * Runs the scan loop on the main thread: asks the camera for one preview frame, lets the decode
 * thread read it with zxing, and either hands the result to the activity or asks for the next frame.
 */
public final class CaptureActivityHandler extends Handler {

    private static final int DECODE = 1;
    private static final int DECODE_SUCCEEDED = 2;
    private static final int DECODE_FAILED = 3;

    private final BaseScanActivity activity;
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    /**
     * True from resumePreview until the first success or quit; replies that arrive while it is
     * false are dropped.
     */
    private boolean previewing;

    public CaptureActivityHandler(BaseScanActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        super(Looper.getMainLooper());
        this.activity = activity;
        final MultiFormatReader reader = new MultiFormatReader();
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // When no formats are given, only QR codes are looked for.
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            decodeFormats = new Vector<>();
            decodeFormats.add(BarcodeFormat.QR_CODE);
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        reader.setHints(hints);

        decodeThread = new HandlerThread("scan-decode");
        decodeThread.start();
        // Created after start(), because the thread's looper exists only once the thread runs;
        // CameraManager must deliver each frame as a byte[] in obj, with the width in arg1 and the
        // height in arg2.
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == DECODE) {
                    decode(reader, (byte[]) message.obj, message.arg1, message.arg2);
                }
            }
        };
        resumePreview();
    }

    /**
     * Decode thread: reads the frame's luminance and reports back to the main thread.
     */
    private void decode(MultiFormatReader reader, byte[] data, int width, int height) {
        Result result = null;
        try {
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
                    CameraManager.get().buildLuminanceSource(data, width, height)));
            result = reader.decodeWithState(bitmap);
        } catch (ReaderException e) {
            // no code in this frame
        } finally {
            // reset clears the state that decodeWithState keeps, so the next frame starts fresh,
            // including after a failed read.
            reader.reset();
        }
        if (result != null) {
            obtainMessage(DECODE_SUCCEEDED, result).sendToTarget();
        } else {
            sendEmptyMessage(DECODE_FAILED);
        }
    }

    @Override
    public void handleMessage(Message message) {
        if (!previewing) {
            return;
        }
        // Clearing previewing stops the frame loop, so no more frames are requested until
        // resumePreview runs again.
        if (message.what == DECODE_SUCCEEDED) {
            previewing = false;
            activity.handleDecodeResult((Result) message.obj, null);
        } else if (message.what == DECODE_FAILED) {
            CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
        }
    }

    /**
     * Starts (again) the preview and the frame-by-frame decoding.
     */
    public void resumePreview() {
        previewing = true;
        CameraManager.get().startPreview();
        CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
        activity.drawViewfinder();
    }

    /**
     * Stops decoding and the decode thread.
     */
    public void quit() {
        previewing = false;
        CameraManager.get().stopPreview();
        // A quit HandlerThread cannot be restarted, so this handler cannot scan again after quit.
        decodeThread.quit();
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }
}
