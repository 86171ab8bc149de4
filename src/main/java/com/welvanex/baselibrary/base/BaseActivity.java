/*
 * Base screen that runs a fixed setup sequence in onCreate and leaves the screen-specific steps to
 * abstract hooks. Setting the layout triggers onContentChanged, which binds an optional loading
 * view and toolbar before initViews runs. The activity owns one blocking progress dialog that
 * shows both loading and error text, and a subscription group that is cleared on destroy.
 * Event-bus registration is optional and follows useEventBus. While resumed it records itself as
 * the current activity, and it offers helpers for toasts, events, the keyboard and leaving the
 * app.
 */
package com.welvanex.baselibrary.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.welvanex.baselibrary.R;
import com.welvanex.baselibrary.common.bean.EventMessage;
import com.welvanex.baselibrary.view.DesignToolbar;
import com.welvanex.baselibrary.view.loading.LoadingView;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

import unnamed.BaseActivityClickListener;
import unnamed.BaseView;
import unnamed.RequestCodes;
import unnamed.AppContext;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends AppCompatActivity implements BaseView, RequestCodes {
    public Context context;
    protected Application application;
    /**
     * Holds every subscription tied to this screen; once unsubscribeAll runs in onDestroy, RxJava
     * unsubscribes anything added later at once.
     */
    protected CompositeSubscription subscriptions = new CompositeSubscription();
    //进度
    public LoadingView loadingView;
    protected DesignToolbar toolbar;
    /**
     * Single dialog shared by showErrorMessage and dismissLoading; it is built in onCreate, so it
     * is null before that.
     */
    private ProgressDialog progressDialog;

    public CompositeSubscription getCompositeSubscription() {
        return this.subscriptions;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check keeps a second register call from throwing when this instance is
        // already subscribed.
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);  //注册事件
        }
        context = this;
        application = this.getApplication();
        progressDialog = new ProgressDialog(this);
        // Neither an outside touch nor the back key closes it, so only dismissLoading does.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        // Runs before the layout is set, so subclasses can prepare fields that initViews will
        // read.
        initParams();

        // getLayoutId is called twice and must return the same id each time; with 0 only
        // initWithoutLayout runs, and initViews, initData and initListeners are skipped.
        if (getLayoutId() != 0) {
            // setContentView calls onContentChanged, so loadingView and toolbar are already bound
            // when the init hooks below run.
            setContentView(getLayoutId());
            initWithoutLayout();
            initViews();
            initData();
            initListeners();
        } else {
            initWithoutLayout();
        }

        // handleIntentExtras runs only when extras exist, and only after all view setup, so it can
        // write straight into views.
        if (this.getIntent().getExtras() != null)
            handleIntentExtras(getIntent().getExtras());
        // Called on every create, so savedInstanceState is null on a fresh start and
        // implementations must accept that.
        restoreState(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onResume() {
        super.onResume();
        //记录当前activity
        AppContext.setCurrentActivity(this);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {

        // useEventBus must give the same answer here as in onCreate so that registration and
        // unregistration pair up.
        if (useEventBus() && EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);//注销事件

        unsubscribeAll();

        // Only this activity's own entry: the screen below has already resumed when this one is destroyed.
        if (AppContext.getCurrentActivity() == this) AppContext.setCurrentActivity(null);
        // Closes the dialog before super.onDestroy tears the window down.
        dismissLoading();
        super.onDestroy();
    }

    /**
     * Unsubscribe all subscription.
     */
    protected void unsubscribeAll() {

        // Skips the call when the group is already unsubscribed, so calling this more than once
        // does nothing extra.
        if (subscriptions != null && !subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
    }

    /***************************************************************************
     * Content View related methods
     */

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // Both lookups check the view's type, so a layout without these ids, or with another view
        // class under them, leaves the fields unchanged.
        View loadingView = findView(R.id.loading_view);
        if (loadingView != null && loadingView instanceof LoadingView) {
            this.loadingView = (LoadingView) loadingView;
        }
        View toolbarLayout = findView(R.id.toolbar);
        if (toolbarLayout != null && toolbarLayout instanceof DesignToolbar) {
            toolbar = (DesignToolbar) toolbarLayout;
            toolbar.setNavigationOnClickListener(new BaseActivityClickListener(this));
            // 0 means the toolbar keeps its own navigation icon.
            if (getToolbarIconId() != 0) {
                toolbar.setNavigationIcon(ResourcesCompat.getDrawable(getResources(), getToolbarIconId(), null));
            }
        }
    }

    /**
     * 没有布局的情况下的初始化方法
     */
    protected void initWithoutLayout() {

    }

    /***************************************************************************
     * Presenter related methods
     */
    @Override
    public void showErrorMessage(String error) {

        // Reuses the loading dialog: a non-empty error replaces its text, null or empty falls back
        // to the default loading text, and show is skipped when it is already visible, so repeated
        // calls only update the text.
        if (progressDialog != null) {
            if (error != null && !TextUtils.isEmpty(error)) {
                progressDialog.setMessage(error);
            } else progressDialog.setMessage("正在加载...");
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }


    }

    @Override
    public void showError(int stringId) {
        // Resolves the string resource and takes the same dialog path as showErrorMessage.
        this.showErrorMessage(getString(stringId));
    }

    @Override
    public void showToastMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void showToast(int message) {
        ToastUtils.show(message);
    }

    @Override
    public void showPageTitle(String pageTitle, int currentPage) {
        ToastUtils.showWithTitle(pageTitle, currentPage);
    }

    @Override
    public void showPage(int currentPage, int totalPage) {
        ToastUtils.showPage(this, currentPage, totalPage);
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    public Context getContext() {
        return this;
    }

    @Override
    public void dismissLoading() {
        if (progressDialog != null) progressDialog.dismiss();
    }

    /**
     * Main-thread subscriber for every posted EventMessage; it is empty here, and subclasses
     * override it to react to codes. It must stay public and annotated for EventBus to find it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusListener(EventMessage message) {

    }

    public void postEvent(int eventCode) {
        EventMessage message = new EventMessage(eventCode);
        // Delivered to every registered subscriber, including this activity when useEventBus is
        // true.
        EventBus.getDefault().post(message);
    }
//发布

    public <T> void postEvent(int eventCode, T data) {
        EventMessage message = new EventMessage(eventCode, data);
        EventBus.getDefault().post(message);
    }

/***************************************************************************
 * Above are Presenter related methods
 */


    public <T extends View> T findView(int id) {
        // Unchecked cast: asking for the wrong view type compiles but fails with
        // ClassCastException at the assignment.
        return (T) findViewById(id);
    }

    //abstract method
    protected abstract int getLayoutId();

    /**
     * Called only with a non-null bundle, after the views are set up.
     */
    public abstract void handleIntentExtras(Bundle extras);

    protected abstract void initParams();

    protected abstract void restoreState(Bundle savedInstanceState);

    protected abstract void initViews();

    protected abstract void initData();

    protected abstract void initListeners();

    protected abstract boolean useEventBus();

    public void goBack() {

        // Toolbar navigation can route here, so it behaves like the system back key.
        this.onBackPressed();

    }


    /**
     * 获取toolbar按钮图像资源ID
     */
    protected int getToolbarIconId() {
        // Override with a drawable id to replace the toolbar navigation icon; 0 leaves it
        // unchanged.
        return 0;
    }

    /**
     * 获取toolbar背景颜色
     */
    protected int getToolbarColor() {
        return R.color.white;
    }


    protected void setToolbarTitle(String text) {
        // toolbar stays null when the layout has no DesignToolbar, and the title is then ignored.
        if (toolbar != null && toolbar instanceof DesignToolbar) {
            toolbar.setTitleText(text);
        }
    }

    /**
     * 判断Activity是否运行
     */
    protected <T extends Activity> boolean isActivityRunning(Class<T> cls) {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Looks at up to 100 tasks and compares only each task's base activity, so a class running
        // above the base of a task is not found.
        List<ActivityManager.RunningTaskInfo> appTask = activityManager.getRunningTasks(100);
        boolean isActivityRunning = false;
        for (ActivityManager.RunningTaskInfo info : appTask) {
            if (info.baseActivity.getClassName().equals(cls.getName())) {
                isActivityRunning = true;
            }
        }
        return isActivityRunning;
    }

    //回到桌面，不退出
    public void goHome() {
        Intent i = new Intent(Intent.ACTION_MAIN);
        // NEW_TASK is needed because the home screen runs in its own task.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addCategory(Intent.CATEGORY_HOME);
        this.startActivity(i);
    }

    //回到桌面并结束程序进程
    public void exitApp() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.startActivity(intent);
        // Kills the process right after starting the home screen, so no later lifecycle callbacks
        // such as onDestroy run.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    protected boolean isEmptyText(String text) {
        return TextUtils.isEmpty(text);
    }

    protected boolean isEditTextEmpty(EditText editText) {
        return StringUtils.isEmpty(editText);
    }

    /**
     * activity中 显示键盘
     */
    protected void showSoftInput(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //显示输入法
        imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);

    }

    /**
     * activity中 隐藏键盘
     */
    public void hideSoftInput(View v) {
        // The view must be attached to a window; its window token tells the input manager which
        // keyboard to hide.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //隐藏键盘
        imm.hideSoftInputFromWindow(v.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

}
