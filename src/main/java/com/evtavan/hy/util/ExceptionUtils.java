/*
 * Maps a throwable to a string resource: UnknownHostException gives the network error text, and
 * anything else, including null, gives the system error text.
 */
package com.evtavan.hy.util;

import com.evtavan.hy.R;

import java.net.UnknownHostException;

public class ExceptionUtils {

    public static String ShowExceptionToast(Throwable e) {

        String errorStr;

        if (e instanceof UnknownHostException) {
            errorStr = UIUtils.getResourcesString(R.string.error_network);
        } else {
            errorStr = UIUtils.getResourcesString(R.string.error_system);
        }

        return errorStr;
    }

}
