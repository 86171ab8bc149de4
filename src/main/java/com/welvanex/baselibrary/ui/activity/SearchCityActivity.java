/*
 * A city picker started for a result: it shows the saved current city at the top, asks
 * CityListPresenter for the city list, and returns the chosen name under AppConstants.cityNameKey
 * with RESULT_OK. The list reaches the screen through showCityList. With at most one entry, only
 * the Hangzhou panel appears. Otherwise showCities passes the same list to the index bar, the
 * inner CitySelectorAdapter and the SectionDecoration. restoreState reads views that initViews
 * looks up, so initViews must run first.
 */
package com.welvanex.baselibrary.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvanex.baselibrary.R;
import com.welvanex.baselibrary.base.BaseActivity;
import com.welvanex.baselibrary.ui.weidge.citylist.CityBean;
import com.welvanex.baselibrary.view.city.IndexBar.widget.IndexBar;

import java.util.List;

import unnamed.AppConstants;
import unnamed.CityListPresenter;
import unnamed.CityListView;
import unnamed.LocationCityAdapter;
import unnamed.CitySelectorAdapter;
import android.support.v7.widget.DividerItemDecoration;
import unnamed.RecyclerAdapterWrapper;
import unnamed.SpUtils;
import unnamed.PhoneUtils;
import unnamed.SectionDecoration;

public class SearchCityActivity extends BaseActivity implements View.OnClickListener, CityListView, CitySelectorAdapter.OnCityClickListener {
    /**
     * 返回地址按钮
     */
    TextView backToAddressText;
    /**
     * 取消按钮
     */
    TextView cancelText;
    /**
     * 定位城市
     */
    TextView locationCityText;
    /**
     * 定位失败
     */
    TextView locationFailedText;

    /**
     * 当前城市
     */
    String cityName;


    /**
     * 只开城杭州
     */
    RelativeLayout onlyHangzhouLayout;
    /**
     * 支持杭州
     */
    Button onlyHangzhouButton;
    /**
     * 城市列表
     */
    RelativeLayout cityListLayout;
    /**
     * 城市列表
     */
    RecyclerView cityRecyclerView;
    /**
     * 右侧边栏导航区域
     */
    IndexBar indexBar;
    /**
     * 中间展示的字母提示
     */
    TextView sideBarHint;
    /**
     * The same instance drives the RecyclerView and is handed to the index bar in initViews, so
     * both work against one layout.
     */
    private LinearLayoutManager layoutManager;
    CityListPresenter cityListPresenter;

    private RecyclerAdapterWrapper cityAdapter;
    private CitySelectorAdapter citySelectorAdapter;
    private SectionDecoration sectionDecoration;
    /**
     * Still null when initViews builds the adapter and the decoration. showCities later reassigns
     * it, and then pushes the list to each of them with setData, because reassigning this field
     * does not reach objects that were built with the old value.
     */
    private List<CityBean> cities;


