/*
 * Screen for submitting a name and an ID card number for verification. A CertificateClickListener
 * on the button calls submitCertificate, which runs requestCertificate. That method shows a
 * progress message, disables the button, posts the form through APIService.certificate and passes
 * the response to a CertificateResultCallback. notifyStatus lets outside code post a status as an
 * event.
 */
package com.welvanex.accountlibrary.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.welvanex.accountlibrary.R;
import com.welvanex.accountlibrary.base.BaseAccountActivity;
import com.welvanex.accountlibrary.net.APIService;
import com.welvanex.baselibrary.view.ClearEditText;

import unnamed.CertificateClickListener;
import unnamed.CertificateResultCallback;
import unnamed.RequestParams;
import unnamed.RetrofitClient;
import unnamed.IoMainTransformers;

public class CertificateActivity extends BaseAccountActivity {

    /**
     * These fields are public, so code outside this class can read the inputs and the button.
     */
    public ClearEditText idCardEdit;
    public ClearEditText nameEdit;
    public Button certifyButton;

    public static void start(Context context) {
        Intent intent = new Intent(context, CertificateActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certificate;
    }

    @Override
    protected void initParams() {

    }

    @Override
    public void handleIntentExtras(Bundle bundle) {

    }

    @Override
    protected void initViews() {
        nameEdit = (ClearEditText) findView(R.id.edit_name);
        certifyButton = (Button) findView(R.id.btn_certificate);
        idCardEdit = (ClearEditText) findView(R.id.edit_idcard);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        certifyButton.setOnClickListener(new CertificateClickListener(this));
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {

    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    public void finish() {
        super.finish();
        // Since back navigation also ends in finish, the keyboard is hidden on every way out of
        // this screen.
        hideSoftInput(certifyButton);
    }

    private void requestCertificate(String name,String code){
        showErrorMessage("正在验证");
        // Disabled before the request so a second tap cannot send a duplicate. This class never
        // re-enables the button itself.
        certifyButton.setEnabled(false);
        // The Observable is cold, so the HTTP call starts only at subscribe, after compose has
        // applied the IoMainTransformers transformer.
        RetrofitClient.createService(APIService.class)
                .certificate(RequestParams.certParams(name,code))
                .compose(IoMainTransformers.ioMainTransformer())
                .subscribe(new CertificateResultCallback(this));
    }

    /**
     * Static bridge that lets classes outside this one reach the private requestCertificate. The
     * name is passed before the code, in the same order certParams takes them.
     */
    public static void submitCertificate(CertificateActivity activity, String name, String code){
        activity.requestCertificate(name,code);
    }

    /**
     * Forwards status unchanged to postEvent, so event-bus subscribers receive it as the event.
     */
    public static void notifyStatus(CertificateActivity activity, int status){
        activity.postEvent(status);
    }
}
