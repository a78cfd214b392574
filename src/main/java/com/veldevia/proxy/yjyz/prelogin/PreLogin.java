/*
 * Base for chainable pre-login configuration: the PV self type lets setters return the concrete
 * subclass. getToken wraps the caller's callback and delegates to the subclass's doGetToken. Any
 * YJYZException thrown synchronously goes to the same onError handler that asynchronous failures
 * use.
 */
package com.veldevia.proxy.yjyz.prelogin;

import com.veldevia.proxy.yjyz.callback.ResultCallback;
import com.veldevia.proxy.yjyz.callback.resultcallback.CallBackWrapper;
import com.veldevia.proxy.yjyz.callback.resultcallback.Callback;
import com.veldevia.proxy.yjyz.exception.YJYZException;

import sdk.core.ContextHolder;
import sdk.core.storage.prefs.Preferences;
import sdk.core.auth.TokenService;

public abstract class PreLogin<PV extends PreLogin<PV>> {
    /**
     * This unchecked cast is right only when a subclass passes its own type as PV.
     */
    @SuppressWarnings("unchecked")
    private PV self = (PV) this;

    protected Preferences sp;

    protected PreLogin() {
        // Every instance opens the YJYZ_SP preferences at version 1; disableOperator writes its
        // flags there.
        sp = new Preferences(ContextHolder.getContext());
        sp.open("YJYZ_SP", 1); // 创建SP
    }

    /**
     * 关闭缓存
     */
    public PV closeCache(boolean flag) {
        // The flag is inverted: true turns the token cache off.
        TokenService.setCacheEnabled(flag ? false : true);
        return self;
    }

    /**
     * 禁用运营商
     */
    public PV disableOperator(boolean cmcc, boolean cucc, boolean ctcc) {
        // Arguments arrive in the order cmcc, cucc, ctcc and are stored under separate keys.
        sp.put("disable_ctcc", ctcc);
        sp.put("disable_cmcc", cmcc);
        sp.put("disable_cucc", cucc);
        return self;
    }

    /**
     * @param onGetToken 取号的回调
     */
    public final void getToken(ResultCallback<Void> onGetToken) {
        // A Callback is built even with no caller callback, so doGetToken always gets a wrapper; a
        // given callback registers its handlers into it.
        Callback<Void> complete = new Callback<Void>();
        if (onGetToken != null) {
            onGetToken.register(complete);
        }
        CallBackWrapper<Void> wrapper = new CallBackWrapper<Void>(complete);
        try {
            doGetToken(wrapper);
        } catch (YJYZException e) {
            if (wrapper.onError != null) {
                wrapper.onError.handle(e);
            }
        }
    }

    /**
     * 设置超时时间
     */
    public PV setTimeOut(int millisecond) {
        // Passed straight to the static TokenService, not stored on this instance; setDebug works
        // the same way.
        TokenService.setTimeout(millisecond);
        return self;
    }

    /**
     * 设置调试模式
     */
    public PV setDebug(boolean flag) {
        TokenService.setDebugMode(flag);
        return self;
    }

    public final void getToken() {
        getToken(null);
    }

    protected abstract void doGetToken(CallBackWrapper<Void> wrapper) throws YJYZException;


}
