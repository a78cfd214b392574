/*
 * Shows a payment QR code handed in through the intent and lets the user save it to the gallery
 * with a long press. start() launches the screen for a result with "url" and "type" extras, and
 * init() reads them back. For type 1, init() decodes a base64 image; for any other type it loads
 * the string as an image URL through PicassoHelp. init() also picks a file name under the "sgkt"
 * folder of external storage, and the long-click listener writes a screen capture there and
 * registers that file with the gallery.
 */
package com.evtavan.hy.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseActivity;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.helper.PicassoHelp;
import com.evtavan.hy.util.UIUtils;
import com.evtavan.hy.util.Utils;
import com.lzy.imagepicker.ImagePicker;

import java.io.File;

public class YiKeFenCodeActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private TextView payDesc;
    @BindView(R.id.pay_desc)
    TextView tvPayDesc;
    @BindView(R.id.iv_code)
    ImageView ivCode;

    private String codeUrl;
    private int mType = 0;

    /**
     * The extra keys "url" and "type" must match the ones read in init(). The screen is started
     * for a result, so the caller hears back through onActivityResult with requestCode.
     */
    public static void start(Activity context, String linkUrl, int type,int requestCode) {
        Intent intent = new Intent();
        intent.putExtra("url", linkUrl);
        intent.putExtra("type", type);
        intent.setClass(context, YiKeFenCodeActivity.class);
        context.startActivityForResult(intent,requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_yikefen_code;
    }

    @Override
    public void init() {
        setTitle("畅快说收银台");
        codeUrl = getIntent().getStringExtra("url");
        if (getIntent() != null) {
            mType = getIntent().getIntExtra("type", 0);
        }

        File saveDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/sgkt");
        String fileName = "fenfujuncode.jpg";
        // Only type 1 changes the description text and the file name; every other value keeps the
        // default file name.
        if (mType == 1) {
            tvPayDesc.setText("融易分期App扫描二维码支付");
            fileName = "rongyifu.jpg";
        }

        File file = new File(saveDir, fileName);

        LogUtil.d("#### codeUrl =" + codeUrl + "   filename =" + file.getName());


        // With a null or empty url, init() returns before the long-click listener is attached, so
        // there is nothing to save.
        if (TextUtils.isEmpty(codeUrl)) {
            return;
        }
        if (!TextUtils.isEmpty(codeUrl)) {
            //base64位
            if (mType == 1) {
                // For a string like "data:image/png;base64,AAAA", the split keeps "AAAA". Without
                // the marker, the whole string is passed to the decoder.
                if (codeUrl.indexOf("base64,") > -1) {
                    try {
                        codeUrl =
                                codeUrl.split("base64,")[1];
                    } catch (Exception e) {

                    }

                }
                Bitmap bitmapWatermark = Utils.getImgFromBase64String(codeUrl);
                // A null result from decoding leaves the image view unchanged.
                if (bitmapWatermark != null) {
                    ivCode.setImageBitmap(bitmapWatermark);
                }
            } else {
                PicassoHelp.initIconImageNoPlaceHolder(codeUrl, ivCode);
            }
        }

        ivCode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!UIUtils.isFastClick(5000)) {
                    // This captures the current screen, not just the code bitmap. It is written
                    // under saveDir with the type-dependent name, and that same file is then
                    // handed to the gallery.
                    Utils.saveCurScreenShot(saveDir, file.getName(), YiKeFenCodeActivity.this);
                    ImagePicker.galleryAddPic(YiKeFenCodeActivity.this, file);
                    System.out.println("###### done!!");
                }
             // Returning false leaves the long click unconsumed.
             return false;
            }
        });
    }
}
