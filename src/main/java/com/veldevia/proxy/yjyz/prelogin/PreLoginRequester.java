/*
 * Creates DefaultImpl through its no-argument constructor by reflection, logging the failure and
 * returning null if that throws.
 */
package com.veldevia.proxy.yjyz.prelogin;

import sdk.core.auth.log.Logger;

public class PreLoginRequester {

    private <T extends PreLoginImpl> T setImplement(Class<T> implement) {
        T prelogin;
        try {
            prelogin = implement.newInstance();
        } catch (Throwable t) {
            Logger.getInstance().error(t);
            return null;
        }
        return prelogin;
    }

    public DefaultImpl defaultImpl() {
        return setImplement(DefaultImpl.class);
    }


}
