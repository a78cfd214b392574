/*
 * Screen for writing or editing an answer made of rich text with inline images, up to 9 attached
 * pictures and up to 3 recorded voice clips, which is returned to the caller as a
 * HomeWorkAnswerBean. init reads the bean from the intent, sorts its materials into audio, picture
 * and pass-through lists, and wires the editor, both adapters and the record button to those
 * shared lists. The lists are changed by picker results, close buttons and recorder callbacks, and
 * isAnswerEmpty re-enables the submit view after each change. On submit, local audio and picture
 * paths go to FileManagerPresenter for upload; onUploadSuccess writes the returned URLs back in
 * the same order and finishes with RESULT_OK. Recording progress drives a ring progress bar
 * through numbered states in setProgressBar.
 */
package com.evtavan.hy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.Formatter;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.AmrVideoAdapter;
import com.evtavan.hy.adapter.ShowImageAdapter;
import com.evtavan.hy.api.module.HomeWorkAnswerBean;
import com.evtavan.hy.api.module.HomeWorkMaterial;
import com.evtavan.hy.api.module.VideoAmrInfo;
import com.evtavan.hy.base.BaseActivity;
import com.evtavan.hy.core.homework.presenter.FileManagerPresenter;
import com.evtavan.hy.core.homework.view.FileManagerView;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.customview.NoScrollRecyclerView;
import com.evtavan.hy.customview.RingProgressBar;
import com.evtavan.hy.customview.dialog.SelectDialog;
import com.evtavan.hy.customview.richText.RichTextEditor;
import com.evtavan.hy.customview.video.AudioRecordButton2;
import com.evtavan.hy.customview.video.MediaManager;
import com.evtavan.hy.util.DensityUtil;
import com.evtavan.hy.util.ImageFactory;
import com.evtavan.hy.util.MyToast;
import com.evtavan.hy.util.StringUtils;
import com.evtavan.hy.util.audio.AudioRecorderWav;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 回答问题（答疑）
 */
public class DoAnswerActivity extends BaseActivity implements FileManagerView, View.OnLayoutChangeListener {
    /**
     * Request code for the picker launched from the picture icon; the 1007 and RESULT_CODE_ITEMS
     * branches of onActivityResult accept only this code.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Extra key used both for the bean read in init and for the bean put into the result intent.
     */
    public static final String BEAN_EXTRAL = "bean_extral";
    @BindView(R.id.et_ans_text)
    RichTextEditor etAnsText;
    @BindView(R.id.tv_ans_put)
    TextView tvAnsPut;
    @BindView(R.id.no_rv)
    NoScrollRecyclerView noRv;
    @BindView(R.id.iv_ans_amr)
    ImageView ivAnsAmr;
    @BindView(R.id.iv_ans_pic)
    ImageView ivAnsPic;
    @BindView(R.id.view_rpg)
    public RingProgressBar mProgressBar;
    @BindView(R.id.tv_tip_video)
    TextView tvTipVideo;
    @BindView(R.id.voice_btn)
    AudioRecordButton2 voiceBtn;
    @BindView(R.id.rl_amr_content)
    RelativeLayout rlAmrContent;
    @BindView(R.id.ll_image_count)
    LinearLayout llImageCount;
    @BindView(R.id.tv_image_count)
    TextView tvImageCount;
    @BindView(R.id.answer_scroll)
    ScrollView mScrollView;
    @BindView(R.id.rv_show_image)
    RecyclerView rvShowImage;
    @BindView(R.id.llll)
    LinearLayout mLinearLayout;
    /**
     * Local pictures currently picked in the image picker, as ImageItem paths and sizes. They are
     * sent back to the picker so it can show the current selection, and imageList is rebuilt from
     * them after each pick.
     */
    ArrayList<ImageItem> images = new ArrayList<>(16);
    /**
     * Materials whose type is neither picture nor audio. They are never shown or uploaded, and are
     * appended unchanged to the result after the uploaded items.
     */
    ArrayList<HomeWorkMaterial> otherMaterials = new ArrayList<>();
    /**
     * Every picture shown in rvShowImage: pictures loaded from the existing answer plus local
     * picks. ShowImageAdapter holds this same list instance, so it must be changed in place and
     * not reassigned.
     */
    ArrayList<HomeWorkMaterial> imageList = new ArrayList<>();
    /**
     * Snapshot of the pictures that came with the existing answer, filled once in initAnswer.
     * initGetImage uses it to tell which imageList entries were not picked locally.
     */
    ArrayList<HomeWorkMaterial> imageGetList = new ArrayList<>();
    //上传文件集合
    ArrayList<HomeWorkMaterial> mMaterialLists = new ArrayList<>();
    private HomeWorkAnswerBean mHomeWorkAnswerBean;
    /**
     * Shared with AmrVideoAdapter as the same instance. It is created in init before initAnswer,
     * which adds the existing answer's clips to it.
     */
    private List<VideoAmrInfo> mVideoAmrInfoList;
    private FileManagerPresenter mFileManagerPresenter;

