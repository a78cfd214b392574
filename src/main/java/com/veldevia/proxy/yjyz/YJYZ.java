package com.veldevia.proxy.yjyz;

import android.view.View;

import com.veldevia.proxy.yjyz.callback.CustomViewClickListener;
import com.veldevia.proxy.yjyz.callback.LoginResultCallback;
import com.veldevia.proxy.yjyz.callback.verifyresultcallback.LoginCallCallback;
import com.veldevia.proxy.yjyz.entity.UiConfig;
import com.veldevia.proxy.yjyz.exception.YJYZErr;
import com.veldevia.proxy.yjyz.exception.YJYZException;
import com.veldevia.proxy.yjyz.prelogin.PreLoginRequester;

import java.util.ArrayList;
import java.util.List;

import sdk.core.auth.DebugConfig;
import sdk.core.auth.TokenService;
import sdk.core.auth.error.ApiError;

/**
 * One-key login entry. No carrier gateway is reachable in this build, so isSupportLogin() is false
 * and pre-login and login report their failure through the registered error callbacks.
 */
public final class YJYZ {
    private static final List<View> titleViews = new ArrayList<>();
    private static final List<View> bodyViews = new ArrayList<>();
    private static CustomViewClickListener customViewClickListener;
    private static UiConfig uiConfig;

    private YJYZ() {
    }

    public static boolean isSupportLogin() {
        return false;
    }

    public static PreLoginRequester preLogin() {
        return new PreLoginRequester();
    }

    public static LoginRequester login() {
        return new LoginRequester();
    }

    public static CustomViewRequester addCustomView() {
        return new CustomViewRequester();
    }

    /** Closes the auth page; none is open without carrier support, so only its custom views are dropped. */
    public static synchronized void finishAuthActivity() {
        titleViews.clear();
        bodyViews.clear();
        customViewClickListener = null;
    }

    public static synchronized UiConfig getUiConfig() {
        return uiConfig;
    }

    public static final class LoginRequester {
        public LoginImpl defaultImpl() {
            return new LoginImpl();
        }
    }

    public static final class LoginImpl {
        private boolean autoDismiss;

        public LoginImpl setUiConfig(UiConfig config, UiConfig landscapeConfig) {
            synchronized (YJYZ.class) {
                uiConfig = config;
            }
            return this;
        }

        public LoginImpl autoDismissAuthActivity(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        /** Asks the vendor core for a login token; its failure goes to the registered onError. */
        public void openAuth(LoginResultCallback callback) {
            final LoginCallCallback handlers = new LoginCallCallback();
            if (callback != null) {
                callback.register(handlers);
            }
            TokenService.requestToken(new DebugConfig() {
                @Override
                public void onComplete(Object result) {
                    handlers.deliverError(new YJYZException(YJYZErr.C_NOT_SUPPORTED));
                }

                @Override
                public void onFailure(ApiError e) {
                    int code = Transfer.transferCode(e.getCode());
                    handlers.deliverError(code != 0 ? new YJYZException(YJYZErr.valueOf(code), e)
                            : new YJYZException(new Throwable(e.getMessage())));
                    if (autoDismiss) {
                        finishAuthActivity();
                    }
                }
            });
        }
    }

    public static final class CustomViewRequester {
        public CustomViewImpl defaultImpl() {
            return new CustomViewImpl();
        }
    }

    /** Views added to the auth page's title bar and body, with their click listener. */
    public static final class CustomViewImpl {
        public CustomViewImpl addTitleViews(List<View> views) {
            synchronized (YJYZ.class) {
                titleViews.addAll(views);
            }
            return this;
        }

        public CustomViewImpl addBodyViews(List<View> views) {
            synchronized (YJYZ.class) {
                bodyViews.addAll(views);
            }
            return this;
        }

        public CustomViewImpl add(CustomViewClickListener listener) {
            synchronized (YJYZ.class) {
                customViewClickListener = listener;
            }
            return this;
        }
    }
}
