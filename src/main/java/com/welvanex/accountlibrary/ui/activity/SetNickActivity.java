/*
 * Collects a nickname in one edit field and closes through a confirm button or a cancel button,
 * whose clicks are handled by SetNickClickListener and SetNickCancelListener, each given this
 * activity. The caller opens it through start with a request code, and UserInfoActivity reads a
 * "nick" extra from the result it gets back for that code. NickTextWatcher keeps the confirm
 * button's enabled state in step with whether the field holds text.
 */
package com.welvanex.accountlibrary.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.welvanex.accountlibrary.R;
import com.welvanex.baselibrary.base.BaseActivity;
import com.welvanex.baselibrary.view.ClearEditText;

import unnamed.PhoneUtils;
import unnamed.SetNickCancelListener;
import unnamed.SetNickClickListener;

public class SetNickActivity extends BaseActivity {
    /**
     * Public, unlike the two buttons, so code outside this package that holds the activity can
     * read the field.
     */
    public ClearEditText nickEdit;
    TextView sureView;
    TextView cancelView;

    /**
     * 启动SetNickActivity
     *
     * @param activity    {@link Activity}
     * @param requestCode 请求码
     */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, SetNickActivity.class);
        // Uses startActivityForResult, so the caller's onActivityResult receives this screen's
        // result under requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_setnick;
    }

    @Override protected void initParams() {

    }

    @Override public void handleIntentExtras(Bundle extras) {

    }

    @Override protected void initViews() {
        sureView = (TextView) findView(R.id.tv_sure);
        nickEdit = (ClearEditText) findView(R.id.et_nick);
        cancelView = (TextView) findView(R.id.tv_cancel);
    }

    @Override protected void initData() {

    }

    @Override protected void initListeners() {
        // The watcher only reacts after text changes, so the confirm button's state follows the
        // field from the first edit onward.
        nickEdit.addTextChangedListener(new NickTextWatcher());
        sureView.setOnClickListener(new SetNickClickListener(this));
        cancelView.setOnClickListener(new SetNickCancelListener(this));
    }

    @Override protected void restoreState(Bundle savedInstanceState) {

    }

    @Override protected boolean useEventBus() {
        return false;
    }

    @Override public void finish() {
        super.finish();
        // Hides the keyboard tied to nickEdit on each call to finish, whichever button or path
        // closes the screen.
        hideSoftInput(nickEdit);
    }

    /**
     * 昵称输入框变化监听器
     */
    class NickTextWatcher implements TextWatcher {
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * The confirm button is enabled only while PhoneUtils.isEmpty reports text in nickEdit.
         * Until the first edit, the button keeps the state set in the layout.
         */
        @Override public void afterTextChanged(Editable s) {
            if (!PhoneUtils.isEmpty(nickEdit)) {
                sureView.setEnabled(true);
            } else {
                sureView.setEnabled(false);
            }
        }
    }
}
