package com.evtavan.hy.player.chatroom.fragment.tab;

import android.os.Bundle;
import android.view.View;

import com.netease.nim.uikit.common.fragment.TFragment;

/**
 * A page of the live room. onInit runs once, the first time the page becomes current after its
 * view exists; onCurrent and onLeave follow the page selection of ChatRoomTabPagerAdapter.
 */
public abstract class ChatRoomTabFragment extends TFragment {
    private boolean loaded;
    private boolean current;

    protected abstract void onInit();

    public void onCurrent() {
        current = true;
        if (!loaded && getView() != null) {
            loaded = true;
            onInit();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (current && !loaded) {
            loaded = true;
            onInit();
        }
    }

    public void onLeave() {
        current = false;
    }

    public boolean isCurrent() {
        return current;
    }
}
