/*
 * Pairs a final message string with an int type and an optional group position.
 */
package com.renlerio.common.eventBus;

public class MessageEvent {

    public int type;
    public int groupPosition;
    public final String message;


    /**
     * groupPosition is not set here, so it keeps the int default of 0.
     */
    public MessageEvent(String message,int type) {
        this.message = message;
        this.type = type;
    }

    public MessageEvent(String message,int type,int position) {
        this.message = message;
        this.type = type;
        groupPosition = position;
    }


}