    private AmrVideoAdapter mAmrVideoAdapter;
    private ShowImageAdapter mShowImageAdapter;
    /**
     * False only while a recording is running, between onStart and onFinished. putProgress and
     * backHomework both check it.
     */
    private boolean mIsfinish = true;
    private SelectDialog customDialog;
    public static final int RESULT_CODE_BACK_CAI = 1006;
    /**
     * Elapsed recording time as a whole number of progress units, shown through getTime.
     */
    private int mTime;
    /**
     * Index of the clip toggled to playing in the isPlay callback: -2 before the first toggle, -1
     * after the playing clip is toggled off.
     */
    private int mPosition = -2;


    /**
     * Submit check, in this order: nothing to send does nothing, or warns while recording; more
     * than 3 clips or more than 9 pictures shows a toast; otherwise the answer is packed and sent
     * through initPutInfo.
     */
    private void backHomework() {
        if (TextUtils.isEmpty(getEditData()) && mVideoAmrInfoList.size() <= 0 && imageList.size() <= 0) {
            if (!mIsfinish) {
                ToastUtils.showShort("您正在录制语音!");
            }
        } else if (mVideoAmrInfoList.size() > 3) {
            ToastUtils.showShort("只能上传3条语音消息!");
        } else if (imageList.size() > 9) {
            ToastUtils.showShort("最多选择9张图片!");
        } else {
            initPutInfo();
        }
    }

