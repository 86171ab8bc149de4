/*
 * Lists the user's ride orders. restoreState asks OrderListPresenter to load orders and shows the
 * loading view; the presenter then calls back either showOrders, which hides the loading view and
 * attaches a fresh OrderListAdapter over the returned list, or showEmpty, which switches the
 * loading view to its empty state.
 */
package com.welvanex.maplibrary.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.welvanex.baselibrary.base.BaseActivity;
import com.welvanex.maplibrary.R;
import com.welvanex.maplibrary.bean.OrderItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.OrderListAdapter;
import unnamed.OrderListPresenter;
import unnamed.OrderListView;

/**
 * 骑行记录列表
 */
public class OrderListActivity  extends BaseActivity implements OrderListView {

    RecyclerView recyclerView;

    OrderListAdapter adapter;

    OrderListPresenter presenter;

    /**
     * Starts empty and is replaced by the presenter's list in showOrders; the adapter holds that
     * same list reference.
     */
    List<OrderItem> orderItems = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, OrderListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_userroute;
    }

    @Override
    protected void initParams() {
        presenter = new OrderListPresenter(this);
    }

    @Override
    public void handleIntentExtras(Bundle extras) {

    }

    @Override
    protected void initViews() {
        recyclerView = findView(R.id.rcy_orderlist);


    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        // The request starts before the loading view is shown; showOrders and showEmpty are the
        // only callbacks that change that view.
        presenter.loadOrders();
        loadingView.show();
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    public void showOrders(List<OrderItem> orderItems) {
        loadingView.hide();
        // Each call replaces the list, builds a new adapter and sets a new layout manager, so
        // repeated results rebuild the whole list.
        this.orderItems = orderItems;
        adapter = new OrderListAdapter(this,this.orderItems);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showEmpty() {
        loadingView.showEmpty();
    }
}
