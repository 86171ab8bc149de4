/*
 * Camera QR scanning screen built on BaseActivity, which also decodes a QR image picked from the
 * gallery. The camera starts once the preview surface exists: onResume starts it directly when the
 * surface survived a pause, and otherwise surfaceCreated does. initCamera both asks for camera
 * permission and creates the capture handler, which is quit in onPause and rebuilt on the next
 * start. A picked photo is resolved to a file path in onActivityResult and decoded on a new thread
 * while a progress dialog blocks the screen. Decoded text ends in the abstract onResultText, and
 * static accessors let helper classes read the private scan state.
 */
package com.welvanex.baselibrary.base;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.welvanex.baselibrary.R;
import com.welvanex.baselibrary.common.bean.AdBean;
import com.welvanex.baselibrary.ui.activity.AdActivity;
import com.welvanex.baselibrary.ui.weidge.zxing.decoding.CaptureActivityHandler;
import com.welvanex.baselibrary.ui.weidge.zxing.view.ViewfinderView;

import java.util.Hashtable;
import java.util.Vector;

import unnamed.ScanOverlayListener;
import unnamed.ScanResultHandler;
import unnamed.ScanDecodeTask;
import unnamed.CameraOpenCallback;
import unnamed.BeepCompletionListener;
import unnamed.AppConstants;
import unnamed.CameraManager;
import unnamed.InactivityTimer;
import unnamed.FileBitmapLuminanceSource;
import unnamed.PermissionUtils;
import unnamed.AppContext;

public abstract class BaseScanActivity extends BaseActivity implements SurfaceHolder.Callback, View.OnClickListener {
    private static final int REQUEST_CODE_PICK_PHOTO = 100;
    private static final int REQUEST_CODE_TIMEOUT = 300;
    private static final int REQUEST_CODE_PERMISSION = 303;
    ImageView flashlightView,//手电筒
            closeView;//关闭
    TextView whereTipView;//二维码获取途径
    /**
     * Values of EXTRA_SOURCE; only SOURCE_PICTURE changes behaviour, in initViews.
     */
    public static final int SOURCE_PICTURE = 1;//扫描图片
    public static final int SOURCE_DEFAULT = 2;//默认
    public static final String EXTRA_SOURCE = "source";//来源

    private static final String EXTRA_LATITUDE = "extra_latitude";
    private static final String EXTRA_LONGITUDE = "extra_longitude";
    private InactivityTimer inactivityTimer;

    private MediaPlayer mediaPlayer;
    private boolean playBeep;
    private boolean vibrate;
    private static final float BEEP_VOLUME = 0.10f;
    private static final long VIBRATE_DURATION = 200L;

    public static String RESULT_KEY = "result";//跳转输出key

    /**
     * Created when the activity is constructed, before any view exists.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new BeepCompletionListener(this);

    private boolean flashOn = false;

    private ViewfinderView viewfinderView;
    private Bitmap scannedBitmap;

    private ProgressDialog scanProgressDialog;


    /**
     * True between surfaceCreated and surfaceDestroyed; onResume uses it to decide whether the
     * camera can start at once.
     */
    private boolean hasSurface;
    /**
     * Created in initCamera and quit and nulled in onPause; null means the capture pipeline is
     * stopped.
     */
    public CaptureActivityHandler handler;
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;

    private boolean scanning;

    private String imagePath;

    private Handler mainHandler = new ScanResultHandler(this);


    /**
     * These static helpers give other classes access to private members when they pass the
     * activity in.
     */
    public static void handleResult(BaseScanActivity activity, String code, final Bitmap bitmap) {
        activity.handleDecodedText(code, bitmap);
    }

    public static boolean isScanning(BaseScanActivity activity) {
        return activity.scanning;

    }

    public static boolean setScanning(BaseScanActivity activity, boolean scanning) {
        // Returns the value just assigned, as a Java assignment expression does.
        return activity.scanning = scanning;
    }

    public static ProgressDialog getProgressDialog(BaseScanActivity activity) {
        return activity.scanProgressDialog;
    }

    public static Bitmap getScannedBitmap(BaseScanActivity activity) {
        return activity.scannedBitmap;
    }

    public static String getImagePath(BaseScanActivity activity) {
        return activity.imagePath;
    }

