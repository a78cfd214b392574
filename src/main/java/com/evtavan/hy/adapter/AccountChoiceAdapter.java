package com.evtavan.hy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.evtavan.hy.api.module.AccountItem;

import java.util.List;

/**
 * Accounts bound to one phone, to pick the one to log in with; each row also offers
 * "设为常用" (make it the usual account) unless it already is.
 */
public class AccountChoiceAdapter extends AccountAdapter {
    public interface OnItemClick {
        void itemChoiceAccountClick(AccountItem.AcoountsBean acoountsBean, int postion);

        void itemSetCommonUseClick(AccountItem.AcoountsBean acoountsBean, int postion);
    }

    private OnItemClick mChoiceClick;

    public AccountChoiceAdapter(Context context, List<AccountItem.AcoountsBean> list) {
        super(context, list);
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        mChoiceClick = onItemClick;
    }

    public void setNewData(List<AccountItem.AcoountsBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return newHolder("设为常用");
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        final AccountItem.AcoountsBean bean = mList.get(position);
        holder.name.setText(bean.getNickname() + (bean.isSelected() ? "  ✓" : ""));
        holder.account.setText(bean.getAccount() + (bean.isUsually() ? "  常用账号" : ""));
        holder.mark.setVisibility(bean.isUsually() ? View.GONE : View.VISIBLE);
        holder.mark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChoiceClick != null) mChoiceClick.itemSetCommonUseClick(bean, position);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChoiceClick != null) mChoiceClick.itemChoiceAccountClick(bean, position);
            }
        });
    }
}
