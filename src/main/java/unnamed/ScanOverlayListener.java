/*
 * Listens for album clicks in the scanner viewfinder and opens the system image picker for
 * BaseScanActivity.
 */
package unnamed;

import android.content.Intent;
import android.provider.MediaStore;

import com.welvanex.baselibrary.base.BaseScanActivity;
import com.welvanex.baselibrary.ui.weidge.zxing.view.ViewfinderView;

/**
 * The viewfinder's album entry: picks an image whose QR code BaseScanActivity then decodes
 * (its onActivityResult, request code 100).
 */
public class ScanOverlayListener implements ViewfinderView.OnAlbumClickListener {
    final BaseScanActivity activity;

    public ScanOverlayListener(BaseScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAlbumClick() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Code 100 must match the value BaseScanActivity checks in onActivityResult.
        activity.startActivityForResult(intent, 100);
    }
}
