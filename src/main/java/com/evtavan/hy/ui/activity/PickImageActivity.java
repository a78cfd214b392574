package com.evtavan.hy.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks one image, from the gallery (from = 1) or the camera (from = 2), copies it to the given
 * output path and returns that path as the "file_path" extra.
 */
public class PickImageActivity extends Activity {
    public static final String EXTRA_FROM = "from";
    public static final String EXTRA_FILE_PATH = "file_path";
    public static final String EXTRA_MULTI = "support_multi";
    public static final String EXTRA_MAX_COUNT = "multi_select_max_count";
    public static final String EXTRA_CROP = "need_crop";
    public static final int FROM_LOCAL = 1;
    public static final int FROM_CAMERA = 2;
    private static final int REQUEST_PICK = 1;

    public static void start(Fragment fragment, int requestCode, int from, String outPath, boolean multiSelect, int maxCount,
                             boolean isSupportOriginal, boolean crop, int outputX, int outputY) {
        fragment.startActivityForResult(intent(fragment.getActivity(), from, outPath, multiSelect, maxCount, crop), requestCode);
    }

    public static void start(Activity activity, int requestCode, int from, String outPath, boolean multiSelect, int maxCount,
                             boolean isSupportOriginal, boolean crop, int outputX, int outputY) {
        activity.startActivityForResult(intent(activity, from, outPath, multiSelect, maxCount, crop), requestCode);
    }

    private static Intent intent(Activity activity, int from, String outPath, boolean multi, int max, boolean crop) {
        return new Intent(activity, PickImageActivity.class).putExtra(EXTRA_FROM, from).putExtra(EXTRA_FILE_PATH, outPath)
                .putExtra(EXTRA_MULTI, multi).putExtra(EXTRA_MAX_COUNT, max).putExtra(EXTRA_CROP, crop);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        Intent pick = getIntent().getIntExtra(EXTRA_FROM, FROM_LOCAL) == FROM_CAMERA
                ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                : new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        try {
            startActivityForResult(pick, REQUEST_PICK);
        } catch (RuntimeException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String outPath = getIntent().getStringExtra(EXTRA_FILE_PATH);
        if (resultCode != RESULT_OK || data == null || outPath == null || !save(data, new File(outPath))) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_FILE_PATH, outPath));
        }
        finish();
    }

    private boolean save(Intent data, File out) {
        File dir = out.getParentFile();
        if (dir != null && !dir.exists()) dir.mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            Uri uri = data.getData();
            if (uri != null) {
                try (InputStream is = getContentResolver().openInputStream(uri)) {
                    if (is == null) return false;
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = is.read(buf)) > 0) os.write(buf, 0, n);
                }
                return true;
            }
            Object thumb = data.getExtras() == null ? null : data.getExtras().get("data");
            return thumb instanceof Bitmap && ((Bitmap) thumb).compress(Bitmap.CompressFormat.JPEG, 90, os);
        } catch (Exception e) {
            return false;
        }
    }
}
