/*
 * Runs the after-sale complaint form: the user writes a reason, attaches voucher images, picks a
 * contact method, and enters contact details and a name, with optional reason, type and course
 * pickers. Four boolean flags are updated by text watchers and image changes, and setEnable turns
 * them into the submit button's selected state. Submitting splits the images into stored URLs and
 * local paths, then uploads the local ones through FileManagerPresenter. onUploadSuccess joins all
 * URLs and asks PutAfterSalePresenter to create or modify the complaint. When complaintTaskId is
 * present, the form is first filled from the server through the same presenter.
 */
package com.evtavan.hy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.GetPicAdapter;
import com.evtavan.hy.api.module.CompileComplaintData;
import com.evtavan.hy.api.response.QryApplyForCourseResponse;
import com.evtavan.hy.base.BaseActivity;
import com.evtavan.hy.core.homework.presenter.FileManagerPresenter;
import com.evtavan.hy.core.homework.view.FileManagerView;
import com.evtavan.hy.core.order.presenter.PutAfterSalePresenter;
import com.evtavan.hy.core.order.view.PutAfterSaleView;
import com.evtavan.hy.customview.ApplyReasonSelectPopuWindow;
import com.evtavan.hy.customview.ContainCoursesPopuWindow;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.customview.ItemView;
import com.evtavan.hy.customview.NoScrollRecyclerView;
import com.evtavan.hy.customview.ShouHouSelectPopuWindow;
import com.evtavan.hy.listener.AfterTextChanged;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.StringUtil;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.netease.nim.uikit.api.NimUIKit;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements FileManagerView so that upload results and errors come back to this screen, while
 * complaint results come to an anonymous PutAfterSaleView registered in init.
 */
