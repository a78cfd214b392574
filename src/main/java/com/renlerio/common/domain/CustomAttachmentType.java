/*
 * Four int codes, 1 to 4; interface fields are implicitly public static final.
 */
package com.renlerio.common.domain;

public interface CustomAttachmentType {

    int Guess = 1;
    int SnapChat = 2;
    int Sticker = 3;
    int RTS = 4;
}
