/*
 * Screen for a single nearby bike, built on BaseActivity's hooks. start launches it with no
 * extras, and getLayoutId supplies the bike detail layout. initViews looks up the number,
 * location, rule, battery, distance, price, close, navigate and ring views into the fields at the
 * end, and initData hides the loading view.
 */
package com.welvanex.maplibrary.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvanex.baselibrary.base.BaseActivity;
import com.welvanex.maplibrary.R;

/**
 * Description:附近单车详情页面
 */
public class BikeDetailActivity extends BaseActivity {

    /**
     * Needs no extras, so handleIntentExtras has nothing to read.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BikeDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // The same layout that BikeDetailListActivity inflates for each of its pages.
        return R.layout.item_map_bikedetail;
    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void initViews() {
        tvBikeNumber = ((TextView) findView(R.id.tv_bikenumber));
        tvBikeLocation = ((TextView) findView(R.id.tv_bike_location));
        tvRule = ((TextView) findView(R.id.tv_rule));
        tvBikeElectricity = ((TextView) findView(R.id.tv_bike_electricity));
        tvExpectDistance = ((TextView) findView(R.id.tv_expect_distance));
        tvExpectPrice = ((TextView) findView(R.id.tv_expect_price));
        ivClose = ((ImageView) findView(R.id.iv_close));
        btnNavi = ((Button) findView(R.id.btn_navi));
        tvRing = ((TextView) findView(R.id.tv_ring));

    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {

    }

    @Override
    public void handleIntentExtras(Bundle extras) {

    }

    @Override
    protected void initData() {
        // loadingView comes from BaseActivity. Nothing is loaded here, so it is hidden straight
        // away.
        loadingView.hide();
    }

    @Override
    protected void initListeners() {
     
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    ImageView ivClose;
    Button btnNavi;
    TextView tvRing;
    TextView tvRule;
    TextView tvBikeNumber;
    TextView tvBikeElectricity;
    TextView tvBikeLocation;
    TextView tvExpectPrice;
    TextView tvExpectDistance;
}
