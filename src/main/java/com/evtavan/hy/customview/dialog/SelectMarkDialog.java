/*
 * Collects a star rating, optional text and up to nine pictures, then submits them as an
 * evaluation for the complaint task id given to the constructor. The confirm button gathers the
 * image paths. If there are any, it uploads them through FileManagerPresenter, and the
 * onUploadSuccess callback joins the returned paths and submits through PutMarkPresenter.
 * Otherwise it submits right away with no pictures. The host context is cast to AfterSaleActivity
 * for its progress dialog, reload and star reset. The host must also forward picker results to
 * onActivityResult, which rebuilds the shared images list so that it always ends with one ADD_PIC
 * placeholder.
 */
package com.evtavan.hy.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.GetPicAdapter;
import com.evtavan.hy.core.homework.presenter.FileManagerPresenter;
import com.evtavan.hy.core.homework.view.FileManagerView;
import com.evtavan.hy.core.order.presenter.PutMarkPresenter;
import com.evtavan.hy.core.order.view.PutMarkView;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.polyv.widget.SaleEvalutionRatingBar;
import com.evtavan.hy.ui.activity.AfterSaleActivity;
import com.evtavan.hy.util.StringUtil;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.util.ArrayList;
import java.util.List;

public class SelectMarkDialog extends Dialog implements FileManagerView  {

    /**
     * Set only by the four-argument constructor, together with starLevel and mComplaintTaskId;
     * onCreate passes it to both presenters and to ContextCompat.getColor.
     */
    private Context mActivity;
    private String mSure;
    private String mCancle;
    private int mYesButton;
    private int mNoButton;
    private String title;
    private TextView mPositive;
    private boolean isTitleVisible = true;
    private String linkType = "1";
    private View.OnClickListener onPositiveClickListener;
    private View.OnClickListener onNegateClickListener;
    /**
     * Starts as the constructor's rating and is overwritten by setStar on every bar change; this
     * is the value both submission paths send.
     */
    private int starLevel;
    private FileManagerPresenter mFileManagerPresenter;
    /**
     * Used when onAdd launches the picker and checked again in onActivityResult;
     * REQUEST_CODE_PREVIEW is only checked there.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    private GetPicAdapter getPicAdapter;
    /**
     * The one placeholder instance, marked by its ADD_PIC mimeType; it is removed and re-appended
     * rather than recreated.
     */
    private ImageItem imageItem;

    /**
     * Holds the picked pictures plus the trailing placeholder and is handed to GetPicAdapter.
     * onActivityResult may swap this reference for the intent's list, which is why it always ends
     * by calling setNewData.
     */
    ArrayList<ImageItem> images = new ArrayList<>(16);

    /**
     * Rebuilt on every confirm tap; onUploadSuccess compares the uploaded count against it, so
     * upload callbacks rely on confirm having run first.
     */
    private List<String> files;
    private PutMarkPresenter putMarkPresenter;
    private String content;
    private EditText et_mark_content;

    public static final String ADD_PIC = "addPic";
    private String mComplaintTaskId;

    public SelectMarkDialog(Context context) {
        super(context);
    }

    public SelectMarkDialog(Context context, int themeResId, int starLevel,String mComplaintTaskId) {
        super(context, themeResId);
        this.mActivity = context;
        this.starLevel = starLevel;
        this.mComplaintTaskId=mComplaintTaskId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_mark_dialog);
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Width and height are set to the whole display, so the dialog covers the screen.
        p.width = d.getWidth();
        p.height = d.getHeight();

        getWindow().setAttributes(p);
        mFileManagerPresenter = new FileManagerPresenter(mActivity);
        mFileManagerPresenter.attachView(this);
        mFileManagerPresenter.setmDirPrefix("ComplaintTask");
        putMarkPresenter = new PutMarkPresenter(mActivity);
        // On success the host reloads, its progress dialog is hidden and this dialog closes. On
        // failure only the progress dialog is hidden, so the user can edit and submit again.
        putMarkPresenter.attachView(new PutMarkView() {
            @Override
            public void Failed() {
                ((AfterSaleActivity) mActivity).progressDialog.dismiss();
                ToastUtils.showShort("提交失败!");
            }

            @Override
            public void Success() {
                ((AfterSaleActivity) mActivity).onReloadData();

                ((AfterSaleActivity) mActivity).progressDialog.dismiss();

                ToastUtils.showShort("提交成功!");
                dismiss();
            }
        });

