/*
 * Walks the start of a ride through real activity controllers. The map's scan button leads to
 * deposit, certificate or the scanner depending on the user's account state, and payment results
 * report back. A QR code fed to the camera preview opens the unlock confirmation, and the unlock
 * either succeeds and turns the map to riding or is refused. The test object subscribes to the
 * event bus and records every tag, and each started controller is kept so tearDown can close it.
 * Static state in MapFloatFragment, AppConstants and PayManager is reset before each test.
 */
package com.welvanex.app;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.support.v7.app.AlertDialog;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.welvanex.accountlibrary.ui.activity.CertificateActivity;
import com.welvanex.accountlibrary.ui.activity.DepositActivity;
import com.welvanex.baselibrary.common.bean.EventMessage;
import com.welvanex.baselibrary.ui.activity.AdActivity;
import com.welvanex.maplibrary.R;
import com.welvanex.maplibrary.bean.OpenBikeBean;
import com.welvanex.maplibrary.ui.activity.MapActivity;
import com.welvanex.maplibrary.ui.activity.OpenBikeResureActivity;
import com.welvanex.maplibrary.ui.activity.ScanActivity;
import com.welvanex.maplibrary.ui.fragment.MapFloatFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AppConstants;
import unnamed.CameraManager;
import unnamed.PayManager;

import static com.welvanex.app.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starting a ride (issue 6): scan-button checks, deposit, real name, scanning and unlocking. */
@RunWith(RobolectricTestRunner.class)
public class RideStartTest {

    /**
     * Every controller made by start(), in start order. The deposit test reads index 1 as the
     * second screen it opened.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    /**
     * Event tags posted during the test. The list is filled through onEvent because setUp
     * registers the test object itself.
     */
    private final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void onEvent(EventMessage message) {
        events.add(message.getTag());
    }

