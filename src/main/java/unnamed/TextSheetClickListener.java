/*
 * Click handler for one text-sheet row; it hands the bound string and position to the adapter's
 * listener and does nothing when no listener is set.
 */
package unnamed;

import android.view.View;

class TextSheetClickListener implements View.OnClickListener {
    final TextSheetAdapter owner;
    final String text;
    final int position;
    TextSheetClickListener(TextSheetAdapter owner, String text, int position) {
        this.owner = owner;
        this.text = text;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onItemClick(text, position);
        }
    }
}
