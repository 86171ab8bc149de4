/*
 * Base fragment that must live inside a BaseActivity and runs a fixed hook order across
 * onCreateView and onViewCreated. Arguments go to handleArguments after initParams. Once the view
 * exists, it binds an optional loading view and toolbar, then calls onViewLoaded, initViews,
 * initListeners and initData. Loading and error UI goes to the host activity's dialog, event-bus
 * registration follows useEventBus across onCreate and onDestroy, and on detach the child manager
 * field is cleared through reflection.
 */
package com.welvanex.baselibrary.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.welvanex.baselibrary.R;
import com.welvanex.baselibrary.common.bean.EventMessage;
import com.welvanex.baselibrary.view.DesignToolbar;
import com.welvanex.baselibrary.view.loading.LoadingView;

import java.lang.reflect.Field;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseFragmentClickListener;
import unnamed.DesignToolbarNavigationListener;
import unnamed.BaseView;
import unnamed.RequestCodes;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends Fragment implements BaseView, RequestCodes {
    protected Context context = null;
    /**
     * Set in onAttach and read by many helpers here, so those helpers must not run before attach.
     */
    public BaseActivity activity;
    protected LoadingView loadingView;//没有数据时的进度框
    protected DesignToolbar toolbar;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Throws ClassCastException when the host is not a BaseActivity, so every host must extend
        // it.
        activity = (BaseActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // useEventBus must return the same value here and in onDestroy so that register and
        // unregister pair up.
        if (useEventBus())//注册事件
            EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Runs before handleArguments and before inflation on every view creation, so it runs
        // again when the view is rebuilt, for example on return from the back stack.
        initParams();
        if (bundle != null) {
            handleArguments(bundle);
        }
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself; with layout 0 the default returns null, and then onViewCreated and its init
        // hooks do not run.
        return getLayoutId() != 0 ? inflater.inflate(getLayoutId(), container, false) :
                super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 子类布局加载完成后调用
     *
     * @param rootView 布局根View
     */
    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        // Searches only this fragment's own root, so a loading view or toolbar elsewhere in the
        // host is not bound.
        View loadingView = findViewIn(rootView, R.id.loading_view);
        if (loadingView != null && loadingView instanceof LoadingView) {
            this.loadingView = (LoadingView) loadingView;
        }

        View toolbarLayout = findViewIn(rootView, R.id.toolbar);
        if (toolbarLayout != null && toolbarLayout instanceof DesignToolbar) {
            toolbar = (DesignToolbar) toolbarLayout;
            toolbar.setNavigationOnClickListener(new BaseFragmentClickListener(this));

            // Unlike BaseActivity, the fragment's toolbar also gets a right-menu listener.
            toolbar.setOnRightMenuClickListener(new DesignToolbarNavigationListener(this));
            if (getToolbarIconId() != 0) {
                toolbar.setNavigationIcon(ResourcesCompat.getDrawable(getResources(), getToolbarIconId(), null));
            }
        }
        // The order differs from BaseActivity: here listeners are set before initData.
        onViewLoaded(rootView);
        initViews(rootView);
        initListeners();
        initData();
    }

    protected void onViewLoaded(View rootView) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (useEventBus())//注销事件
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            //通过反射清空子FragmentManager
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }


    /***************************************************************************
     * Presenter related methods
     */
    @Override
    public void showErrorMessage(String error) {
        // Checks getActivity at call time, so it does nothing once detached; the text goes into
        // the host's shared progress dialog.
        if (getActivity() instanceof BaseActivity)
            ((BaseActivity) getActivity()).showErrorMessage(error);
    }

    @Override
    public void dismissLoading() {

        // Uses the field cached in onAttach, which stays set after detach.
        if (activity instanceof BaseActivity) {
            activity.dismissLoading();
        }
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
        // Passes the host activity as context, which is null before onAttach.
        ToastUtils.showPage(activity, currentPage, totalPage);
    }

    @Override
    public void showError(int stringId) {

        this.showErrorMessage(getString(stringId));
    }

    @Override
    public Context getViewContext() {
        // Returns the host activity, which after attach is the same object as the context field.
        return this.activity;
    }

    public <T extends View> T findViewIn(View rootView, int id) {
        // Same unchecked cast as BaseActivity.findView: a wrong target type fails at the
        // assignment.
        return (T) rootView.findViewById(id);
    }

    public void postEvent(int code) { //发布事件
        EventMessage message = new EventMessage(code);
        EventBus.getDefault().post(message);
    }

    protected <T> void postEvent(int code, T data) {
        EventMessage message = new EventMessage(code, data);
        EventBus.getDefault().post(message);
    }

    /**
     * Empty default subscriber; subclasses override it to handle posted codes on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusListener(EventMessage message) {
    }


    /***************************************************************************
     * Above are Presenter related methods
     */

    //abstract method
    public abstract int getLayoutId();

    public abstract void handleArguments(Bundle bundle);

    public abstract void initParams();

    //initViews在Fragment的onViewCreated中调用
    public abstract void initViews(View rootView);

    public abstract void initData();

    public abstract void initListeners();

    public abstract boolean useEventBus();

    protected <T extends Activity> boolean isActivityRunning(Class<T> cls) {
        // Same 100-task scan as BaseActivity.isActivityRunning, made through the host's system
        // service.
        ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> appTask = activityManager.getRunningTasks(100);
        boolean isActivityRunning = false;
        for (ActivityManager.RunningTaskInfo info : appTask) {
            if (info.baseActivity.getClassName().equals(cls.getName())) {
                isActivityRunning = true;
            }
        }
        return isActivityRunning;
    }

    public void finishActivity() {

        // Ends the whole host screen, not just this fragment.
        activity.finish();

    }

    public void onLazyLoad() {

    }

    /**
     * 获取toolbar按钮图像资源ID
     */
    protected int getToolbarIconId() {
        return 0;
    }


    public void setToolbarTitle(String text) {
        if (toolbar != null && toolbar instanceof DesignToolbar) {
            toolbar.setTitleText(text);
        }
    }

    public void setNavButtonVisible(boolean showNavButton) {
        // Has no effect when the layout has no DesignToolbar, since toolbar then stays null.
        if (toolbar != null && toolbar instanceof DesignToolbar) {
            toolbar.setShowNavButton(showNavButton);
        }
    }

    protected boolean isEmptyText(String text) {
        return TextUtils.isEmpty(text);
    }

    protected boolean isEditTextEmpty(EditText editText) {
        return StringUtils.isEmpty(editText);
    }
    /**
     * 在Fragment中显示键盘
     */
    protected void showSoftInput(View v) {

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        //显示输入法
        imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);

    }


    /**
     * Context.INPUT_METHOD_SERVICE 代表软键盘
     */
    protected void hideSoftInput() {
        //获取当前Activity中所打开当软键盘
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        //没有获得焦点的View时不处理
        View focusView = activity.getCurrentFocus();
        // Without a focused view there is no window token to hide the keyboard from.
        if (focusView == null) {
            return;
        }
        //隐藏软键盘
        inputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

}