    @Before
    public void setUp() throws Exception {
        MapFloatFragment.isRiding = false;
        // Each test starts from 100, and the deposit test sets 0 to report a successful payment.
        AppConstants.wechatPayResult = 100;
        // PayManager's static instance is nulled through reflection, so each test builds a new one
        // rather than reusing one from an earlier screen.
        Field payManager = PayManager.class.getDeclaredField("instance");
        payManager.setAccessible(true);
        payManager.set(null, null);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // Each screen is driven through pause, stop and destroy, so none stays alive into the next
        // test.
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void noDepositScanOpensDepositAndPayments() {
        // With neither flag set, the scan tap sends this user to the deposit screen.
        TestApp.login("13900060001", false, false);
        MapActivity map = start(MapActivity.class, null);
        Intent next = tapScan(map);
        assertEquals(DepositActivity.class.getName(), next.getComponent().getClassName());

        DepositActivity deposit = start(DepositActivity.class, next);
        assertEquals("199.0元", text(deposit, R.id.pctv_deposit_price));
        deposit.findViewById(R.id.tv_alipay).performClick();
        TestApp.run(4000);
        assertEquals("支付失败", resultPage());
        deposit.findViewById(R.id.tv_wcpay).performClick();
        assertEquals(deposit.getString(R.string.pay_not_install_wx), ShadowToast.getTextOfLatestToast());

        // WeChat's answer comes back through wechatPayResult, handed to onPayResult on resume.
        TestApp.SERVER.markDepositPaid("13900060001");
        AppConstants.wechatPayResult = 0;
        // Pausing and resuming controller 1, the deposit screen, makes it read the new result.
        controllers.get(1).pause().resume();
        assertEquals("支付成功", resultPage());
        assertTrue(events.contains(2008));
        assertTrue(deposit.isFinishing());
        // The map resumes its checks: deposit paid now, no real name yet.
        TestApp.run(1500);
        assertEquals(CertificateActivity.class.getName(),
                shadowOf(map).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void scanBikeCodeUnlocksAndMapShowsRiding() throws Exception {
        // With both flags set, the scan tap opens the scanner directly.
        TestApp.login("13900060002", true, true);
        TestApp.SERVER.setLockDelayMs(200);
        MapActivity map = start(MapActivity.class, null);
        Intent next = tapScan(map);
        assertEquals(ScanActivity.class.getName(), next.getComponent().getClassName());

        // Camera permission is granted before the scanner starts, so it can open the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScanActivity scan = start(ScanActivity.class, next);
        // The code carries the bike number in its b parameter. The same address with an id
        // parameter is refused in the next test.
        showQrCode(scan, "https://bike.welvanex.com/app?b=10008");
        Intent open = shadowOf(scan).getNextStartedActivity();
        assertEquals(OpenBikeResureActivity.class.getName(), open.getComponent().getClassName());

        OpenBikeResureActivity confirm = start(OpenBikeResureActivity.class, open);
        assertEquals("HZ-0008", text(confirm, R.id.tv_bikenumber));
        confirm.findViewById(R.id.btn_open_bike).performClick();
        TestApp.run(5000);
        // Tag 1005 was posted, and the map switched to its riding state.
        assertTrue(events.contains(1005));
        assertTrue(MapFloatFragment.isRiding);
        View floatView = map.floatFragment.getView();
        assertEquals(View.VISIBLE, floatView.findViewById(R.id.ll_map_riding).getVisibility());
        assertEquals(View.GONE, floatView.findViewById(R.id.rl_bottom).getVisibility());
    }

    @Test
    public void scannerTipFlashlightAndOtherCodes() throws Exception {
        TestApp.login("13900060004", true, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScanActivity scan = start(ScanActivity.class, null);
        scan.findViewById(R.id.tv_where_tip).performClick();
        assertEquals(AdActivity.class.getName(), shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
        // This is the camera the scanner opened; its flash mode toggles between torch and off on
        // each tap.
        Camera camera = camera(scan);
        View flashlight = scan.findViewById(R.id.iv_flashlight);
        flashlight.performClick();
        assertEquals("torch", camera.getParameters().getFlashMode());
        flashlight.performClick();
        assertEquals("off", camera.getParameters().getFlashMode());
        showQrCode(scan, "https://bike.welvanex.com/app?id=10008");
        assertEquals("请扫描车上正确的二维码", ShadowToast.getTextOfLatestToast());
        // A refused code closes the scanner without starting any screen.
        assertTrue(scan.isFinishing());
        assertEquals(null, shadowOf(scan).getNextStartedActivity());
    }

    @Test
    public void unlockFaultyBikeAndRefusals() {
        TestApp.login("13900060005", false, false);
        // Gson's default lenient parsing accepts the single quotes and unquoted names. Status 1
        // gives a disabled button with the fault label.
        OpenBikeResureActivity faulty = start(OpenBikeResureActivity.class, openIntent("{bikeCode:'10005',status:1}"));
        assertFalse(faulty.findViewById(R.id.btn_open_bike).isEnabled());
        assertEquals("车辆故障", text(faulty, R.id.btn_open_bike));
        // An unlock result pushed as a broadcast: state 1 shows the success page and closes the screen.
        faulty.sendBroadcast(new Intent(AppConstants.openBikeAction).putExtra(AppConstants.pushOpenStateExtra, 1));
        TestApp.run(1500);
        assertTrue(faulty.isFinishing());

        // The stand-in refuses to unlock for a user without deposit: three fail pages, then the retry dialog.
        OpenBikeResureActivity confirm = start(OpenBikeResureActivity.class, openIntent("{bikeCode:'10004',status:0}"));
        for (int i = 1; i <= 3; i++) {
            // Toasts are reset on each pass, so resultPage reads this attempt's page and not an
            // earlier one.
            ShadowToast.reset();
            confirm.findViewById(R.id.btn_open_bike).performClick();
            TestApp.run(1000);
            assertEquals("开锁失败", resultPage());
            // There is no AlertDialog during the first three failures; the fourth click brings the
            // retry dialog.
            assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        }
        confirm.findViewById(R.id.btn_open_bike).performClick();
        TestApp.run(1000);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("重试", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertFalse(events.contains(1005));
    }

    @Test
    public void certificateChecksNameAndIdThenVerifies() {
        TestApp.login("13900060003", true, false);
        CertificateActivity activity = start(CertificateActivity.class, null);
        // Each case is a name, an id number and the expected toast. The name is checked first
        // (case 1 has a valid 18-digit id), and ids of 0, 17 and 19 digits are all refused.
        String[][] cases = {
                {"", "110101199003074518", "请输入姓名"},
                {"张三", "", "请输入正确的身份证号"},
                {"张三", "11010119900307451", "请输入正确的身份证号"},
                {"张三", "1101011990030745181", "请输入正确的身份证号"},
        };
        for (String[] c : cases) {
            ShadowToast.reset();
            activity.nameEdit.setText(c[0]);
            activity.idCardEdit.setText(c[1]);
            activity.certifyButton.performClick();
            assertEquals(Arrays.toString(c), c[2], ShadowToast.getTextOfLatestToast());
        }
        assertFalse(activity.isFinishing());
        // The name keeps its value from the last case, so only the id needs a valid 18-digit
        // number.
        activity.idCardEdit.setText("110101199003074518");
        activity.certifyButton.performClick();
        TestApp.run(1500);
        assertEquals("验证成功", ShadowToast.getTextOfLatestToast());
        assertTrue(events.contains(2013));
        assertTrue(activity.isFinishing());
    }

    /**
     * Builds and sets up the screen (with a null intent for screens opened directly) and records
     * its controller for tearDown. It then calls TestApp.run(500) before returning the activity.
     */
    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        TestApp.run(500);
        return controller.get();
    }

    private static Intent openIntent(String bikeJson) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpenBikeResureActivity.class);
        return intent.putExtra(AppConstants.openBikeExtra, new Gson().fromJson(bikeJson, OpenBikeBean.class));
    }

    /** The scanner's camera, opened as the preview surface appears. */
    private static Camera camera(ScanActivity scan) throws Exception {
        // surfaceCreated is called by hand with the preview surface's holder, which makes
        // CameraManager open the camera. The private field is then read through reflection.
        scan.surfaceCreated(((SurfaceView) scan.findViewById(R.id.preview_view)).getHolder());
        Field field = CameraManager.class.getDeclaredField("camera");
        field.setAccessible(true);
        return (Camera) field.get(CameraManager.get());
    }

    /** Holds the QR code of the text before the camera: one preview frame, then decoding runs. */
    private static void showQrCode(ScanActivity scan, String text) throws Exception {
        Camera camera = camera(scan);
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(qrFrame(text, size.width, size.height));
        TestApp.run(2000);
    }

    private static Intent tapScan(MapActivity map) {
        // The scan button sits in the map's float fragment, not in the activity layout.
        map.floatFragment.getView().findViewById(R.id.tv_scan).performClick();
        TestApp.run(1500);
        return shadowOf(map).getNextStartedActivity();
    }

    /** Text of the result page (ToastUtils.showWithTitle/showPage: a toast with an icon over a text), or null. */
    private static String resultPage() {
        // A short run comes first, so a page posted by the last step is already shown.
        TestApp.run(100);
        View view = ShadowToast.getLatestToast().getView();
        // Any latest toast other than a view group with exactly two children yields null.
        if (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() == 2) {
            return ((TextView) ((ViewGroup) view).getChildAt(1)).getText().toString();
        }
        return null;
    }

    /** An NV21 preview frame (luminance plane first) showing the QR code of the text on white. */
    private static byte[] qrFrame(String text, int width, int height) throws Exception {
        // For a 640 by 480 preview, side is 360, the frame holds 460800 bytes, and the code starts
        // at column 140, row 60.
        int side = Math.min(width, height) * 3 / 4;
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // NV21 stores width*height luminance bytes followed by half as many chroma bytes. All of
        // them are filled with 255, and only the luminance plane is drawn on.
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, (byte) 255);
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (matrix.get(x, y)) {
                    // Each dark module becomes luminance 0 at row top+y, column left+x.
                    frame[(top + y) * width + left + x] = 0;
                }
            }
        }
        return frame;
    }
}
