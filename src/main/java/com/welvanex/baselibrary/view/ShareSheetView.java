/*
 * Only declares the callback that reports the clicked share item and its position.
 */
package com.welvanex.baselibrary.view;

import unnamed.CodeLabel;

/**
 * Share-target panel; only its item-click callback is used (by ShareSheetAdapter).
 */
public class ShareSheetView {

    public interface OnItemClickListener {
        void onItemClick(CodeLabel item, int position);
    }
}
