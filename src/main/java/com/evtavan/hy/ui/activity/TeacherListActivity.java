/*
 * Shows the teachers of one course in a list, with a status layer covering loading and error
 * states. start packs the course id and IM flag into the intent; init reads them back, attaches an
 * anonymous callback to a presenter and asks it for the list. The callback either fills the
 * ListView through an adapter or shows a network or system error status. onReloadData repeats the
 * same query with the stored course id, so init must have created the presenter first.
 */
package com.evtavan.hy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import butterknife.BindView;

import com.evtavan.hy.R;
import com.evtavan.hy.adapter.TeacherAdapter;
import com.evtavan.hy.api.module.QueryTeacherListBean;
import com.evtavan.hy.base.BaseStatus2Activity;
import com.evtavan.hy.core.course.presenter.QueryTeacherListPresenter;
import com.evtavan.hy.core.course.view.QueryTeacherListView;
import com.evtavan.hy.customview.LoadEnum;
import com.renlerio.common.domain.TeacherInfo;
import com.renlerio.common.domain.ViewType;

import java.util.List;

public class TeacherListActivity extends BaseStatus2Activity {


    @BindView(R.id.lv_teacher)
    public ListView lvTeacher;

    private static final String COURSESID = "coursesId";
    private static final String IS_SHOW_IM = "isShowIm";
    private static final String TEACHER_LIST = "teacher_list";
    private List<TeacherInfo> teachers;
    /**
     * Starts as the key text itself and is replaced in init by the intent extra, which is null
     * when the activity was not opened through start.
     */
    private String coursesId = COURSESID;
    private boolean isShowIm = true;


    public static void start(Context context, String coursesId, boolean isShowIm) {
        Intent intent = new Intent();
        intent.setClass(context, TeacherListActivity.class);
        intent.putExtra(COURSESID, coursesId);
        intent.putExtra(IS_SHOW_IM, isShowIm);

        context.startActivity(intent);
    }

    private QueryTeacherListPresenter queryTeacherListPresenter;

    @Override
    public void init() {
        setTitle("课程老师");
        coursesId = getIntent().getStringExtra(COURSESID);
        // The default true matches the field's initial value.
        isShowIm = getIntent().getBooleanExtra(IS_SHOW_IM, true);
        queryTeacherListPresenter = new QueryTeacherListPresenter(this);
        queryTeacherListPresenter.attachView(queryTeacherListView);

        // The loading status covers the list until one of the callbacks replaces it.
        showStatusView(LoadEnum.LOADING);
        queryTeacherListPresenter.queryTeacherList(coursesId);
    }

    /**
     * As a field initialiser this runs before init, so the listener already exists when attachView
     * receives it.
     */
    QueryTeacherListView queryTeacherListView = new QueryTeacherListView() {
        @Override
        public void queryTeacherListFailed(ViewType type) {
            // Only NETWORK_ERROR maps to the network status; every other ViewType shows the system
            // status.
            if (type == ViewType.NETWORK_ERROR) {
                statusLayout.showStatusView(LoadEnum.NET);
            } else {
                statusLayout.showStatusView(LoadEnum.SYSTEM);
            }
        }

        @Override
        public void queryTeacherListSuccess(QueryTeacherListBean bean) {
            // Each success builds a new adapter, replacing any list shown before, and passes
            // isShowIm through to it.
            lvTeacher.setAdapter(new TeacherAdapter(bean.getTeachers(), mContext, isShowIm));

            statusLayout.hideStatusView();
        }
    };

    @Override
    public void onReloadData() {
        queryTeacherListPresenter.queryTeacherList(coursesId);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_teacher_list;
    }


}
