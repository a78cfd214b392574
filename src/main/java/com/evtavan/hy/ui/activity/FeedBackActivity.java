/*
 * Runs the feedback screen: the user types text, with a live length counter, and may attach one
 * image, which is read, Base64-encoded and uploaded as soon as it is picked, leaving the returned
 * URL in imageUrl. Submitting starts a chain of callbacks: getMyInfo fills mUser, then the course
 * list fills vipMessage, then initFeedContent appends both to the typed text and sends it with
 * imageUrl. The presenters are created and wired to their anonymous view callbacks in init, and
 * the click and result handlers rely on them. One progressDialog is shared by the upload and
 * submit flows, and only the upload and suggest callbacks or the upload error path dismiss it.
 */
package com.evtavan.hy.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.evtavan.hy.R;
import com.evtavan.hy.api.module.AllCourseModel;
import com.evtavan.hy.api.module.MyInfoNew;
import com.evtavan.hy.base.BaseActivity;
import com.evtavan.hy.core.mine.presenter.ContactPresenter;
import com.evtavan.hy.core.mine.presenter.SuggestPresenter;
import com.evtavan.hy.core.mine.presenter.UpLoadPresenter;
import com.evtavan.hy.core.mine.view.ContactView;
import com.evtavan.hy.core.mine.view.SuggestView;
import com.evtavan.hy.core.mine.view.UpLoadImageView;
import com.evtavan.hy.core.userstudy.presenter.AllCourseInfoPresenter;
import com.evtavan.hy.core.userstudy.view.VideoCourseInfoView;
import com.evtavan.hy.listener.AfterTextChanged;
import com.evtavan.hy.model.AppCountEnum;
import com.evtavan.hy.util.CountUtils;
import com.evtavan.hy.util.MyToast;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.SVProgressHUD;
import com.evtavan.hy.util.StringUtil;
import com.evtavan.hy.util.UIUtils;
import com.miguelbcr.ui.rx_paparazzo2.RxPaparazzo;
import com.miguelbcr.ui.rx_paparazzo2.entities.FileData;
import com.miguelbcr.ui.rx_paparazzo2.entities.Response;
import com.evtavan.hy.helper.PickImageHelper;
import com.squareup.picasso.Picasso;
import com.yalantis.ucrop.UCrop;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivity {

    /**
     * Not private, so FeedBackActivity_ViewBinding can assign this and the other bound views when
     * ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.btn_commit)
    public Button btnCommit;//提交按钮
    @BindView(R.id.iv_clear_img)
    public ImageView ivClearImg;//清除照片
    @BindView(R.id.iv_add)
    public ImageView ivAdd;//点击添加照片
    @BindView(R.id.et_feed_back)
    public EditText etFeedBack;//输入框
    @BindView(R.id.et_ts)
    TextView etTs;//字数限制
    /**
     * Passed to showSelector as the request code and matched in onActivityResult, so an image
     * result is told apart from other results.
     */
    private static final int PICK_AVATAR_REQUEST = 0xE;//获取图片请求码
    /**
     * Local path of the chosen image, reset to "" by the clear button; it only decides whether the
     * clear icon shows and supplies the file extension.
     */
    private String photoPath;//照片地址
    private SuggestPresenter mSuggestPresenter;
    /**
     * Null until upLoadSuccess stores a URL, and null again after the clear button;
     * initFeedContent sends whatever value it holds at that moment.
     */
    private String imageUrl;// 上传好之后图片url
    private UpLoadPresenter mUpLoadPresenter;
    private ContactPresenter mContactPresenter;
    private AllCourseInfoPresenter userAllCoursePresenter;
    /**
     * Set only in getInfoSuccess; while it is null, initFeedContent writes the "lookup failed"
     * text instead of account details.
     */
    private MyInfoNew mUser;
    /**
     * Rewritten by every videoCourseView callback just before initFeedContent, so it always
     * reflects the latest submit.
     */
    private String vipMessage = "";


    /**
     * 提交数据
     */
    private void commitData() {
        // Opens the submit chain; the dialog stays up through the user-info and course lookups
        // until suggestSuccess or suggestFailed dismisses it.
        progressDialog.show();
        mContactPresenter.getMyInfo(SPUtils.getToken());
    }

    /**
     * Last step of the submit chain; it reads the text box now, not at click time. Example: text
     * "App crashes", account "a1", empty phone, nickname "N", courses "《X》 " gives "App
     * crashes\r\n【用户信息】：用户账号：a1   用户手机号：无    昵称：N    最近报名的vip课程：《X》 ".
     */
    private void initFeedContent() {
        String content = etFeedBack.getText().toString();
        if (mUser != null) {
            MyInfoNew.UserDetailBean user = mUser.getUserDetail();
            content += "\r\n【用户信息】：用户账号：" + user.getAccount() + "   用户手机号：" + (TextUtils.isEmpty(user.getPhone()) ? "无" : user.getPhone()) + "    昵称：" + user.getNickname() + "    最近报名的vip课程：" + vipMessage;
        } else {
            content += "【用户信息】：无(查询用户信息失败)    最近报名的vip课程：" + vipMessage;
        }

        mSuggestPresenter.suggest(SPUtils.getToken(), content, imageUrl);
    }

    /**
     * 设置字数长度监听
     */
    private void setTextNumber() {

        // Only reports the current length, so typing 37 characters shows "37/500"; the 500 is
        // fixed label text and nothing here limits input.
        etFeedBack.addTextChangedListener(new AfterTextChanged() {
            @SuppressLint("SetTextI18n")
            @Override
            public void TextChanged(Editable s) {
                int len = s.length();
                etTs.setText(len + "/500");
            }

        });
    }



    /**
     * 获取图片
     */
    private void showDialog(View v,UCrop.Options options) {
        // Gallery pick with the uCrop styling built by openImageSelector; the work is subscribed
        // on the io scheduler and the result is handled on the main thread.
        RxPaparazzo.SingleSelectionBuilder builder = RxPaparazzo.single(this).crop(options);
                builder.usingGallery()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<FeedBackActivity, FileData>>() {
                               @Override
                               public void accept(Response<FeedBackActivity, FileData> response) throws Exception {
                                   // Three outcomes: OK shows and uploads the image, cancel shows
                                   // a cancel toast, and any other code shows an unknown-error
                                   // toast.
                                   if (response.resultCode() == Activity.RESULT_OK) {
                                       final File file = response.data().getFile();
                                       photoPath = file.toString();
                                       if (!StringUtil.isNull(photoPath)) {
                                           ivClearImg.setVisibility(View.VISIBLE);
                                       }
                                       Picasso.with(UIUtils.getContext()).load(file).placeholder(R.mipmap.load_img)
                                               .error(R.mipmap.load_error).fit()
                                               .into(ivAdd);
                                       // Takes the text after the last dot, so "/a/b/img.jpg"
                                       // gives "jpg"; with no dot, lastIndexOf is -1, the start
                                       // index becomes 0 and the whole path is used.
                                       String pic = photoPath.substring(photoPath.lastIndexOf(".") + 1);
                                       upload(file, pic);
                                   } else if (response.resultCode() == Activity.RESULT_CANCELED) {
                                       Toast.makeText(FeedBackActivity.this, getString(R.string.cancel_album_access), Toast.LENGTH_SHORT).show();
                                   } else {
                                       Toast.makeText(FeedBackActivity.this, getString(R.string.error_unknown), Toast.LENGTH_SHORT).show();
                                   }
                               }
                           }
                );
    }

    /**
     * Requests a single cropped image of AVATAR_SIZE by AVATAR_SIZE, 720 by 720, through
     * PickImageHelper; the result comes back to onActivityResult under requestCode.
     */
    private void showSelector(int tipsId, int requestCode) {
        PickImageHelper.PickImageOption option = new PickImageHelper.PickImageOption();
        option.titleResId = tipsId;
        option.multiSelect = false;
        option.crop = true;
        option.cropOutputImageWidth = AVATAR_SIZE;
        option.cropOutputImageHeight = AVATAR_SIZE;
        PickImageHelper.pickImage(this, requestCode, option);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the image request is handled here. A null Intent counts as a cancelled pick and
        // shows a toast instead.
        if (requestCode == PICK_AVATAR_REQUEST) {
            if (data != null) {
                String filePath = data.getStringExtra("file_path");
                File file = new File(filePath);
                photoPath = file.toString();
                String pic = photoPath.substring(photoPath.lastIndexOf(".") + 1);
                if (!StringUtil.isNull(photoPath)) {
                    ivClearImg.setVisibility(View.VISIBLE);
                }
                Picasso.with(UIUtils.getContext()).load(file).placeholder(R.mipmap.load_img)
                        .error(R.mipmap.load_error).fit()
                        .into(ivAdd);
                // Same path as file above; the upload reads it, and the image it names is already
                // shown in ivAdd.
                File imageFile = new File(filePath);
                upload(imageFile, pic);//上传照片
            } else {
                ToastUtils.showShort(getString(R.string.cancel_album_access));
            }
        }
    }

    /**
     * Reads the whole file into one array sized by its length, encodes it as Base64 and hands it
     * to the presenter with the extension. mUpLoadImageView then dismisses the dialog, or the
     * catch block does if reading fails.
     */
    private void upload(File tempFile, String pic) {
        progressDialog.show();
        String imageBase64 = "";
        try {
            InputStream is = new FileInputStream(tempFile);
            byte[] data = new byte[(int) tempFile.length()];
            is.read(data); //读数据
            is.close();
            imageBase64 = EncodeUtils.base64Encode2String(data);
            mUpLoadPresenter.upLoadImage(SPUtils.getToken(), imageBase64, pic);
        } catch (Exception e) {
            progressDialog.dismiss();
            SVProgressHUD.showErrorWithStatus(mContext, mContext.getString(R.string.upload_false));
            e.getStackTrace();
        }
    }


    /**
     * 初始化
     */
    @Override
    public void init() {
        // Right-side title text maps to the tv_next view, whose click starts a phone call; each
        // presenter is paired with its callback object below.
        setTitle(getString(R.string.feed_back));
        setTvNext("电话客服");
        setTextNumber();//设置字数监听
        mUpLoadPresenter = new UpLoadPresenter(this);
        mUpLoadPresenter.attachView(mUpLoadImageView);

        mSuggestPresenter = new SuggestPresenter(this);
        mSuggestPresenter.attachView(mSuggestView);

        mContactPresenter = new ContactPresenter(this);
        mContactPresenter.attachView(mContactView);

        userAllCoursePresenter = new AllCourseInfoPresenter(mContext);
        userAllCoursePresenter.attachView(videoCourseView);
    }

    /**
     * Both outcomes continue to the course lookup, so a failed user-info request still ends in a
     * submitted suggestion; on failure mUser keeps its previous value.
     */
    ContactView mContactView = new ContactView() {
        @Override
        public void getInfoFailed(String msg) {
            userAllCoursePresenter.getAllCourseList(1, 10, "5310", "0", "0", "1");
        }

        @Override
        public void getInfoSuccess(MyInfoNew myInfoNew) {
            mUser = myInfoNew;
            userAllCoursePresenter.getAllCourseList(1, 10, "5310", "0", "0", "1");
        }
    };

    /**
     * Every branch sets vipMessage and then calls initFeedContent, so each submit sends one
     * suggestion whichever way the course lookup ends.
     */
    VideoCourseInfoView videoCourseView = new VideoCourseInfoView() {
        @Override
        public void getVideoCourseSuccess(List<AllCourseModel.CoursesBean> mVideoCourseList, int mCurrentNumber, int mPageSize) {
            if (mVideoCourseList == null || mVideoCourseList.size() == 0) {
                vipMessage = "该用户没有报名vip课程";
            } else {
                // Cleared first because the field may still hold text from an earlier submit;
                // titles A and B then build "《A》 《B》 ".
                vipMessage = "";
                for (AllCourseModel.CoursesBean courseBean : mVideoCourseList) {
                    vipMessage += "《" + courseBean.getTitle() + "》 ";
                }
            }
            initFeedContent();
        }

        @Override
        public void systemError() {
            vipMessage = "数据异常获取VIP课程信息失败!";
            initFeedContent();
        }

        @Override
        public void emptyData() {
            vipMessage = "该用户没有报名vip课程";
            initFeedContent();
        }

        @Override
        public void netError() {
            vipMessage = "网络异常获取VIP课程信息失败!";
            initFeedContent();
        }

        @Override
        public void getVideoCourseFaild(String msg) {
            vipMessage = msg;
            initFeedContent();
        }
    };

    UpLoadImageView mUpLoadImageView = new UpLoadImageView() {
        @Override
        public void upLoadSuccess(String imageurl) {
            // Kept for the next submit; nothing is sent to the feedback endpoint at upload time.
            imageUrl = imageurl;
            progressDialog.dismiss();
            SVProgressHUD.showSuccessWithStatus(mContext, mContext.getString(R.string.upload_success));
        }

        @Override
        public void upLoadFailed() {
            progressDialog.dismiss();
            SVProgressHUD.showErrorWithStatus(mContext, mContext.getString(R.string.upload_false));
        }

    };


    SuggestView mSuggestView = new SuggestView() {
        @Override
        public void suggestSuccess() {
            // The dialog cannot be cancelled, so its confirm button, which finishes the activity,
            // is the only way out.
            progressDialog.dismiss();
            // 创建一个弹框 提示操作完成
            new AlertDialog.Builder(FeedBackActivity.this)
                    .setMessage(getString(R.string.feed_back_success)).setCancelable(false)
                    .setPositiveButton(getString(R.string.go_sure), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).show();
        }

        @Override
        public void suggestFailed() {
            // Only the dialog is dismissed; the typed text and image stay, so the user can submit
            // again.
            progressDialog.dismiss();
        }
    };

    /**
     * Used for both the crop width and height in showSelector.
     */
    private static final int AVATAR_SIZE = 720;//照片尺寸


    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns the bound fields and click handlers through FeedBackActivity_ViewBinding once
        // super.onCreate has run.
        ButterKnife.bind(this);
    }

    /**
     * 监听点击事件
     */
    @SuppressLint("CheckResult")
    @OnClick({R.id.btn_commit, R.id.iv_add, R.id.iv_clear_img,R.id.tv_next})
    public void onCilcik(View view) {
        switch (view.getId()) {
            case R.id.btn_commit://提交按钮
                KeyboardUtils.hideSoftInput(etFeedBack);
                // Spaces are stripped before the emptiness check, so "   " is rejected, but text
                // made only of newlines passes.
                if (StringUtil.isNull(etFeedBack.getText().toString().replace(" ",""))) {
                    UIUtils.showToast(getString(R.string.input_feed_back));
                    return;
                }
                commitData();//提交数据
                break;
            case R.id.iv_add://添加照片
                // The add button goes through PickImageHelper and onActivityResult, not through
                // openImageSelector.
                showSelector(R.string.picker_image_folder, PICK_AVATAR_REQUEST);
                break;
            case R.id.iv_clear_img://清除照片
                // Resets the image state and restores the add icon, so the next submit sends a
                // null image URL.
                ivClearImg.setVisibility(View.GONE);
                photoPath = "";
                imageUrl = null;
                ivAdd.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_tweet_add));
                break;
            case R.id.tv_next://客服电话
                CountUtils.addAppCount(this, AppCountEnum.C10065);
                // Only checks the permission; when it is missing, a toast is shown and no request
                // is made.
                if (ContextCompat.checkSelfPermission(FeedBackActivity.this,
                        android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    MyToast.show(mContext,"请开启拨打电话权限");
                    return;
                }
                PhoneUtils.call("4000000000");
                break;
        }
    }
    /**
     * 选择头像
     */
    public void openImageSelector(View v) {
        // Styles the crop screen with the app's primary colours, then starts the gallery pick in
        // showDialog.
        UCrop.Options options = new UCrop.Options();
        int mainColor = ContextCompat.getColor(v.getContext(), R.color.colorPrimary);
        options.setToolbarColor(mainColor);
        int statusColor = ContextCompat.getColor(v.getContext(), R.color.colorPrimaryDark);
        options.setStatusBarColor(statusColor);
        options.setActiveWidgetColor(mainColor);
        showDialog(v,options);
    }

    /**
     * Starts this screen from any Context with an explicit Intent that carries no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent();
        starter.setClass(context, FeedBackActivity.class);
        context.startActivity(starter);
    }
}
