package com.evtavan.hy.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evtavan.hy.api.module.AccountItem;

import java.util.List;

/**
 * Accounts the user can switch to: nickname, account and a mark on the current one; a tap is
 * handed to the listener.
 */
public class AccountAdapter extends RecyclerView.Adapter<AccountAdapter.Holder> {
    public interface OnItemClick {
        void itemClick(AccountItem.AcoountsBean bean, int position);
    }

    final Context mContext;
    List<AccountItem.AcoountsBean> mList;
    private OnItemClick mOnItemClick;

    public AccountAdapter(Context context, List<AccountItem.AcoountsBean> list) {
        mContext = context;
        mList = list;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        mOnItemClick = onItemClick;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name, account, mark;

        Holder(View v, TextView name, TextView account, TextView mark) {
            super(v);
            this.name = name;
            this.account = account;
            this.mark = mark;
        }
    }

    Holder newHolder(String markText) {
        int pad = (int) (15 * mContext.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(mContext);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout texts = new LinearLayout(mContext);
        texts.setOrientation(LinearLayout.VERTICAL);
        TextView name = new TextView(mContext);
        name.setTextSize(15);
        name.setTextColor(0xFF303943);
        TextView account = new TextView(mContext);
        account.setTextColor(0xFFA1A1A3);
        texts.addView(name);
        texts.addView(account);
        root.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView mark = new TextView(mContext);
        mark.setText(markText);
        mark.setTextColor(0xFF558FFF);
        root.addView(mark);
        return new Holder(root, name, account, mark);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return newHolder("当前登录");
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        final AccountItem.AcoountsBean bean = mList.get(position);
        holder.name.setText(bean.getNickname());
        holder.account.setText(bean.getAccount());
        holder.mark.setVisibility(bean.isSelected() ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClick != null) mOnItemClick.itemClick(bean, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }
}
