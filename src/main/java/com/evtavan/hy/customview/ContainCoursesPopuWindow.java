/*
 * A bottom popup that lists courses for multi-selection and dims the host activity while it shows.
 * The incoming selection is a JSON array string whose objects carry courseId; getList marks the
 * matching list items as selected. Tapping an item toggles it and recounts the confirm-button
 * label. Confirming serialises the selected courses as ApplyCourse objects to a JSON string,
 * passes it to OnSureClickListener and dismisses.
 */
package com.evtavan.hy.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.ContainCourseAdapter;
import com.evtavan.hy.api.module.ApplyCourse;
import com.evtavan.hy.api.response.QryApplyForCourseResponse.DataBean.ListBean;
import com.evtavan.hy.util.DensityUtil;
import com.evtavan.hy.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ContainCoursesPopuWindow extends PopupWindow {


    private View conentView;
    private Activity mContext;
    private RecyclerView mListView;
    private ContainCourseAdapter mAdapter;
    /**
     * After construction this refers to the list passed in, since getList marks items in place and
     * returns its argument, so the caller's ListBean objects carry the selection flags.
     */
    private List<ListBean> mList = new ArrayList<>();
    private final TextView tvGoOrder;
    private OnSureClickListener mOnItemClickListener;
    /**
     * JSON array string of selected courses; it is read by getList and rebuilt when the user
     * confirms.
     */
    private String mCourseStr;

    public ContainCoursesPopuWindow(Activity context, List<ListBean> list,String courseStr) {
        super();
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.popu_contain_courses, null);
        mListView = conentView.findViewById(R.id.pay_list);
        tvGoOrder = conentView.findViewById(R.id.tv_go_order);
        mContext = context;
        mCourseStr = courseStr;
        // getList needs mCourseStr and tvGoOrder assigned first, because it calls setBootomStyle,
        // which writes to the button.
        mList = getList(list);
        // Full window width with wrapped height, shown pinned to the bottom by showPopupWindow.
        int w = DensityUtil.getWindowWidth(context);
        int h = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 设置弹出窗体的View
        this.setContentView(conentView);
        // 设置弹出窗体的宽
        this.setWidth(w);
        // 设置弹出窗体的高
        this.setHeight(h);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // 刷新状态
        this.update();
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        this.setAnimationStyle(R.style.formButtomAnimation);


        mAdapter = new ContainCourseAdapter(mList, mContext);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(
                mContext);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mListView.setLayoutManager(layoutManager);
        mListView.setAdapter(mAdapter);

        // Restores full opacity on every dismissal, including outside taps, undoing the 0.5 dim
        // from showPopupWindow.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    ListBean listBean = mList.get(position);
                    // Items of type "1" cannot be toggled and do not change the count.
                    if("1".equals(listBean.getType())){
                        return;
                    }
                    ListBean item = mList.get(position);
                    item.setSelected(!listBean.isSelected());
                    mAdapter.notifyDataSetChanged();
                    // The count is rebuilt from the whole list rather than adjusted by one; e.g.
                    // with three selected, deselecting one gives 2 and the label reads 2.
                    int count = 0;
                    for (int i=0; i<mList.size(); i++){
                        if(mList.get(i).isSelected()){
                            count++;
                        }
                    }
                    setBootomStyle(count);
                }catch (Exception e){

                }
            }
        });


        tvGoOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // With an empty list the click does nothing and the popup stays open.
                    if(mList==null||mList.size()<=0){
                        return;
                    }
                    mCourseStr="";
                    List<ApplyCourse> courseList = new ArrayList<>();
                    for (int i=0; i<mList.size(); i++){
                        ListBean item = mList.get(i);
                        if(item.isSelected()){
                            ApplyCourse applyCourse = new ApplyCourse();
                            applyCourse.setCourseId(item.getCourseId());
                            applyCourse.setCourseName(item.getCourseName());
                            courseList.add(applyCourse);
                        }
                    }
                    // When nothing is selected, no callback fires and the popup stays open;
                    // otherwise mCourseStr is replaced by the fastjson serialisation of the
                    // selected courses.
                    if(courseList.size()>0){
                        mCourseStr=JSON.toJSONString(courseList);
                        if(mOnItemClickListener!=null){
                            mOnItemClickListener.onItemClick(mCourseStr);
                        }
                        dismiss();
                    }
                }catch (Exception e){

                }
            }
        });
    }


    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    private void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, not just the popup.
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mContext.getWindow().setAttributes(lp);
    }


    /**
     * With an empty mCourseStr the list is returned untouched and the label reads 0. Otherwise the
     * label count is the number of array entries, not the number of matches; e.g. three entries
     * with one id absent from the list still show 3. Selected flags are only set true here and
     * never cleared. If parsing throws, the count is 0; if the loop throws, it already holds the
     * array size.
     */
    private List<ListBean> getList(List<ListBean> list) {
        int count = 0;
        try{
            if(StringUtil.isEmpty(mCourseStr)){
                setBootomStyle(0);
                return list;
            }
            JSONArray courseOperation = JSON.parseArray(mCourseStr);
            if(courseOperation!=null&&courseOperation.size()>0){
                count = courseOperation.size();
                for (int i=0;i<courseOperation.size(); i++){
                    JSONObject courseItem = (JSONObject) courseOperation.get(i);
                    if(null==courseItem){
                        continue;
                    }
                    String courseId = courseItem.getString("courseId");
                    for (int j=0;j<list.size();j++){
                        if(list.get(j).getCourseId().equals(courseId)){
                            list.get(j).setSelected(true);
                        }
                    }
                }
            }
            setBootomStyle(count);
            return list;
        }catch (Exception e){
            setBootomStyle(count);
            return list;
        }
    }


    /**
     * Zero uses the a1a1a3 background; any positive count uses the 3073f4 one, with the count in
     * the label.
     */
    private void setBootomStyle(int count){
        if(count==0){
            tvGoOrder.setText("确定（已选0门）");
            tvGoOrder.setBackground(mContext.getResources().getDrawable(R.drawable.bg_a1a1a3_coner_20));
            return;
        }
        tvGoOrder.setText("确定（已选"+count+"门）");
        tvGoOrder.setBackground(mContext.getResources().getDrawable(R.drawable.bg_3073f4_coner_20));
    }

    /**
     * Re-runs the preselection against the new string and list, then gives the result to the
     * adapter as its data.
     */
    public void setCourseStr(String courseStr,List<ListBean> list) {
        mCourseStr = courseStr;
        mList = getList(list);
        if(mAdapter!=null){
            mAdapter.setNewData(mList);
        }
    }

    public void setOnSureClickListener(OnSureClickListener listener){
        mOnItemClickListener = listener;
    }

    public interface OnSureClickListener{
        void onItemClick(String courseStr);
    }

    /**
     * 显示popupWindow
     *
     * @param parent
     */
    public void showPopupWindow(View parent) {

        // Acts as a toggle: showing dims the activity, and a second call dismisses, which restores
        // opacity through the dismiss listener.
        if (!this.isShowing()) {
            backgroundAlpha(0.5f);
            this.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            this.dismiss();
        }
    }
}