        TextView tv_mark = findViewById(R.id.tv_mark);
        TextView tv_call_phone = findViewById(R.id.tv_call_phone);
        TextView tv_sure = findViewById(R.id.tv_sure);
        TextView tv_cancel = findViewById(R.id.tv_cancel);
        et_mark_content = findViewById(R.id.et_mark_content);
        final RecyclerView rv_mark_pic = findViewById(R.id.rv_mark_pic);
        rv_mark_pic.setLayoutManager(new GridLayoutManager(getContext(), 4));


        // Cancelling resets the host's stars before closing, so the rating picked here is
        // discarded.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AfterSaleActivity) mActivity).clearStar();
                dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mActivity instanceof AfterSaleActivity) {
                    ((AfterSaleActivity) mActivity).progressDialog.show();
                }
                // Entries without a path are dropped, which covers the placeholder because its
                // path is never set here.
                files = new ArrayList<String>(16);
                for (ImageItem s : images) {
                    if (!TextUtils.isEmpty(s.path)) {
                        files.add(s.path);
                    }
                }
                // With two pictures, the evaluation is sent later from onUploadSuccess. With none,
                // it is sent now with an empty picture string.
                if (files.size() > 0) {
                    mFileManagerPresenter.homeWorkUploadFiles(files);
                } else {
                    putMarkPresenter.putEvaluation(String.valueOf(starLevel), et_mark_content.getText().toString(), "",mComplaintTaskId);
                }
            }
        });

        SaleEvalutionRatingBar saleEvalutionRatingBar = findViewById(R.id.show_evaluation_rating_bar);
        saleEvalutionRatingBar.setSelectedNumber(starLevel);
        // Shows the label for the initial rating before any bar change.
        setStar(starLevel, tv_mark);
        saleEvalutionRatingBar.setOnStarChangeListener(new SaleEvalutionRatingBar.OnStarChangeListener() {
            @Override
            public void OnStarChanged(float starCount, int grade) {
                // The grade is shifted by one before it is stored: grade 0 becomes rating 1, the
                // lowest label.
                setStar(grade + 1, tv_mark);
            }
        });
        getPicAdapter = new GetPicAdapter(images);
        getPicAdapter.setOnPicClose(new GetPicAdapter.OnPicClose() {
            @Override
            public void onAdd() {
                // drop the trailing "add" placeholder before opening the picker
                if (images.size() > 0) {
                    images.remove(images.size() - 1);
                }
                // The picker is capped at nine pictures with cropping off, matching the
                // nine-picture check in onActivityResult.
                ImagePicker.getInstance().setSelectLimit(9);
                ImagePicker.getInstance().setCrop(false);
                Intent intent = new Intent(getContext(), ImageGridActivity.class);
                intent.putExtra("IMAGES",images);
                // The picker only starts when the host is AfterSaleActivity, and its result
                // reaches this dialog only through the host calling onActivityResult.
                if (mActivity instanceof AfterSaleActivity) {
                    ((AfterSaleActivity)mActivity).startActivityForResult(intent, REQUEST_CODE_SELECT);
                }
            }

            @Override
            public void onClose(int position) {
                // The position indexes images directly, because the adapter was built on this same
                // list.
                images.remove(position);
                getPicAdapter.setNewData(images);

            }
        });

        imageItem = new ImageItem();
        imageItem.mimeType = ADD_PIC;
        // The placeholder is appended last, so a fresh dialog shows just the add slot.
        images.add(imageItem);
        rv_mark_pic.setAdapter(getPicAdapter);


    }

    /**
     * Maps ratings 1 to 5 to a label and color. Any other value still updates starLevel but leaves
     * the text unchanged.
     */
    private void setStar(int starLevel, TextView tv_score) {
        this.starLevel = starLevel;
        switch (starLevel) {
            case 1:
                tv_score.setText("非常差");
                tv_score.setTextColor(ContextCompat.getColor(mActivity, R.color.cate_course_price));
                break;
            case 2:
                tv_score.setText("较差");
                tv_score.setTextColor(ContextCompat.getColor(mActivity, R.color.cate_course_price));
                break;
            case 3:
                tv_score.setText("一般");
                tv_score.setTextColor(ContextCompat.getColor(mActivity, R.color.color_complaint_yellow));
                break;
            case 4:
                tv_score.setText("较好");
                tv_score.setTextColor(ContextCompat.getColor(mActivity, R.color.color_complaint_yellow));

                break;
            case 5:
                tv_score.setText("非常好");
                tv_score.setTextColor(ContextCompat.getColor(mActivity, R.color.cate_course_free));

                break;
        }

    }


    /**
     * Every branch re-adds the placeholder, and the loop below removes all copies before adding
     * one back. For example, with three pictures (the placeholder was already dropped by onAdd)
     * and one newly picked, the new picture goes to the front, leaving four pictures and then the
     * placeholder.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> imageSelectList = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // A single returned item is added in front of the current pictures, while a larger
                // result replaces the whole list.
                if(imageSelectList.size()==1){
                    // With nine pictures already held, the new one is rejected and the method
                    // returns early, skipping the cleanup loop.
                    if(images.size()>=9){
                        ToastUtils.showShort("最多选择9张图片!");
                        images.add(imageItem);
                        getPicAdapter.setNewData(images);
                        return;
                    }
                    images.addAll(0,imageSelectList);
                    images.add(imageItem);
                }else {
                    images.clear();
                    // The list reference is replaced here; the adapter sees the new list only
                    // through setNewData at the end.
                    images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    images.add(imageItem);
                }

            } else {
                images.add(imageItem);
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images.clear();
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                images.add(imageItem);
            } else {
                images.add(imageItem);
            }
        } else if (resultCode == 1007) {
            images.clear();
            images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            images.add(imageItem);
        } else {
            images.add(imageItem);
        }
        // keep exactly one "add" placeholder, at the end
        for (int i = 0; i < images.size(); i++) {
            if (ADD_PIC.equals(images.get(i).mimeType)) {
                images.remove(i);
                // Stepping back keeps the index on the element that shifted into the removed slot,
                // so adjacent placeholders are all caught.
                i--;
            }
        }
        images.add(imageItem);
        getPicAdapter.setNewData(images);
    }

    /**
     * Each failure callback hides the host's progress dialog and shows the message only when it is
     * non-empty; the dialog stays open.
     */
    @Override
    public void getUploadTokenFail(String str) {
        ((AfterSaleActivity) mActivity).progressDialog.dismiss();
        if(!StringUtil.isEmpty(str)){
            ToastUtils.showShort(str);
        }
    }

    @Override
    public void netError(boolean z, String str) {
        ((AfterSaleActivity) mActivity).progressDialog.dismiss();
        if(!StringUtil.isEmpty(str)){
            ToastUtils.showShort(str);
        }
    }

    @Override
    public void systemError(boolean z, String str) {
        ((AfterSaleActivity) mActivity).progressDialog.dismiss();
        if(!StringUtil.isEmpty(str)){
            ToastUtils.showShort(str);
        }
    }

    @Override
    public void onDownloadSuccess(String path) {

    }

    @Override
    public void onUploadSuccess(List<String> path) {
        // A count mismatch only logs and toasts, and the submission below still goes ahead with
        // whatever paths came back.
        if (path.size() != files.size()) {

            LogUtil.e("onUploadSuccess ", "数据处理错误 size 不一致");
            ToastUtils.showShort("数据处理错误 size 不一致");
        }
        // Joins the paths with commas: ["a","b"] gives "a,b", and an empty list gives "".
        String pic_multi = "";
        for (int i = 0; i < path.size(); i++) {
            if (i == 0)
                pic_multi = path.get(0);
            else
                pic_multi += "," + path.get(i);
        }
        putMarkPresenter.putEvaluation(String.valueOf(starLevel), et_mark_content.getText().toString(), pic_multi,mComplaintTaskId);
    }
}
