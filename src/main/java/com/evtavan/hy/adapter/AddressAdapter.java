package com.evtavan.hy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evtavan.hy.api.response.UserAddressResponse;

import org.json.JSONArray;

import java.util.List;

/**
 * The user's delivery addresses: consignee, phone, full address and a default mark, with edit
 * and delete actions handed to the callback.
 */
public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.Holder> {
    public interface CallBack {
        void onDelete(UserAddressResponse.DataBean dataBean);

        void onEdit(UserAddressResponse.DataBean dataBean);
    }

    private final Context mContext;
    private final List<UserAddressResponse.DataBean> mList;
    private final CallBack mCallBack;
    private final JSONArray mAllCityDatas;

    public AddressAdapter(Context context, List<UserAddressResponse.DataBean> list, CallBack callBack, JSONArray allCityDatas) {
        mContext = context;
        mList = list;
        mCallBack = callBack;
        mAllCityDatas = allCityDatas;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name, address, edit, delete;

        Holder(LinearLayout v, TextView name, TextView address, TextView edit, TextView delete) {
            super(v);
            this.name = name;
            this.address = address;
            this.edit = edit;
            this.delete = delete;
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int pad = (int) (15 * mContext.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView name = new TextView(mContext);
        name.setTextSize(15);
        name.setTextColor(0xFF303943);
        TextView address = new TextView(mContext);
        address.setTextColor(0xFF5A5E66);
        address.setPadding(0, pad / 3, 0, pad / 3);
        LinearLayout actions = new LinearLayout(mContext);
        TextView edit = new TextView(mContext);
        edit.setText("编辑");
        edit.setPadding(0, 0, pad, 0);
        TextView delete = new TextView(mContext);
        delete.setText("删除");
        actions.addView(edit);
        actions.addView(delete);
        root.addView(name);
        root.addView(address);
        root.addView(actions);
        return new Holder(root, name, address, edit, delete);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final UserAddressResponse.DataBean bean = mList.get(position);
        holder.name.setText(bean.getConsignee() + "  " + bean.getMobile());
        String city = bean.getAllCityName() == null ? "" : bean.getAllCityName();
        holder.address.setText(("1".equals(bean.getDefaulted()) ? "[默认] " : "") + city + (bean.getAddress() == null ? "" : bean.getAddress()));
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) mCallBack.onEdit(bean);
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) mCallBack.onDelete(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }
}
