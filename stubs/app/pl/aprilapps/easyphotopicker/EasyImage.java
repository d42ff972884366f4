// Stand-in for EasyImage (com.github.jkwiecien:EasyImage, JitPack only, not served by the Maven
// registry). openCamera makes an empty photo file in the app's cache (in the configured folder) and
// starts the camera app; handleActivityResult writes the photo the camera returns (the "data" bitmap
// of ACTION_IMAGE_CAPTURE, as no file provider is declared to hand the camera a file) into that file
// and gives it to the callback, or reports a cancel or an error. The file's path, the type and the
// settings are kept in shared preferences, so they outlive the activity while the camera is open.
package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;

public class EasyImage {

    public enum ImageSource {
        CAMERA
    }

    static final int REQUEST_TAKE_PICTURE = 0x3A10;
    private static final String PREFERENCES = "pl.aprilapps.easyphotopicker";
    private static final String KEY_PHOTO_PATH = "last_photo_path";
    private static final String KEY_TYPE = "type";
    private static final String KEY_FOLDER = "folder_name";
    private static final String KEY_COPY_TAKEN = "copy_taken_photos";
    private static final String KEY_COPY_PICKED = "copy_picked_images";
    private static final String DEFAULT_FOLDER = "EasyImage";

    public static Configuration configuration(Context context) {
        return new Configuration(context);
    }

    public static void openCamera(Activity activity, int type) {
        SharedPreferences preferences = preferences(activity);
        File folder = new File(activity.getCacheDir(), preferences.getString(KEY_FOLDER, DEFAULT_FOLDER));
        try {
            if (!folder.isDirectory() && !folder.mkdirs()) throw new IOException("Cannot make " + folder);
            File photo = File.createTempFile("photo_", ".jpg", folder);
            preferences.edit().putString(KEY_PHOTO_PATH, photo.getAbsolutePath()).putInt(KEY_TYPE, type).apply();
            activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_TAKE_PICTURE);
        } catch (IOException e) {
            Log.e("EasyImage", "openCamera", e);
        }
    }

    public static void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity,
                                            DefaultCallback callbacks) {
        if (requestCode != REQUEST_TAKE_PICTURE) return;
        SharedPreferences preferences = preferences(activity);
        int type = preferences.getInt(KEY_TYPE, 0);
        if (resultCode != Activity.RESULT_OK) {
            callbacks.onCanceled(ImageSource.CAMERA, type);
            return;
        }
        File photo = lastlyTakenButCanceledPhoto(activity);
        try {
            if (photo == null) throw new IOException("The photo file made for the camera is gone");
            if (photo.length() == 0) {
                Bitmap bitmap = data == null || data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
                if (bitmap == null) throw new IOException("The camera returned no photo");
                try (OutputStream out = new FileOutputStream(photo)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
            }
            if (preferences.getBoolean(KEY_COPY_TAKEN, false)) {
                copyToPublicGallery(activity, photo, preferences.getString(KEY_FOLDER, DEFAULT_FOLDER));
            }
            preferences.edit().remove(KEY_PHOTO_PATH).apply();
            callbacks.onImagesPicked(Collections.singletonList(photo), ImageSource.CAMERA, type);
        } catch (IOException e) {
            callbacks.onImagePickerError(e, ImageSource.CAMERA, type);
        }
    }

    /** The file made for the last camera start that has not been handed to a callback, or null. */
    public static File lastlyTakenButCanceledPhoto(Context context) {
        String path = preferences(context).getString(KEY_PHOTO_PATH, null);
        if (path == null) return null;
        File photo = new File(path);
        return photo.exists() ? photo : null;
    }

    private static void copyToPublicGallery(Context context, File photo, String folderName) throws IOException {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folderName);
        if (!folder.isDirectory() && !folder.mkdirs()) throw new IOException("Cannot make " + folder);
        File copy = new File(folder, photo.getName());
        try (InputStream in = new FileInputStream(photo); OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
        MediaScannerConnection.scanFile(context, new String[]{copy.getAbsolutePath()}, null, null);
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static class Configuration {

        private final SharedPreferences preferences;

        private Configuration(Context context) {
            preferences = preferences(context);
        }

        public Configuration setImagesFolderName(String folderName) {
            preferences.edit().putString(KEY_FOLDER, folderName).apply();
            return this;
        }

        public Configuration setCopyTakenPhotosToPublicGalleryAppFolder(boolean copy) {
            preferences.edit().putBoolean(KEY_COPY_TAKEN, copy).apply();
            return this;
        }

        /** Kept for callers: this stand-in only offers the camera, so no image is ever picked. */
        public Configuration setCopyPickedImagesToPublicGalleryAppFolder(boolean copy) {
            preferences.edit().putBoolean(KEY_COPY_PICKED, copy).apply();
            return this;
        }
    }
}
