/*
 * Lets the user choose the server environment, production or QA, from a two-row list. A tap
 * changes only selectedType and redraws the check marks. The choice takes effect in onDestroy:
 * when it differs from the value read at start, ApiUrls.baseUrl is replaced and the type is saved
 * under URL_TYPE_KEY. titleResIds and typeValues are parallel arrays indexed by list position.
 */
package com.welvanex.baselibrary.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.welvanex.baselibrary.R;
import com.welvanex.baselibrary.view.DesignToolbar;

import unnamed.ApiUrls;
import unnamed.AppConstants;
import unnamed.ServerUrlProvider;
import unnamed.UrlSelectorCloseListener;
import unnamed.SpUtils;

public class URLSelectorActivity extends AppCompatActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    /**
     * Preference key that holds the chosen environment type between launches.
     */
    public static final String URL_TYPE_KEY = "sp_url_type";
    private EnvironmentAdapter adapter;
    private int selectedType;
    private int originalType;

    /**
     * Same order as typeValues: position 0 is production and position 1 is QA, so a row's title
     * and type share one index.
     */
    private int[] titleResIds = {R.string.environment_production, R.string.environment_qa};
    private int[] typeValues = {ServerUrlProvider.TYPE_PRODUCTION, ServerUrlProvider.TYPE_QA};
    private ListView listView;
    private DesignToolbar toolbar;

    public static void start(Context context) {
        context.startActivity(new Intent(context, URLSelectorActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_url_selector);
        // With nothing saved, debug mode starts on QA and any other build on production.
        selectedType = SpUtils.getInt(URL_TYPE_KEY, AppConstants.debugMode ? ServerUrlProvider.TYPE_QA : ServerUrlProvider.TYPE_PRODUCTION);
        // Snapshot compared in onDestroy, so an unchanged choice writes nothing.
        originalType = selectedType;
        initViews();
    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.lv_type);
        adapter = new EnvironmentAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        toolbar = (DesignToolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new UrlSelectorCloseListener(this));

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // notifyDataSetChanged makes getView run again, which moves the check mark to the tapped
        // row.
        selectedType = typeValues[position];
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // For example, opening on production and tapping QA switches baseUrl and saves QA, while
        // tapping QA and then production again saves nothing.
        if (originalType != selectedType) {
            ApiUrls.baseUrl = ServerUrlProvider.getBaseUrl(selectedType);
            SpUtils.putInt(URL_TYPE_KEY, selectedType);
        }
        super.onDestroy();
    }

    /**
     * Reads the outer arrays and selectedType directly, so it has no data of its own.
     */
    class EnvironmentAdapter extends BaseAdapter {


        @Override
        public Object getItem(int position) {
            return getTitleResId(position);
        }

        @Override
        public int getCount() {
            return titleResIds.length;
        }

        public Integer getTitleResId(int position) {
            return titleResIds[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        @SuppressLint("ViewHolder")
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call instead of reusing convertView, which the
            // suppressed lint warning covers; the list has only as many rows as titleResIds.
            LayoutInflater inflater = (LayoutInflater) getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            View rootView = inflater.inflate(R.layout.listitem_url_selector, parent,
                    false);

            TextView textView = (TextView) rootView.findViewById(R.id.url_item_title);
            TextView rightView = (TextView) rootView.findViewById(R.id.url_item_right);
            // The right-hand marker is visible only on the row whose type equals selectedType.
            if (typeValues[position] == selectedType) {
                rightView.setVisibility(View.VISIBLE);
            } else {
                rightView.setVisibility(View.GONE);
            }
            textView.setText(getResources().getString(getTitleResId(position).intValue()));
            return rootView;
        }
    }
}
