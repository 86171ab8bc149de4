/*
 * An address search screen. Typed text is sent as an AMap Inputtips query limited to the selected
 * city, and the tips come back in onGetInputtips, where they are mapped into AddressItem rows.
 * Those rows share SearchAddressAdapter with the stored address history, and the history reappears
 * when the input is empty. Tapping the city label opens SearchCityActivity for a result, and the
 * returned name becomes the city used by later queries. handleIntentExtras touches views that
 * initViews looks up, so initViews must run before it.
 */
package com.welvanex.baselibrary.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.welvanex.baselibrary.R;
import com.welvanex.baselibrary.base.BaseActivity;
import com.welvanex.baselibrary.common.bean.AddressItem;
import com.welvanex.baselibrary.view.ClearEditText;
import com.welvanex.baselibrary.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConstants;
import unnamed.AddressHistoryManager;
import unnamed.QuickAddressItemClickListener;
import unnamed.QuickAddressEditorListener;
import unnamed.QuickAddressTextWatcher;
import unnamed.SearchAddressAdapter;
import unnamed.SpUtils;
import unnamed.PhoneUtils;

/**
 * 搜索地址 activity
 * <p/>
 */
public class SearchForQucikAddressActivity extends BaseActivity implements View.OnClickListener, Inputtips.InputtipsListener {

    /**
     * 显示被选中城市
     */
    TextView tvCity;
    TextView tvCancel;
    TextView tvClearAddress;
    TextView tvSearchEmpty;
    ImageView ivSmallUnder;
    /**
     * 输入值
     */
    ClearEditText addressInput;
    RelativeLayout quickAddressLayout;
    ListViewForScrollView addressListView;
    public SearchAddressAdapter addressAdapter;
    /**
     * Overwritten from the launch extras. Values 3 and 4 hide the quick-address area and pick the
     * home or company hint.
     */
    public int addressType = 1;
    public AddressHistoryManager addressHistory;
    /**
     * 地点
     */
    String city = "杭州";
    LinearLayout rootLayout;

    /**
     * Must match the request code checked in onActivityResult, or a picked city is ignored.
     */
    int cityRequestCode = 2000;

    /**
     * Any non-zero value switches the root background to bg_activity_normal.
     */
    int extraFlag = 0;

    /**
     * Public static entry that lets the listener classes set up in initListeners trigger the
     * private doSearch.
     */
    public static void search(SearchForQucikAddressActivity activity) {
        activity.doSearch();
    }

    /**
     * Launches with extraFlag 0, so the default background is kept.
     */
    public static void start(Context context, int dataType) {
        startWithFlag(context, dataType, 0);
    }

