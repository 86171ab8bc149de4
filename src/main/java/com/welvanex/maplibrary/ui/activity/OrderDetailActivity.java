/*
 * Displays the cost breakdown of a finished ride. restoreState reads a RouteFinishBean from the
 * launching intent and writes the total price, distance, time, distance price, time price and
 * price description into the views bound in initViews; no listeners or presenter are involved.
 */
package com.welvanex.maplibrary.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.welvanex.baselibrary.base.BaseActivity;
import com.welvanex.baselibrary.view.PartClickableTextView;
import com.welvanex.maplibrary.R;
import com.welvanex.maplibrary.bean.RouteFinishBean;

import unnamed.ResourceUtils;

public class OrderDetailActivity extends BaseActivity {

    PartClickableTextView tvOrderPrice;

    TextView tvTotalDistance;
    TextView tvDistancePrice;

    TextView tvTotalTime;
    TextView tvTimePrice;

    TextView tvRule;

    RouteFinishBean routeFinish;

    /**
     * Intent key for the RouteFinishBean; OrderPayActivity uses the same string for its own extra.
     */
    public static String routeFinishExtra = "extra_route_finish";

    public static void start(Context context, RouteFinishBean routeFinishBean) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra(routeFinishExtra, routeFinishBean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_orderdetail;
    }

    @Override
    protected void initParams() {

    }

    @Override
    public void handleIntentExtras(Bundle extras) {

    }

    @Override
    protected void initViews() {
        tvOrderPrice = findView(R.id.pctv_order_price);
        tvTotalDistance = findView(R.id.tv_total_distance);
        tvDistancePrice = findView(R.id.tv_distance_price);
        tvTotalTime = findView(R.id.tv_total_time);
        tvTimePrice = findView(R.id.tv_time_price);
        tvRule = findView(R.id.tv_rule);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        // Read from the intent rather than the saved bundle, so recreation shows the same ride
        // again.
        routeFinish = (RouteFinishBean) getIntent().getSerializableExtra(routeFinishExtra);

        // All three amounts go through the normal_price resource as a format argument, while
        // distance and time use their own resource formats.
        tvOrderPrice.setText(ResourceUtils.getString(R.string.normal_price,routeFinish.getPrice()));
        tvTotalDistance.setText(ResourceUtils.getString(R.string.map_orderdetail_distance,routeFinish.getRidingDistance()));
        tvTotalTime.setText(ResourceUtils.getString(R.string.map_orderdetail_time,routeFinish.getMobiledTime()));
        tvDistancePrice.setText(ResourceUtils.getString(R.string.normal_price,routeFinish.getDistancePrice()));
        tvTimePrice.setText(ResourceUtils.getString(R.string.normal_price,routeFinish.getTimePrice()));
        // The price description is shown as given, without formatting.
        tvRule.setText(routeFinish.getPriceDesc());
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }


}
