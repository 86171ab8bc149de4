/*
 * Shows the user's saved home and company addresses and lets them be replaced or deleted.
 * UserAddressPresenter loads and updates the data and calls back through the AddressView methods
 * showAddress, updateItem and removeItem. Those methods set hasHomeAddress and hasCompanyAddress
 * and redraw the rows. The editing flag switches the rows between opening the address search
 * screen and showing delete labels, whose confirmation runs through DeleteAddressDialogListener. A
 * newly picked address arrives as an event bus message, which is why useEventBus returns true.
 */
package com.welvanex.accountlibrary.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvanex.accountlibrary.R;
import com.welvanex.baselibrary.base.BaseActivity;
import com.welvanex.baselibrary.common.bean.AddressItem;
import com.welvanex.baselibrary.common.bean.EventMessage;
import com.welvanex.baselibrary.ui.activity.SearchForQucikAddressActivity;

import unnamed.AddressView;
import unnamed.DeleteAddressDialogListener;
import unnamed.DialogUtils;
import unnamed.ResourceUtils;
import unnamed.AddressEntity;
import unnamed.UserAddressPresenter;

public class UserAddressActivity extends BaseActivity implements View.OnClickListener, AddressView {
    /**
     * Created in initParams and used by restoreState to load the addresses; public so outside
     * holders of the activity can reach it.
     */
    public UserAddressPresenter presenter;
    LinearLayout homeAddressLayout;
    LinearLayout companyAddressLayout;
    TextView homeAddressText;
    TextView companyAddressText;
    TextView editButton;
    ImageView homeArrow;
    ImageView companyArrow;
    TextView homeDeleteText;
    TextView companyDeleteText;

    /**
     * Both flags start false until showAddress or updateItem reports an address, so a row counts
     * as empty before loading.
     */
    boolean hasHomeAddress = false;
    boolean hasCompanyAddress = false;
    /**
     * True while the rows show delete labels; refreshEditButton forces it back to false when no
     * address remains.
     */
    boolean editing = false;

    /**
     * 启动UserAddressActivity
     *
     * @param context {@link Context}
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, UserAddressActivity.class);
        context.startActivity(intent);
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_useraddress;
    }

    @Override protected void initParams() {
        presenter = new UserAddressPresenter(this);
    }

    @Override public void handleIntentExtras(Bundle extras) {

    }

    @Override protected void initViews() {
        homeAddressLayout = (LinearLayout) findView(R.id.ll_address_home);
        companyAddressLayout = (LinearLayout) findView(R.id.ll_address_company);
        homeAddressText = (TextView) findView(R.id.tv_address_home);
        companyAddressText = (TextView) findView(R.id.tv_address_company);
        editButton = (TextView) findView(R.id.tv_delete);
        homeArrow = (ImageView) findView(R.id.iv_arrow_home);
        companyArrow = (ImageView) findView(R.id.iv_arrow_company);
        homeDeleteText = (TextView) findView(R.id.tv_delete_home);
        companyDeleteText = (TextView) findView(R.id.tv_delete_company);
    }

    @Override protected void initData() {

    }

    @Override protected void initListeners() {
        homeAddressLayout.setOnClickListener(this);
        companyAddressLayout.setOnClickListener(this);
        editButton.setOnClickListener(this);
        homeDeleteText.setOnClickListener(this);
        companyDeleteText.setOnClickListener(this);
    }

    @Override protected void restoreState(Bundle savedInstanceState) {
        presenter.loadAddresses();
    }

    @Override protected boolean useEventBus() {
        return true;
    }

    @Override public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_address_home) {
            // Rows open the search screen only outside edit mode; the home row passes 3 and the
            // company row 4, each with 1.
            if (!editing) {
                SearchForQucikAddressActivity.startWithFlag(this, 3, 1);
            }
        } else if (id == R.id.ll_address_company) {
            if (!editing) {
                SearchForQucikAddressActivity.startWithFlag(this, 4, 1);
            }
        } else if (id == R.id.tv_delete) {
            toggleEditMode();
        } else if (id == R.id.tv_delete_home) {
            // Index 1 stands for home and 2 for company, matching the index checks in removeItem
            // and updateItem.
            showDeleteDialog(1);
        } else if (id == R.id.tv_delete_company) {
            showDeleteDialog(2);
        }
    }

    /**
     * 删除地址弹出对话框并设置监听器
     *
     * @param index 地址索引 [1-家] [2-公司]
     */
    private void showDeleteDialog(int index) {
        DialogUtils.showAlertDialog(R.string.dialog_clear_title, R.string.dialog_delete_address,
                R.string.cancel, R.string.sure, null, new DeleteAddressDialogListener(this, index));
    }

