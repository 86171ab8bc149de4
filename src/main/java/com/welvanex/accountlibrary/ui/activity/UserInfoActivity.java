/*
 * Shows and edits the user's profile: head picture, nickname, phone and sex, starting from a
 * UserInfo passed in by start. The nickname row opens SetNickActivity for a result, the sex row a
 * dialog built by SexDialogHelper, and the head row a bottom sheet whose options go to
 * PhotoSheetListener. onActivityResult routes returned images through ImageHelper cropping, then
 * saves the cropped bitmap and asks PortraitPresenter to upload it. onString later receives a
 * string that the head view is loaded from.
 */
package com.welvanex.accountlibrary.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.welvanex.accountlibrary.R;
import com.welvanex.accountlibrary.bean.UserInfo;
import com.welvanex.baselibrary.base.BaseActivity;
import com.welvanex.baselibrary.view.CircleImageView;
import com.welvanex.baselibrary.view.NormalSheetView;
import com.welvanex.baselibrary.view.SettingLayout;

import java.io.File;

import unnamed.AppConstants;
import unnamed.GenderPickListener;
import unnamed.ImageHelper;
import unnamed.ImageLoader;
import unnamed.PhoneUtils;
import unnamed.PortraitPresenter;
import unnamed.PhotoSheetListener;
import unnamed.SexDialogHelper;
import unnamed.StorageUtils;
import unnamed.StringCallback;
import unnamed.ToastUtils;

public class UserInfoActivity extends BaseActivity implements StringCallback, View.OnClickListener {
    // 选择昵称Activity的请求码
    public static int requestNickCode = 1111;
    public SettingLayout sexLayout;
    /**
     * Set in restoreState to the image directory plus updateHead.jpg; public so outside classes
     * holding the activity can use the same file, and the code 103 branch crops it.
     */
    public String headImagePath;
    SettingLayout phoneLayout;
    SettingLayout nickLayout;
    RelativeLayout setHeadLayout;
    BottomSheetLayout bottomSheet;
    /**
     * Created in initParams with this activity, which doubles as its StringCallback for onString.
     */
    PortraitPresenter presenter;
    CircleImageView headImageView;
    UserInfo userInfo;

    /**
     * 启动UserInfoActivity
     *
     * @param context {@link Context}
     */
    public static void start(Context context, UserInfo userInfoExtra) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        intent.putExtra(AppConstants.userInfoExtra, userInfoExtra);
        context.startActivity(intent);
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_userinfo;
    }

    @Override protected void initParams() {
        presenter = new PortraitPresenter(this);
    }

    @Override public void handleIntentExtras(Bundle extras) {
        // Reads the UserInfo from the activity's own intent rather than the passed bundle;
        // restoreState dereferences it, so it must be present.
        userInfo = (UserInfo) getIntent().getSerializableExtra(AppConstants.userInfoExtra);
    }

    @Override protected void initViews() {
        sexLayout = (SettingLayout) findView(R.id.ll_sex);
        phoneLayout = (SettingLayout) findView(R.id.ll_phone);
        nickLayout = (SettingLayout) findView(R.id.ll_nick);
        setHeadLayout = (RelativeLayout) findView(R.id.ll_set_head);
        bottomSheet = (BottomSheetLayout) findView(R.id.bottomsheet);
        headImageView = (CircleImageView) findView(R.id.iv_head);
    }

    @Override protected void initData() {

    }

    @Override protected void initListeners() {
        sexLayout.setOnClickListener(this);
        nickLayout.setOnClickListener(this);
        setHeadLayout.setOnClickListener(this);
    }

    @Override protected void restoreState(Bundle savedInstanceState) {
        StringBuilder portrait = new StringBuilder(StorageUtils.getImageDirectory());
        portrait.append("updateHead.jpg");
        headImagePath = portrait.toString();
        ImageLoader.load(userInfo.getHeadPortrait(), headImageView, R.drawable.img_head_1);
        nickLayout.setSubTitle(userInfo.getNickName());
        phoneLayout.setSubTitle(PhoneUtils.formatPhone(userInfo.getPhone()));
        // Sex 0 shows the first label, and any other value the second.
        sexLayout.setSubTitle(userInfo.getSex() == 0 ? "男" : "女");
    }

    @Override protected boolean useEventBus() {
        return false;
    }

    @Override public void onClick(View v) {
        int id = v.getId();
        // The head row is checked first; other ids fall through to the sex and nickname rows.
        if (id != R.id.ll_set_head) {
            if (id == R.id.ll_sex) {
                showSexDialog();
            } else if (id == R.id.ll_nick) {
                SetNickActivity.start(this, requestNickCode);
            }
        } else {
            showHeadSheet();
        }
    }

    /**
     * 显示性别弹出对话框
     */
    private void showSexDialog() {
        // The dialog is built with a GenderPickListener that receives this activity.
        Dialog dialog = SexDialogHelper.getInstance().createDialog(this, new GenderPickListener(this));
        dialog.show();
        // Size is applied after show(). The width takes the full display width and the height a
        // third of the display height, so a display 1920 pixels tall gives 640.
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = display.getWidth(); // 设置宽度
        lp.height = display.getHeight() / 3;
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * 显示更换头像的底部弹出框
     */
    private void showHeadSheet() {
        NormalSheetView sheetView = new NormalSheetView(this, bottomSheet);
        sheetView.setmListener(new PhotoSheetListener(this, sheetView));
        // The two labels are the sheet's options in order; PhotoSheetListener gets the sheet view
        // along with this activity.
        sheetView.setData(new String[]{"拍照", "从手机相册选择"});
        bottomSheet.showWithSheetView(sheetView);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap bitmap;
        // Only successful results pass, and a null data intent is allowed only for code 103, whose
        // image comes from headImagePath instead.
        if (resultCode == Activity.RESULT_OK && (data != null || requestCode == 103)) {
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == 2 && data != null) {
                    Uri selectedImage = data.getData(); // 获取系统返回的照片的Uri
                    if (selectedImage != null) {
                        // Code 2 crops the image at the Uri carried by the returned intent, if
                        // there is one.
                        ImageHelper.getInstance().cropImage(this, selectedImage);
                    }
                } else if (requestCode == 103) {
                    Uri cameraUri = Uri.fromFile(new File(headImagePath));
                    ImageHelper.getInstance().cropImage(this, cameraUri);
                } else if (requestCode == 102) {
                    // Up to API 21 the result bitmap is read as a Parcelable extra named data;
                    // above it, the same extra holds bytes decoded with BitmapFactory.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {// 5.0以下
                        bitmap = data.getParcelableExtra("data");
                    } else {
                        byte[] result = data.getByteArrayExtra("data");
                        bitmap = BitmapFactory.decodeByteArray(result, 0, result.length);// 把流转化为Bitmap图片
                    }

                    // The bitmap is saved to a file, whose path is shown in a toast and uploaded
                    // by the presenter; the bitmap is recycled afterwards, so only the file
                    // remains in use.
                    String path = ImageHelper.getInstance().saveBitmap(bitmap);
                    ToastUtils.show(path);
                    presenter.uploadImage(path);
                    bitmap.recycle();
                } else if (requestCode == requestNickCode) {
                    // The requestNickCode result carries the new nickname in the nick extra.
                    nickLayout.setSubTitle(data.getStringExtra("nick"));
                }
            }
        }
    }

    @Override public void onString(String data) {
        // StringCallback entry: the received string is used as the image source for the head view.
        ImageLoader.load(data, headImageView);
    }
}
