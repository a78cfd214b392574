/*
 * Butter Knife view binding for HDChatRoomPlayerFragment: the constructor looks up required views
 * in source, assigns llCanUseFlow and routes clicks on both flow-play views to
 * target.onViewClicked. unbind undoes all of it and may run only once.
 */
package com.evtavan.hy.player.chatroom.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;

public class HDChatRoomPlayerFragment_ViewBinding implements Unbinder {
    private HDChatRoomPlayerFragment target;

    /**
     * Kept so unbind can remove their click listeners.
     */
    private View viewFlowPlay, viewCancelFlowPlay;
    @UiThread
    public HDChatRoomPlayerFragment_ViewBinding(final HDChatRoomPlayerFragment target, View source) {
        this.target = target;

        target.llCanUseFlow = Utils.findRequiredViewAsType(source, R.id.ll_can_use_flow, "field 'llCanUseFlow'", LinearLayout.class);
        viewFlowPlay = Utils.findRequiredView(source, R.id.tv_can_flow_play, "method 'onViewClicked'");
        // The debouncing listener drops a click arriving right after another, so a quick double
        // tap calls onViewClicked once.
        viewFlowPlay.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewCancelFlowPlay = Utils.findRequiredView(source, R.id.tv_cancle_flow_play, "method 'onViewClicked'");
        viewCancelFlowPlay.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HDChatRoomPlayerFragment target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llCanUseFlow = null;

        viewFlowPlay.setOnClickListener(null);
        viewFlowPlay = null;
        viewCancelFlowPlay.setOnClickListener(null);
        viewCancelFlowPlay = null;
    }
}
