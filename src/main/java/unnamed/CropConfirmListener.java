/*
 * Handles the crop screen's confirm action: it clips the image from the activity's clip layout,
 * encodes it as PNG and returns the bytes to the caller as the activity result before finishing.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;

import com.welvanex.baselibrary.ui.activity.CropImageActivity;
import com.welvanex.baselibrary.view.DesignToolbar;

import java.io.ByteArrayOutputStream;

public class CropConfirmListener implements DesignToolbar.OnActionClickListener {

    final CropImageActivity activity;

    public CropConfirmListener(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActionClick() {
        Bitmap bitmap = CropImageActivity.getClipImageLayout(this.activity).clip();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 does not change the output; the whole encoded
        // image is held in memory before being put in the intent.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] bytes = baos.toByteArray();
        this.activity.getIntent().putExtra("data", bytes);
        // The launching intent is reused to carry the cropped bytes under "data".
        this.activity.setResult(Activity.RESULT_OK, this.activity.getIntent());
        this.activity.finish();
    }
}
