/*
 * Phone-and-code login screen. restoreState prefills the phone saved in SpUtils and reads the
 * caller's type. The get-code button sends a code through UserSession with a LoginCodeCallback.
 * The login button validates the input, saves the phone, then calls UserSession.login with a
 * LoginResultCallback. PhoneTextWatcher and SendCodeTimer both toggle the get-code button through
 * setGetCodeEnabled, which other classes can also call. onDestroy cancels the timer.
 */
package com.welvanex.accountlibrary.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvanex.accountlibrary.R;
import com.welvanex.baselibrary.base.BaseActivity;
import com.welvanex.baselibrary.ui.activity.URLSelectorActivity;
import com.welvanex.baselibrary.view.ClearEditText;
import com.welvanex.baselibrary.view.PartClickableTextView;

import unnamed.AgreementClickListener;
import unnamed.AppConstants;
import unnamed.LoginCodeCallback;
import unnamed.LoginResultCallback;
import unnamed.PhoneUtils;
import unnamed.SpUtils;
import unnamed.UserSession;

public class LoginActivity extends BaseActivity implements View.OnClickListener{

    public PartClickableTextView lawText;
    ImageView changeUrlButton;
    TextView getCodeButton;
    ClearEditText codeEdit;
    ClearEditText phoneEdit;
    Button loginButton;
    /**
     * Built in initViews but never started in this class; start must come from elsewhere, and
     * onDestroy cancels the timer either way.
     */
    public SendCodeTimer countDownTimer;

    /**
     * Read from loginFromExtra, defaulting to 0. It is public, so other classes can see which type
     * opened the screen.
     */
    public int source = 0;

    public static void start(Context context,int type){
        Intent intent = new Intent(context,LoginActivity.class);
        intent.putExtra(AppConstants.loginFromExtra,type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initParams() {

    }

    @Override
    public void handleIntentExtras(Bundle bundle) {

    }

    @Override
    protected void initViews() {
        // 59000 ms with 1000 ms ticks gives about 59 one-second ticks before onFinish runs.
        countDownTimer = new SendCodeTimer(59000, 1000);
        lawText = (PartClickableTextView) findView(R.id.pctv_login_law);
        getCodeButton = (TextView) findView(R.id.tv_login_getcode);
        phoneEdit = (ClearEditText) findView(R.id.et_login_phone);
        codeEdit = (ClearEditText) findView(R.id.et_login_code);
        loginButton = (Button) findView(R.id.btn_login_login);
        changeUrlButton = (ImageView) findView(R.id.iv_change_url);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        changeUrlButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        phoneEdit.addTextChangedListener(new PhoneTextWatcher());
        lawText.setOnClickListener(new AgreementClickListener(this));
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        source = getIntent().getIntExtra(AppConstants.loginFromExtra,0);
        // This is the phone that the login branch of onClick last saved after validation, or an
        // empty string when none has been saved.
        String phone = SpUtils.getString(AppConstants.phoneKey,"");
        phoneEdit.setText(phone);
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.btn_login_login) {
            // Both inputs are trimmed, so " 1234 " counts as a four-character code.
            String phone = phoneEdit.getText().toString().trim();
            String code = codeEdit.getText().toString().trim();

            // The phone is checked before the code, so a bad phone shows only the phone toast even
            // when the code is also wrong.
            if (!PhoneUtils.isPhoneNumber(phone)) {
                showToast(R.string.login_phone_toast);
                return;
            }

            if (code.length() != 4) {
                showToast(R.string.login_code_right_toast);
                return;
            }

            // Saved before the login request, so the number is remembered even if login then
            // fails.
            SpUtils.putString(AppConstants.phoneKey,phone);

            showError(R.string.login_loading_login);

            UserSession.getInstance().login(code,phone,
                    new LoginResultCallback(this));

        } else if (id == R.id.tv_login_getcode) {
            // Disabled before sending, so repeated taps cannot fire several requests. The trimmed
            // phone is sent without the isPhoneNumber check that the login branch applies.
            updateGetCodeButton(false);

            UserSession.getInstance().sendCode(phoneEdit.getText().toString().trim(),
                                     new LoginCodeCallback(this));
        } else if (id == R.id.iv_change_url && AppConstants.debugMode) {
            // Opens only while AppConstants.debugMode is true. Otherwise the tap is ignored.
            URLSelectorActivity.start(this);
        }
    }

    public class SendCodeTimer extends CountDownTimer {

        public SendCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Re-disables the button on every tick, keeping it off during the countdown even if
            // the watcher enabled it.
            setGetCodeEnabled(LoginActivity.this,false);
            // Integer division floors the value: 41500 ms left shows "41s".
            getCodeButton.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // Re-enables the button whatever the current phone length is. The watcher only
            // reapplies its 11-character rule on the next edit.
            setGetCodeEnabled(LoginActivity.this,true);
            getCodeButton.setText("重新获取");
        }
    }

    class PhoneTextWatcher implements TextWatcher {

        public void onTextChanged(CharSequence str, int start, int beforelen,
                                  int addlen) {

        }

        public void beforeTextChanged(CharSequence str, int start, int deletelen,
                                      int addlen) {

        }

        public void afterTextChanged(Editable str) {
            // Exactly 11 characters enables the button, and 10 or 12 disables it. The length
            // counts every character, not only digits.
            if (phoneEdit.getText().length() == 11) {
                setGetCodeEnabled(LoginActivity.this,true);
            } else {
                setGetCodeEnabled(LoginActivity.this,false);
            }
        }
    }



    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy, so no later tick or onFinish updates getCodeButton on
        // a destroyed activity.
        countDownTimer.cancel();
        super.onDestroy();
    }

    private void updateGetCodeButton(boolean enabled){
        getCodeButton.setEnabled(enabled);
        // Enabled shows the white color and disabled shows white_40.
        getCodeButton.setTextColor(enabled?getResources().getColor(R.color.white):getResources().getColor(R.color.white_40));
    }

    /**
     * Static entry point that lets the timer, the watcher and other classes holding this activity
     * toggle the private updateGetCodeButton.
     */
    public static void setGetCodeEnabled(LoginActivity activity, boolean enabled){
        activity.updateGetCodeButton(enabled);
    }
}
