/*
 * Declares the callbacks for a tap on an item and for deleting an item, each given the item
 * position.
 */
package com.evtavan.hy.customview;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
    void onDeleteClick(int position);
}