    public static void startWithFlag(Context context, int dataType, int extraFlag) {
        Intent intent = new Intent(context, SearchForQucikAddressActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(AppConstants.searchTypeExtra, dataType);
        bundle.putInt(AppConstants.userAddressBackgroundExtra, extraFlag);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_address;
    }

    @Override
    protected void initParams() {
        addressHistory = new AddressHistoryManager(this);
    }

    /**
     * Bundle.getInt yields 0 for a missing key, so a launch without a type gets type 0 and the
     * home hint.
     */
    @Override
    public void handleIntentExtras(Bundle extras) {
        addressType = extras.getInt(AppConstants.searchTypeExtra);
        //获取extraFlag
        extraFlag = extras.getInt(AppConstants.userAddressBackgroundExtra);
        //extraFlag不为0时改变背景
        if (extraFlag != 0) {
            rootLayout.setBackgroundColor(getResources().getColor(R.color.bg_activity_normal));
        }
        if (addressType == 3 || addressType == 4) {
            quickAddressLayout.setVisibility(View.GONE);
        }
        int hintResId;
        // Type 3 uses the home hint and type 4 the company hint; every other type falls back to
        // the home hint.
        switch (addressType) {
            case 3:
                hintResId = R.string.address_input_hint_home;
                break;
            case 4:
                hintResId = R.string.address_input_hint_company;
                break;
            default:
                hintResId = R.string.address_input_hint_home;
                break;
        }
        addressInput.setHint(hintResId);

    }

    @Override
    protected void initViews() {
        tvCity = (TextView) findView(R.id.tv_city);
        tvCancel = (TextView) findView(R.id.tv_cancel);
        tvClearAddress = (TextView) findView(R.id.tv_clear_address);
        quickAddressLayout = (RelativeLayout) findView(R.id.rl_quick_address);
        addressInput = (ClearEditText) findView(R.id.et_address);
        ivSmallUnder = (ImageView) findView(R.id.iv_small_under);
        quickAddressLayout.setVisibility(View.GONE);
        addressListView = (ListViewForScrollView) findView(R.id.lv_address);
        tvSearchEmpty = (TextView) findView(R.id.tv_search_empty);
        rootLayout = (LinearLayout) findView(R.id.ll_rootview);

    }

    @Override
    protected void initData() {
        loadingView.hide();
        city = SpUtils.getString(AppConstants.currentCityKey, "杭州");
        tvCity.setText(city);
    }

    @Override
    protected void initListeners() {

        addressListView.setOnItemClickListener(new QuickAddressItemClickListener(this));
        addressInput.setOnEditorActionListener(new QuickAddressEditorListener(this));
        addressInput.addTextChangedListener(new QuickAddressTextWatcher(this));
        tvCity.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvClearAddress.setOnClickListener(this);

    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        // The adapter is created once and reused when this runs again; refreshHistory then fills
        // it with the stored addresses.
        if (addressAdapter == null) {
            addressAdapter = new SearchAddressAdapter(this);

        }
        addressListView.setAdapter(addressAdapter);
        refreshHistory();

    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        // Clears the stored history, then refreshHistory empties the list and hides the clear
        // button, because the address count is now zero.
        if (id == R.id.tv_clear_address) {
            showError(R.string.address_clear_loading);
            addressHistory.clearAddresses();
            refreshHistory();
            dismissLoading();
        } else if (id == R.id.tv_cancel) {
            finish();
        } else if (id == R.id.tv_city) {
            SearchCityActivity.startForResult(this, cityRequestCode);
        }
    }

    /**
     * For empty input the "no result" text is hidden and the in-memory history is shown instead of
     * querying. Otherwise the clear button is hidden and an asynchronous query is fired, answered
     * in onGetInputtips.
     */
    private void doSearch() {
        if (PhoneUtils.isEmpty(addressInput.getText().toString())) {
            tvSearchEmpty.setVisibility(View.GONE);
            showHistory();
            return;
        }
        tvClearAddress.setVisibility(View.GONE);
        InputtipsQuery inputquery = new InputtipsQuery(addressInput.getText().toString(), city);
        // Restricts the tips to the city held in the city field at the time of the query.
        inputquery.setCityLimit(true);
        Inputtips inputTips = new Inputtips(this, inputquery);
        inputTips.setInputtipsListener(this);
        inputTips.requestInputtipsAsyn();

    }

    @Override
    public void onGetInputtips(List<Tip> list, int rCode) {
        // For any code other than 1000 the method returns before clearing, so the current rows
        // stay on screen.
        if (rCode != 1000) {
            return;
        }
        addressAdapter.clear();
        // The adapter is already cleared, so an empty answer leaves an empty list with the "no
        // result" text showing.
        if (list.size() <= 0) {
            tvSearchEmpty.setVisibility(View.VISIBLE);
        } else {
            tvSearchEmpty.setVisibility(View.GONE);
            List<AddressItem> addressItemList = new ArrayList<>();
            for (Tip t : list) {
                LatLonPoint latLonPoint = t.getPoint();
                // Tips without a point get coordinates 0,0 so that an AddressItem can still be
                // built for them.
                if (latLonPoint == null) {
                    latLonPoint = new LatLonPoint(0, 0);
                }
                // Longitude is passed before latitude. The first argument is fixed at 1 and the
                // city-code argument is the literal text "cityCode" for every result.
                AddressItem addressItem = new AddressItem(1, latLonPoint.getLongitude(), latLonPoint.getLatitude(), t.getName(),
                        t.getDistrict(), t.getPoiID(), "cityCode", t.getAdcode());
                addressItemList.add(addressItem);
            }
            addressAdapter.addItems(addressItemList);
        }
    }

    /**
     * Rebuilds the list through loadAddresses, while showHistory reuses getAddresses; in both, the
     * clear button shows only when getAddresses is non-empty.
     */
    private void refreshHistory() {
        addressAdapter.clear();
        addressAdapter.addItems(addressHistory.loadAddresses());
        tvClearAddress.setVisibility((addressHistory.getAddresses().size() > 0) ? View.VISIBLE : View.GONE);
    }

    private void showHistory() {
        addressAdapter.clear();
        addressAdapter.addItems(addressHistory.getAddresses());
        tvClearAddress.setVisibility((addressHistory.getAddresses().size() > 0) ? View.VISIBLE : View.GONE);
    }


    /**
     * 当从ActivityResult中返回时处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK reply to cityRequestCode that carries data changes the city. The label
        // and all later searches then use the new name.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == cityRequestCode && resultCode == RESULT_OK && data != null) {
                city = data.getStringExtra(AppConstants.cityNameKey);
                tvCity.setText(city);
            }
        }

    }
}
