/*
 * Pairs a final P2pTeacherInfo payload with a mutable int type code, both passed to the
 * constructor.
 */
package com.renlerio.common.eventBus;

import com.renlerio.common.domain.P2pTeacherInfo;

public class MessageEventBean {

    public int type;
    public final P2pTeacherInfo message;


    public MessageEventBean(P2pTeacherInfo message, int type) {
        this.message = message;
        this.type = type;
    }
}
