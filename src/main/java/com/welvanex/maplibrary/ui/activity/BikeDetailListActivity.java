/*
 * Pages through a list of bikes in a ViewPager, with one bike detail page per Mobile. start passes
 * the list and the first page as intent extras, and handleIntentExtras reads them back.
 * restoreState inflates the pages, builds the adapter with the current location stored in SpUtils,
 * and jumps to the first page. finish posts event 2002, which MapActivity answers by showing its
 * float fragment again.
 */
package com.welvanex.maplibrary.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.amap.api.navi.model.NaviLatLng;
import com.welvanex.baselibrary.base.BaseActivity;
import com.welvanex.baselibrary.common.bean.AddressItem;
import com.welvanex.maplibrary.R;
import com.welvanex.maplibrary.bean.Mobile;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppConstants;
import unnamed.BikeDetailCloseListener;
import unnamed.BikeDetailPagerAdapter;
import unnamed.SpUtils;

public class BikeDetailListActivity extends BaseActivity {



    /**
     * The list is cast to Serializable, so its concrete class must be serializable or the cast
     * throws. position is the page shown first.
     */
    public static void start(Context context, List<Mobile> list,int position) {
        Intent intent = new Intent(context,BikeDetailListActivity.class);
        intent.putExtra(AppConstants.bikeListExtra,(Serializable)list);
        intent.putExtra(AppConstants.bikeFirstPositionExtra,position);
        context.startActivity(intent);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map_bikelist;
    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void initViews() {
        ivClose = ((ImageView) findView(R.id.iv_close));
        viewPager = ((ViewPager) findView(R.id.viewpager));
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        // Relies on handleIntentExtras and initViews having already set mobiles and viewPager.
        // pageViews ends up the same size as mobiles.
        for(int i=0;i<mobiles.size();i++){
            View v = LayoutInflater.from(this).inflate(R.layout.item_map_bikedetail, null);
            pageViews.add(v);
        }
        // A current location must have been saved under currentLocationKey, because item is
        // dereferenced at once.
        AddressItem item = (AddressItem) SpUtils.getObject(AppConstants.currentLocationKey);
        NaviLatLng naviLatLng = new NaviLatLng(item.getLatitude(),item.getLongitude());
        adapter = new BikeDetailPagerAdapter(this,naviLatLng, pageViews,mobiles);
        viewPager.setAdapter(adapter);
        // Called after setAdapter so the index applies to the new pages. ViewPager clamps an
        // out-of-range position to the first or last page.
        viewPager.setCurrentItem(initialPosition);
    }

    @Override
    public void handleIntentExtras(Bundle extras) {
        // Reads the activity's own intent rather than the extras argument. A missing position
        // means the first page.
        mobiles = ((List<Mobile>) getIntent().getSerializableExtra(AppConstants.bikeListExtra));
        initialPosition = getIntent().getIntExtra(AppConstants.bikeFirstPositionExtra, 0);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        ivClose.setOnClickListener(new BikeDetailCloseListener(this));
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }


    @Override
    public void finish() {
        super.finish();
        // MapActivity hid its float fragment before opening this screen, and this tag makes it
        // show the fragment again.
        postEvent(2002);
    }

    List<Mobile> mobiles;
    BikeDetailPagerAdapter adapter;
    private List<View> pageViews = new ArrayList<>();

    ViewPager viewPager;
    ImageView ivClose;
    private int initialPosition;
}
