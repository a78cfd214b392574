/*
 * Previews images passed as plain strings. In list mode it reads an ArrayList from the "urlList"
 * extra and gives each string its own PhotoView page. In single mode it shows the "url" extra in
 * the standalone view. Every string passes through loadlingImage, which normalises it with
 * Utils.getImgUrl before Glide loads it. The start overload used decides which extras are present
 * and therefore which branch initShow takes.
 */
package com.evtavan.hy.ui.activity;

import android.content.Context;
import android.content.Intent;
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
import com.evtavan.hy.util.Utils;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * 新图片预览
 */
public class ShowImageNewActivity extends BaseActivity {
    @BindView(R.id.photo_view)
    PhotoView acImagecontent;
    @BindView(R.id.viewPager)
    PhotoViewPager mViewPager;

    /**
     * Set only in list mode, directly from the intent's "urlList" extra; the adapter reads its
     * size and entries.
     */
    private List<String> mImagePreLists;

    /**
     * url is null in list mode, because the list start overload puts no "url" extra; only the
     * single branch reads it.
     */
    private void initShow(Intent intent, final String url, boolean isList) {
        if (isList) {
            mImagePreLists = intent.getStringArrayListExtra("urlList");
            int currentIndex = intent.getIntExtra("isCurrentIndex", 0);
            // Up to three pages on each side of the current one stay instantiated, so nearby
            // swipes reuse their already loaded views.
            mViewPager.setOffscreenPageLimit(3);
            MyAdapter mAdapter = new MyAdapter();
            mViewPager.setAdapter(mAdapter);
            // currentIndex defaults to 0 when "isCurrentIndex" is missing.
            if (currentIndex >= 0 && currentIndex <= mImagePreLists.size()) {
                mViewPager.setCurrentItem(currentIndex);
            }
            mViewPager.setVisibility(View.VISIBLE);
            acImagecontent.setVisibility(View.GONE);
        } else {
            mViewPager.setVisibility(View.GONE);
            acImagecontent.setVisibility(View.VISIBLE);
            loadlingImage(url, acImagecontent);
        }
    }

    private class MyAdapter extends PagerAdapter {

        /**
         * Each page gets a new PhotoView, and that view doubles as the page key compared in
         * isViewFromObject.
         */
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            PhotoView photoView = new PhotoView(ShowImageNewActivity.this);
            String url = mImagePreLists.get(position);
            loadlingImage(url, photoView);
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the view on destroy keeps only the pages inside the offscreen limit
            // attached.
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
     * All decisions about prefixes or local paths are made inside Utils.getImgUrl. This method
     * only applies a shared placeholder, error image and full disk caching.
     */
    private void loadlingImage(String url, ImageView photoView) {
        url = Utils.getImgUrl(url);
        Glide.with(mContext).load(url).apply(new RequestOptions()
                .placeholder(R.mipmap.load_img)
                .error(R.mipmap.load_error)
                .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(photoView);
    }

    /**
     * List entry point: every string in urlList becomes one page, and index selects the page shown
     * first.
     */
    public static void start(Context context, ArrayList<String> urlList, int index) {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("urlList", urlList);
        intent.putExtra("isList", true);
        intent.putExtra("isCurrentIndex", index);
        intent.setClass(context, ShowImageNewActivity.class);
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

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // Wired to the back icon by the generated binding; closes the preview.
        finish();
    }

    /**
     * Single-image entry point. No list or index extras are set, so init takes the non-list
     * branch.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent();
        intent.putExtra("url", url);
        intent.putExtra("isList", false);
        intent.setClass(context, ShowImageNewActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image;
    }
}
