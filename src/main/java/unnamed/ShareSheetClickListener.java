/*
 * Click handler for one share-sheet row; it keeps the item and position from bind time and passes
 * them to the adapter's listener if one is set.
 */
package unnamed;

import android.view.View;

class ShareSheetClickListener implements View.OnClickListener {
    final ShareSheetAdapter owner;
    final CodeLabel shareItem;
    final int position;

    ShareSheetClickListener(ShareSheetAdapter owner, CodeLabel shareItem, int position) {
        this.owner = owner;
        this.shareItem = shareItem;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // The listener is read on each click, so a later change to the adapter's field also
        // applies to rows that are already bound.
        if (owner.listener != null) {
            owner.listener.onItemClick(shareItem, position);
        }
    }
}
