package com.veldevia.proxy.yjyz.prelogin;

/** Pre-login base: reads which operators disableOperator switched off. */
public abstract class PreLoginImpl extends PreLogin<PreLoginImpl> {
    protected boolean cmccDisabled;
    protected boolean cuccDisabled;
    protected boolean ctccDisabled;

    protected void getOperaters() {
        cmccDisabled = sp.getBoolean("disable_cmcc");
        cuccDisabled = sp.getBoolean("disable_cucc");
        ctccDisabled = sp.getBoolean("disable_ctcc");
    }
}
