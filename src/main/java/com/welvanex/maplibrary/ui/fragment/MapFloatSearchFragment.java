/*
 * Search overlay for the map screen whose only behaviour is a close control that asks the
 * MapActivity host to remove this fragment.
 */
package com.welvanex.maplibrary.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welvanex.baselibrary.base.BaseFragment;
import com.welvanex.maplibrary.R;
import com.welvanex.maplibrary.ui.activity.MapActivity;

/**
 * 地图搜索
 */
public class MapFloatSearchFragment extends BaseFragment implements View.OnClickListener {
    /**
     * The only view this fragment binds; the rest of the layout is inflated but not referenced
     * here.
     */
    TextView closeButton;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mapfloat_searchaddress;
    }

    @Override
    public void initViews(View view) {
        closeButton = (TextView) findViewIn(view, R.id.txt_close);
    }

    @Override
    public void initParams() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void handleArguments(Bundle args) {

    }

    @Override
    public void initListeners() {
        closeButton.setOnClickListener(this);
    }

    @Override
    public boolean useEventBus() {
        // False means this fragment receives no event bus messages.
        return false;
    }

    @Override
    public void onClick(View v) {
        // Closing removes this fragment from MapActivity; nothing happens under any other host.
        if (v.getId() == R.id.txt_close && getActivity() instanceof MapActivity) {
            ((MapActivity) getActivity()).removeSearchFragment();
        }
    }

}
