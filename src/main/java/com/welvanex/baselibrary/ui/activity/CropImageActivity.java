/*
 * Crops a picture read from a file path. onCreate decodes the file named by the "from" extra into
 * a ClipImageLayout and sets the output width from the extras. It then wires the toolbar's right
 * menu to a CropConfirmListener, which reaches the layout through the static accessor. The status
 * bar is tinted black.
 */
package com.welvanex.baselibrary.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import com.welvanex.baselibrary.R;
import com.welvanex.baselibrary.view.ClipImageLayout;
import com.welvanex.baselibrary.view.DesignToolbar;

import java.io.File;

import unnamed.CropConfirmListener;
import unnamed.StatusBarUtil;

public class CropImageActivity extends AppCompatActivity {
    /**
     * Used when the caller omits the outputX or outputY extra.
     */
    public final static int DEFAULT_OUTPUT_SIZE = 600;

    private DesignToolbar toolbar;
    private ClipImageLayout clipImageLayout;

    private int outputX = DEFAULT_OUTPUT_SIZE;
    private int outputY = DEFAULT_OUTPUT_SIZE;

    // Gives the toolbar listener access to the clip layout
    public static ClipImageLayout getClipImageLayout(CropImageActivity activity) {
        return activity.clipImageLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.black));

        Intent intent = getIntent();

        clipImageLayout = findViewById(R.id.id_clipImageLayout);
        toolbar = findViewById(R.id.toolbar);
        String from = intent.getStringExtra("from");
        // A "from" extra is required, since File rejects a null path; BitmapFactory returns null
        // when the file cannot be decoded.
        Bitmap bitmap = BitmapFactory.decodeFile(new File(from).getAbsolutePath());
        clipImageLayout.setImageBitmap(bitmap);
        outputX = getIntent().getIntExtra("outputX", DEFAULT_OUTPUT_SIZE);
        outputY = getIntent().getIntExtra("outputY", DEFAULT_OUTPUT_SIZE);
        clipImageLayout.setOutputX(outputX);

        setupToolbar();
    }

    private void setupToolbar() {
        // The listener receives this activity, through which it can reach the clip layout.
        toolbar.setOnRightMenuClickListener(new CropConfirmListener(this));
    }
}
