// Stand-in for ImagePicker (com.lzy.widget:imagepicker, not served by any registry): picks images through the platform ACTION_GET_CONTENT picker and returns them as ImageItems.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.database.Cursor;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class ImageGridActivity extends Activity {
    private static final int REQUEST_PICK = 2001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, ImagePicker.getInstance().isMultiMode() && ImagePicker.getInstance().getSelectLimit() > 1);
        if (pick.resolveActivity(getPackageManager()) == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        startActivityForResult(pick, REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) return;
        ArrayList<ImageItem> items = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            ArrayList<Uri> uris = new ArrayList<>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            int limit = ImagePicker.getInstance().getSelectLimit();
            for (Uri uri : uris) {
                if (items.size() >= limit) break;
                ImageItem item = toItem(uri);
                if (item != null) items.add(item);
            }
        }
        if (items.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            ImagePicker.getInstance().getSelectedImages().clear();
            ImagePicker.getInstance().getSelectedImages().addAll(items);
            setResult(ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        }
        finish();
    }

    private ImageItem toItem(Uri uri) {
        ContentResolver resolver = getContentResolver();
        String name = null;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            name = new File(uri.getPath()).getName();
        } else {
            try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) name = cursor.getString(0);
            } catch (RuntimeException ignored) {
            }
        }
        if (name == null) name = "image_" + System.currentTimeMillis() + ".jpg";
        File dir = new File(getCacheDir(), "imagepicker");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + "_" + name);
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) return null;
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) out.write(buf, 0, len);
        } catch (Exception e) {
            return null;
        }
        ImageItem item = new ImageItem();
        item.name = name;
        item.path = file.getAbsolutePath();
        item.size = file.length();
        item.mimeType = resolver.getType(uri) != null ? resolver.getType(uri) : "image/jpeg";
        item.addTime = file.lastModified();
        return item;
    }
}