    /**
     * Entering edit mode flips editing after the views change; leaving it clears editing first, so
     * refreshEditButton in exitEditMode shows the delete label.
     */
    private void toggleEditMode() {
        if (editing) {
            editing = false;
            exitEditMode();
        } else {
            enterEditMode();
            editing = true;
        }
    }

    private void enterEditMode() {
        editButton.setText(ResourceUtils.getString(R.string.finish));
        // Only a row that holds an address swaps its arrow for a delete label; an empty row keeps
        // its arrow.
        if (hasHomeAddress) {
            homeArrow.setVisibility(View.GONE);
            homeDeleteText.setVisibility(View.VISIBLE);
        }
        if (hasCompanyAddress) {
            companyArrow.setVisibility(View.GONE);
            companyDeleteText.setVisibility(View.VISIBLE);
        }
    }

    private void exitEditMode() {
        // Both rows go back to arrows with hidden delete labels, whichever of them had an address.
        refreshEditButton();
        homeArrow.setVisibility(View.VISIBLE);
        homeDeleteText.setVisibility(View.GONE);
        companyArrow.setVisibility(View.VISIBLE);
        companyDeleteText.setVisibility(View.GONE);
    }

    @Override public void showAddress(AddressEntity address) {
        AddressItem home = address.getHome();
        AddressItem company = address.getCompany();

        // A setting of 0 marks the slot as unset; the row text is then left as it was, and only
        // the flag changes.
        if (home.getSetting() != 0) {
            hasHomeAddress = true;
            homeAddressText.setText(home.getAddress());
        } else {
            hasHomeAddress = false;
        }

        if (company.getSetting() != 0) {
            hasCompanyAddress = true;
            companyAddressText.setText(company.getAddress());
        } else {
            hasCompanyAddress = false;
        }

        // Runs after both flags are set, so the edit button reflects the pair; with neither
        // address it is hidden.
        refreshEditButton();
    }

    /**
     * 根据地址情况刷新编辑按钮
     */
    private void refreshEditButton() {
        if (!hasHomeAddress && !hasCompanyAddress) {
            editButton.setVisibility(View.GONE);
            // This leaves edit mode without calling exitEditMode. For example, while editing with
            // only a home address, deleting it calls removeItem(1), which already restores that
            // row. This branch then hides the button and clears editing, and the company row never
            // left its arrow state.
            editing = false;
        } else {
            editButton.setVisibility(View.VISIBLE);
            // While editing the button keeps its finish label.
            editButton.setText(ResourceUtils.getString(editing ? R.string.finish : R.string.delete));
        }
    }

    @Override public void hideLoading() {

    }

    @Override public void removeItem(int index) {
        // Any index other than 1 is treated as the company row.
        if (index == 1) {
            hasHomeAddress = false;
            // The row text returns to the set-address prompt and its arrow comes back, so the
            // cleared row looks unset even in edit mode.
            homeAddressText.setText(ResourceUtils.getString(R.string.useraddress_set));
            homeArrow.setVisibility(View.VISIBLE);
            homeDeleteText.setVisibility(View.GONE);
        } else {
            hasCompanyAddress = false;
            companyAddressText.setText(ResourceUtils.getString(R.string.useraddress_set));
            companyArrow.setVisibility(View.VISIBLE);
            companyDeleteText.setVisibility(View.GONE);
        }
        refreshEditButton();
    }

    @Override public void updateItem(int index, String value) {
        // As in removeItem, any index other than 1 updates the company row.
        if (index == 1) {
            hasHomeAddress = true;
            homeAddressText.setText(value);
        } else {
            hasCompanyAddress = true;
            companyAddressText.setText(value);
        }
        refreshEditButton();
    }

    @Override public void onEventBusListener(EventMessage event) {
        super.onEventBusListener(event);
        // Tag 2001 carries an AddressItem, and its own address type tells the presenter which slot
        // to update; other tags get only the base class handling above.
        if (event.getTag() == 2001) {
            AddressItem addressItem = (AddressItem) event.getData();
            presenter.updateAddress(addressItem.getAddressType(), addressItem);
        }
    }
}
