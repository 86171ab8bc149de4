package com.welvanex.baselibrary.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.List;

import unnamed.CodeLabel;
import unnamed.ShareSheetAdapter;

/**
 * Bottom-sheet panel of share targets (icon over label), four to a row.
 */
public class ShareSheetView extends RecyclerView {

    public interface OnItemClickListener {
        void onItemClick(CodeLabel item, int position);
    }

    public ShareSheetView(Context context, List<CodeLabel> items, OnItemClickListener listener) {
        super(context);
        setBackgroundColor(Color.WHITE);
        setLayoutManager(new GridLayoutManager(context, 4));
        setAdapter(new ShareSheetAdapter(context, items, listener));
    }
}
