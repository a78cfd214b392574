/*
 * Shows a near full-screen dialog that pages through the leave-messages of one complaint task and
 * lets the user post a new message with up to nine pictures. onCreate sizes the window, attaches
 * the file, list and post presenters, requests page 1 and builds the list adapter, whose header
 * holds the text box and a picture grid. Submitting uploads the picked image paths;
 * onUploadSuccess joins the returned strings with commas and posts them with the text, and the
 * post callback reloads the host activity and closes the dialog. The picker result reaches the
 * host activity, which must pass it to onActivityResult so that the shared images list is rebuilt
 * with one add placeholder at its end.
 */
package com.evtavan.hy.customview.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.GetPicAdapter;
import com.evtavan.hy.adapter.LeaveMessageAdapter;
import com.evtavan.hy.core.homework.presenter.FileManagerPresenter;
import com.evtavan.hy.core.homework.view.FileManagerView;
import com.evtavan.hy.core.order.presenter.PutDataMessagesPresenter;
import com.evtavan.hy.core.order.presenter.UserMessagesListPresenter;
import com.evtavan.hy.core.order.view.PutDataMessagesView;
import com.evtavan.hy.core.order.view.UserMessagesListView;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.ui.activity.AfterSaleActivity;
import com.evtavan.hy.util.StringUtil;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.renlerio.common.domain.LeaveMessagesBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements FileManagerView to receive upload callbacks and RequestLoadMoreListener so that the
 * adapter can ask for the next page.
 */
public class LeaveMessagesDialog extends Dialog implements FileManagerView, BaseQuickAdapter.RequestLoadMoreListener {
    private Context mActivity;
    private String mComplaintTaskId;

    /**
     * Only this constructor sets mActivity and mComplaintTaskId, which every presenter call and
     * host cast in this class use.
     */
    public LeaveMessagesDialog(Context context, int themeResId, String mComplaintTaskId) {
        super(context, themeResId);
        this.mActivity = context;
        this.mComplaintTaskId = mComplaintTaskId;
    }

    /**
     * Leaves mActivity and mComplaintTaskId null.
     */
    public LeaveMessagesDialog(Context context) {
        super(context);
    }

    private TextView mPositive;


