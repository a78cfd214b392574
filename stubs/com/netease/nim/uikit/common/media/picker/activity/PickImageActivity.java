// Stand-in for NetEase NIM UIKit (not served by any registry): image picker: hands over to the system picker and returns its result.
package com.netease.nim.uikit.common.media.picker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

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
        Intent intent = new Intent(activity, PickImageActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra(EXTRA_FILE_PATH, outPath);
        intent.putExtra(EXTRA_MULTI, multi);
        intent.putExtra(EXTRA_MAX_COUNT, max);
        intent.putExtra(EXTRA_CROP, crop);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getBooleanExtra(EXTRA_MULTI, false));
            startActivityForResult(pick, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Intent result = data == null ? new Intent() : new Intent(data);
        result.putExtra(EXTRA_FILE_PATH, getIntent().getStringExtra(EXTRA_FILE_PATH));
        setResult(resultCode, result);
        finish();
    }
}
