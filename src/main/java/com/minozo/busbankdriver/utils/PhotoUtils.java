package com.minozo.busbankdriver.utils;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.minozo.busbankdriver.ui.activity.BaseActivity;
import com.minozo.busbankdriver.ui.widget.ZuppyImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;

/**
 * Gets a photo for a ZuppyImageView from the camera or the gallery and hands it to the listener as
 * a file in the cache dir. The pending pick lives in the PhotoUtilsData given to the constructor.
 */
public class PhotoUtils {
    private static final String TAG = "PhotoUtils";
    private static final int PERMISSION_REQUEST_CODE = 10;

    public interface PhotoUtilsListener {
        void selectedFile(File file, ZuppyImageView imageView);
    }

    private final BaseActivity activity;
    private final PhotoUtilsListener listener;
    private final PhotoUtilsData data;

    public PhotoUtils(BaseActivity activity, PhotoUtilsListener listener, PhotoUtilsData data) {
        this.activity = activity;
        this.listener = listener;
        this.data = data != null ? data : new PhotoUtilsData();
    }

    public void takePhoto(ZuppyImageView imageView) {
        pick(imageView, true);
    }

    public void selectPhoto(ZuppyImageView imageView) {
        pick(imageView, false);
    }

    /**
     * Called after request code 10 was granted; every screen of the activity gets the result, so
     * only the one with a pending pick acts.
     */
    public void permissionAccepted() {
        if (data.imageView != null)
            pick(data.imageView, data.imageView.isCameraIntent());
    }

    /**
     * The result of every activity started by the screen comes here; only the pending pick's
     * request code is taken. A cancelled camera leaves an empty file; a cancelled gallery pick
     * has no data and throws, which the callers log.
     */
    public void intentToFile(int requestCode, Intent intent) throws IOException {
        ZuppyImageView imageView = data.imageView;
        if (imageView == null || requestCode != imageView.getRequestCode())
            return;
        data.imageView = null;

        File file;
        if (imageView.isCameraIntent()) {
            file = new File(data.cameraFilePath);
        } else {
            InputStream in = activity.getContentResolver().openInputStream(intent.getData());
            file = File.createTempFile("photo", ".jpg", activity.getCacheDir());
            try (in; OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; )
                    out.write(buffer, 0, n);
            }
        }
        if (file.length() > 0)
            listener.selectedFile(file, liveSlot(imageView));
    }

    /**
     * A pick restored from saved state holds a copy of the slot; the result goes to the listener's
     * own slot for the same view, which its form reads, or to the copy when it has none.
     */
    private ZuppyImageView liveSlot(ZuppyImageView pending) {
        for (Field field : listener.getClass().getDeclaredFields()) {
            if (field.getType() != ZuppyImageView.class) continue;
            try {
                field.setAccessible(true);
                ZuppyImageView slot = (ZuppyImageView) field.get(listener);
                if (slot != null && slot.getImageViewId() == pending.getImageViewId()) return slot;
            } catch (IllegalAccessException e) {
                Logger.e(TAG, e);
            }
        }
        return pending;
    }

    private void pick(ZuppyImageView imageView, boolean camera) {
        // The low 16 bits of the view id keep the code valid for FragmentActivity.
        imageView.setRequestCode(imageView.getImageViewId() & 0xffff, camera);
        data.imageView = imageView;

        // The gallery needs the storage permission only before Android 13, which dropped it.
        String permission = camera ? Manifest.permission.CAMERA : Manifest.permission.READ_EXTERNAL_STORAGE;
        if ((camera || Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
                && ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, PERMISSION_REQUEST_CODE);
            return;
        }

        Intent intent;
        if (camera) {
            try {
                File file = File.createTempFile("camera", ".jpg", activity.getCacheDir());
                data.cameraFilePath = file.getAbsolutePath();
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file))
                        .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } catch (IOException e) {
                Logger.e(TAG, e);
                return;
            }
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        }
        activity.startActivityForResult(intent, imageView.getRequestCode());
    }
}
