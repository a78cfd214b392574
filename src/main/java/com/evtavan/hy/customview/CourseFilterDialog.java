/*
 * A right-side panel dialog that edits a CourseFilterParams object in place. Chip taps write
 * teaching-method and course-type codes into it, and a tap in the category tree writes that
 * category's id and name. On construction it inflates and binds the layout, sizes the window and
 * highlights chips from the current params. It then asks the presenter for cached categories; a
 * cache miss triggers a network request. Either success parses the list, flags the path to the
 * current category and hands the list to the classify view. The isSelect flag records whether
 * anything changed since the last notified commit, and commitFilter uses it to choose between
 * dismissing and notifying the listener.
 */
package com.evtavan.hy.customview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtavan.hy.R;
import com.evtavan.hy.api.module.CourseFilterParams;
import com.evtavan.hy.core.category.presenter.QueryCatePresenter;
import com.evtavan.hy.core.category.view.QueryCateView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renlerio.common.domain.Category;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CourseFilterDialog extends Dialog {
    @BindView(R.id.course_cv)
    CourseFilterClassifyView course_cv;
    @BindView(R.id.tv_commit)
    public TextView    tv_commit;
    @BindView(R.id.tv_teach_all)
    public TextView    tv_teach_all;
    @BindView(R.id.tv_teach_video)
    public TextView    tv_teach_video;
    @BindView(R.id.tv_teach_live)
    public TextView    tv_teach_live;
    @BindView(R.id.tv_type_public)
    public TextView    tv_type_public;
    @BindView(R.id.tv_type_vip)
    public TextView    tv_type_vip;
    @BindView(R.id.tv_type_all)
    public TextView    tv_type_all;

    /**
     * Top-level categories parsed from the response, each holding up to two further levels through
     * getCategorys(); the click flags on these shared objects hold the selected path.
     */
    public List<Category>               list;
    private LayoutInflater          inflater;
    private WindowManager.LayoutParams lp;

    private QueryCatePresenter  mQueryCatePresenter;
    /**
     * Presenter callbacks: the cache and network success paths run the same parse, mark and
     * display sequence. The error callbacks do nothing, so the category view stays unpopulated.
     */
    QueryCateView mQueryCateView = new QueryCateView() {
        @Override
        public void queryCateSuccess(JSONObject jsonObject) {
            try {
                // Expects {"data":{"categorys":[...]}}; a missing key throws before list is
                // reassigned, and the catch only prints the stack trace.
                JSONObject object = jsonObject.getJSONObject("data");
                String s = object.getJSONArray("categorys").toString();
                Gson gson = new Gson();
                list = gson.fromJson(s, new TypeToken<ArrayList<Category>>() {
                }.getType());
                // Marking must run before setDataSource, so the view receives flags that are
                // already set and the index of the top-level entry that holds the current
                // category.
                int pos = initCLick(filterParams.getCategoryId());
                // The listener is attached only after list exists, because the selection handler
                // walks list through reSetCLick.
                setFilterClickListener();
                course_cv.setDataSource(list, pos);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void readCacheSusccess(JSONObject jsonObject) {
            try {
                JSONObject object = jsonObject.getJSONObject("data");
                String s = object.getJSONArray("categorys").toString();
                Gson gson = new Gson();
                list = gson.fromJson(s, new TypeToken<ArrayList<Category>>() {
                }.getType());
                int pos = initCLick(filterParams.getCategoryId());
                setFilterClickListener();
                course_cv.setDataSource(list, pos);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void readCacheFaild() {
            // A cache miss falls back to a network request through the same presenter.
            mQueryCatePresenter.getCate();
        }

        @Override
        public void netError() {

        }

        @Override
        public void systemError() {

        }

        @Override
        public void queryCateFailed(String s) {

        }

        @Override
        public void showLoading() {
            QueryCateView.super.showLoading();
        }

        @Override
        public void hideLoading() {
            QueryCateView.super.hideLoading();
        }

        @Override
        public void showToast(String toast) {
            QueryCateView.super.showToast(toast);
        }
    };
    private Activity                mContext;
    private CourseFilterParams      filterParams;
    /**
     * True once any chip or category tap has changed filterParams since the dialog was built or
     * since the last commit that reached the listener.
     */
    private boolean                 isSelect = false;

    /**
     * Searches the three-level tree depth-first for id and returns the index of the top-level
     * entry that contains it, flagging every node on the path. A null id is searched as "z".
     * Second- and third-level nodes passed before the match are unflagged; top-level flags and
     * nodes after the match are left alone. If nothing matches, the first entry is flagged and 0
     * returned, which needs a non-empty list. Example: a match at list[2], then child 1, then
     * grandchild 0 flags those three nodes and returns 2.
     */
    private int initCLick(String id) {
        if (id == null) {
            id = "z";
        }
        for (int i = 0; i < list.size(); i++) {
            Category category = list.get(i);
            if (category.getId().equals(id)) {
                category.setClick(true);
                return i;
            } else {
                for (Category category1 : category.getCategorys()) {
                    if (category1.getId().equals(id)) {
                        category1.setClick(true);
                        category.setClick(true);
                        return i;
                    } else {
                        category1.setClick(false);
                    }
                    for (Category category2 : category1.getCategorys()) {
                        if (category2.getId().equals(id)) {
                            category2.setClick(true);
                            category.setClick(true);
                            category1.setClick(true);
                            return i;
                        } else {
                            category2.setClick(false);
                        }
                    }
                }
            }
        }
        list.get(0).setClick(true);
        return 0;

    }

    /**
     * The context must be an Activity, since it is cast for the window manager and for the
     * presenter. Binding and chip highlighting run before the category load starts, so the views
     * exist when the presenter calls back.
     */
    public CourseFilterDialog(@NonNull Context context, CourseFilterParams filterParams) {
        super(context, R.style.Dialog2);
        mContext = (Activity) context;
        this.filterParams = filterParams;
        initDialog();
        mQueryCatePresenter = new QueryCatePresenter((Activity) context);
        mQueryCatePresenter.attachView(mQueryCateView);
        mQueryCatePresenter.readCateCache();

    }


    private void initDialog() {
        inflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.dialog_course_filter, null);
        setContentView(v);
        // Binds the annotated fields and click handlers against the inflated root; every later
        // view access depends on this having run.
        ButterKnife.bind(this, v);
        setCanceledOnTouchOutside(true);

        // Makes the window a full-height panel anchored right at 85% of the display width,
        // truncated to int, with the content behind it dimmed at half strength. For example, a
        // 1080 px display gives 918 px.
        lp = this.getWindow().getAttributes();
        Display d = mContext.getWindowManager().getDefaultDisplay();
        lp.width = (int) (d.getWidth() * 0.85);
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.RIGHT;
        lp.dimAmount = 0.5f;
        lp.alpha = 1.0f;
        this.getWindow().setAttributes(lp);
        initSelect();

    }

    /**
     * Turns blue the chip matching each code in filterParams, with null meaning the All chip. A
     * code that matches no case highlights nothing in its row. Other chips keep the look from the
     * layout, because nothing is greyed here.
     */
    private void initSelect() {
        if (filterParams.getTeachingMethod() !=null) {
            switch (filterParams.getTeachingMethod()) {
                case "8011":
                    tv_teach_video.setTextColor(ContextCompat.getColor(mContext, R.color.blue2));
                    tv_teach_video.setBackground(ContextCompat.getDrawable(mContext, R.drawable.classify_blue_bg));
                    break;
                case "8010":
                    tv_teach_live.setTextColor(ContextCompat.getColor(mContext, R.color.blue2));
                    tv_teach_live.setBackground(ContextCompat.getDrawable(mContext, R.drawable.classify_blue_bg));
                    break;
                default:
                    break;
            }
        }else {
            tv_teach_all.setTextColor(ContextCompat.getColor(mContext, R.color.blue2));
            tv_teach_all.setBackground(ContextCompat.getDrawable(mContext, R.drawable.classify_blue_bg));
        }

        if (filterParams.getCourseType() != null) {
            switch (filterParams.getCourseType()) {
                case "5310":
                    tv_type_vip.setTextColor(ContextCompat.getColor(mContext, R.color.blue2));
                    tv_type_vip.setBackground(ContextCompat.getDrawable(mContext, R.drawable.classify_blue_bg));
                    break;
                case "5311":
                    tv_type_public.setTextColor(ContextCompat.getColor(mContext, R.color.blue2));
                    tv_type_public.setBackground(ContextCompat.getDrawable(mContext, R.drawable.classify_blue_bg));
                    break;
            }
        } else {
            tv_type_all.setTextColor(ContextCompat.getColor(mContext, R.color.blue2));
            tv_type_all.setBackground(ContextCompat.getDrawable(mContext, R.drawable.classify_blue_bg));
        }

    }
    /**
     * Greys every chip in the teaching row so that exactly one can be turned blue afterwards;
     * initTypeBackground does the same for the type row.
     */
    private void initTeachBackground() {
        tv_teach_all.setTextColor(ContextCompat.getColor(mContext, R.color.black_30));
        tv_teach_video.setTextColor(ContextCompat.getColor(mContext, R.color.black_30));
        tv_teach_live.setTextColor(ContextCompat.getColor(mContext, R.color.black_30));
        tv_teach_all.setBackground(ContextCompat.getDrawable(mContext, R.drawable.classify_gray_bg));
        tv_teach_video.setBackground(ContextCompat.getDrawable(mContext, R.drawable.classify_gray_bg));
        tv_teach_live.setBackground(ContextCompat.getDrawable(mContext, R.drawable.classify_gray_bg));
    }
    private void initTypeBackground() {
        tv_type_all.setTextColor(ContextCompat.getColor(mContext, R.color.black_30));
        tv_type_vip.setTextColor(ContextCompat.getColor(mContext, R.color.black_30));
        tv_type_public.setTextColor(ContextCompat.getColor(mContext, R.color.black_30));
        tv_type_all.setBackground(ContextCompat.getDrawable(mContext, R.drawable.classify_gray_bg));
        tv_type_vip.setBackground(ContextCompat.getDrawable(mContext, R.drawable.classify_gray_bg));
        tv_type_public.setBackground(ContextCompat.getDrawable(mContext, R.drawable.classify_gray_bg));
    }

    /**
     * Clears every second- and third-level flag across the tree before a new selection. It also
     * flags a top-level node whose id equals the selection, and the second-level parent of a
     * matching third-level node. Top-level flags are only set here, never cleared. A selected node
     * on level two or three ends up cleared, so the caller must flag it afterwards.
     */
    private void reSetCLick(Category category) {
        for (Category category1 : list) {
            if (category.getId().equals(category1.getId())) {
                category1.setClick(true);
            }
            for (Category category2 : category1.getCategorys()) {
                // The parent is cleared first, then set again below if one of its children
                // matches.
                category2.setClick(false);
                for (Category category3 : category2.getCategorys()) {
                    if (category.getId().equals(category3.getId())) {
                        category2.setClick(true);
                    }
                    category3.setClick(false);
                }
            }
        }
    }

    private void setFilterClickListener() {
        course_cv.setOnFilterSelectionListener(new CourseFilterClassifyView.OnFilterSelectionListener() {
            @Override
            public void selectItem(Category category) {
                // Order matters: reSetCLick may clear the selected node, so setClick(true) must
                // follow it, and the view is refreshed only after both. The id and name sit in
                // filterParams until commit notifies the listener.
                isSelect = true;
                reSetCLick(category);
                category.setClick(true);
                course_cv.notifyAadpter();
                filterParams.setCategoryId(category.getId());
                filterParams.setCategoryName(category.getName());


            }
        });
    }

    /**
     * Each tap stores the chip's code (null for All), greys the row and turns the tapped chip
     * blue. Tapping the chip that is already selected still sets isSelect.
     */
    @OnClick({R.id.tv_teach_all, R.id.tv_teach_live, R.id.tv_teach_video})
    public void OnSelectTeach(View view) {
        switch (view.getId()) {
            case R.id.tv_teach_all:
                isSelect = true;
                filterParams.setTeachingMethod(null);
                initTeachBackground();
                tv_teach_all.setTextColor(ContextCompat.getColor(mContext, R.color.blue2));
                tv_teach_all.setBackground(ContextCompat.getDrawable(mContext, R.drawable.classify_blue_bg));
                break;
            case R.id.tv_teach_live:
                isSelect = true;
                filterParams.setTeachingMethod("8010");
                initTeachBackground();
                tv_teach_live.setTextColor(ContextCompat.getColor(mContext, R.color.blue2));
                tv_teach_live.setBackground(ContextCompat.getDrawable(mContext, R.drawable.classify_blue_bg));
                break;
            case R.id.tv_teach_video:
                isSelect = true;
                filterParams.setTeachingMethod("8011");
                initTeachBackground();
                tv_teach_video.setTextColor(ContextCompat.getColor(mContext, R.color.blue2));
                tv_teach_video.setBackground(ContextCompat.getDrawable(mContext, R.drawable.classify_blue_bg));
                break;

        }
    }

    /**
     * Same pattern for course type; the codes written here are the ones initSelect recognises.
     */
    @OnClick({R.id.tv_type_all, R.id.tv_type_public, R.id.tv_type_vip})
    public void OnSelectType(View view) {
        switch (view.getId()) {
            case R.id.tv_type_all:
                filterParams.setCourseType(null);
                initTypeBackground();
                isSelect = true;
                tv_type_all.setTextColor(ContextCompat.getColor(mContext, R.color.blue2));
                tv_type_all.setBackground(ContextCompat.getDrawable(mContext, R.drawable.classify_blue_bg));
                break;
            case R.id.tv_type_public:
                isSelect = true;
                filterParams.setCourseType("5311");
                initTypeBackground();
                tv_type_public.setTextColor(ContextCompat.getColor(mContext, R.color.blue2));
                tv_type_public.setBackground(ContextCompat.getDrawable(mContext, R.drawable.classify_blue_bg));
                break;
            case R.id.tv_type_vip:
                isSelect = true;
                filterParams.setCourseType("5310");
                initTypeBackground();
                tv_type_vip.setTextColor(ContextCompat.getColor(mContext, R.color.blue2));
                tv_type_vip.setBackground(ContextCompat.getDrawable(mContext, R.drawable.classify_blue_bg));
                break;
        }

    }

    /**
     * With no change, it only dismisses. With a change and a listener set, it clears isSelect and
     * notifies but leaves the dialog open. With a change and no listener, nothing happens and the
     * flag stays set.
     */
    @OnClick(R.id.tv_commit)
    public void commitFilter() {
        if (!isSelect){
            dismiss();
            return;
        }
        if (onFilterCommitListener != null) {
            isSelect = false;
            onFilterCommitListener.onFilterCommit();
        }
    }

    public void setOnFilterCommitListener(OnFilterCommitListener onFilterCommitListener) {
        this.onFilterCommitListener = onFilterCommitListener;
    }

    private OnFilterCommitListener onFilterCommitListener;

    public interface OnFilterCommitListener {
        void onFilterCommit();
    }
}