    private boolean isTitleVisible = true;
    private View.OnClickListener onPositiveClickListener;
    private View.OnClickListener onNegateClickListener;
    private int mYesButton;
    private int mNoButton;
    private String content;
    private String title;
    private String mCancle;
    private String mSure;
    private String linkType = "1";
    /**
     * Holds the picked images with the placeholder imageItem (mimeType ADD_PIC) last, and is
     * shared by reference with getPicAdapter.
     */
    ArrayList<ImageItem> images = new ArrayList<ImageItem>(16);
    private ImageItem imageItem;
    private FileManagerPresenter mFileManagerPresenter;
    /**
     * Rebuilt on each submit from the items that have a path, and compared in size with the upload
     * result.
     */
    private List<String> files;
    private GetPicAdapter getPicAdapter;
    private RecyclerView rvLeaveMessages;
    private LeaveMessageAdapter leaveMessageAdapter;
    private EditText etLeaveContent;
    public static final String ADD_PIC = "addPic";
    private PutDataMessagesPresenter putDataMessagesPresenter;
    private UserMessagesListPresenter userMessagesListPresenter;
    /**
     * Collects every page loaded so far and is the backing list handed to leaveMessageAdapter.
     */
    private List<LeaveMessagesBean.ListBean> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_leave_messages);
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = d.getWidth();
        // Inside an AppCompatActivity the status bar height is taken off, e.g. a 1920 px display
        // with a 72 px bar gives a height of 1848.
        if (mActivity instanceof AppCompatActivity) {
            //状态栏高度;
            int barHeight = ImmersionBar.getStatusBarHeight((Activity) mActivity);
            attributes.height = d.getHeight() - barHeight;
        } else {
            attributes.height = d.getHeight();
        }
        getWindow().setAttributes(attributes);
        mList = new ArrayList<>(16);
        mFileManagerPresenter = new FileManagerPresenter(mActivity);
        mFileManagerPresenter.attachView(this);
        // Uploaded files go under the "ComplaintTask" directory prefix.
        mFileManagerPresenter.setmDirPrefix("ComplaintTask");
        userMessagesListPresenter = new UserMessagesListPresenter(mActivity);
        userMessagesListPresenter.attachView(userMessagesListView);
        // 留题反馈
        putDataMessagesPresenter = new PutDataMessagesPresenter(mActivity);
        // Both callbacks cast the host to AfterSaleActivity to hide its progress dialog, and on
        // success to reload its data before this dialog closes.
        putDataMessagesPresenter.attachView(new PutDataMessagesView() {
            @Override
            public void Success() {
                ((AfterSaleActivity) mActivity).onReloadData();
                ((AfterSaleActivity) mActivity).progressDialog.dismiss();
                ToastUtils.showShort("提交成功!");
                LeaveMessagesDialog.this.dismiss();
            }

            @Override
            public void Failed(String msg) {
                ((AfterSaleActivity) mActivity).progressDialog.dismiss();
                ToastUtils.showShort(TextUtils.isEmpty(msg) ? "提交失败!" : msg);
            }
        });
        rvLeaveMessages = (RecyclerView) findViewById(R.id.rv_leave_messages);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        rvLeaveMessages.setLayoutManager(layoutManager);
        // The page-1 request is sent before initAdapter runs, so the adapter exists by the time
        // getSuccess calls initAdapter again, which then takes the setNewData branch.
        userMessagesListPresenter.qryLeaveMsg(pageIndex, 10, mComplaintTaskId);
        initAdapter();
    }

    /**
     * The first call (page 1, no adapter yet) creates the adapter around mList, registers
     * load-more and builds the header; any later call only hands mList to setNewData.
     */
    private void initAdapter() {
        if (pageIndex == 1 && leaveMessageAdapter == null) {
            leaveMessageAdapter = new LeaveMessageAdapter(mList);
            leaveMessageAdapter.setOnLoadMoreListener(this, rvLeaveMessages);
            initHeadView();
        } else {
            leaveMessageAdapter.setNewData(mList);
        }
    }

    private void initHeadView() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_head_messages, null);
        // The confirm and cancel buttons are looked up in the dialog's own layout, not in the
        // inflated header view.
        TextView tv_sure = (TextView) findViewById(R.id.tv_sure);
        TextView tv_cancel = (TextView) findViewById(R.id.tv_cancel);

        etLeaveContent = (EditText) view.findViewById(R.id.et_leave_content);
        RecyclerView rvMarkPic = (RecyclerView) view.findViewById(R.id.rv_mark_pic);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        rvMarkPic.setLayoutManager(layoutManager);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Items without a path are skipped. The message text is checked first, then at
                // least one picture is required, so a message with no picture is never uploaded.
                files = new ArrayList<>(16);
                for (ImageItem image : images) {
                    if (!TextUtils.isEmpty(image.path)) {
                        files.add(image.path);
                    }
                }
                if (TextUtils.isEmpty(etLeaveContent.getText().toString())) {
                    ToastUtils.showShort("请添加留言信息!");
                    return;
                }
                if (files.size() > 0) {
                    // The progress dialog is shown only for an AfterSaleActivity host; the upload
                    // and error callbacks hide it again.
                    if (mActivity instanceof AfterSaleActivity){
                        ((AfterSaleActivity) mActivity).progressDialog.show();
                    }
                    mFileManagerPresenter.homeWorkUploadFiles(files);
                } else {
                    ToastUtils.showShort("请添加留言图片!");
                }
            }
        });

        getPicAdapter = new GetPicAdapter(images);
        getPicAdapter.setOnPicClose(new GetPicAdapter.OnPicClose() {
            @Override
            public void onAdd() {
                // Removes the last entry, the placeholder, so that the picker gets only real
                // images as its preselection; onActivityResult appends the placeholder again.
                if (images.size() > 0) {
                    images.remove(images.size() - 1);
                }
                ImagePicker.getInstance().setSelectLimit(9);
                ImagePicker.getInstance().setCrop(false);
                Intent intent = new Intent(getContext(), ImageGridActivity.class);
                intent.putExtra("IMAGES", images);
                // The picker opens only from an AfterSaleActivity, and its result comes back
                // through that activity with REQUEST_CODE_SELECT.
                if (mActivity instanceof AfterSaleActivity) {
                    ((AfterSaleActivity) mActivity).startActivityForResult(intent, REQUEST_CODE_SELECT);
                }
            }

            @Override
            public void onClose(int pos) {
                // pos indexes the shared images list directly.
                images.remove(pos);
                getPicAdapter.setNewData(images);
            }
        });
        // One placeholder instance is made here and reused by every rebuild in onActivityResult.
        imageItem = new ImageItem();
        imageItem.mimeType = ADD_PIC;
        images.add(imageItem);
        rvMarkPic.setAdapter(getPicAdapter);

        // The header is added before the adapter is attached to rvLeaveMessages.
        leaveMessageAdapter.addHeaderView(view);
        rvLeaveMessages.setAdapter(leaveMessageAdapter);
    }

    /**
     * Either merges or replaces the images list depending on the result, then removes every
     * ADD_PIC entry and appends imageItem once. Example: images [a, b] after onAdd and a single
     * pick c gives [c, a, b, +] from the addAll and add, the loop removes +, and one + is
     * appended, giving [c, a, b, +].
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> imageSelectList = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // A one-item result is put in front of the existing images; a result with any
                // other size replaces the whole list.
                if (imageSelectList.size() == 1) {
                    // onAdd has already removed the placeholder, so nine here means nine real
                    // images; the placeholder is restored and the method returns before the
                    // cleanup loop.
                    if (images.size() >= 9) {
                        ToastUtils.showShort("最多选择9张图片!");
                        images.add(imageItem);
                        getPicAdapter.setNewData(images);
                        return;
                    }
                    images.addAll(0, imageSelectList);
                    images.add(imageItem);
                } else {
                    images.clear();
                    // Reassigning images swaps the reference, and the closures read the field, so
                    // later onAdd and onClose calls act on the new list; setNewData at the end
                    // hands it to the grid.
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
        // 去掉所有“添加图片”占位项，最后只在末尾保留一个
        for (int i = 0; i < images.size(); i++) {
            if (ADD_PIC.equals(images.get(i).mimeType)) {
                images.remove(i);
                i--;
            }
        }
        images.add(imageItem);
        getPicAdapter.setNewData(images);
    }

    @Override
    public void onUploadSuccess(List<String> list) {
        if (list.size() != files.size()) {
            LogUtil.e("onUploadSuccess ", "数据处理错误 size 不一致");
            ToastUtils.showShort("数据处理错误 size 不一致");
        }
        // Joins the strings with commas, e.g. ["u1", "u2"] becomes "u1,u2"; an empty list leaves
        // item as "".
        String item = "";
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                item = list.get(0);
            } else {
                item = item + "," + list.get(i);
            }

        }
        putDataMessagesPresenter.addLeaveMsg(etLeaveContent.getText().toString(), item, mComplaintTaskId);
    }

    @Override
    public void onDownloadSuccess(String url) {

    }

    @Override
    public void getUploadTokenFail(String msg) {
        ((AfterSaleActivity) mActivity).progressDialog.dismiss();
        if (!StringUtil.isEmpty(msg)) {
            ToastUtils.showShort(msg);
        }
    }


    @Override
    public void systemError(boolean isNetWorkError, String info) {
        ((AfterSaleActivity) mActivity).progressDialog.dismiss();
        if (!StringUtil.isEmpty(info)) {
            ToastUtils.showShort(info);
        }
    }

    @Override
    public void netError(boolean isNetWorkError, String info) {
        ((AfterSaleActivity) mActivity).progressDialog.dismiss();
        if (!StringUtil.isEmpty(info)) {
            ToastUtils.showShort(info);
        }
    }

    /**
     * The request codes are matched in onActivityResult; the picker is started only with
     * REQUEST_CODE_SELECT.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * The next page number to request, in pages of 10; getSuccess advances it.
     */
    private int pageIndex = 1;

    @Override
    public void onLoadMoreRequested() {
        // Asks for the current pageIndex; it changes only in getSuccess, so after a failure the
        // same page is requested again.
        userMessagesListPresenter.qryLeaveMsg(pageIndex, 10, mComplaintTaskId);
    }

    UserMessagesListView userMessagesListView = new UserMessagesListView() {
        @Override
        public void getSuccess(LeaveMessagesBean bean, int pageNo) {
            mList.addAll(bean.getList());
            initAdapter();
            if (pageNo == pageIndex) {
                leaveMessageAdapter.loadMoreEnd(true);
            } else {
                pageIndex++;
                leaveMessageAdapter.loadMoreComplete();
            }
        }

        @Override
        public void getFaild(String msg) {
            // Marks the load as failed without changing pageIndex.
            leaveMessageAdapter.loadMoreFail();
            if (!StringUtil.isEmpty(msg)) {
                ToastUtils.showShort(msg);
            }
        }

        @Override
        public void emptyData() {

        }

        @Override
        public void netError() {
            leaveMessageAdapter.loadMoreFail();
        }

        @Override
        public void systemError() {
            leaveMessageAdapter.loadMoreFail();
        }
    };

}
