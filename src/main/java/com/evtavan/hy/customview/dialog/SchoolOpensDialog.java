/*
 * Shows coupon entries in a vertical RecyclerView with a confirm image and a second text button.
 * Click listeners are read once in onCreate, so they must be set before the dialog is first shown;
 * later calls do not reach the views. Neither button dismisses by itself, so closing is left to
 * the listeners.
 */
package com.evtavan.hy.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtavan.hy.R;
import com.evtavan.hy.adapter.HomeDialogSchoolAdapter;
import com.evtavan.hy.api.response.MyCouponInfosResponse;

import java.util.ArrayList;
import java.util.List;

public class SchoolOpensDialog extends Dialog {
    private View.OnClickListener onNegateClickListener;
    private View.OnClickListener onPositiveClickListener;
    /**
     * A null list is replaced by an empty one in onCreate, so the adapter always receives a list;
     * the one-argument constructor leaves it null.
     */
    private List<MyCouponInfosResponse.DataBean> dataBeanList;

    public SchoolOpensDialog(Context context) {
        super(context);
    }

    public SchoolOpensDialog(Context context, int themeResId, List<MyCouponInfosResponse.DataBean> dataBeanList) {
        super(context, themeResId);
        this.dataBeanList = dataBeanList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shool_opens_dialog);

        //获得屏幕宽度
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // 160 px comes off the screen width: a 1080 px screen gives a 920 px dialog.
        params.width = display.getWidth() - 160;
        getWindow().setAttributes(params);
        RecyclerView rvPref = (RecyclerView) findViewById(R.id.rv_preferential);
        ImageView tvSure = (ImageView) findViewById(R.id.tv_sure);
        TextView tvCache = (TextView) findViewById(R.id.tv_cache);
        rvPref.setLayoutManager(new LinearLayoutManager(getContext()));
        if (dataBeanList == null) {
            dataBeanList = new ArrayList<>(16);
        }
        rvPref.setAdapter(new HomeDialogSchoolAdapter(dataBeanList));
        // A button whose listener was never set gets none, so tapping it does nothing.
        if (onPositiveClickListener != null) {
            tvSure.setOnClickListener(onPositiveClickListener);
        }
        if (onNegateClickListener != null) {
            tvCache.setOnClickListener(onNegateClickListener);
        }
    }

    public void setOnNegateListener(View.OnClickListener onNegateClickListener) {
        this.onNegateClickListener = onNegateClickListener;
    }

    public void setOnPositiveListener(View.OnClickListener onPositiveClickListener) {
        this.onPositiveClickListener = onPositiveClickListener;
    }
}
