/*
 * Collects one answer to an evaluation item: rich text with inline images, recorded voice clips
 * and picked images, and hands the edited answer bean back to the calling screen. The incoming
 * bean is split into editor content, a voice list, an image list and untouched other attachments.
 * Recorder callbacks drive a ring progress bar and a tip label through numbered states. On submit,
 * voice and image paths go to FileManagerPresenter for upload, and onUploadSuccess writes the
 * returned URLs back by index. The bean is then returned through setResult under BEAN_EXTRAL.
 * Voice clips plus images are capped at nine throughout.
 */
package com.evtavan.hy.ui.activity;

import android.content.Context;
import android.content.Intent;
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
import com.evtavan.hy.adapter.ShowEvaluationImageAdapter;
import com.evtavan.hy.api.module.EvaluationAnswerBean;
import com.evtavan.hy.api.module.EvaluationMaterial;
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
 * 测评作答
 */

public class DoAnswerEvaluatingActivity extends BaseActivity implements FileManagerView,View.OnLayoutChangeListener {
    /**
     * The same key carries the bean in from the caller and the edited bean back out in the result
     * Intent.
     */
    public static final String   BEAN_EXTRAL = "bean_extral";
    /**
     * Request code for the image grid; onActivityResult only accepts picker results paired with
     * this code or REQUEST_CODE_PREVIEW.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    public static final int RESULT_CODE_BACK_CAI = 1006;

    @BindView(R.id.et_ans_text)
    RichTextEditor etAnsText;
    @BindView(R.id.tv_ans_put)
    TextView tvAnsPut;
    @BindView(R.id.no_rv)
    NoScrollRecyclerView noRv;

    @BindView(R.id.tv_ans_title)
    TextView tv_ans_title;
    //视频
    @BindView(R.id.voice_btn)
    AudioRecordButton2 voiceBtn;
    @BindView(R.id.ll_image_count)
    LinearLayout llImageCount;
    @BindView(R.id.iv_ans_amr)
    ImageView ivAnsAmr;
    @BindView(R.id.iv_ans_pic)
    ImageView ivAnsPic;
    @BindView(R.id.tv_image_count)
    TextView tvImageCount;


    @BindView(R.id.answer_scroll)
    ScrollView mScrollView;
    @BindView(R.id.tv_tip_video)
    TextView tvTipVideo;
    //视频图片
    @BindView(R.id.rv_show_image)
    RecyclerView rvShowImage;

    @BindView(R.id.rl_amr_content)
    RelativeLayout rlAmrContent;

    @BindView(R.id.llll)
    LinearLayout mLinearLayout;
    private ShowEvaluationImageAdapter mShowImageAdapter;
    private SelectDialog customDialog;
    private EvaluationAnswerBean mHomeWorkAnswerBean;

    //视频
    @BindView(R.id.view_rpg)
    public RingProgressBar mProgressBar;

    /**
     * Voice clips shown in noRv, both prefilled "audio" attachments and new recordings; its size
     * counts toward the nine-file cap together with imageList.
     */
    private List<VideoAmrInfo> mVideoAmrInfoList;
    private AmrVideoAdapter mAmrVideoAdapter;


    /**
     * Elapsed recording time in whole seconds, truncated from the progress value and formatted by
     * getTime.
     */
    private int mTime;
    //进度条状态,显示问题
    private String mStateStr;
    /**
     * Last stable progress state (0, 1, 3 or 4); state 2 never stores itself here, so onMove can
     * fall back to this value when the user drags back.
     */
    private int mState;


    private FileManagerPresenter mFileManagerPresenter;
    /**
     * Current image picker selection; it is sent back to the picker as the preselected set and is
     * reassigned or appended from picker results.
     */
    ArrayList<ImageItem> images = new ArrayList<>(16);
    /**
     * Attachments that this screen neither shows nor uploads ("adjunct", "video" and unknown
     * types); they are appended unchanged after the uploaded ones.
     */
    ArrayList<EvaluationMaterial> otherMaterials = new ArrayList<>();
    /**
     * Images shown in rvShowImage: surviving prefilled images followed by the current picker
     * selection.
     */
    ArrayList<EvaluationMaterial> imageList = new ArrayList<>();
    /**
     * Snapshot of the prefilled images, taken once in initAnswer; initGetImage uses it to tell
     * original images from picked ones.
     */
    ArrayList<EvaluationMaterial> imageGetList = new ArrayList<>();
    /**
     * Upload order of voice clips then images, built in initPutInfo so index i lines up with the
     * i-th URL in onUploadSuccess.
     */
    ArrayList<EvaluationMaterial> mMaterialLists = new ArrayList<>();

