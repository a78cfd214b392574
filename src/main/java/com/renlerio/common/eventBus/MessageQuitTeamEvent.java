/*
 * An empty class, so an instance carries nothing beyond its type.
 */
package com.renlerio.common.eventBus;

public class MessageQuitTeamEvent {
}
