package com.evtavan.hy.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evtavan.hy.api.ApiBase;
import com.evtavan.hy.base.BaseActivity;
import com.evtavan.hy.helper.PickImageHelper;
import com.evtavan.hy.helper.SystemHelp;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.UIUtils;
import com.renlerio.common.config.Constant;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * The user's avatar, large; "更换头像" picks a new picture (camera or gallery), uploads it and
 * makes it the avatar ("icon" in preferences), then returns RESULT_OK.
 */
public class PictureActivity extends BaseActivity {
    private static final int PICK = 1001;
    private ImageView mAvatar;

    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, PictureActivity.class), requestCode);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void init() {
        float d = getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(0xFF000000);
        mAvatar = new ImageView(this);
        mAvatar.setAdjustViewBounds(true);
        root.addView(mAvatar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        TextView change = new TextView(this);
        change.setText("更换头像");
        change.setTextColor(0xFFFFFFFF);
        change.setGravity(Gravity.CENTER);
        change.setPadding(0, (int) (20 * d), 0, (int) (20 * d));
        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickImageHelper.PickImageOption option = new PickImageHelper.PickImageOption();
                option.crop = false;
                option.multiSelect = false;
                PickImageHelper.pickImage((android.content.Context) PictureActivity.this, PICK, option);
            }
        });
        root.addView(change);
        setContentView(root);
        String icon = SPUtils.getString("icon", "");
        if (!icon.isEmpty()) Glide.with(this).load(icon).into(mAvatar);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK && resultCode == RESULT_OK && data != null && data.getStringExtra("file_path") != null) {
            upload(new File(data.getStringExtra("file_path")));
        }
    }

    private void upload(File file) {
        final String img;
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int off = 0, n;
            while (off < bytes.length && (n = in.read(bytes, off, bytes.length - off)) > 0) off += n;
            img = Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            UIUtils.showToast("读取图片失败");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("token", SPUtils.getToken());
        params.put("img", img);
        params.put("terminalType", "2");
        progressDialog.show();
        OkHttpUtils.post().url(Constant.base64Upload).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                progressDialog.dismiss();
                UIUtils.showToast("上传失败");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject obj = new JSONObject(response);
                    if ("0".equals(obj.optString("status"))) {
                        setAvatar(obj.getJSONObject("data").optString("path"));
                    } else {
                        progressDialog.dismiss();
                        if ("6101".equals(obj.optString("status"))) SystemHelp.logout(mContext);
                        else UIUtils.showToast("上传失败");
                    }
                } catch (Exception e) {
                    progressDialog.dismiss();
                    UIUtils.showSystemErorrToast();
                }
            }
        });
    }

    private void setAvatar(final String path) {
        Map<String, String> params = new HashMap<>();
        params.put("token", SPUtils.getToken());
        params.put("terminalType", "2");
        params.put("headIcon", path);
        OkHttpUtils.get().url(Constant.updateMyInfo).params(params).headers(ApiBase.getNormalHeader()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                progressDialog.dismiss();
                UIUtils.showToast("系统异常");
            }

            @Override
            public void onResponse(String response, int id) {
                progressDialog.dismiss();
                try {
                    if (new JSONObject(response).optBoolean("data")) {
                        SPUtils.put(UIUtils.getContext(), "icon", path);
                        Glide.with(PictureActivity.this).load(path).into(mAvatar);
                        setResult(RESULT_OK);
                        UIUtils.showToast("头像修改成功");
                    } else {
                        UIUtils.showToast(new JSONObject(response).optString("msg"));
                    }
                } catch (Exception e) {
                    UIUtils.showSystemErorrToast();
                }
            }
        });
    }
}
