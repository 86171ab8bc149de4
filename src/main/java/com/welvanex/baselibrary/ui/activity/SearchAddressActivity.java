/*
 * Lets the user choose an address by typing, from the recent-search history, or through the quick
 * home and company entries. Typed text becomes an asynchronous AMap input-tip query limited to the
 * current city, and its results fill the shared adapter in onGetInputtips; an empty box shows the
 * history instead. Every pick goes through saveAddress, which stores it, posts it on the event bus
 * and closes the screen. Home and company entries come from UserAddressPresenter through the
 * AddressView callbacks.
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
import com.welvanex.baselibrary.common.bean.EventMessage;
import com.welvanex.baselibrary.view.ClearEditText;
import com.welvanex.baselibrary.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AddressEntity;
import unnamed.AddressHistoryManager;
import unnamed.AddressView;
import unnamed.AppConstants;
import unnamed.SpUtils;
import unnamed.SearchAddressAdapter;
import unnamed.SearchAddressEditorListener;
import unnamed.SearchAddressItemClickListener;
import unnamed.SearchTextWatcher;
import unnamed.StringUtils;
import unnamed.UserAddressPresenter;

public class SearchAddressActivity extends BaseActivity implements View.OnClickListener, AddressView, Inputtips.InputtipsListener {

    TextView cityView;
    TextView cancelView;

    TextView homeView;
    TextView companyView;

    TextView clearView;

    ImageView smallUnderIcon;

    RelativeLayout quickAddressLayout;

    LinearLayout homeLayout;
    LinearLayout companyLayout;

    ListViewForScrollView addressList;

    TextView emptyView;

    /**
     * Kept if already set when restoreState runs; onGetInputtips and both history loaders clear
     * and refill it.
     */
    public SearchAddressAdapter adapter;


    ClearEditText addressEdit;

    /**
     * City for input-tip queries: the stored current city shown in cityView at start, then the
     * city picker's result.
     */
    String city = "杭州";

    /**
     * Local history of chosen addresses: saveAddress adds to it, the clear button empties it, and
     * the list shows it when the search box is empty.
     */
    AddressHistoryManager addressStore;

    UserAddressPresenter addressPresenter;

    /**
     * Filled by showAddress; updateItem writes new text into them, so showAddress must have run
     * first.
     */
    AddressItem homeAddress;
    AddressItem companyAddress;

    /**
     * Screen mode from the start() type: values 1 to 4 choose the input hint, and saveAddress
     * posts tag 2004 only for 1 and tag 2005 for every other value.
     */
    int mode = 1;

    /**
     * True when the matching address has a nonzero setting flag; a tap then selects it instead of
     * opening the setup screen.
     */
    boolean homeSet = false;
    boolean companySet = false;

    int cityRequestCode = 2000;

    // Lets the input listeners trigger a search
    public static void doSearch(SearchAddressActivity activity) {
        // Static bridges here and below let the separate listener classes reach the private
        // search() and saveAddress().
        activity.search();
    }

    // Lets the list listener pick an address
    public static void selectAddress(SearchAddressActivity activity, AddressItem addressItem) {
        activity.saveAddress(addressItem);
    }

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, SearchAddressActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(AppConstants.searchTypeExtra, type);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_address;
    }

    @Override
    protected void initParams() {
        addressStore = new AddressHistoryManager(this);
        addressPresenter=new UserAddressPresenter(this);
    }

    @Override
    public void handleIntentExtras(Bundle extras) {
        // A missing key yields 0, which gets the same default hint as 1; because saveAddress
        // checks for exactly 1, picks then post tag 2005.
        mode = extras.getInt(AppConstants.searchTypeExtra);
        int hintResId;
        switch (mode) {
            case 1:
                hintResId = R.string.address_input_hint_mudidi;
                break;
            case 2:
                hintResId = R.string.address_input_hint_chufadi;
                break;
            case 3:
                hintResId = R.string.address_input_hint_home;
                break;
            case 4:
                hintResId = R.string.address_input_hint_company;
                break;
            default:
                hintResId = R.string.address_input_hint_mudidi;
                break;
        }
        // addressEdit must already be bound by initViews, or this call hits a null reference.
        addressEdit.setHint(hintResId);
    }

    @Override
    protected void initViews() {
        cityView = findView(R.id.tv_city);
        cancelView = findView(R.id.tv_cancel);

        homeView = findView(R.id.tv_address_home);
        companyView = findView(R.id.tv_address_company);

        clearView = findView(R.id.tv_clear_address);

        quickAddressLayout = findView(R.id.rl_quick_address);

        addressEdit = findView(R.id.et_address);

        smallUnderIcon = findView(R.id.iv_small_under);

        homeLayout = findView(R.id.ll_address_home);
        companyLayout = findView(R.id.ll_address_company);

        addressList = findView(R.id.lv_address);

        emptyView = findView(R.id.tv_search_empty);
    }

    @Override
    protected void initData() {
        loadingView.hide();
        // The stored current city replaces the field default, which is only the fallback when
        // nothing is stored.
        city = SpUtils.getString(AppConstants.currentCityKey, "杭州");
        cityView.setText(city);

    }

    /**
     * save search address
     */
    private void saveAddress(AddressItem addressItem) {
        // History is written before posting and finishing, so the choice is kept even though the
        // screen closes right after.
        addressStore.addAddress(addressItem);
        if (mode == 1) {
            postEvent(2004, addressItem);
        } else {
            postEvent(2005, addressItem);
        }
        finish();
    }

    @Override
    protected void initListeners() {
        // The item, editor and text listeners each receive this activity, which is what the static
        // bridges take.
        addressList.setOnItemClickListener(new SearchAddressItemClickListener(this));
        addressEdit.setOnEditorActionListener(new SearchAddressEditorListener(this));
        addressEdit.addTextChangedListener(new SearchTextWatcher(this));
        cityView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        homeLayout.setOnClickListener(this);
        companyLayout.setOnClickListener(this);
        clearView.setOnClickListener(this);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        // Starts the asynchronous load of home and company addresses; showAddress applies them
        // later.
        addressPresenter.loadAddresses();
        if (adapter == null) {
            adapter = new SearchAddressAdapter(this);
        }
        addressList.setAdapter(adapter);
        showRecentAddresses();
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_address_home) {
            // An unset home address opens the quick-address screen with type 3 instead of
            // selecting anything; type 4 below does the same for company.
            if (!homeSet) {
                //not set , go to set
                SearchForQucikAddressActivity.start(this, 3);
            } else {
                saveAddress(homeAddress);
            }

        } else if (id == R.id.ll_address_company) {
            if (!companySet) {
                //not set , go to set
                SearchForQucikAddressActivity.start(this, 4);
            } else {
                saveAddress(companyAddress);
            }

        } else if (id == R.id.tv_clear_address) {
            // Clearing runs synchronously between showing and dismissing the loading state. The
            // list is then refreshed, so it empties and the clear button hides.
            showError(R.string.address_clear_loading);
            addressStore.clearAddresses();
            showRecentAddresses();
            dismissLoading();

        } else if (id == R.id.tv_cancel) {
            finish();

        } else if (id == R.id.tv_city) {
            SearchCityActivity.startForResult(this, cityRequestCode);

        }
    }

    /**
     * search address
     */
    private void search() {
        // An empty box switches back to the quick entries and the history; any text hides them and
        // asks AMap for suggestions.
        if (StringUtils.isEmpty(addressEdit.getText().toString())) {
            quickAddressLayout.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            showSavedAddresses();
        } else {
            quickAddressLayout.setVisibility(View.GONE);
            clearView.setVisibility(View.GONE);
            InputtipsQuery inputquery = new InputtipsQuery(addressEdit.getText().toString(), city);
            // Restricts suggestions to the selected city, so changing city through the picker
            // changes the results.
            inputquery.setCityLimit(true);
            Inputtips inputTips = new Inputtips(this, inputquery);
            inputTips.setInputtipsListener(this);
            inputTips.requestInputtipsAsyn();
        }
    }

    @Override
    public void onGetInputtips(List<Tip> list, int rCode) {
        //1000 success
        if (rCode == 1000) {
            // Only code 1000 reaches here; any other code leaves the current list untouched.
            adapter.clear();
            if (list.size() <= 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
                List<AddressItem> addresses = new ArrayList<>();
                for (Tip tip : list) {
                    LatLonPoint latLonPoint = tip.getPoint();
                    // Tips without a point get coordinates 0,0 rather than being skipped, so every
                    // tip appears in the list.
                    if (latLonPoint == null) {
                        latLonPoint = new LatLonPoint(0, 0);
                    }
                    // The constructor takes longitude before latitude.
                    AddressItem addressItem = new AddressItem(1, latLonPoint.getLongitude(), latLonPoint.getLatitude(), tip.getName(), tip.getDistrict(), tip.getPoiID(), "cityCode", tip.getAdcode());
                    addresses.add(addressItem);
                }
                adapter.addAll(addresses);

            }
        }
    }

    /**
     * load address data
     */

    private void showRecentAddresses() {
        // Fills the list from loadAddresses(), while the clear button follows getAddresses(); with
        // no entries the button is hidden.
        adapter.clear();
        adapter.addAll(addressStore.loadAddresses());
        clearView.setVisibility(addressStore.getAddresses().size() > 0 ? View.VISIBLE : View.GONE);

    }

    /**
     * load address data
     */

    private void showSavedAddresses() {
        // Same as showRecentAddresses, but fills from getAddresses() without calling
        // loadAddresses(); search uses this when the box becomes empty.
        adapter.clear();
        adapter.addAll(addressStore.getAddresses());
        clearView.setVisibility(addressStore.getAddresses().size() > 0 ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onEventBusListener(EventMessage event) {
        super.onEventBusListener(event);
        // Tag 2001 carries an AddressItem, which is sent to the presenter under its own address
        // type; super runs first so base handling still happens.
        if (event.getTag() == 2001) {
            AddressItem address = (AddressItem) event.getData();
            addressPresenter.updateAddress(address.getAddressType(), address);
        }
    }

    /**
     * init home and company address
     * @param entity
     */
    @Override
    public void showAddress(AddressEntity entity) {
        loadingView.hide();
        homeAddress = entity.getHome();
        companyAddress = entity.getCompany();
        // A setting of 0 marks the entry unset and leaves its label unchanged; any other value
        // shows the saved address text. Both getHome and getCompany must be non-null.
        if (homeAddress.getSetting() == 0) {
            homeSet = false;

        } else {
            homeSet = true;
            homeView.setText(homeAddress.getAddress());
        }

        if (companyAddress.getSetting() == 0) {
            companySet = false;

        } else {
            companySet = true;
            companyView.setText(companyAddress.getAddress());
        }
    }

    @Override
    public void removeItem(int position) {

    }

    @Override
    public void updateItem(int addressType, String address) {
        // Type 1 updates home, and every other type is treated as company. Both the label and the
        // cached AddressItem change, so a later tap selects the new text.
        if (addressType == 1) {
            showToast(R.string.useraddress_home);
            homeSet = true;
            homeView.setText(address);
            homeAddress.setAddress(address);

        } else {
            showToast(R.string.useraddress_company);
            companySet = true;
            companyAddress.setAddress(address);
            companyView.setText(address);
        }
    }

    @Override
    public void hideLoading() {
        loadingView.hide();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the city picker that carries data changes the city; the
        // next search then uses it.
        if (resultCode == RESULT_OK) {

            if (requestCode == cityRequestCode && data != null) {
                String cityName = data.getStringExtra(AppConstants.cityNameKey);
                this.city = cityName;
                cityView.setText(cityName);
            }
        }
    }
}