    /**
     * The caller gets the picked city in its onActivityResult under requestCode. Cancel and back
     * call finish without setResult, so the caller sees RESULT_CANCELED.
     */
    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, SearchCityActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_city;
    }

    @Override
    protected void initParams() {
        //数据初始化
        cityListPresenter = new CityListPresenter(this);

    }

    @Override
    public void handleIntentExtras(Bundle extras) {

    }

    @Override
    protected void initViews() {
        backToAddressText = (TextView) findView(R.id.tv_back_to_address);
        cancelText = (TextView) findView(R.id.tv_cancel);
        locationCityText = (TextView) findView(R.id.tv_location_cityname);
        locationFailedText = (TextView) findView(R.id.tv_location_failed);
        onlyHangzhouLayout = (RelativeLayout) findView(R.id.rl_only_hangzhou);
        onlyHangzhouButton = (Button) findView(R.id.btn_only_hangzhou);
        cityListLayout = (RelativeLayout) findView(R.id.rl_citylist);
        cityRecyclerView = (RecyclerView) findView(R.id.rv_city_list);
        indexBar = (IndexBar) findView(R.id.indexBar);
        sideBarHint = (TextView) findView(R.id.tvSideBarHint);
        // use a linear layout manager
        cityRecyclerView.setLayoutManager(layoutManager = new LinearLayoutManager(this));
        // citySelectorAdapter holds the city rows and reports taps to onCityClick;
        // LocationCityAdapter wraps it so a header row can sit above the cities.
        citySelectorAdapter = new CitySelectorAdapter(this, cities);
        citySelectorAdapter.setCityClickListener(this);
        cityAdapter = new LocationCityAdapter(this, citySelectorAdapter);
        // This local shadows the field of the same name and only feeds the header; the header text
        // is empty when no city has been saved.
        String cityName = SpUtils.getString(AppConstants.currentCityKey, "");
        cityAdapter.addHeaderView(R.layout.include_view_current_city, cityName);

        cityRecyclerView.setAdapter(cityAdapter);
        // getHeaderViewCount is read after addHeaderView, so the count already includes the
        // current-city header row.
        cityRecyclerView.addItemDecoration(sectionDecoration = new SectionDecoration(this, cities).setHeaderViewCount(cityAdapter.getHeaderViewCount()));
        cityRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        indexBar
                .setHintTextView(sideBarHint)
                .setRealIndexEnabled(true)
                .setLayoutManager(layoutManager);//layoutManager 是 RecyclerView 的 LayoutManager
        // Kept hidden until showCities has real data to index.
        indexBar.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        loadingView.hide();
    }

    @Override
    protected void initListeners() {
        backToAddressText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        locationCityText.setOnClickListener(this);
        onlyHangzhouButton.setOnClickListener(this);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        // The field set here is what a tap on the located-city label returns. An empty value shows
        // the failure text and hides that label, so the label cannot be tapped with no city.
        cityName = SpUtils.getString(AppConstants.currentCityKey, "");
        if (PhoneUtils.isEmpty(cityName)) {
            locationFailedText.setVisibility(View.VISIBLE);
            locationCityText.setVisibility(View.GONE);
        }
        // The answer comes back through showCityList, and hideLoading hides the loading view.
        cityListPresenter.loadCities();

    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.tv_back_to_address) {
            finish();
        } else if (id == R.id.tv_cancel) {
            finish();
        } else if (id == R.id.rl_only_hangzhou || id == R.id.btn_only_hangzhou) {
            // The launching intent is reused as the result data, carrying the fixed name 杭州市.
            Intent intent = getIntent();
            intent.putExtra(AppConstants.cityNameKey, "杭州市");
            setResult(RESULT_OK, intent);
            finish();
        } else if (id == R.id.tv_location_cityname) {
            Intent intent = getIntent();
            intent.putExtra(AppConstants.cityNameKey, cityName);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Order matters: the index bar is refreshed with the new source and the header count, the
     * adapter gets the data and is notified, and the decoration gets the same list last.
     */
    private void showCities(List<CityBean> cityList) {

        cities = cityList;
        indexBar
                .setSourceData(cities)//&数据源
                .setHeaderViewCount(cityAdapter.getHeaderViewCount())//&HeaderData
                .invalidate();
        indexBar.setVisibility(View.VISIBLE);
        citySelectorAdapter.setData(cities);
        cityAdapter.notifyDataSetChanged();
        sectionDecoration.setData(cities);
    }

    @Override
    public void onCityClick(CityBean data, int position) {
        Intent intent = getIntent();
        intent.putExtra(AppConstants.cityNameKey, data.getCityName());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showCityList(List<CityBean> list) {
        loadingView.hide();
        // For example, a list of one city shows only the Hangzhou panel and hides the list; a list
        // of two or more hides the panel and fills the list through showCities.
        if (list.size() <= 1) {
            onlyHangzhouLayout.setVisibility(View.VISIBLE);
            cityListLayout.setVisibility(View.GONE);
        } else {
            onlyHangzhouLayout.setVisibility(View.GONE);
            cityListLayout.setVisibility(View.VISIBLE);
            showCities(list);

        }
    }

    @Override
    public void hideLoading() {
        loadingView.hide();
    }
}
