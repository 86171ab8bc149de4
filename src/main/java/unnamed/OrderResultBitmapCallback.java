/*
 * Stores the bitmap delivered on success as OrderResultActivity's watermarkBitmap. A failure does
 * nothing, so the field keeps its earlier value.
 */
package unnamed;

import android.graphics.Bitmap;

import com.welvanex.maplibrary.ui.activity.OrderResultActivity;

public class OrderResultBitmapCallback extends ResultSubscriber<Bitmap> {
    final OrderResultActivity activity;

    public OrderResultBitmapCallback(OrderResultActivity orderResultActivity) {
        this.activity = orderResultActivity;
    }

    @Override
    public void onSuccess(Bitmap data) {
        this.activity.watermarkBitmap = data;
    }

    @Override
    public void onFailure(String msg) {
    }
}
