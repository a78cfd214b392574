/*
 * Shows a RecyclerView list of QQ groups, one row per CourseBean.QqGroups with its group number
 * and a fixed icon. Tapping a row copies the number to the clipboard, shows a toast and records an
 * app count event. joinQQGroup builds a deep link from a key, tries to start it and reports
 * whether that worked. setData swaps the list without notifying the RecyclerView, so the caller
 * must trigger a refresh.
 */
package com.evtavan.hy.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtavan.hy.R;
import com.evtavan.hy.domain.CourseBean;
import com.evtavan.hy.model.AppCountEnum;
import com.evtavan.hy.util.CountUtils;
import com.evtavan.hy.util.UIUtils;

import java.util.List;

public class ItemAdapter extends RecyclerView.Adapter {

    /**
     * Holds the number text, icon and clickable row container for one group row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mTextView;
        public ImageView imageView;
        public RelativeLayout layout;

        public ViewHolder(View v) {
            super(v);
            mTextView = (TextView) v.findViewById(R.id.tv_qun_qq);
            imageView = (ImageView) v.findViewById(R.id.tv_qun_img);
            layout = (RelativeLayout) v.findViewById(R.id.rl_qun_next);
        }
    }

    private List<CourseBean.QqGroups> mData;
    private Context context;

    public ItemAdapter(List<CourseBean.QqGroups> mData, Context context) {
        this.mData = mData;
        this.context = context;
    }


    @Override
    public int getItemCount() {
        // A null list is treated as empty, so no rows are requested.
        return mData == null ? 0 : mData.size();
    }

    public boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        // The key is appended as-is to an already percent-encoded query, so it is not escaped
        // here.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        // startActivity throws when no installed app handles the scheme. The catch turns that into
        // false instead of a crash.
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // getGroupNum goes to setText, which picks the CharSequence overload or the resource-id
        // overload depending on its type.
        viewHolder.mTextView.setText(mData.get(position).getGroupNum());
        viewHolder.imageView.setImageResource(R.mipmap.img_qq_qun);
        // position is captured at bind time, so the click copies the number of the row as it was
        // when bound.
        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboardManager =
                        (ClipboardManager) UIUtils.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("Label", mData.get(position).getGroupNum());
                clipboardManager.setPrimaryClip(clipData);
                UIUtils.showToast("已将QQ群号复制到剪切板");
                // The count is tagged with a type attribute so the event can be told apart from
                // other uses of the same enum value.
                CountUtils.addAppCount(context, AppCountEnum.C10032, "type", "QQ群");
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the row root's layout_* attributes.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_link, null);
        return new ViewHolder(v);
    }

    /**
     * Only replaces the reference; getItemCount reflects the new size once the RecyclerView next
     * asks.
     */
    public void setData(List<CourseBean.QqGroups> datas) {
        this.mData = datas;
    }

}
