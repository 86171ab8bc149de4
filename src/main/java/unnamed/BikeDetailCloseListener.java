/*
 * Click handler that closes the BikeDetailListActivity it was built with, holding that activity
 * for as long as the listener lives.
 */
package unnamed;

import android.view.View;

import com.welvanex.maplibrary.ui.activity.BikeDetailListActivity;

public class BikeDetailCloseListener implements View.OnClickListener {
    final BikeDetailListActivity activity;

    public BikeDetailCloseListener(BikeDetailListActivity bikeDetailListActivity) {
        this.activity = bikeDetailListActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
