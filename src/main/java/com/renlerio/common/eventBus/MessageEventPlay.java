/*
 * Pairs a final PlayVideoInfo payload with a mutable int type code, both passed to the
 * constructor.
 */
package com.renlerio.common.eventBus;

import com.renlerio.common.domain.PlayVideoInfo;

public class MessageEventPlay {

    public int type;
    public final PlayVideoInfo message;


    public MessageEventPlay(PlayVideoInfo message, int type) {
        this.message = message;
        this.type = type;
    }
}
