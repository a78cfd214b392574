// Stand-in for RxPaparazzo 1.x (not served by any registry): picks one image with the platform ACTION_GET_CONTENT picker and copies it to a local file (no crop step).
package com.miguelbcr.ui.rx_paparazzo2;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.miguelbcr.ui.rx_paparazzo2.entities.FileData;
import com.miguelbcr.ui.rx_paparazzo2.entities.Response;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class RxPaparazzo {
    private static final String TAG = "RxPaparazzoPicker";

    public static void register(Application application) {
    }

    public static <T extends Activity> SingleSelectionBuilder<T> single(T activity) {
        return new SingleSelectionBuilder<>(activity, activity instanceof FragmentActivity ? ((FragmentActivity) activity).getSupportFragmentManager() : null);
    }

    public static <T extends Fragment> SingleSelectionBuilder<T> single(T fragment) {
        return new SingleSelectionBuilder<>(fragment, fragment.getChildFragmentManager());
    }

    public static class SingleSelectionBuilder<T> {
        private final T ui;
        private final FragmentManager fragmentManager;
        private UCrop.Options options;

        SingleSelectionBuilder(T ui, FragmentManager fragmentManager) {
            this.ui = ui;
            this.fragmentManager = fragmentManager;
        }

        public SingleSelectionBuilder<T> crop(UCrop.Options options) {
            this.options = options;
            return this;
        }

        public SingleSelectionBuilder<T> crop() {
            return crop(new UCrop.Options());
        }

        public Observable<Response<T, FileData>> usingGallery() {
            return pick("image/*");
        }

        public Observable<Response<T, FileData>> usingFiles() {
            return pick("*/*");
        }

        private Observable<Response<T, FileData>> pick(final String mimeType) {
            return Observable.create(new ObservableOnSubscribe<Response<T, FileData>>() {
                @Override
                public void subscribe(ObservableEmitter<Response<T, FileData>> emitter) {
                    if (fragmentManager == null) {
                        emitter.onNext(new Response<T, FileData>(ui, null, Activity.RESULT_CANCELED));
                        emitter.onComplete();
                        return;
                    }
                    PickerFragment<T> fragment = new PickerFragment<>();
                    fragment.ui = ui;
                    fragment.mimeType = mimeType;
                    fragment.emitter = emitter;
                    fragmentManager.beginTransaction().add(fragment, TAG).commitNow();
                }
            }).subscribeOn(AndroidSchedulers.mainThread());
        }
    }

    public static class PickerFragment<T> extends Fragment {
        private static final int REQUEST_PICK = 3001;
        T ui;
        String mimeType;
        ObservableEmitter<Response<T, FileData>> emitter;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType(mimeType).addCategory(Intent.CATEGORY_OPENABLE);
            if (emitter == null || pick.resolveActivity(requireContext().getPackageManager()) == null) {
                finish(null, Activity.RESULT_CANCELED);
                return;
            }
            startActivityForResult(pick, REQUEST_PICK);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST_PICK) return;
            FileData fileData = resultCode == Activity.RESULT_OK && data != null && data.getData() != null ? copy(data.getData()) : null;
            finish(fileData, fileData != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
        }

        private void finish(FileData fileData, int resultCode) {
            if (emitter != null && !emitter.isDisposed()) {
                emitter.onNext(new Response<>(ui, fileData, resultCode));
                emitter.onComplete();
            }
            emitter = null;
            if (isAdded()) getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }

        private FileData copy(Uri uri) {
            Context context = requireContext();
            ContentResolver resolver = context.getContentResolver();
            String name = null;
            try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) name = cursor.getString(0);
            } catch (RuntimeException ignored) {
            }
            if (name == null) name = uri.getLastPathSegment() != null ? new File(uri.getLastPathSegment()).getName() : "picked";
            File dir = new File(context.getCacheDir(), "RxPaparazzo");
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
            String type = resolver.getType(uri);
            return new FileData(file, name, type != null ? type : mimeType, name);
        }
    }
}
