// Stand-in for the Polyv VOD SDK (its served download package needs a native library): why a download failed.
package com.easefun.polyvsdk;

public class PolyvDownloaderErrorReason {
    public enum ErrorType {
        /** The video service does not know the vid. */
        VID_ERROR(1),
        /** No download folder was handed to the client. */
        NOT_CREATE_DIR(2),
        /** The download folder could not be made. */
        CAN_NOT_MKDIR(3),
        /** The folder for the video's extra files could not be made. */
        NOT_CREATE_EXTRA_DIR(4),
        NOT_PERMISSION(5),
        VIDEO_STATUS_ERROR(6),
        /** Less free space than the file still needs. */
        DIR_SPACE_LACK(7),
        /** The transfer broke off (no connection, or the service went away). */
        NETWORK_ERROR(8);

        private final int code;

        ErrorType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    private final ErrorType type;

    PolyvDownloaderErrorReason(ErrorType type) {
        this.type = type;
    }

    public ErrorType getType() {
        return type;
    }
}