    public static Handler getMainHandler(BaseScanActivity activity) {
        return activity.mainHandler;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    public void initParams() {

    }

    @Override
    public void handleIntentExtras(Bundle extras) {

    }

    @Override
    public void initViews() {

        // CameraManager must be initialised before onResume and onPause use it; initViews runs
        // during onCreate, so that order holds.
        CameraManager.init(AppContext.get());
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        flashlightView = (ImageView) findView(R.id.iv_flashlight);
        closeView = (ImageView) findView(R.id.iv_close);
        whereTipView = (TextView) findView(R.id.tv_where_tip);
        // Reset so that the first onResume waits for surfaceCreated.
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        // A missing extra gives 0, which matches neither source constant and keeps the default
        // behaviour.
        int source = getIntent().getIntExtra(EXTRA_SOURCE, 0);
        if (source == SOURCE_PICTURE) {
            setViewfinderListener();
        }

    }

    @Override
    public void initData() {

    }

    private void setViewfinderListener() {
        viewfinderView.setListener(new ScanOverlayListener(this));
    }

    @Override
    public void initListeners() {
        flashlightView.setOnClickListener(this);
        whereTipView.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {

    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_flashlight) {
            // The state is flipped first, so each tap alternates between on and off and the icon
            // follows.
            flashOn = !flashOn;
            setFlashlight(flashOn);
        } else if (id == R.id.iv_close) {
            finish();
        } else if (id == R.id.tv_where_tip) {
            AdActivity.start(BaseScanActivity.this, new AdBean(AppConstants.locationQrCodeUrl, null));
        }
    }

    private void setFlashlight(boolean on) {
        if (on) {
            CameraManager.get().turnOnFlash();
            flashlightView.setImageDrawable(getResources().getDrawable(R.drawable.ic_flashlight_close));
        } else {
            CameraManager.get().turnOffFlash();
            flashlightView.setImageDrawable(getResources().getDrawable(R.drawable.ic_flashlight_open));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results are handled; a cancelled pick leaves imagePath and the dialog
        // untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case REQUEST_CODE_PICK_PHOTO:
                    // Queries the picked content URI and reads the file path from the media DATA
                    // column; if the cursor has no row, imagePath keeps its previous value.
                    Cursor cursor = getContentResolver().query(data.getData(), null, null, null, null);

                    if (cursor.moveToFirst()) {
                        //获取图片路径
                        imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    }
                    cursor.close();
                    // A new dialog is made for each pick; it cannot be cancelled, so it stays
                    // until code that reaches it through getProgressDialog dismisses it.
                    scanProgressDialog = new ProgressDialog(BaseScanActivity.this);
                    scanProgressDialog.setMessage("正在扫描...");
                    scanProgressDialog.setCancelable(false);
                    scanProgressDialog.show();
                    // Decoding runs off the main thread because it reads and scales a whole image
                    // file; the task gets this activity so it can reach the path and the dialog.
                    new Thread(new ScanDecodeTask(this)).start();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Returns null for an empty path or when no QR code is found, and prints decode errors instead
     * of throwing. As a side effect it stores the scaled image in scannedBitmap.
     */
    public Result decodeQrImage(String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            return null;
        }
        // DecodeHintType 和EncodeHintType
        Hashtable hints = new Hashtable();
        hints.put(DecodeHintType.CHARACTER_SET, "UTF8"); // 设置二维码内容的编码

        // 获取bitmap
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions: decodeFile returns null here and fills
        // outHeight.
        options.inJustDecodeBounds = true;
        scannedBitmap = BitmapFactory.decodeFile(imagePath, options); // 此时返回
        // bitmap
        // 为空
        options.inJustDecodeBounds = false; // 获取新的大小
        // Scales the height toward about 200 pixels: outHeight 1000 gives 1000/200 = 5, and the
        // decoder may round that down to a power of two; heights under 200 give 0, which is raised
        // to 1 for full size.
        int sampleSize = (int) (options.outHeight / (float) 200);
        if (sampleSize <= 0)
            sampleSize = 1;
        options.inSampleSize = sampleSize;
        // The second pass decodes the pixels at the reduced size.
        scannedBitmap = BitmapFactory.decodeFile(imagePath, options);
        FileBitmapLuminanceSource source = new FileBitmapLuminanceSource(
                scannedBitmap);
        // HybridBinarizer turns luminance into black and white, and QRCodeReader then looks only
        // for QR codes, not other barcode formats.
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
        QRCodeReader reader = new QRCodeReader();
        Result result = null;
        try {
            result = reader.decode(binaryBitmap, hints);
        } catch (NotFoundException e) {
            e.printStackTrace();
        } catch (ChecksumException e) {
            e.printStackTrace();
        } catch (FormatException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 二维码解析回调函数
     */
    protected abstract void onResultText(String text);

    protected abstract void onDecodeFailed();


    @Override
    public void onResume() {
        super.onResume();

        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (hasSurface) {
            // The activity was paused but not stopped, so the surface still
            // exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.
            initCamera(surfaceHolder);
        } else {
            // Install the callback and wait for surfaceCreated() to init the
            // camera.
            surfaceHolder.addCallback(this);
            // Push-buffer type is required for camera preview surfaces on older platform versions
            // and is ignored on newer ones.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

        decodeFormats = null;
        characterSet = null;

        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Silent and vibrate ringer modes turn the beep off; vibration stays on regardless.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        vibrate = true;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Quitting and dropping the handler makes initCamera build a new one on the next resume.
        if (handler != null) {
            handler.quit();
            handler = null;
        }
        CameraManager.get().stopPreview();
    }

    @Override
    public void onDestroy() {
        // Shut down before super.onDestroy, which also dismisses the base dialog and unsubscribes.
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    /**
     * Entry point for camera decodes: it marks activity on the inactivity timer, gives sound and
     * vibration feedback, then forwards the text.
     */
    public void handleDecodeResult(Result result, Bitmap barcode) {
        inactivityTimer.onActivity();
        playBeepAndVibrate();
        handleDecodedText(result.getText(), barcode);
    }

    private void handleDecodedText(String resultString, Bitmap barcode) {
        // The barcode bitmap is not passed on, so subclasses receive only the text.
        onResultText(resultString);
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        // The surface holder goes to the permission callback; the handler below is created in this
        // same call, and only when none exists.
        PermissionUtils.requestPermissions(this, new CameraOpenCallback(this, surfaceHolder), Manifest.permission.CAMERA);

        if (handler == null) {
            handler = new CaptureActivityHandler(this, decodeFormats, characterSet);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        // The guard keeps a repeated surfaceCreated from starting the camera twice.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The next onResume then installs the callback and waits for a new surface.
        hasSurface = false;
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public Handler getHandler() {
        return handler;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();

    }

    private void playBeepAndVibrate() {
        // The beep needs both a normal ringer and a player instance; vibration lasts
        // VIBRATE_DURATION, which is 200 ms.
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }


    public void restartPreview() {

        // Does nothing while paused, since the handler is null then.
        if (handler != null) {
            handler.resumePreview();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The flash is switched off on every stop and the flag reset, so the next tap turns it on
        // again.
        setFlashlight(false);
        flashOn = false;
    }
}
