/*
 * Fragment that only supplies the chat_room_message_fragment layout to BaseFragment for display.
 */
package com.evtavan.hy.player.chatroom.new_ui;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseFragment;

public class ChatRoomTabFirstFragment extends BaseFragment {
    @Override
    public int getlayoutId() {
        return R.layout.chat_room_message_fragment;
    }
}
