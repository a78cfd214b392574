/*
 * Binds one course into a grid card showing the cover image, lesson count, title, trial badge, a
 * struck-through original price and a second price line. Margins and cover height are worked out
 * per row so that two cards fit side by side on the screen. The boolean passed at construction
 * chooses which price the second price view shows.
 */
package com.evtavan.hy.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.api.module.VideoPackageInfo;
import com.evtavan.hy.customview.BrandMiddleTextView;
import com.evtavan.hy.customview.PriceTextView;
import com.evtavan.hy.helper.PicassoHelp;
import com.evtavan.hy.util.DataUtils;

import java.util.List;

public class PackageRecommendCoursesAdapter extends BaseQuickAdapter<VideoPackageInfo.CoursePackageBean.CourseListBean, BaseViewHolder> {

    /**
     * When true, the lower price view shows the formatted original price; when false, it shows the
     * item's raw price string.
     */
    private boolean mIsPackageContain;

    public PackageRecommendCoursesAdapter(Context context, @Nullable List<VideoPackageInfo.CoursePackageBean.CourseListBean> data, boolean IsPackageContain) {
        super(R.layout.item_include_course, data);
        this.mContext = context;
        this.mIsPackageContain = IsPackageContain;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoPackageInfo.CoursePackageBean.CourseListBean item) {
        PicassoHelp.initIconImage(item.getCover(), (ImageView) helper.getView(R.id.iv_course_cover),6);
        TextView courseDescView = (TextView) helper.getView(R.id.course_desc);
        // A null or empty chapter size hides the line instead of showing the suffix with no
        // number.
        if (!TextUtils.isEmpty(item.getChapterSize())) {
            courseDescView.setText(item.getChapterSize() + "课时");
            courseDescView.setVisibility(View.VISIBLE);
        } else {
            courseDescView.setVisibility(View.GONE);
        }

        LinearLayout cardView = helper.getView(R.id.card_view);
        BrandMiddleTextView tvOldPrice = (BrandMiddleTextView) helper.getView(R.id.tv_old_price);
        BrandMiddleTextView tvPrice = (BrandMiddleTextView) helper.getView(R.id.tv_price);
        tvPrice.setText("原价¥" + DataUtils.mToFormat(item.getOriginalPrice()));
        tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        View view = helper.getView(R.id.shixue_iv);
        // The badge shows only when auditions is exactly "1" or "true"; null or any other value
        // hides it.
        if (!"1".equals(item.getAuditions()) && !"true".equals(item.getAuditions())) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }

        helper.setText(R.id.tv_title, item.getTitle());
        helper.setVisible(R.id.tv_apply, false);

        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) cardView.getLayoutParams();
        // Even adapter positions form the left column. Position 0 gives (0+1)%2 == 1, so it gets
        // the wide dp15 outer margin on the left and dp6 toward its neighbour; position 1 mirrors
        // this on the right.
        if ((helper.getAdapterPosition() + 1) % 2 == 1) {
            layoutParams.setMargins((int) mContext.getResources().getDimension(R.dimen.dp15), 0, (int) mContext.getResources().getDimension(R.dimen.dp6), (int) mContext.getResources().getDimension(R.dimen.dp15));
        } else {
            layoutParams.setMargins((int) mContext.getResources().getDimension(R.dimen.dp6), 0, (int) mContext.getResources().getDimension(R.dimen.dp15), (int) mContext.getResources().getDimension(R.dimen.dp15));
        }
        cardView.setLayoutParams(layoutParams);
        try {
            View view1 = helper.getView(R.id.iv_course_cover);
            ViewGroup.LayoutParams layoutParams1 = view1.getLayoutParams();
            // Card width is the screen width minus two outer dp15 margins and two inner dp6
            // margins, then halved. For example, with dp15 = 45 px, dp6 = 18 px and a 1080 px
            // screen, (1080 - 90 - 36) / 2 = 477.
            float imageWith = (ScreenUtils.getScreenWidth() - 2 * mContext.getResources().getDimension(R.dimen.dp15) - 2 * mContext.getResources().getDimension(R.dimen.dp6)) / 2;
            // The width is cut to an int before dividing by 1.65, so a width of 477 gives a cover
            // height of 289 px.
            layoutParams1.height = (int) ((int) imageWith / 1.65);
            view1.setLayoutParams(layoutParams1);
        } catch (Resources.NotFoundException e) {

        }
        tvOldPrice.setVisibility(View.VISIBLE);
        if (mIsPackageContain) {
            PriceTextView.setTextPriceSmall("¥" + DataUtils.mToFormat(item.getOriginalPrice()), tvOldPrice);
        } else {
            PriceTextView.setTextPriceSmall("¥" + item.getPrice(), tvOldPrice);
        }
    }
}
