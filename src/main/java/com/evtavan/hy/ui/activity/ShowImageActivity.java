/*
 * Shows a full-screen image preview. The preview is either one zoomable image or a swipeable pager
 * of images, chosen by the "isList" extra that the two start methods put into the launching
 * intent. init reads the intent and passes it to initShow. In list mode initShow parses the "url"
 * extra as a JSON list of imagePreList entries for the pager adapter; in single mode it loads that
 * string into the standalone PhotoView. Both paths resolve each image through loadlingImage, which
 * decides between a remote URL, a local file and a host-prefixed relative path before Glide loads
 * it. The pager and the standalone view share one layout, and only one of them is visible at a
 * time.
 */
package com.evtavan.hy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseActivity;
import com.evtavan.hy.customview.PhotoViewPager;
import com.evtavan.hy.util.ImageUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renlerio.common.domain.imagePreList;

import java.io.File;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * 图片预览
 */
public class ShowImageActivity extends BaseActivity {
    @BindView(R.id.photo_view)
    PhotoView acImagecontent;
    @BindView(R.id.viewPager)
    PhotoViewPager mViewPager;

    /**
     * Filled only in list mode. The adapter reads both its page count and each page's URL from
     * this list, so it must be set before setAdapter runs.
     */
    private List<imagePreList> mImagePreLists;

    /**
     * In list mode, url carries JSON array text rather than an address; for example, a two-entry
     * array gives two pages. In single mode it is the image path itself.
     */
    private void initShow(Intent intent, final String url, boolean isList) {
        if (isList) {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // imagePreList objects instead of generic maps.
            mImagePreLists = gson.fromJson(url, new TypeToken<List<imagePreList>>() {
            }.getType());
            int currentIndex = intent.getIntExtra("isCurrentIndex", 0);
            // Keeps up to three pages on each side of the current one alive, so swiping back and
            // forth nearby does not reload those images.
            mViewPager.setOffscreenPageLimit(3);
            MyAdapter mAdapter = new MyAdapter();
            mViewPager.setAdapter(mAdapter);
            // currentIndex falls back to 0 when the "isCurrentIndex" extra is absent.
            if (currentIndex >= 0 && currentIndex <= mImagePreLists.size()) {
                mViewPager.setCurrentItem(currentIndex);
            }
            mViewPager.setVisibility(View.VISIBLE);
            acImagecontent.setVisibility(View.GONE);
        } else {
            mViewPager.setVisibility(View.GONE);
            acImagecontent.setVisibility(View.VISIBLE);
            acImagecontent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The long-press download receives the raw url before loadlingImage adds any
                    // host prefix.
                    ImageUtils.downloadImage(url, ShowImageActivity.this);
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
            loadlingImage(url, acImagecontent);
        }
    }

    /**
     * Creates a fresh PhotoView for every page and returns that view as the page key, which
     * isViewFromObject then matches by identity.
     */
    private class MyAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            PhotoView photoView = new PhotoView(ShowImageActivity.this);
            String url = mImagePreLists.get(position).getUrl();
            loadlingImage(url, photoView);
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the page view here keeps the container to the pages within the offscreen
            // limit.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return mImagePreLists.size();
        }
    }

    /**
     * Handles three cases. A url containing "homework" or "evaluation" gets the fixed host prefix
     * unless it already starts with http. Any other http url loads as it is. Anything else is
     * tried as a local file, and if no such file exists it falls back to the prefixed remote
     * address; for example, "a/b.png" with no file on disk becomes the prefix plus "a/b.png".
     * Every case uses the same placeholder, error image and full disk caching.
     */
    private void loadlingImage(String url, ImageView photoView) {
        if (url.contains("homework") || url.contains("evaluation")) {
            if (!url.startsWith("http")) {
                url = "https://res.images.example/" + url;
            }
            Glide.with(mContext)
                    .load(url).apply(new RequestOptions()
                    .placeholder(R.mipmap.load_img)
                    .error(R.mipmap.load_error)
                    .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(photoView);
        } else {
            if (url.startsWith("http")) {
                Glide.with(mContext)
                        .load(url).apply(new RequestOptions()
                        .placeholder(R.mipmap.load_img)
                        .error(R.mipmap.load_error)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(photoView);

            } else {
                File file = new File(url);
                // This branch is reached only for non-http strings, so url is rewritten exactly
                // when the local file is missing.
                if (!file.exists()) {
                    if (!url.startsWith("http")) {
                        url = "https://res.images.example/" + url;
                    }
                }
                // An existing file is loaded through Uri.fromFile so Glide reads it from disk;
                // otherwise the prefixed string is loaded.
                Glide.with(mContext).load(file.exists() ? Uri.fromFile(file) : url).apply(new RequestOptions()
                        .placeholder(R.mipmap.load_img)
                        .error(R.mipmap.load_error)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(photoView);
            }
        }
    }

    /**
     * List entry point: url must be JSON array text, and index selects the page shown first.
     */
    public static void start(Context context, String url, int index) {
        Intent intent = new Intent();
        intent.putExtra("url", url);
        intent.putExtra("isList", true);
        intent.putExtra("isCurrentIndex", index);
        intent.setClass(context, ShowImageActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void init() {
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        boolean isList = intent.getBooleanExtra("isList", false);
        initShow(intent, url, isList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Wired to the back icon by the generated binding class; closes the preview.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Single-image entry point. No index extra is set because the pager stays hidden in this mode.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent();
        intent.putExtra("url", url);
        intent.putExtra("isList", false);
        intent.setClass(context, ShowImageActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        // This one layout holds both the pager and the standalone PhotoView.
        return R.layout.activity_image;
    }
}
