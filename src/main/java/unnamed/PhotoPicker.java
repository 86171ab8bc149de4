/*
 * Launches the camera or the gallery for an activity, whose onActivityResult then receives the
 * outcome. The instance holds no state and is created lazily without locking.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Starts the camera (result 103, the photo is written to the given path) or the gallery (result 2,
 * the picked image's Uri in the returned data).
 */
public class PhotoPicker {
    private static PhotoPicker instance;

    public static PhotoPicker getInstance() {
        if (instance == null) {
            instance = new PhotoPicker();
        }
        return instance;
    }

    /** The file is handed to the camera app through the app's FileProvider ("<package>.fileprovider"). */
    public void takePhoto(Activity activity, String path) {
        File file = new File(path);
        // The path must have a parent directory, since getParentFile is used directly; missing
        // directories are created so the camera app can write the file.
        file.getParentFile().mkdirs();
        // getUriForFile throws IllegalArgumentException when the file lies outside the paths
        // configured for that provider.
        Uri output = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // Gives the camera app read and write access to the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, 103);
    }

    public void pickPhoto(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, 2);
    }
}
