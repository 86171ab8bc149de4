/*
 * Shows a bike's details before unlocking and drives the unlock flow. restoreState reads the
 * OpenBikeBean extra and fills the views, enabling the unlock button unless the bike's status is
 * 1. A click hands the bike code to BikeUnlockPresenter, which reports back through the UnlockView
 * methods: showUnlockSuccess either shows a failure dialog or starts polling, showUnlockFailed
 * counts failures, and showRideState posts event 1005 and schedules FinishRunnable. An
 * OpenBikeReceiver wrapping an OpenBikeResureListener is registered in initData and unregistered
 * in onDestroy.
 */
package com.welvanex.maplibrary.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welvanex.baselibrary.base.BaseActivity;
import com.welvanex.maplibrary.R;
import com.welvanex.maplibrary.bean.ConfirmOpenBikeBean;
import com.welvanex.maplibrary.bean.OpenBikeBean;
import com.welvanex.maplibrary.receiver.OpenBikeReceiver;

import unnamed.AppConstants;
import unnamed.BikeUnlockPresenter;
import unnamed.DialogUtils;
import unnamed.FinishRunnable;
import unnamed.HelpUtils;
import unnamed.OpenBikeResureListener;
import unnamed.OpenBikeRetryListener;
import unnamed.ResourceUtils;
import unnamed.UnlockView;

/**
 * 开锁的确认页面
 */
public class OpenBikeResureActivity extends BaseActivity implements View.OnClickListener,UnlockView {

    /**
     * Null until restoreState reads it from the launching intent; onClick later takes the bike
     * code from it.
     */
    public OpenBikeBean bikeBean;

    TextView tvBikeNumber;
    TextView tvPriceRule;
    TextView tvBikeElectricity;
    TextView tvExpectDistance;
    TextView tvFeedbackWrong;
    /**
     * Besides showing the tip, this view hosts the delayed FinishRunnable posted in showRideState.
     */
    public TextView tvOpenBikeTip;
    Button btnOpenBike;

    public BikeUnlockPresenter presenter;

    OpenBikeReceiver receiver;

    /**
     * Unlock failures for this activity instance; nothing in this class resets it, so it keeps
     * growing across retries.
     */
    int failCount = 0;

    /**
     * The bean is read back with getSerializableExtra under the same key, so it must travel as a
     * Serializable extra.
     */
    public static void start(Context context, OpenBikeBean bikeBean) {
        Intent intent = new Intent(context, OpenBikeResureActivity.class);
        intent.putExtra(AppConstants.openBikeExtra, bikeBean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_openbikeresure;
    }

    @Override
    protected void initParams() {
        presenter = new BikeUnlockPresenter(this);
    }

    @Override
    public void handleIntentExtras(Bundle extras) {

    }

    @Override
    protected void initViews() {
        tvBikeNumber = findView(R.id.tv_bikenumber);
        tvPriceRule = findView(R.id.tv_pricerule);
        tvBikeElectricity = findView(R.id.tv_bike_electricity);
        tvExpectDistance = findView(R.id.tv_expect_distance);
        tvFeedbackWrong = findView(R.id.tv_feedback_wrong);
        btnOpenBike = findView(R.id.btn_open_bike);
        tvOpenBikeTip = findView(R.id.tv_open_bike_tip);
    }

    @Override
    protected void initData() {
        initReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in initReceiver during initData.
        unregisterReceiver(receiver);
    }

    @Override
    protected void initListeners() {
        btnOpenBike.setOnClickListener(this);
        tvFeedbackWrong.setOnClickListener(this);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {

        // The bean comes from the intent, not from savedInstanceState, so a recreated activity
        // rereads the same extra; this relies on initViews having bound the text views first.
        bikeBean = (OpenBikeBean) getIntent().getSerializableExtra(AppConstants.openBikeExtra);
        // Shows the bike number when present and falls back to the bike code when it is null.
        tvBikeNumber.setText(bikeBean.getBikeNo() != null ? bikeBean.getBikeNo() : bikeBean.getBikeCode());
        tvPriceRule.setText(bikeBean.getPriceDesc());
        // For example, a leftElec of 80 is shown as "80%".
        tvBikeElectricity.setText(bikeBean.getLeftElec() + "%");
        tvExpectDistance.setText(String.format(ResourceUtils.getString(R.string.normal_distance,bikeBean.getLeftMiles())));

        // Status 1 disables the button and swaps in the alternative button text and tip; any other
        // value allows unlocking.
        if (bikeBean.getStatus() == 1){
            //车辆坏则不能开车
            btnOpenBike.setEnabled(false);
            btnOpenBike.setText(ResourceUtils.getString(R.string.map_openbike_btn_wrong));
            tvOpenBikeTip.setText(ResourceUtils.getString(R.string.map_openbike_tip));
        }else {
            btnOpenBike.setEnabled(true);
            btnOpenBike.setText(ResourceUtils.getString(R.string.map_openbike_btn_sure));
            tvOpenBikeTip.setText(ResourceUtils.getString(R.string.map_openbike_tip2));
        }
    }

    private void initReceiver() {
        receiver = new OpenBikeReceiver(new OpenBikeResureListener(this));
        OpenBikeReceiver.register(this, receiver);
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_open_bike) {
            // The request always uses the bike code, even when the bike number was displayed.
            presenter.unlock(bikeBean.getBikeCode());
        } else if (id == R.id.tv_feedback_wrong) {
            HelpUtils.openUrl(AppConstants.customerServiceUrl);
        }
    }


    @Override
    public void showUnlockSuccess(ConfirmOpenBikeBean bean) {
        // A confirm status of 1 ends the flow with a dialog and no polling; any other status hands
        // the detail to the presenter's polling.
        if (bean.getStatus() == 1){
            dismissLoading();
            DialogUtils.showAlertDialog(R.string.map_bike_open_fail2, R.string.dialog_open_bike_fail_content2,
                    R.string.dialog_sure_knock, 0, null, null);
            return;
        }
        presenter.startPolling(bean.getDetail());
    }

    @Override
    public void showUnlockFailed() {
        dismissLoading();
        failCount ++;
        // The first three failures (failCount 1, 2, 3) show the failure page; from the fourth on,
        // a dialog offers a retry through OpenBikeRetryListener.
        if (failCount <= 3){
            showPage(R.string.map_bike_open_fail,R.drawable.ic_big_wrong);
        }else{
            DialogUtils.showAlertDialog(R.string.map_bike_open_fail, R.string.dialog_open_bike_fail_content,
                    R.string.cancel, R.string.dialog_open_bike_fail_retry, null, new OpenBikeRetryListener(this));
        }
    }

    @Override
    public void showRideState(ConfirmOpenBikeBean bean) {
        // The event is posted before the success page is shown and FinishRunnable is scheduled
        // 1000 ms later.
        postEvent(1005,bean);
        dismissLoading();
        showPage(R.string.map_bike_open_success,R.drawable.ic_big_correct);
        tvOpenBikeTip.postDelayed(new FinishRunnable(this),1000);
    }
}
