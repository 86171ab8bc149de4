/*
 * Shows MessageItem entries in a vertical RecyclerView through MessageListAdapter. restoreState
 * wires the adapter to the messages list and puts the inherited loadingView into its empty
 * display.
 */
package com.welvanex.accountlibrary.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.welvanex.accountlibrary.R;
import com.welvanex.accountlibrary.bean.MessageItem;
import com.welvanex.baselibrary.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.MessageListAdapter;

public class UserMessageListActivity extends BaseActivity {
    RecyclerView messageList;
    MessageListAdapter adapter;
    /**
     * Starts empty; the adapter is built over this same list instance.
     */
    List<MessageItem> messages = new ArrayList<>();

    /**
     * 启动UserMessageListActivity
     *
     * @param context {@link Context}
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, UserMessageListActivity.class);
        context.startActivity(intent);
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_usermessage;
    }

    @Override protected void initParams() {

    }

    @Override public void handleIntentExtras(Bundle extras) {

    }

    @Override protected void initViews() {
        messageList = (RecyclerView) findView(R.id.rcy_messagelist);
    }

    @Override protected void initData() {

    }

    @Override protected void initListeners() {

    }

    @Override protected void restoreState(Bundle savedInstanceState) {
        // The layout manager is set before the adapter, giving the list a vertical linear
        // arrangement.
        adapter = new MessageListAdapter(this, messages);
        messageList.setLayoutManager(new LinearLayoutManager(this));
        messageList.setAdapter(adapter);
        // show is called before showEmpty, so the loading view ends in its empty state.
        loadingView.show();
        loadingView.showEmpty();
    }

    @Override protected boolean useEventBus() {
        return false;
    }
}
