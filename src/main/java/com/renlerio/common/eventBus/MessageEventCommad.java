/*
 * Pairs a final CommadInfo payload with a mutable int type code, both passed to the constructor.
 */
package com.renlerio.common.eventBus;

import com.renlerio.common.domain.CommadInfo;

public class MessageEventCommad {

    public int type;
    public final CommadInfo message;


    public MessageEventCommad(CommadInfo message, int type) {
        this.message = message;
        this.type = type;
    }
}