    /**
     * False only while a recording is in progress; putProgress ignores updates once it is true
     * again.
     */
    private boolean mIsfinish = true;

    /**
     * Index of the clip marked as playing: -2 before any tap, -1 after the playing clip was
     * toggled off.
     */
    private int mPosition = -2;

    /**
     * Starts the screen with no extras, so init reads a null bean and initAnswer prefills nothing.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, DoAnswerEvaluatingActivity.class);
        context.startActivity(intent);
    }

    /**
     * Each presenter failure callback only dismisses the progress dialog, so the screen stays open
     * with its content and the user can submit again.
     */
    @Override
    public void netError(boolean isDowun, String msg) {
        progressDialog.dismiss();
    }

    @Override
    public void systemError(boolean isDown, String msg) {
        progressDialog.dismiss();
    }

    @Override
    public void getUploadTokenFail(String msg) {
        progressDialog.dismiss();
    }

    @Override
    public void onDownloadSuccess(String mfilePath) {
        progressDialog.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void init() {
        // Registration here is balanced by the unregister in onDestroy; the layout listener feeds
        // onLayoutChange for keyboard detection.
        EventBus.getDefault().register(this);
        mLinearLayout.addOnLayoutChangeListener(this);
        // Threshold for a keyboard opening: a ninth of the window height, e.g. 1920 px gives 213
        // px.
        keyHeight = DensityUtil.getWindowHeight(this) / 9;
        tv_ans_title.setText("作答");
        noRv.setLayoutManager(new LinearLayoutManager(this));
        rvShowImage.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // Read before initAnswer, which fills the lists that the adapters below are built on.
        mHomeWorkAnswerBean = (EvaluationAnswerBean) getIntent().getSerializableExtra(BEAN_EXTRAL);
        mVideoAmrInfoList = new ArrayList<>(16);
        // The ring's maximum of 180 matches the progress values passed to putProgress; newThreadUi
        // turns the ring red between 150 and 160.
        mProgressBar.setMax(180);
        initAnswer();
        mShowImageAdapter = new ShowEvaluationImageAdapter(imageList);
        mAmrVideoAdapter = new AmrVideoAdapter(mVideoAmrInfoList);
        setPicVisibility();
        noRv.setAdapter(mAmrVideoAdapter);
        rvShowImage.setAdapter(mShowImageAdapter);
        // Must run after both adapters exist, since it attaches click and close listeners to them.
        initListen();
        initBackDialog();
        mFileManagerPresenter = new FileManagerPresenter(this);
        mFileManagerPresenter.attachView(this);
        // Sets the directory prefix that the presenter applies to uploaded files.
        mFileManagerPresenter.setmDirPrefix("evaluation/answer");
        // Delayed half a second so the editor is laid out and attached before the soft keyboard is
        // requested.
        etAnsText.postDelayed(new Runnable() {
            @Override
            public void run() {
                showInput();
            }
        }, 500);

    }

    private void initAnswer() {
        // Everything below, including the editor's image listeners, is set up only when a bean was
        // passed in.
        if (mHomeWorkAnswerBean != null) {
            if (!TextUtils.isEmpty(mHomeWorkAnswerBean.getResponseAnswerStr())) {
                List<String> list = StringUtils.cutStringByImgTag(mHomeWorkAnswerBean.getResponseAnswerStr());
                // More than one segment means the text contains image tags, so the editor is
                // rebuilt asynchronously in document order; a single segment is added as one text
                // block.
                if (list.size() > 1) {
                    // Posted to the editor so it runs after the view is laid out; the submit
                    // button is enabled because the prefilled answer is not empty.
                    etAnsText.post(new Runnable() {
                        @Override
                        public void run() {
                            etAnsText.clearAllLayout();
                            showDataSync(mHomeWorkAnswerBean.getResponseAnswerStr());
                            tvAnsPut.setEnabled(true);
                        }
                    });
                } else {
                    etAnsText.clearAllLayout();
                    etAnsText.addEditTextAtIndex(etAnsText.getLastIndex(), mHomeWorkAnswerBean.getResponseAnswerStr());
                }
            }
            // Deleting an inline image also deletes the file at its path, and a toast confirms
            // only when the deletion succeeded.
            etAnsText.setOnRtImageDeleteListener(new RichTextEditor.OnRtImageDeleteListener() {
                @Override
                public void onRtImageDelete(String imagePath) {
                    if (!TextUtils.isEmpty(imagePath)) {
                        if (deleteFile(imagePath)) {
                            ToastUtils.showShort("删除成功：" + imagePath);
                        }
                    }
                }
            });
            etAnsText.setOnRtImageClickListener(new RichTextEditor.OnRtImageClickListener() {
                @Override
                public void onRtImageClick(String imagePath) {
                    ShowImageActivity.start(DoAnswerEvaluatingActivity.this,imagePath);
                }
            });

            List<EvaluationMaterial> enclosure = mHomeWorkAnswerBean.getEnclosure();
            if (enclosure != null) {
                for (EvaluationMaterial material : enclosure) {
                    // Sorts attachments by type: "img" to the image strip, "audio" to the voice
                    // list, everything else, unknown types included, kept aside in otherMaterials.
                    switch (material.getType()) {
                        case "adjunct": {
                            otherMaterials.add(material);
                        }
                        break;
                        case "video": {
                            otherMaterials.add(material);
                        }
                        break;
                        case "img": {
                            imageList.add(material);
                        }
                        break;
                        case "audio": {
                            VideoAmrInfo videoAmrInfo = new VideoAmrInfo(material.getDuration(), material.getSize(), material.getUrl(), material.getName());
                            mVideoAmrInfoList.add(videoAmrInfo);
                        }
                        break;
                        default:
                            otherMaterials.add(material);
                            break;

                    }
                }
            }
            if (imageList.size() > 0) {
                rvShowImage.setVisibility(View.VISIBLE);
            }
            // Taken after the loop so it holds exactly the prefilled images.
            imageGetList.addAll(imageList);

            // The record button is told it has reached the cap once clips plus images reach nine,
            // e.g. 4 images and 5 clips.
            if (mVideoAmrInfoList != null && imageList.size() + mVideoAmrInfoList.size() >= 9) {
                voiceBtn.setWetherMaxCount(true);
            } else {
                voiceBtn.setWetherMaxCount(false);
            }
        }
    }


    private void initListen() {
        // The watcher goes only on the editor's last focused text box as it exists at this point;
        // every change re-evaluates whether the submit button is enabled.
        if (etAnsText.getLastFocusEdit() != null) {
            etAnsText.getLastFocusEdit().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    isAnswerEmpty();
                }
            });
        }
        mShowImageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShowImageActivity.start(DoAnswerEvaluatingActivity.this,imageList.get(position).getUrl());
            }
        });

        mShowImageAdapter.setOnPicClose(new ShowEvaluationImageAdapter.OnPicClose() {
            @Override
            public void onClose(int position) {
                // The picker selection is pruned before the row is removed, so reopening the
                // picker does not bring the closed image back; the URL must be read before the
                // remove.
                initRemove(imageList.get(position).getUrl());
                imageList.remove(position);
                mShowImageAdapter.setNewData(imageList);

                setPicVisibility();
                isAnswerEmpty();
            }
        });
        mAmrVideoAdapter.setOnVideoClose(new AmrVideoAdapter.OnVideoClose() {
            @Override
            public void isPlay(boolean isPlay, int position) {
                // First tap ever just marks the tapped clip; later taps go through the loop, which
                // clears every other clip and toggles the tapped one, e.g. tapping clip 2 twice
                // leaves mPosition at -1.
                if (mPosition == -2) {
                    mVideoAmrInfoList.get(position).setPlay(true);
                    mPosition = position;

                    mAmrVideoAdapter.setNewData(mVideoAmrInfoList);
                } else {
                    for (int i = 0; i < mVideoAmrInfoList.size(); i++) {
                        if (i == position) {
                            if (mPosition == position) {
                                mVideoAmrInfoList.get(i).setPlay(false);
                                mPosition = -1;
                            } else {
                                mVideoAmrInfoList.get(i).setPlay(true);
                                mPosition = position;
                            }
                        } else {
                            mVideoAmrInfoList.get(i).setPlay(false);
                        }
                    }
                    mAmrVideoAdapter.setNewData(mVideoAmrInfoList);
                }
            }

            @Override
            public void onClose(int position) {
                // Playback is paused only when the closed clip is the one the adapter is playing.
                if (mAmrVideoAdapter.getVoicePlayPosition() != -1) {
                    if (position == mAmrVideoAdapter.getVoicePlayPosition()) {
                        MediaManager.pause();
                        mAmrVideoAdapter.setVoicePlayPosition(-1);
                    }
                }
                mVideoAmrInfoList.remove(position);
                // Indices after the removed row shift down by one, e.g. closing clip 1 while clip
                // 3 is marked makes mPosition 2; the adapter's play position is shifted the same
                // way.
                if (mPosition > position) {
                    mPosition--;
                }
                if (mAmrVideoAdapter.getVoicePlayPosition() > position) {
                    mAmrVideoAdapter.setVoicePlayPosition(mAmrVideoAdapter.getVoicePlayPosition() - 1);
                }
                mAmrVideoAdapter.setNewData(mVideoAmrInfoList);
                isAnswerEmpty();
                initImageCount();
            }

            @Override
            public void onPlayOver(int position) {
                // Clears the play flag without refreshing the adapter.
                if (mVideoAmrInfoList != null)
                    if (mVideoAmrInfoList.get(position) != null) {
                        mVideoAmrInfoList.get(position).setPlay(false);
                    }
            }
        });
        // The counter persists across touches, so every second touch event on the editor (often
        // the down and up of one tap) hides the recording panel; returning false lets the editor
        // still handle the touch.
        etAnsText.setOnTouchListener(new View.OnTouchListener() {
            int count = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                count++;
                if (count == 2) {
                    rlAmrContent.setVisibility(View.GONE);
                    count = 0;
                }
                return false;
            }
        });
        // Recorder callbacks drive setProgressBar: onStart gives state 1, onMove 2 or back to
        // mState, onDecode 4 and onFinished 0; putProgress may raise state 3 through newThreadUi.
        voiceBtn.setAudioFinishRecorderListener(new AudioRecordButton2.AudioFinishRecorderListener() {
            @Override
            public void onFinished(float seconds, long size, String mFilePath, String name) {
                ivAnsAmr.setImageResource(R.mipmap.icon_ans_amr);
                mIsfinish = true;
                setProgressBar(0);
                // A zero-length or pathless result is dropped, but the UI is still reset and the
                // counts recomputed.
                if (seconds != 0 && !TextUtils.isEmpty(mFilePath)) {
                    VideoAmrInfo videoAmrInfo = new VideoAmrInfo(seconds, Formatter.formatFileSize(mContext, size), mFilePath, name);
                    mVideoAmrInfoList.add(videoAmrInfo);
                    mAmrVideoAdapter.setNewData(mVideoAmrInfoList);
                    isAnswerEmpty();
                    srollView();

                }
                // Recomputed after each recording so the record button learns when clips plus
                // images reach nine.
                initImageCount();
            }

            @Override
            public void onStart() {
                // Every clip's play flag is cleared and playback paused so playback does not run
                // while recording.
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
            public void onDecode() {
                setProgressBar(4);
            }

            @Override
            public void onMove(boolean isWetherCancel) {
                // Sliding into the cancel zone shows state 2; sliding back restores the stored
                // state, which is 1 or 3.
                if (isWetherCancel) {
                    setProgressBar(2);
                } else {
                    setProgressBar(mState);
                }
            }

            @Override
            public void putProgress(float progress) {
                // Progress arriving after onFinished is ignored so it cannot repaint the reset
                // ring.
                if (!mIsfinish) {
                    mTime = (int) progress;
                    newThreadUi(progress);
                }
            }
        });
    }

    /**
     * 压缩图片并改用副本路径
     *
     * @param j
     */
    private void initPhoto(int j) {
        try {
            ImageFactory.compressAndGenImage(images.get(j).path, images.get(j).path.replace(".", "_copy."), 2000, false);
            images.get(j).path = images.get(j).path.replace(".", "_copy.");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void newThreadUi(final float progress) {
        new Thread() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Once progress passes 150 (and is below 160), the ring switches to the
                        // red state a single time, guarded by mState; e.g. 155 while in state 1
                        // calls setProgressBar(3).
                        if (progress > 150 && progress < 160) {
                            if (mState != 3) {
                                setProgressBar(3);
                            }
                        }
                        mProgressBar.setProgress((int) progress);
                        // The idle prompt is shown without a timer; every other state appends the
                        // elapsed time.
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


    private void initImageCount() {
        // The badge shows clips plus images, e.g. 2 clips and 3 images shows "5", and hides at
        // zero.
        if (imageList != null && mVideoAmrInfoList != null && mVideoAmrInfoList.size() + imageList.size() > 0) {
            llImageCount.setVisibility(View.VISIBLE);
            tvImageCount.setText(mVideoAmrInfoList.size() + imageList.size() + "");
        } else {
            llImageCount.setVisibility(View.GONE);
        }
        // At nine or more combined items the record button is told it has reached the cap.
        if (mVideoAmrInfoList != null && imageList.size() + mVideoAmrInfoList.size() >= 9) {

            voiceBtn.setWetherMaxCount(true);
        } else {
            voiceBtn.setWetherMaxCount(false);
        }
    }

    public void stopPlayVoice() {
        MediaManager.pause();
    }

    /**
     * Formats mTime with a leading double space: 75 gives minutes and seconds, 1'15", while 45,
     * and also exactly 60, give seconds only, 45".
     */
    private String getTime() {
        String time = "";
        if (mTime > 60) {
            time = "  " + mTime / 60 + "'" + mTime % 60 + "\"";
        } else {
            time = "  " + mTime + "\"";
        }
        return time;
    }


    /**
     * Builds the leave-without-saving dialog: the negative button dismisses it and closes the
     * screen, the positive one only dismisses it.
     */
    private void initBackDialog() {
        customDialog = new SelectDialog(this, R.style.CustomDialog);
        customDialog.setContent("退出后将无法保存您的作业，请您确认操作。");
        customDialog.setButtonColor(ContextCompat.getColor(DoAnswerEvaluatingActivity.this, R.color.text_bg), ContextCompat.getColor(DoAnswerEvaluatingActivity.this, R.color.blue1));
        customDialog.setOnNegateListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    customDialog.dismiss();
                    finish();
                } catch (Exception e) {
                    MyToast.show(DoAnswerEvaluatingActivity.this, "操作异常,请重试!");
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

    /**
     * @return true 全都为空  false 有作答内容
     */
    private boolean isAnswerEmpty() {
        // Empty means no editor text or inline image, no clips and no images; the submit button is
        // enabled to match the result.
        if (TextUtils.isEmpty(getEditData()) && mVideoAmrInfoList.size() == 0 && imageList.size() == 0) {
            tvAnsPut.setEnabled(false);
            return true;
        } else {
            tvAnsPut.setEnabled(true);
            return false;
        }
    }

    /**
     * With content and more than nine files a toast refuses; with nine or fewer the answer is
     * submitted.
     */
    private void backHomework() {
        if (
                !TextUtils.isEmpty(getEditData())
                        || mVideoAmrInfoList.size() > 0
                        || imageList.size() > 0) {
            if (mVideoAmrInfoList.size() + imageList.size() > 9) {
                ToastUtils.showShort("只能上传9个文件!");
            } else {
                initPutInfo();
            }
        } else {
            // With no content but an active recording the user is warned instead of leaving.
            if (!mIsfinish) {
                ToastUtils.showShort("您正在录制语音!");
            }
        }

    }


    /**
     * Serializes the editor blocks in order; a block with text contributes its text, otherwise its
     * image path becomes an img tag, the format initAnswer splits when prefilling.
     */
    private String getEditData() {
        List<RichTextEditor.EditData> editDatas = etAnsText.buildEditData();
        StringBuffer content = new StringBuffer();
        for (RichTextEditor.EditData itemData : editDatas) {
            if (itemData.inputStr != null) {
                content.append(itemData.inputStr);
            } else if (itemData.imagePath != null) {
                content.append("<img src=\"" + itemData.imagePath + "\"/>");
            }
        }

        return content.toString();
    }


    @OnClick({R.id.iv_ans_back, R.id.iv_ans_amr, R.id.iv_ans_pic, R.id.tv_ans_put})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ans_put:
                backHomework();
                break;
            case R.id.iv_ans_back:
                // Back hides the keyboard, closes an empty answer directly and otherwise submits
                // through backHomework.
                hideInput();
                if (isAnswerEmpty()) {
                    finish();
                } else {
                    backHomework();
                }
                break;
            case R.id.iv_ans_amr:
                initVideoView();
                break;
            case R.id.iv_ans_pic:
                hideInput();
                // Selection limit is nine minus surviving prefilled images minus clips, e.g. 2
                // images and 3 clips allow 4 picks.
                ImagePicker.getInstance().setSelectLimit(9 - (initGetImage().size() + mVideoAmrInfoList.size()));
                ImagePicker.getInstance().setCrop(false);

                Intent intent = new Intent(this, ImageGridActivity.class);
                // Passes the current selection so the picker opens with those images already
                // chosen.
                intent.putExtra("IMAGES", images);
                startActivityForResult(intent, REQUEST_CODE_SELECT);
                break;
        }

    }

    /**
     * The progress dialog shown here is dismissed by onUploadSuccess, by a failure callback, or
     * below when nothing needs uploading.
     */
    private void initPutInfo() {
        progressDialog.show();
        mHomeWorkAnswerBean.setResponseAnswerStr(getEditData());
        List<String> fileNameList = new ArrayList<>(16);
        mMaterialLists.clear();
        // Clips go first, then images, in the same order into fileNameList and mMaterialLists,
        // because onUploadSuccess matches URLs to materials by position.
        for (VideoAmrInfo info : mVideoAmrInfoList) {


            mMaterialLists.add(new EvaluationMaterial(info.getName(), "audio", info.getFileSize(), info.getFilePath(), (int) info.getSeconds()));
            fileNameList.add(info.getFilePath());
        }
        for (EvaluationMaterial image : imageList) {
            fileNameList.add(image.getUrl());
            mMaterialLists.add(image);
        }

        // Nothing to upload: other attachments are appended and the bean is returned immediately
        // without calling the presenter.
        if (fileNameList.size() == 0) {
            progressDialog.dismiss();
            mMaterialLists.addAll(otherMaterials);
            mHomeWorkAnswerBean.setEnclosure(mMaterialLists);
            Intent mIntent = new Intent();
            Bundle mBundle = new Bundle();
            mBundle.putSerializable(BEAN_EXTRAL, mHomeWorkAnswerBean);
            mIntent.putExtras(mBundle);
            setResult(RESULT_OK, mIntent);
            finish();
            return;
        }
        // Uploads every listed path; the result comes back through onUploadSuccess or one of the
        // failure callbacks.
        mFileManagerPresenter.homeWorkUploadFiles(fileNameList);

    }

    /**
     * A size mismatch is only logged; the loop then overwrites URLs by index for as many URLs as
     * were returned, e.g. URL 0 goes to the first clip.
     */
    @Override
    public void onUploadSuccess(List<String> fileUrls) {
        progressDialog.dismiss();
        if (fileUrls.size() != mMaterialLists.size()) {
            LogUtil.e("onUploadSuccess ", "数据处理错误 size 不一致");
        }

        for (int i = 0; i < fileUrls.size(); i++) {
            mMaterialLists.get(i).setUrl(fileUrls.get(i));
        }

        mHomeWorkAnswerBean.setResponseAnswerStr(getEditData());
        mMaterialLists.addAll(otherMaterials);
        mHomeWorkAnswerBean.setEnclosure(mMaterialLists);
        Intent mIntent = new Intent();
        Bundle mBundle = new Bundle();
        mBundle.putSerializable(BEAN_EXTRAL, mHomeWorkAnswerBean);
        mIntent.putExtras(mBundle);
        setResult(RESULT_OK, mIntent);
        finish();
    }

    /**
     * Picker results update the images selection according to resultCode; the block at the end
     * then rebuilds the image strip from it.
     */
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
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // For result 1007 a multi-item result replaces the selection, while a single item
                // is appended only if the selection is under the remaining room, e.g. 2 selected,
                // 1 prefilled image and 3 clips give room 5, so it is added.
                if (images.size() > 1) {
                    this.images = images;
                } else {
                    if (this.images.size() < 9 - (initGetImage().size() + mVideoAmrInfoList.size())) {
                        if (this.images.size() < 9) {
                            this.images.addAll(images);
                        } else {
                            ToastUtils.showShort("最多选择9个文件!");
                        }
                    } else {
                        ToastUtils.showShort("最多选择9个文件!");
                    }
                }

            }
        }
        // This refers to the field, since the local list above is scoped to its branch.
        if (images != null && images.size() != 0) {
            // Removes unsupported formats and then oversized images; if either leaves nothing, the
            // strip is left unchanged.
            if (filter(images)) return;
            if (tipImageSize()) return;
            // The strip is rebuilt as surviving prefilled images followed by the whole selection,
            // so images already in the selection are not added twice.
            ArrayList<EvaluationMaterial> initGetImage = initGetImage();
            imageList.clear();
            imageList.addAll(initGetImage);
            for (ImageItem imageItem : images) {
                EvaluationMaterial materialBean = new EvaluationMaterial(imageItem.name, "img", Formatter.formatFileSize(mContext, imageItem.size), imageItem.path, 0);
                imageList.add(materialBean);
            }

            mShowImageAdapter.setNewData(imageList);
            isAnswerEmpty();
            setPicVisibility();
        }

    }

    /**
     * Returns the entries of imageList whose URL matches a prefilled image, in snapshot order, so
     * images closed by the user stay out.
     */
    @NonNull
    private ArrayList<EvaluationMaterial> initGetImage() {
        ArrayList<EvaluationMaterial> initGetImage = new ArrayList<>(16);
        // 保留仍在列表中的原有图片
        for (EvaluationMaterial image : imageGetList) {
            for (EvaluationMaterial material : imageList) {
                if (material.getUrl().equals(image.getUrl())) {
                    initGetImage.add(material);
                }
            }
        }
        return initGetImage;
    }



    @Override
    public void onBackPressed() {
        // Same handling as the back icon: leave if empty, otherwise submit.
        if (isAnswerEmpty()) {
            finish();
        } else {
            backHomework();
        }
    }

    /**
     * Removes only the first selection item whose path equals the URL; prefilled images are not in
     * the selection, so for them nothing changes.
     */
    private void initRemove(String path) {
        for (int i = 0; i < images.size(); i++) {
            if (path.equals(images.get(i).path)) {
                images.remove(i);
                return;
            }
        }
    }

    /**
     * 检查图片大小
     */
    private boolean tipImageSize() {
        // Limit is 20 × 1048576 = 20971520 bytes; the index steps back after each removal so the
        // next item is not skipped, e.g. sizes 5 MB, 25 MB, 30 MB leave only the first.
        int del = 0;
        for (int i = 0; i < images.size(); i++) {
            if (images.get(i).size > 20 * 1048576) {
                del++;
                images.remove(i);
                i--;
            }
        }
        if (del > 0) {
            ToastUtils.showShort("请上传20M以内的图片");
        }
        // True when no image remains, which makes onActivityResult stop.
        return images.size() == 0;
    }



    /**
     * @return true  过滤后没有可用的图片
     */
    private boolean filter(ArrayList<ImageItem> images) {
        // Paths are lowercased and matched on their endings, so IMG.PNG passes and a.webp is
        // removed.
        boolean del = false;
        List<ImageItem> remove = new ArrayList<>();
        for (int i = 0; i < this.images.size(); i++) {
            String s = this.images.get(i).path.toLowerCase();
            if (!(s.endsWith("jpg") || s.endsWith("jpeg") || s.endsWith("png") || s.endsWith("gif"))) {
                del = true;
                remove.add(this.images.get(i));
            }
        }
        if (del) {
            ToastUtils.showShort("图片目前只支持jpg/jpeg/png/gif格式");
            images.removeAll(remove);
        }
        return images.size() == 0;
    }

    private void showInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Forces the keyboard open on the rich text editor.
        imm.showSoftInput(etAnsText, InputMethodManager.SHOW_FORCED);
    }

    private void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etAnsText.getWindowToken(), 0);
    }


    /**
     * Sets ring color, button image and tip text per state: 0 resets to idle and clears mTime, 1
     * recording, 2 cancel zone, 3 near the limit, 4 fetching the recorded file.
     */
    public void setProgressBar(int iState) {

        switch (iState) {
            case 0:
                mTime = 0;
                mProgressBar.setRingProgressColor(ContextCompat.getColor(DoAnswerEvaluatingActivity.this, R.color.video_normal));
                mProgressBar.setProgress(0);
                mStateStr = "点击录制";
                tvTipVideo.setText("点击录制");
                voiceBtn.setImageResource(R.mipmap.icon_ans_video);
                tvTipVideo.setTextColor(ContextCompat.getColor(DoAnswerEvaluatingActivity.this, R.color.text_bg));
                mState = iState;
                break;
            case 1:
                mProgressBar.setRingProgressColor(ContextCompat.getColor(DoAnswerEvaluatingActivity.this, R.color.blue1));
                mProgressBar.invalidate();
                mStateStr = "点击结束";
                tvTipVideo.setText("点击结束" + getTime());
                voiceBtn.setImageResource(R.mipmap.icon_ans_video2);
                tvTipVideo.setTextColor(ContextCompat.getColor(DoAnswerEvaluatingActivity.this, R.color.blue1));
                mState = iState;
                break;
            // Unlike the other states this does not update mState, so onMove can restore the prior
            // state.
            case 2:
                mProgressBar.setRingProgressColor(ContextCompat.getColor(DoAnswerEvaluatingActivity.this, R.color.video_cancle));
                mProgressBar.invalidate();
                mStateStr = "上滑取消";
                tvTipVideo.setText("上滑取消" + getTime());
                voiceBtn.setImageResource(R.mipmap.icon_ans_video3);
                tvTipVideo.setTextColor(ContextCompat.getColor(DoAnswerEvaluatingActivity.this, R.color.video_cancle));
                break;
            case 3:
                mProgressBar.setRingProgressColor(ContextCompat.getColor(DoAnswerEvaluatingActivity.this, R.color.icon_red));
                tvTipVideo.setTextColor(ContextCompat.getColor(DoAnswerEvaluatingActivity.this, R.color.icon_red));
                voiceBtn.setImageResource(R.mipmap.icon_ans_video1);
                mProgressBar.invalidate();
                mStateStr = "点击结束";
                tvTipVideo.setText("点击结束" + getTime());
                mState = iState;
                break;
            case 4:
                mProgressBar.setRingProgressColor(ContextCompat.getColor(DoAnswerEvaluatingActivity.this, R.color.video_normal));
                mProgressBar.setProgress(0);
                tvTipVideo.setText("录音文件获取中...");
                voiceBtn.setImageResource(R.mipmap.icon_ans_video_disable);
                tvTipVideo.setTextColor(ContextCompat.getColor(DoAnswerEvaluatingActivity.this, R.color.text_bg));
                mState = iState;
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_do_evaluation_answer;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the recorder button, the event bus registration, recording and playback; sticky
        // events are cleared for the whole default bus.
        if (voiceBtn != null) {
            voiceBtn.onDes();
        }
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().removeAllStickyEvents();
        AudioRecorderWav.getInstance().stopRecordAndFile();
        MediaManager.pause();
        MediaManager.release();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAnswer(MessageEvent event) {
        if (isFinishing()) {
            return;
        }
        if (event.type == EventConstant.SAVA_ANSWER) {
            // 保存作答事件暂不处理
        }

    }

    /**
     * The content is split on an io thread and each segment is added on the main thread in emitted
     * order, so text and images keep their original sequence.
     */
    private void showDataSync(String content) {
        // 利用RxJava将图片的添加顺序按照文本的图片顺序排列
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                showEditData(e, content);
            }
        }).subscribeOn(Schedulers.io())//生产事件在io
                .observeOn(AndroidSchedulers.mainThread())//消费事件在UI线程
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String text) {
                        if (etAnsText != null) {
                            // An image segment is added as an empty text block followed by the
                            // image, both at the end of the editor.
                            if (text.contains("<img") && text.contains("src=")) {
                                // 插入图片路径
                                String imagePath = StringUtils.getImgSrc(text);
                                etAnsText.addEditTextAtIndex(etAnsText.getLastIndex(), "");
                                etAnsText.addImageViewAtIndex(etAnsText.getLastIndex(), imagePath);
                            } else {
                                // 直接插入文字
                                etAnsText.addEditTextAtIndex(etAnsText.getLastIndex(), text);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // A trailing empty text block is added after the last segment.
                        if (etAnsText != null) {
                            etAnsText.addEditTextAtIndex(etAnsText.getLastIndex(), "");
                        }
                    }
                });
    }

    /**
     * Emits each segment from cutStringByImgTag in order, then completes; a failure goes to
     * onError, which is empty.
     */
    protected void showEditData(ObservableEmitter<String> emitter, String content) {
        try {
            List<String> foTagStrList = StringUtils.cutStringByImgTag(content);
            for (int i = 0; i < foTagStrList.size(); i++) {
                String itemStr = foTagStrList.get(i);
                emitter.onNext(itemStr);
            }
            emitter.onComplete();
        } catch (Exception e) {
            e.printStackTrace();
            emitter.onError(e);
        }
    }

    /**
     * Overrides Context.deleteFile and treats the argument as a file path; it returns false unless
     * a regular file exists there and is deleted.
     */
    @Override
    public boolean deleteFile(String fileName) {
        boolean result = false;
        File file = new File(fileName);
        if (file.isFile() && file.exists()) {
            result = file.delete();
        }
        return result;
    }

    //判定键盘弹出的高度差
    private int keyHeight = 0;

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A bottom edge shrinking by more than keyHeight, e.g. from 1800 to 1100 with a threshold
        // of 213, counts as the keyboard opening and hides the recording panel; zero bottoms are
        // skipped.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
            newVideoHide();
        }
    }

    /**
     * The panel is hidden through runOnUiThread, so the view is touched on the main thread.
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
     * Waits 500 ms so the new clip row is laid out before scrolling to the bottom.
     */
    private void srollView() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mScrollView.fullScroll(View.FOCUS_DOWN);
            }
        }, 500);

    }

    /**
     * Shows the strip only when it has images, then refreshes the count badge and the cap flag.
     */
    private void setPicVisibility() {
        if (imageList.size() == 0) {
            rvShowImage.setVisibility(View.GONE);
        } else {
            rvShowImage.setVisibility(View.VISIBLE);
        }
        initImageCount();
    }

    private void initVideoView() {
        hideInput();
        // Toggles the recording panel; showing it is delayed 200 ms after the keyboard is hidden.
        if (rlAmrContent.getVisibility() == View.VISIBLE) {
            rlAmrContent.setVisibility(View.GONE);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    rlAmrContent.setVisibility(View.VISIBLE);
                }
            }, 200);

        }
    }

}
