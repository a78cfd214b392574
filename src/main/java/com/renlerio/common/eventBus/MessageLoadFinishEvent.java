/*
 * A stateless object, so only its type carries any meaning.
 */
package com.renlerio.common.eventBus;

public class MessageLoadFinishEvent {
    public MessageLoadFinishEvent() {
    }
}