public class ComplaintTaskActivity extends BaseActivity implements FileManagerView {
    @BindView(R.id.et_content_text)
    EditText etContentText;
    @BindView(R.id.rv_pic)
    NoScrollRecyclerView rvPic;
    @BindView(R.id.tv_wx)
    TextView tvWx;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_call_type)
    EditText etCalltype;
    @BindView(R.id.et_call_name)
    EditText etCallName;
    @BindView(R.id.tv_put_info)
    TextView tvPutInfo;
    /**
     * Uploads the local voucher images; its results arrive in onUploadSuccess or in one of the
     * error callbacks below.
     */
    private FileManagerPresenter mFileManagerPresenter;
    /**
     * Rebuilt on every submit with local paths that still need uploading; onUploadSuccess compares
     * the count it gets back against this list's size.
     */
    private List<String> files;
    /**
     * Rebuilt on every submit with URLs of vouchers already on the server, which are items whose
     * mimeType is PUT_URL.
     */
    private List<String> haveFiles;
    /**
     * first means the content has at least 10 characters, second means an image exists besides the
     * add placeholder, third means the contact field is non-empty, and fourth means the name field
     * is non-empty.
     */
    boolean first = false;
    boolean second = false;
    boolean third = false;
    boolean fourth = false;

    private GetPicAdapter getPicAdapter;
    /**
     * Backing list for the voucher grid; it is kept ending with one ADD_PIC placeholder that the
     * adapter shows as the add tile.
     */
    ArrayList<ImageItem> images = new ArrayList<>(16);
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Holds the most recently created placeholder item; onActivityResult appends this same object
     * back as the list's tail.
     */
    private ImageItem imageItem;
    /**
     * mimeType marker for the add placeholder; onActivityResult strips every item carrying it
     * before appending one placeholder again.
     */
    public static final String ADD_PIC = "addPic";
    /**
     * mimeType marker for images that already have a server URL; submit keeps these without
     * uploading them again.
     */
    public static final String PUT_URL = "putUrl";
    @BindView(R.id.rl_link_type)
    RelativeLayout rlLinkType;
    @BindView(R.id.tv_link_type)
    TextView tvLinkType;
    @BindView(R.id.fl_link_type)
    FrameLayout flLinkType;
    @BindView(R.id.apply_reason_view)
    ItemView applyReasonView;
    @BindView(R.id.apply_type_view)
    ItemView applyTypeView;
    @BindView(R.id.select_course_view)
    ItemView selectCourseView;
    private ApplyReasonSelectPopuWindow mApplyReasonSelectPopuWindow;
    private ShouHouSelectPopuWindow mShouHouSelectPopuWindow;
    private ContainCoursesPopuWindow mContainCoursesPopuWindow;

    private PutAfterSalePresenter putAfterSalePresenter;
    /**
     * Contact-method code sent with the request; "4", "5" and "6" are shown as phone, WeChat and
     * QQ by the click handler and initPop.
     */
    private String linkType = "4";
    private String orderId;
    private String orderNo;
    private String complaintTaskId;

    /**
     * Comma-separated reason codes from the reason popup, for example "1,3"; an empty string means
     * none was picked.
     */
    private String mStudentReasonType = "";
    private String mComplaintType = "";
    /**
     * JSON array string returned by the course popup and sent unchanged with a new complaint.
     */
    private String mCourse = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_complaint;
    }

    @OnClick({R.id.ll_all_content, R.id.tv_put_info, R.id.tv_phone, R.id.tv_wx, R.id.tv_qq,
            R.id.rl_link_type, R.id.fl_link_type, R.id.apply_reason_view,
            R.id.apply_type_view, R.id.select_course_view})
    public void onViewClicked(View view) {
        // One handler serves every bound click; the view id selects the action.
        switch (view.getId()) {
            case R.id.ll_all_content:
                hideSoftKeyBoard();
                break;
            case R.id.tv_put_info:
                // The selected state set by setEnable doubles as the enabled flag, so an
                // unselected button never starts an upload.
                if (tvPutInfo.isSelected()) {
                    progressDialog.show();
                    // Fresh lists are made on every press, so a retry does not carry over paths
                    // from an earlier attempt.
                    files = new ArrayList<>(16);
                    haveFiles = new ArrayList<>(16);
                    for (ImageItem imageItem : images) {
                        if (PUT_URL.equals(imageItem.mimeType)) {
                            //已上传的文件
                            haveFiles.add(imageItem.path);
                        } else {
                            if (!TextUtils.isEmpty(imageItem.path)) {
                                //待上传的文件
                                files.add(imageItem.path);
                            }
                        }
                    }
                    //没有新增文件
                    if (files.size() == 0) {
                        // With nothing to upload, this skips the presenter and goes straight to
                        // building the request; files is empty too, so the size check there
                        // passes.
                        onUploadSuccess(new ArrayList<String>());
                    } else {
                        //上传新增文件
                        mFileManagerPresenter.homeWorkUploadFiles(files);
                    }
                }else {
                    // When submit is blocked, the flags are checked in form order and only the
                    // first unmet one is reported.
                    if (!first){
                        ToastUtils.showShort("申诉原因最少输入10个字符");
                        return;
                    }
                    if (!second){
                        ToastUtils.showShort("为了帮助您更好的解决问题，请你上传凭证");
                        return;
                    }
                    if (!third){
                        ToastUtils.showShort("请留下联系方式，工作人员随后会与您取得联系");
                        return;
                    }
                    if (!fourth){
                        ToastUtils.showShort("请留下您的姓名，工作人员随后会与您取得联系");
                        return;
                    }
                }
                break;
            // Each contact option stores its code, recolours the three options through initPop,
            // updates the label and closes the chooser overlay.
            case R.id.tv_wx://微信
                linkType = "5";
                initPop();
                tvLinkType.setText("微信");
                flLinkType.setVisibility(View.GONE);
                break;
            case R.id.tv_qq://qq
                linkType = "6";
                initPop();
                tvLinkType.setText("QQ");
                flLinkType.setVisibility(View.GONE);
                break;
            case R.id.tv_phone://手机
                linkType = "4";
                initPop();
                tvLinkType.setText("手机号");
                flLinkType.setVisibility(View.GONE);
                break;
            // Opens the chooser overlay; tapping the overlay itself hides it again without
            // changing linkType.
            case R.id.rl_link_type:
                hideSoftKeyBoard();
                initPop();
                flLinkType.setVisibility(View.VISIBLE);
                break;
            case R.id.fl_link_type:
                flLinkType.setVisibility(View.GONE);
                break;
            case R.id.apply_reason_view:
                // A new reason popup is built on each tap and seeded with the current codes, so
                // earlier picks show as selected.
                ApplyReasonSelectPopuWindow popuWindow = new ApplyReasonSelectPopuWindow(ComplaintTaskActivity.this, mStudentReasonType);
                popuWindow.showPopupWindow(getWindow().getDecorView());
                popuWindow.setOnSureClickLisner(new ApplyReasonSelectPopuWindow.OnSureClickLisner() {
                    @Override
                    public void onSureClick(String studentReasonType) {
                        mStudentReasonType = studentReasonType;
                        setReasonType();
                    }
                });
                break;
            case R.id.apply_type_view:
                // The type popup is created once and refreshed with the current code on later
                // taps; its listener is set again each time.
                if (mShouHouSelectPopuWindow == null) {
                    mShouHouSelectPopuWindow = new ShouHouSelectPopuWindow(ComplaintTaskActivity.this, mComplaintType);
                } else {
                    mShouHouSelectPopuWindow.setComplaintType(mComplaintType);
                }
                mShouHouSelectPopuWindow.showPopupWindow(getWindow().getDecorView());
                mShouHouSelectPopuWindow.setOnItemClickLisner(new ShouHouSelectPopuWindow.OnItemClickLisner() {
                    @Override
                    public void onItemClick(String complaintType) {
                        mComplaintType = complaintType;
                        setComplaintType();
                    }
                });
                break;
            case R.id.select_course_view:
                // The course list is fetched for the order; the reply reaches
                // PutAfterSaleView.Success(QryApplyForCourseResponse), which opens the picker.
                putAfterSalePresenter.qryApplyForCourse(orderId);
                break;
            default:
                break;
        }
    }

    /**
     * Turns the stored reason codes into labels; for example "1,3" becomes "课程体验原因,个人原因", and an
     * unknown code adds an empty label, so "1,7" gives "课程体验原因,".
     */
    private void setReasonType() {
        if (StringUtil.isEmpty(mStudentReasonType)) {
            applyReasonView.setRightDesc("");
        } else {
            if (mStudentReasonType.contains(",")) {
                String[] split = mStudentReasonType.split(",");
                String reasonType = "";
                for (int i = 0; i < split.length; i++) {
                    reasonType += resolvingReason(split[i]) + (i == split.length - 1 ? "" : ",");
                }
                applyReasonView.setRightDesc(reasonType);
            } else {
                applyReasonView.setRightDesc(resolvingReason(mStudentReasonType));
            }
        }
    }

    /**
     * A code other than "1", "2" or "3" leaves the previous label in place, while an empty code
     * clears it.
     */
    private void setComplaintType() {
        if (StringUtil.isEmpty(mComplaintType)) {
            applyTypeView.setRightDesc("");
        } else {
            if ("1".equals(mComplaintType)) {
                applyTypeView.setRightDesc("投诉");
            } else if ("2".equals(mComplaintType)) {
                applyTypeView.setRightDesc("申请退款");
            } else if ("3".equals(mComplaintType)) {
                applyTypeView.setRightDesc("售后问题");
            }
        }
    }

    /**
     * Maps one reason code to its label and returns an empty string for any code not listed.
     */
    private String resolvingReason(String s) {
        if ("1".equals(s)) {
            return "课程体验原因";
        } else if ("2".equals(s)) {
            return "服务原因";
        } else if ("3".equals(s)) {
            return "个人原因";
        } else if ("4".equals(s)) {
            return "经济原因";
        } else if ("5".equals(s)) {
            return "时间原因";
        } else if ("6".equals(s)) {
            return "家庭原因";
        } else if ("99".equals(s)) {
            return "其他原因";
        }
        return "";
    }

    /**
     * Reuses one course popup, passing it the latest list and the current selection string.
     */
    private void applyCourseView(List<QryApplyForCourseResponse.DataBean.ListBean> list) {
        if (mContainCoursesPopuWindow == null) {
            mContainCoursesPopuWindow = new ContainCoursesPopuWindow(this, list, mCourse);
        } else {
            mContainCoursesPopuWindow.setCourseStr(mCourse, list);
        }

        mContainCoursesPopuWindow.showPopupWindow(getWindow().getDecorView());
        mContainCoursesPopuWindow.setOnSureClickListener(new ContainCoursesPopuWindow.OnSureClickListener() {
            @Override
            public void onItemClick(String str) {
                // The selection arrives as a JSON array string; three entries display "全部3门课程",
                // one entry displays its courseName, and an empty array leaves the label
                // unchanged.
                mCourse = str;
                try {
                    if (!StringUtil.isEmpty(mCourse)) {
                        JSONArray jsonArray = JSON.parseArray(mCourse);
                        if (jsonArray != null && jsonArray.size() > 0) {
                            if (jsonArray.size() > 1) {
                                selectCourseView.setRightDesc("全部" + jsonArray.size() + "门课程");
                            } else {
                                JSONObject jsonObject = (JSONObject) jsonArray.get(0);
                                if (jsonObject != null) {
                                    String courseName = jsonObject.getString("courseName");
                                    selectCourseView.setRightDesc(courseName);
                                }
                            }
                        }
                    } else {
                        selectCourseView.setRightDesc("");
                    }
                } catch (Exception e) {
                    selectCourseView.setRightDesc("");
                }
            }
        });
    }

    /**
     * 复制类型不为"1"的课程
     */
    private List<QryApplyForCourseResponse.DataBean.ListBean> filterCourse(List<QryApplyForCourseResponse.DataBean.ListBean> list) {
        // The returned beans are new objects carrying five copied fields, so changing their
        // selection leaves the input beans untouched.
        List<QryApplyForCourseResponse.DataBean.ListBean> courseList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            QryApplyForCourseResponse.DataBean.ListBean listBean = list.get(i);
            QryApplyForCourseResponse.DataBean.ListBean bean = new QryApplyForCourseResponse.DataBean.ListBean();
            if (!"1".equals(listBean.getType())) {
                bean.setSelected(listBean.isSelected());
                bean.setCourseId(listBean.getCourseId());
                bean.setCourseName(listBean.getCourseName());
                bean.setType(listBean.getType());
                bean.setCourseCover(listBean.getCourseCover());
                courseList.add(bean);
            }
        }
        return courseList;
    }

    /**
     * Selects submit only when all four conditions hold; every watcher and image change calls this
     * after updating its own flag.
     */
    private void setEnable() {
        if (first && second && third && fourth) {
            tvPutInfo.setSelected(true);
        } else {
            tvPutInfo.setSelected(false);
        }
    }

    /**
     * Highlights the chosen method in blue1 and greys the other two; an unknown code leaves the
     * colours as they are.
     */
    private void initPop() {
        switch (linkType) {
            case "4":
                tvPhone.setTextColor(ContextCompat.getColor(this, R.color.blue1));
                tvWx.setTextColor(ContextCompat.getColor(this, R.color.black_30));
                tvQq.setTextColor(ContextCompat.getColor(this, R.color.black_30));
                break;
            case "5":
                tvPhone.setTextColor(ContextCompat.getColor(this, R.color.black_30));
                tvWx.setTextColor(ContextCompat.getColor(this, R.color.blue1));
                tvQq.setTextColor(ContextCompat.getColor(this, R.color.black_30));
                break;
            case "6":
                tvPhone.setTextColor(ContextCompat.getColor(this, R.color.black_30));
                tvWx.setTextColor(ContextCompat.getColor(this, R.color.black_30));
                tvQq.setTextColor(ContextCompat.getColor(this, R.color.blue1));
                break;
            default:
                break;
        }
    }

    /**
     * Opens the form for a new complaint on an order; no complaintTaskId is passed, so init takes
     * the creation path.
     */
    public static void startFormOrder(Context context, String orderId, String orderNo) {
        Intent intent = new Intent(context, ComplaintTaskActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderNo", orderNo);
        context.startActivity(intent);
    }

    /**
     * Opens the form to edit an existing complaint; only complaintTaskId is put in the intent, so
     * orderId and orderNo read as null in init.
     */
    public static void start(Context context, String complaintTaskId, int fromTeamNotice) {
        Intent intent = new Intent(context, ComplaintTaskActivity.class);
        intent.putExtra("complaintTaskId", complaintTaskId);
        context.startActivity(intent);
    }

    @Override
    public void init() {
        setTitle("售后服务");


        // Which extras are present decides the mode: complaintTaskId means edit, otherwise orderId
        // and orderNo describe a new complaint.
        orderId = getIntent().getStringExtra("orderId");
        orderNo = getIntent().getStringExtra("orderNo");
        complaintTaskId = getIntent().getStringExtra("complaintTaskId");

        mFileManagerPresenter = new FileManagerPresenter(ComplaintTaskActivity.this);
        mFileManagerPresenter.attachView(this);
        mFileManagerPresenter.setmDirPrefix("ComplaintTask");

        putAfterSalePresenter = new PutAfterSalePresenter(this);
        // One anonymous view receives the submit result, the course list and the edit data, each
        // through its own Success overload.
        putAfterSalePresenter.attachView(new PutAfterSaleView() {
            @Override
            public void Failed() {
                progressDialog.dismiss();
            }

            @Override
            public void Success(String afterSaleId, String teamId) {
                progressDialog.dismiss();
                EventBus.getDefault().postSticky(new MessageEvent(SPUtils.getAccount(), EventConstant.PUT_COMPLANT));
                if (StringUtil.isEmpty(teamId)) {
                    AfterSaleActivity.start(ComplaintTaskActivity.this, afterSaleId);
                } else {
                    NimUIKit.startTeamSession(ComplaintTaskActivity.this, teamId);
                }
                finish();
            }

            @Override
            public void Success(QryApplyForCourseResponse qryApplyForCourseResponse) {
                if (qryApplyForCourseResponse != null) {
                    QryApplyForCourseResponse.DataBean data = qryApplyForCourseResponse.getData();
                    // The course picker opens only when the server returns at least one course.
                    if (data != null && data.getList().size() > 0) {
                        applyCourseView(data.getList());
                    }
                }
            }

            @Override
            public void Success(CompileComplaintData data) {
                List<String> voucherUrl = data.getVoucherUrl();
                for (String s : voucherUrl) {
                    imageItem = new ImageItem();
                    imageItem.mimeType = PUT_URL;
                    imageItem.path = s;
                    images.add(imageItem);
                }
                imageItem = new ImageItem();
                imageItem.mimeType = ADD_PIC;
                images.add(imageItem);
                rvPic.setAdapter(getPicAdapter);

                etContentText.setText(data.getComplaintContent());
                // Puts the cursor after the loaded text.
                etContentText.setSelection(data.getComplaintContent().length());

                String contactInformation = data.getContactInformation();
                // Restores the stored contact method label; an unlisted code keeps the default
                // "4".
                switch (contactInformation) {
                    case "4":
                        linkType = "4";
                        tvLinkType.setText("手机号");
                        break;
                    case "5":
                        linkType = "5";
                        tvLinkType.setText("微信");
                        break;
                    case "6":
                        linkType = "6";
                        tvLinkType.setText("QQ");
                        break;
                    default:
                        break;
                }

                etCalltype.setText(data.getContactContent());
                etCallName.setText(data.getUserName());

                // All four flags are set directly after loading, overriding whatever the watchers
                // computed during setText, so submit is enabled at once.
                first = true;
                second = true;
                third = true;
                fourth = true;
                setEnable();
            }
        });
        //选择凭证
        rvPic.setLayoutManager(new GridLayoutManager(ComplaintTaskActivity.this, 4));
        getPicAdapter = new GetPicAdapter(images);
        getPicAdapter.setOnPicClose(new GetPicAdapter.OnPicClose() {
            @Override
            public void onClose(int position) {
                images.remove(position);
                getPicAdapter.setNewData(images);
                if (images.size() > 1) {
                    second = true;
                } else {
                    second = false;
                }
                setEnable();
            }

            @Override
            public void onAdd() {
                // Drops the trailing placeholder before handing the list to the picker as
                // preselected images; onActivityResult appends it again.
                if (images.size() > 0) {
                    images.remove(images.size() - 1);
                }
                ImagePicker.getInstance().setSelectLimit(9);
                ImagePicker.getInstance().setCrop(false);
                Intent pickerIntent = new Intent(ComplaintTaskActivity.this, ImageGridActivity.class);
                pickerIntent.putExtra("IMAGES", images);
                startActivityForResult(pickerIntent, REQUEST_CODE_SELECT);
            }
        });

        // Watchers are attached here so that every later edit of the three fields updates its
        // flag.
        setTextNumber();

        // Edit mode loads data from the server and waits for the callback; a new complaint just
        // gets the placeholder and the adapter now.
        if (!TextUtils.isEmpty(complaintTaskId)) {
            //修改申诉请求
            putAfterSalePresenter.compileComplaintTask(complaintTaskId);
        } else {
            //新建申诉请求
            imageItem = new ImageItem();
            imageItem.mimeType = ADD_PIC;
            images.add(imageItem);
            rvPic.setAdapter(getPicAdapter);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Each watcher recomputes one flag and calls setEnable; for example, 9 characters of content
     * leave first false and 10 make it true.
     */
    private void setTextNumber() {
        etContentText.addTextChangedListener(new AfterTextChanged() {
            @Override
            public void TextChanged(Editable s) {
                int length = s.length();
                if (length > 0) {
                    if (length >= 10) {
                        first = true;
                    } else {
                        first = false;
                    }
                } else {
                    first = false;
                }
                setEnable();
            }
        });
        //联系方式
        etCalltype.addTextChangedListener(new AfterTextChanged() {
            @Override
            public void TextChanged(Editable s) {
                if (s.length() > 0) {
                    third = true;
                } else {
                    third = false;
                }
                setEnable();
            }
        });
        //联系名字
        etCallName.addTextChangedListener(new AfterTextChanged() {
            @Override
            public void TextChanged(Editable s) {
                if (s.length() > 0) {
                    fourth = true;
                } else {
                    fourth = false;
                }
                setEnable();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                // A single returned item is added to the front of the list, while several returned
                // items replace the whole list.
                ArrayList<ImageItem> result = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (result.size() == 1) {
                    // Nine images already present means the single new pick is dropped; the
                    // placeholder is restored and the method returns early.
                    if (images.size() >= 9) {
                        ToastUtils.showShort("最多选择9张图片!");
                        images.add(imageItem);
                        getPicAdapter.setNewData(images);
                        return;
                    }
                    images.addAll(0, result);
                    images.add(imageItem);
                } else {
                    // The list is swapped for the returned one, so later code must use images
                    // again rather than any reference taken earlier.
                    images.clear();
                    result = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    images = result;
                    images.add(imageItem);
                }
            } else {
                images.add(imageItem);
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images.clear();
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                images.add(imageItem);
            } else {
                images.add(imageItem);
            }
        } else if (resultCode == 1007) {
            //预览图片返回
            images.clear();
            images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            images.add(imageItem);
        } else {
            images.add(imageItem);
        }
        // Removes every placeholder; i is stepped back after each removal because the next item
        // shifts into the same index.
        for (int i = 0; i < images.size(); i++) {
            if (ADD_PIC.equals(images.get(i).mimeType)) {
                images.remove(i);
                i--;
            }
        }
        // Appends the single placeholder kept in imageItem and hands the list to the adapter.
        images.add(imageItem);
        getPicAdapter.setNewData(images);
        // More than one item means at least one real image sits beside the placeholder.
        if (images.size() > 1) {
            second = true;
        } else {
            second = false;
        }
        setEnable();
    }


    @Override
    public void onDownloadSuccess(String filePath) {
        //下载回调
        progressDialog.dismiss();
    }

    @Override
    public void onUploadSuccess(List<String> filePath) {
        //上传回调
        progressDialog.dismiss();
        // A count mismatch is logged and shown as a toast, but the request is still sent.
        if (filePath.size() != files.size()) {
            LogUtil.e("onUploadSuccess ", "数据处理错误 size 不一致");
            ToastUtils.showShort("数据处理错误 size 不一致");
        }
        //已上传的文件放在前面
        if (haveFiles != null && haveFiles.size() > 0) {
            // Stored URLs go first, so existing vouchers keep their place ahead of new ones.
            filePath.addAll(0, haveFiles);
        }
        String filePathsave = "";
        for (int i = 0; i < filePath.size(); i++) {
            // Joins the URLs with commas, for example ["a","b","c"] becomes "a,b,c"; no URLs give
            // an empty string.
            filePathsave = i == 0 ? filePath.get(0) : filePathsave + "," + filePath.get(i);
        }
        // Without complaintTaskId a new complaint is sent with the reason, type and course; the
        // modify call sends only the text, vouchers, contact fields and name.
        if (TextUtils.isEmpty(complaintTaskId)) {
            putAfterSalePresenter.putAfterSale(orderId, orderNo, mStudentReasonType, mComplaintType, mCourse, etContentText.getText().toString(), filePathsave, linkType, etCalltype.getText().toString(), etCallName.getText().toString());
        } else {
            //修改请求参数
            putAfterSalePresenter.modifyApplyAfterSale(complaintTaskId, etContentText.getText().toString(), filePathsave, linkType, etCalltype.getText().toString(), etCallName.getText().toString());
        }
    }

    @Override
    public void systemError(boolean b, String msg) {
        progressDialog.dismiss();
        if (!StringUtil.isEmpty(msg)) {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void netError(boolean b, String msg) {
        progressDialog.dismiss();
        if (!StringUtil.isEmpty(msg)) {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void getUploadTokenFail(String msg) {
        progressDialog.dismiss();
        if (!StringUtil.isEmpty(msg)) {
            ToastUtils.showShort(msg);
        }
    }

}