    /**
     * Dismisses the inherited progress dialog only while it is showing and the activity is not
     * finishing. Any exception is swallowed, so this can be called from every network callback
     * without checks.
     */
    private void disProgressDialog() {
        try {
            if (!isFinishing() && progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    private void dismissDialog() {
        try {
            if (!isFinishing() && customDialog != null && customDialog.isShowing()) {
                customDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes picked items whose lowercased path does not end in jpg, jpeg, png or gif, shows one
     * toast if any were dropped, and returns true when nothing is left. For example, picking a.PNG
     * and b.bmp leaves only a.PNG and returns false.
     */
    private boolean filter(ArrayList<ImageItem> mImageItems) {
        //过滤图片
        List<ImageItem> strings = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            String path = images.get(i).path;
            String s = path.toLowerCase();
            if (!s.endsWith("jpg") && !s.endsWith("jpeg") && !s.endsWith("png") && !s.endsWith("gif")) {
                strings.add(images.get(i));
            }
        }

        if (strings.size() > 0) {
            ToastUtils.showShort("图片目前只支持jpg/jpeg/png/gif格式");
            mImageItems.removeAll(strings);
        }
        return mImageItems.size() == 0;
    }

    /**
     * Serializes the editor back to one string: text blocks are copied as they are and image
     * blocks become img tags. For example, text "a", image /x.jpg and text "b" give a<img
     * src="/x.jpg"/>b, the same form that initAnswer and showDataSync split apart again.
     */
    private String getEditData() {
        List<RichTextEditor.EditData> editList = etAnsText.buildEditData();
        StringBuffer content = new StringBuffer();
        for (RichTextEditor.EditData itemData : editList) {
            if (itemData.inputStr != null) {
                content.append(itemData.inputStr);
            } else if (itemData.imagePath != null) {
                content.append("<img src=\"")
                        .append(itemData.imagePath)
                        .append("\"/>");
            }
        }
        return content.toString();
    }

    /**
     * Formats mTime with a two-space prefix. For example, 75 gives 1'15" and 45 gives 45". Because
     * the test is > 60, exactly 60 gives 60" and not 1'0".
     */
    private String getTime() {
        return mTime > 60 ? "  " + (mTime / 60) + "'" + (mTime % 60) + "\"" : "  " + mTime + "\"";
    }

    private void hideInput() {
        InputMethodManager im = (InputMethodManager) this.getSystemService(this.INPUT_METHOD_SERVICE);
        im.hideSoftInputFromWindow(etAnsText.getWindowToken(), 0);
    }

    /**
     * Prefills the editor and the three material lists from the incoming bean, and does nothing
     * when no bean was passed. init calls it after mVideoAmrInfoList exists and before the
     * adapters are built, so the adapters start with the loaded data.
     */
    private void initAnswer() {

        if (mHomeWorkAnswerBean != null) {
            String mAnswer = mHomeWorkAnswerBean.getAnswer();
            if (!TextUtils.isEmpty(mAnswer)) {
                List<String> mList = StringUtils.cutStringByImgTag(mHomeWorkAnswerBean.getAnswer());
                // More than one piece means the answer has at least one img tag. That mixed
                // content is rebuilt later through showDataSync, while plain text goes straight
                // into a single text block.
                if (mList.size() > 1) {
                    //图文混合内容异步加载
                    etAnsText.post(new Runnable() {
                        @Override
                        public void run() {
                            etAnsText.clearAllLayout();
                            showDataSync(mHomeWorkAnswerBean.getAnswer());
                            // Enables submit directly, because the text watcher that normally
                            // calls isAnswerEmpty is only attached later in initListen.
                            tvAnsPut.setEnabled(true);
                        }
                    });
                } else {
                    etAnsText.clearAllLayout();
                    etAnsText.addEditTextAtIndex(etAnsText.getLastIndex(), mHomeWorkAnswerBean.getAnswer());
                }
            }

            etAnsText.setOnRtImageDeleteListener(new RichTextEditor.OnRtImageDeleteListener() {
                @Override
                public void onRtImageDelete(String imagePath) {
                    if (!TextUtils.isEmpty(imagePath)) {
                        // Calls the overridden deleteFile below, which only removes an existing
                        // regular file at that path.
                        if (deleteFile(imagePath)) {
                            ToastUtils.showShort("删除成功：" + imagePath);
                        }
                    }
                }
            });
            etAnsText.setOnRtImageClickListener(new RichTextEditor.OnRtImageClickListener() {
                @Override
                public void onRtImageClick(String url) {
                    //跳转图片浏览
                    ShowImageActivity.start(DoAnswerActivity.this, url);

                }
            });

            // Material type codes are first mapped to an internal kind: "1" and "4" and any
            // unknown code go to otherMaterials, "2" to imageList, and "3" to the clip list. Clips
            // keep their stored time, size, URL and name.
            for (HomeWorkMaterial materialsBean : mHomeWorkAnswerBean.getMaterials()) {
                int type = -1;
                switch (materialsBean.getType()) {
                    case "1":
                        type = 0;
                        break;
                    case "2":
                        type = 2;
                        break;
                    case "3":
                        type = 3;
                        break;
                    case "4":
                        type = 1;
                        break;
                }
                switch (type) {
                    case 0:
                        otherMaterials.add(materialsBean);
                        break;
                    case 1:
                        otherMaterials.add(materialsBean);
                        break;
                    case 2:
                        imageList.add(materialsBean);
                        break;
                    case 3:
                        VideoAmrInfo videoAmrInfo = new VideoAmrInfo(materialsBean.getTime(), materialsBean.getSize(), materialsBean.getUrl(), materialsBean.getName());
                        mVideoAmrInfoList.add(videoAmrInfo);
                        break;
                    default:
                        otherMaterials.add(materialsBean);
                        break;
                }
            }
            if (imageList.size() > 0) {
                rvShowImage.setVisibility(View.VISIBLE);
            }
            //用于打开图片多选框时记录之前的图片数据
            imageGetList.addAll(imageList);
            // The record button is locked once 3 clips exist. The same check is repeated after
            // every add or remove of a clip.
            if (mVideoAmrInfoList != null && mVideoAmrInfoList.size() >= 3) {
                voiceBtn.setWetherMaxCount(true);
            } else {
                voiceBtn.setWetherMaxCount(false);
            }
        }
    }

    /**
     * Builds the leave-confirmation dialog. The negative button closes the dialog and finishes
     * without saving; the positive button only closes the dialog.
     */
    private void initBackDialog() {
        customDialog = new SelectDialog(this, R.style.CustomDialog);
        customDialog.setContent("退出后将无法保存您的作业，请您确认操作。");
        customDialog.setButtonColor(ContextCompat.getColor(this, R.color.text_bg), ContextCompat.getColor(this, R.color.blue1));
        customDialog.setOnNegateListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dismissDialog();
                    finish();
                } catch (Exception e) {
                    MyToast.show(DoAnswerActivity.this, "操作异常,请重试!");
                }
            }
        });
        customDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
    }

    @NonNull
    private ArrayList<HomeWorkMaterial> initGetImage() {
        //获取缓存数据里面的选中图片
        ArrayList<HomeWorkMaterial> mImageList = new ArrayList<>(16);
        for (HomeWorkMaterial mBeanStart : imageGetList) {
            for (HomeWorkMaterial mBeanEnd : imageList) {
                if (mBeanEnd.getUrl().equals(mBeanStart.getUrl())) {
                    mImageList.add(mBeanEnd);
                }
            }
        }
        return mImageList;
    }

    /**
     * Shows the picture count badge only when there is at least one picture.
     */
    private void initImageCount() {
        if (imageList != null && imageList.size() > 0) {
            llImageCount.setVisibility(View.VISIBLE);
            tvImageCount.setText("" + imageList.size());
        } else {
            llImageCount.setVisibility(View.GONE);
        }
    }

    /**
     * Attaches every listener. It needs both adapters to exist, so init calls it after creating
     * them.
     */
    private void initListen() {
        if (etAnsText.getLastFocusEdit() != null) {
            // Only the editor's last focused text block gets the watcher, so typing in other
            // blocks does not update the submit state.
            etAnsText.getLastFocusEdit().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    isAnswerEmpty();
                }
            });
        }

        /**
         * 点击跳转图片详情
         */
        mShowImageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转图片浏览
                ShowImageActivity.start(DoAnswerActivity.this, imageList.get(position).getUrl());
            }
        });


        /**
         * 点击关闭删除本地图片
         */
        mShowImageAdapter.setOnPicClose(new ShowImageAdapter.OnPicClose() {
            @Override
            public void onClose(int pos) {
                // initRemove runs first, while imageList still holds the entry, so its path can
                // also be removed from the picker selection in images.
                initRemove(imageList.get(pos).getUrl());
                imageList.remove(pos);
                mShowImageAdapter.setNewData(imageList);
                setPicVisibility();
                isAnswerEmpty();
            }
        });

        /**
         * 点击关闭删除本地录音
         */
        mAmrVideoAdapter.setOnVideoClose(new AmrVideoAdapter.OnVideoClose() {

            // Toggles play flags in the list. On the first tap (mPosition -2) only the tapped clip
            // is set playing. After that, tapping the clip already playing stops it and sets -1,
            // and tapping another clip plays it and clears every other flag. Example: tap 1 gives
            // mPosition 1, tap 1 again gives -1, and tap 0 gives 0.
            @Override
            public void isPlay(boolean flag, int pos) {
                if (mPosition == -2) {
                    mVideoAmrInfoList.get(pos).setPlay(true);
                    mPosition = pos;
                    mAmrVideoAdapter.setNewData(mVideoAmrInfoList);
                } else {
                    for (int i = 0; i < mVideoAmrInfoList.size(); i++) {
                        if (i == pos) {
                            if (mPosition == pos) {
                                mVideoAmrInfoList.get(i).setPlay(false);
                                mPosition = -1;
                            } else {
                                mVideoAmrInfoList.get(i).setPlay(true);
                                mPosition = pos;
                            }
                        } else {
                            mVideoAmrInfoList.get(i).setPlay(false);
                        }
                    }
                    mAmrVideoAdapter.setNewData(mVideoAmrInfoList);
                }
            }

            @Override
            public void onClose(int pos) {
                if (mAmrVideoAdapter.getVoicePlayPosition() != -1) {
                    if (pos == mAmrVideoAdapter.getVoicePlayPosition()) {
                        MediaManager.pause();
                        mAmrVideoAdapter.setVoicePlayPosition(-1);
                    }
                }
                mVideoAmrInfoList.remove(pos);
                if (mPosition > pos) {
                    mPosition--;
                }
                if (mAmrVideoAdapter.getVoicePlayPosition() > pos) {
                    mAmrVideoAdapter.setVoicePlayPosition(mAmrVideoAdapter.getVoicePlayPosition() - 1);
                }
                mAmrVideoAdapter.setNewData(mVideoAmrInfoList);
                isAnswerEmpty();
                if (mVideoAmrInfoList != null && mVideoAmrInfoList.size() >= 3) {
                    voiceBtn.setWetherMaxCount(true);
                } else {
                    voiceBtn.setWetherMaxCount(false);
                }
            }

            @Override
            public void onPlayOver(int pos) {
                try{
                    // An index outside the list throws here and is ignored by the empty catch.
                    if(mVideoAmrInfoList!=null&&mVideoAmrInfoList.get(pos)!=null){
                        mVideoAmrInfoList.get(pos).setPlay(false);
                    }
                }catch (Exception e){

                }

                if(pos<mVideoAmrInfoList.size()) {

                }else {
                }

            }
        });
        // Counts every touch event, not just taps, and hides the recording panel on every second
        // event, such as a down followed by an up. It returns false so the editor still handles
        // the touch normally.
        etAnsText.setOnTouchListener(new View.OnTouchListener() {
            int count = 0;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                count += 1;
                //判断是否是点击
                if (count == 2) {
                    rlAmrContent.setVisibility(View.GONE);
                    count = 0;
                }
                return false;
            }
        });
        voiceBtn.setAudioFinishRecorderListener(new AudioRecordButton2.AudioFinishRecorderListener() {
            @Override
            public void onStart() {
                // Marks recording as running, switches the ring to state 1, stops any clip playing
                // and clears all play flags, so a clip is not heard while a new one is recorded.
                mIsfinish = false;
                setProgressBar(1);
                ivAnsAmr.setImageResource(R.mipmap.icon_ans_open_blue);
                tvTipVideo.setVisibility(View.VISIBLE);
                for (int i = 0; i < mVideoAmrInfoList.size(); i++) {
                    mVideoAmrInfoList.get(i).setPlay(false);
                }
                mAmrVideoAdapter.setNewData(mVideoAmrInfoList);
                stopPlayVoice();
            }

            @Override
            public void onMove(boolean wether) {
                if (wether) {
                    //执行取消操作
                    setProgressBar(2);
                } else {
                    //执行添加操作
                    setProgressBar(mState);
                }
            }

            @Override
            public void onFinished(float seconds, long fileSize, String filePath, String fileName) {
                ivAnsAmr.setImageResource(R.mipmap.icon_ans_amr);
                mIsfinish = true;
                setProgressBar(0);
                if (seconds != 0 && !TextUtils.isEmpty(filePath)) {
                    VideoAmrInfo videaAmrInfo = new VideoAmrInfo(seconds, Formatter.formatFileSize(mContext, fileSize), filePath, fileName);
                    mVideoAmrInfoList.add(videaAmrInfo);
                    mAmrVideoAdapter.setNewData(mVideoAmrInfoList);
                    isAnswerEmpty();
                    srollView();
                }
                if (mVideoAmrInfoList != null && mVideoAmrInfoList.size() >= 3) {
                    voiceBtn.setWetherMaxCount(true);
                } else {
                    voiceBtn.setWetherMaxCount(false);
                }
            }

            @Override
            public void putProgress(float progress) {
                if (!mIsfinish) {
                    mTime = (int) progress;
                    newThreadUi(progress);
                }
            }

            @Override
            public void onDecode() {
                setProgressBar(4);
            }
        });
    }

    private void initPhoto(int i) {
        //图片压缩
        try {
            ImageFactory.compressAndGenImage(images.get(i).path, images.get(i).path.replace(".", "_copy."), 2000, false);
            images.get(i).path = images.get(i).path.replace(".", "_copy.");
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the progress dialog, stores the serialized text, and rebuilds mMaterialLists from
     * scratch so that repeated submits do not duplicate entries. All pictures in imageList,
     * including ones loaded from the existing answer, are sent to upload with the clips. The bean
     * is expected to have come from the intent.
     */
    private void initPutInfo() {
        progressDialog.show();
        mHomeWorkAnswerBean.setAnswer(getEditData());
        mMaterialLists.clear();
        List<String> mListUrl = new ArrayList<>(16);

        for (VideoAmrInfo videoAmrInfo : mVideoAmrInfoList) {
            // Audio is stored as type "3" with its length cast to whole seconds, for example 12.7
            // becomes 12.
            mMaterialLists.add(new HomeWorkMaterial(videoAmrInfo.getName(), "3", videoAmrInfo.getFileSize(), videoAmrInfo.getFilePath(), (int) videoAmrInfo.getSeconds()));
            mListUrl.add(videoAmrInfo.getFilePath());
        }

        for (HomeWorkMaterial materialsBean : imageList) {
            mListUrl.add(materialsBean.getUrl());
            mMaterialLists.add(materialsBean);
        }
        // With nothing to upload, the answer is returned at once.
        if (mListUrl.size() == 0) {
            disProgressDialog();
            mMaterialLists.addAll(otherMaterials);
            mHomeWorkAnswerBean.setMaterials(mMaterialLists);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable(BEAN_EXTRAL, mHomeWorkAnswerBean);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            //上传文件 获取每个地址
            mFileManagerPresenter.homeWorkUploadFiles(mListUrl);
        }

    }

    /**
     * Removes only the first picked item whose path matches. Original answer pictures have no
     * entry in images, so nothing is removed for them.
     */
    private void initRemove(String url) {
        //移除图片
        for (int i = 0; i < images.size(); i++) {
            if (url.equals(images.get(i).path)) {
                images.remove(i);
                return;
            }
        }

    }

    /**
     * Toggles the recording panel. It is hidden at once, but shown only 200 ms after the keyboard
     * is dismissed, so that the keyboard has time to close first.
     */
    private void initVideoView() {
        hideInput();
        if (rlAmrContent.getVisibility() == View.VISIBLE) {
            rlAmrContent.setVisibility(View.GONE);
        } else {

            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    rlAmrContent.setVisibility(View.VISIBLE);
                }
            }, 200);

        }
    }

    /**
     * The answer counts as present when there is any text or img tag, any clip or any picture.
     * This sets whether submit is enabled and returns true when the answer is empty, which the
     * back paths use to finish without checks.
     */
    private boolean isAnswerEmpty() {
        if (!TextUtils.isEmpty(getEditData()) || mVideoAmrInfoList.size() != 0 || imageList.size() != 0) {
            tvAnsPut.setEnabled(true);
            return false;
        }
        tvAnsPut.setEnabled(false);
        return true;
    }

    /**
     * The worker thread only posts to the UI thread, so every view update here runs on the main
     * thread. Between 150 and 160 progress units the ring switches once to the red state 3, then
     * the bar and the tip text are updated. The idle text is shown without a time.
     */
    private void newThreadUi(final float time) {
        new Thread() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (time > 150 && time < 160) {
                            if (mState != 3) {
                                setProgressBar(3);
                            }
                        }
                        mProgressBar.setProgress((int) time);
                        if (mStateStr.equals("点击录制")) {
                            tvTipVideo.setText(mStateStr);
                        } else {
                            tvTipVideo.setText(mStateStr + getTime());
                        }

                    }
                });
            }

        }.start();
    }

    /**
     * Hides the recording panel from any thread by posting to the UI thread.
     */
    private void newVideoHide() {
        new Thread() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rlAmrContent.setVisibility(View.GONE);
                    }
                });
            }
        }.start();
    }

    /**
     * Keeps the picture strip and the count badge in step with imageList.
     */
    private void setPicVisibility() {
        if (imageList.size() == 0) {
            rvShowImage.setVisibility(View.GONE);
        } else {
            rvShowImage.setVisibility(View.VISIBLE);
        }
        initImageCount();
    }

    /**
     * Splits the stored HTML on an io thread and rebuilds the editor on the main thread piece by
     * piece. Each image piece adds an empty text block and then the image, text pieces add a text
     * block, and completion adds a final empty block so there is always a place to type after the
     * last image. Errors are dropped.
     */
    private void showDataSync(final String html) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                showEditData(emitter, html);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String text) {
                        // Checked because pieces can arrive after the views are gone.
                        if (etAnsText != null) {

                            if (text.contains("<img") && text
                                    .contains("src=")) {
                                String imagePath = StringUtils.getImgSrc(text);
                                //处理 imagePath
                                etAnsText.addEditTextAtIndex(etAnsText
                                        .getLastIndex(), "");
                                etAnsText.addImageViewAtIndex(etAnsText
                                        .getLastIndex(), imagePath);
                            } else {
                                etAnsText.addEditTextAtIndex(etAnsText
                                        .getLastIndex(), text);
                            }


                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        if (etAnsText != null) {
                            etAnsText.addEditTextAtIndex(etAnsText
                                    .getLastIndex(), "");
                        }


                    }
                });

    }

    private void showInput() {
        InputMethodManager im = (InputMethodManager) this.getSystemService(this.INPUT_METHOD_SERVICE);
        im.showSoftInput(etAnsText, InputMethodManager.SHOW_IMPLICIT);
    }

    @OnClick({R.id.iv_ans_pic, R.id.iv_ans_amr, R.id.iv_ans_back, R.id.tv_ans_put})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_ans_pic:
                hideInput();
                // The picker limit is 9 minus the original pictures still kept. The current local
                // picks are passed as "IMAGES" so the picker can show them as selected.
                ImagePicker.getInstance().setSelectLimit(9 - initGetImage().size());
                ImagePicker.getInstance().setCrop(false);
                Intent intent = new Intent(this, ImageGridActivity.class);
                intent.putExtra("IMAGES", images);
                startActivityForResult(intent, REQUEST_CODE_SELECT);
                break;
            case R.id.iv_ans_amr:
                initVideoView();
                break;
            case R.id.iv_ans_back:
                hideInput();
                // An empty answer just closes. Otherwise the same checks as submit run, so leaving
                // with content submits it.
                if (isAnswerEmpty()) {
                    finish();
                } else {
                    backHomework();
                }
                break;
            case R.id.tv_ans_put:
                backHomework();
                break;
        }
    }

    /**
     * Scrolls to the bottom after 500 ms, giving the adapter time to lay out the newly added clip.
     */
    private void srollView() {
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mScrollView.fullScroll(View.FOCUS_DOWN);
            }
        }, 500);
    }

    /**
     * Plain launch with no bean extra, so initAnswer skips the prefill and no result reaches a
     * caller.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, DoAnswerActivity.class);
        context.startActivity(intent);
    }

    /**
     * Drops every picked item larger than 20 MB (20 × 1024 × 1024 = 20971520 bytes) and returns
     * true if none are left. The j-- after each removal re-checks the item that shifted into the
     * freed index.
     */
    private boolean tipImageSize() {
        int number = 0;
        int mSize = 20 * 1024 * 1024;
        for (int j = 0; j < images.size(); j++) {
            if (images.get(j).size > mSize) {
                number++;
                images.remove(j);
                j--;
            }
        }
        if (number > 0) {
            ToastUtils.showShort("请上传20M以内的图片");
        }

        return images.size() == 0;
    }

    @Override
    public boolean deleteFile(String imagePath) {
        File file = new File(imagePath);
        return file.isFile() && file.exists() ? file.delete() : false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAnswer(MessageEvent messageEvent) {
        // Events can still arrive while the activity is finishing, and then they are ignored.
        if (isFinishing()) {
            return;
        }
        if (messageEvent.type == EventConstant.SAVA_ANSWER) {
            System.out.println("SAVA_ANSWER");
            // Replies with the current serialized text as a sticky event, so a subscriber
            // registered later still receives it. onDestroy clears all sticky events.
            EventBus.getDefault().postSticky(new MessageEvent(getEditData(), EventConstant.SAVA_ANSWER_RECALL));
        }

    }

    @Override
    public void getUploadTokenFail(String message) {
        disProgressDialog();
    }

    @Override
    public void init() {
        EventBus.getDefault().register(this);
        mLinearLayout.addOnLayoutChangeListener(this);
        // A bottom edge that drops by more than a ninth of the window height is treated as the
        // keyboard opening in onLayoutChange. For example, on a 1800 px window the threshold is
        // 200 px.
        keyHeight = DensityUtil.getWindowHeight(this) / 9;
        noRv.setLayoutManager(new LinearLayoutManager(this));
        rvShowImage.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mHomeWorkAnswerBean = (HomeWorkAnswerBean) getIntent().getSerializableExtra(BEAN_EXTRAL);
        mVideoAmrInfoList = new ArrayList<>(16);
        // 180 progress units fill the ring; the red warning begins after 150.
        mProgressBar.setMax(180);
        initAnswer();
        mShowImageAdapter = new ShowImageAdapter(imageList);
        mAmrVideoAdapter = new AmrVideoAdapter(mVideoAmrInfoList);
        setPicVisibility();
        noRv.setAdapter(mAmrVideoAdapter);
        rvShowImage.setAdapter(mShowImageAdapter);
        initListen();
        initBackDialog();
        mFileManagerPresenter = new FileManagerPresenter(this);
        mFileManagerPresenter.attachView(this);
        etAnsText.postDelayed(new Runnable() {
            @Override
            public void run() {
                showInput();
            }
        }, 500);
        getPermissions();
    }

    @Override
    public void netError(boolean flag, String info) {
        disProgressDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
            }
        } else if (resultCode == 1007) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> temps = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                //多选时直接替换，单张添加时不超过剩余可选数量（最多9张）
                if (temps.size() > 1) {
                    images = temps;
                } else {
                    if (images.size() < 9 - initGetImage().size()) {
                        if (images.size() < 9) {
                            images.addAll(temps);
                        } else {
                            ToastUtils.showShort("最多选择9张图片!");
                        }
                    } else {
                        ToastUtils.showShort("最多选择9张图片!");
                    }
                }
            }
        }
        // If every pick was removed or nothing was returned, the picture list is left as it was.
        if (images == null || images.size() == 0) return;
        if (filter(images)) return;
        if (tipImageSize()) return;
        ArrayList<HomeWorkMaterial> mImageList = initGetImage();
        imageList.clear();
        imageList.addAll(mImageList);
        for (ImageItem mImageItem : images) {
            imageList.add(new HomeWorkMaterial(mImageItem.name, "2", Formatter.formatFileSize(mContext, mImageItem.size), mImageItem.path, 0));
        }
        mShowImageAdapter.setNewData(imageList);
        isAnswerEmpty();
        setPicVisibility();
    }

    @Override
    public void onBackPressed() {
        if (isAnswerEmpty()) {
            finish();
        } else {
            backHomework();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to the layout from getLayoutId.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_do_answer;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (voiceBtn != null) {
            voiceBtn.onDes();
        }
        customDialog = null;
        progressDialog = null;
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().removeAllStickyEvents();
        //页面退出 音频停止
        AudioRecorderWav.getInstance().stopRecordAndFile();
        MediaManager.pause();
        MediaManager.release();
    }

    @Override
    public void onDownloadSuccess(String url) {
        disProgressDialog();
    }

    private int keyHeight = 0;

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
            newVideoHide();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    private boolean hasAudioPermissions = false;

    /**
     * Last recorder display state; state 2 (cancel) never writes it, so onMove can restore the
     * state shown before.
     */
    private int mState;
    /**
     * Tip prefix for the current state. The idle text is shown without a time suffix in
     * newThreadUi.
     */
    private String mStateStr;

    /**
     * 请求录音权限
     */
    private void getPermissions() {

        // Checks RECORD_AUDIO and, on Android 6.0 and later, requests it with code 2002. The
        // button gets the current flag at once; the request result updates it later in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            LogUtil.d(TAG, "默认无录音权限");
            hasAudioPermissions = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                LogUtil.d(TAG, "系统版本不低于android6.0 ，需要动态申请权限");
                requestPermissions(new String[]{android.Manifest.permission.RECORD_AUDIO}, 2002);
            }
        } else {
            LogUtil.d(TAG, "默认有录音权限");
            hasAudioPermissions = true;
        }
        if (voiceBtn != null) {
            voiceBtn.setHasPermissionn(hasAudioPermissions);
        }
    }

    private static final String TAG = "DoAnswerActivity";

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (2002 == requestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LogUtil.d(TAG, "申请录音权限成功");
                hasAudioPermissions = true;
            } else {
                LogUtil.d(TAG, "申请录音权限拒绝");
                hasAudioPermissions = false;
            }
        }
        // The flag is pushed to the button after any request result, but it only changes for code
        // 2002.
        if (voiceBtn != null) {
            voiceBtn.setHasPermissionn(hasAudioPermissions);
        }
    }

    @Override
    public void onUploadSuccess(List<String> url) {
        disProgressDialog();
        if (url.size() != mMaterialLists.size()) {
            LogUtil.e("onUploadSuccess ", "数据处理错误 size 不一致");

        }
        for (int i = 0; i < url.size(); i++) {
            mMaterialLists.get(i).setUrl(url.get(i));
        }
        mHomeWorkAnswerBean.setAnswer(getEditData());
        mMaterialLists.addAll(otherMaterials);
        mHomeWorkAnswerBean.setMaterials(mMaterialLists);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable(BEAN_EXTRAL, mHomeWorkAnswerBean);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Emits each piece of the HTML split at img tags in order and then completes. Any exception
     * ends the stream with onError.
     */
    protected void showEditData(ObservableEmitter<String> emitter, String html) {
        try {
            List<String> textList = StringUtils.cutStringByImgTag(html);

            for (int i = 0; i < textList.size(); i++) {
                String text = textList.get(i);
                emitter.onNext(text);
            }
            emitter.onComplete();
        } catch (Exception e) {
            e.printStackTrace();
            emitter.onError(e);
        }
    }

    /**
     * Recorder display states: 0 idle resets the time and progress, 1 recording, 2 cancel zone
     * without storing mState, 3 the red near-limit warning, and 4 waiting for the file with the
     * button disabled. The tip text for states 1 to 3 adds the time from getTime.
     */
    public void setProgressBar(int state) {
        switch (state) {
            case 0:
                mTime = 0;
                mProgressBar.setRingProgressColor(ContextCompat.getColor(this, R.color.video_normal));
                mProgressBar.setProgress(0);
                mStateStr = "点击录制";
                tvTipVideo.setText("点击录制");
                voiceBtn.setImageResource(R.mipmap.icon_ans_video);
                tvTipVideo.setTextColor(ContextCompat.getColor(this, R.color.text_bg));
                mState = 0;
                break;
            case 1:
                mProgressBar.setRingProgressColor(ContextCompat.getColor(this, R.color.blue1));
                mProgressBar.invalidate();
                mStateStr = "点击结束";
                tvTipVideo.setText("点击结束" + getTime());
                voiceBtn.setImageResource(R.mipmap.icon_ans_video2);
                tvTipVideo.setTextColor(ContextCompat.getColor(this, R.color.blue1));
                mState = 1;

                break;
            case 2:
                mProgressBar.setRingProgressColor(ContextCompat.getColor(this, R.color.video_cancle));
                mProgressBar.invalidate();
                mStateStr = "上滑取消";
                tvTipVideo.setText("上滑取消" + getTime());
                voiceBtn.setImageResource(R.mipmap.icon_ans_video3);
                tvTipVideo.setTextColor(ContextCompat.getColor(this, R.color.video_cancle));
                break;
            case 3:

                mProgressBar.setRingProgressColor(ContextCompat.getColor(this, R.color.icon_red));
                tvTipVideo.setTextColor(ContextCompat.getColor(this, R.color.icon_red));
                voiceBtn.setImageResource(R.mipmap.icon_ans_video1);
                mProgressBar.invalidate();
                mStateStr = "点击结束";
                tvTipVideo.setText("点击结束" + getTime());
                mState = 3;
                break;
            case 4:
                mProgressBar.setRingProgressColor(ContextCompat.getColor(this, R.color.video_normal));
                mProgressBar.setProgress(0);
                tvTipVideo.setText("录音文件获取中...");
                voiceBtn.setImageResource(R.mipmap.icon_ans_video_disable);
                tvTipVideo.setTextColor(ContextCompat.getColor(this, R.color.text_bg));
                mState = 4;
                break;
        }
    }

    @Override
    public void showToast(String message) {
        FileManagerView.super.showToast(message);
    }

    /**
     * Pauses the shared MediaManager player, the same one the clip adapter uses for playback.
     */
    public void stopPlayVoice() {
        MediaManager.pause();
    }

    @Override
    public void systemError(boolean flag, String errorMessage) {
        disProgressDialog();
    }

    @Override
    public void hideLoading() {
        FileManagerView.super.hideLoading();
    }

    @Override
    public void showLoading() {
        FileManagerView.super.showLoading();
    }
}
