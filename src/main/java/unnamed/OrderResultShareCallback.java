/*
 * Shares the order result once a bitmap is ready. On success it reads the activity's snapshot into
 * shareBitmap and shares it with a CodeLabel built from the stored share type.
 */
package unnamed;

import android.graphics.Bitmap;

import com.welvanex.maplibrary.ui.activity.OrderResultActivity;

public class OrderResultShareCallback extends ResultSubscriber<Bitmap> {
    final OrderResultActivity activity;
    final int type;

    public OrderResultShareCallback(OrderResultActivity orderResultActivity, int shareType) {
        this.activity = orderResultActivity;
        this.type = shareType;
    }

    @Override
    public void onSuccess(Bitmap data) {
        this.activity.shareBitmap = OrderResultActivity.getSnapshot(this.activity);
        // A null snapshot and a failure both show the same "image is being generated, please try
        // again later" toast.
        if (this.activity.shareBitmap != null) {
            this.activity.shareManager.share(this.activity.shareBitmap, new CodeLabel(this.type));
        } else {
            ToastUtils.show("正在生成图片,请稍候再试");
        }
    }

    @Override
    public void onFailure(String msg) {
        ToastUtils.show("正在生成图片,请稍候再试");
    }
}
