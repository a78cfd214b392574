// Stand-in for NetEase NIM UIKit (not served by any registry): chooses the TViewHolder class of a list row.
package com.netease.nim.uikit.common.adapter;

public interface TAdapterDelegate {
    int getViewTypeCount();

    Class<? extends TViewHolder> viewHolderAtPosition(int position);

    boolean enabled(int position);
}
