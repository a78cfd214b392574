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
import java.util.Map;

import sdk.core.auth.DebugConfig;
import sdk.core.auth.TokenService;
import sdk.core.auth.error.ApiError;

/**
 * One-key login entry over the operator SDK (sdk.core): isSupportLogin() asks it, and pre-login and
 * login report its answer through the registered callbacks.
 */
public final class YJYZ {
    private static final List<View> titleViews = new ArrayList<>();
    private static final List<View> bodyViews = new ArrayList<>();
    private static CustomViewClickListener customViewClickListener;
    private static UiConfig uiConfig;

    private YJYZ() {
    }

    public static boolean isSupportLogin() {
        return TokenService.isSupported();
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

    /** Closes the auth page; this build opens none, so only its custom views are dropped. */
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

        /** Asks the vendor core for a login token: the token goes to onComplete, a failure to onError. */
        public void openAuth(LoginResultCallback callback) {
            final LoginCallCallback handlers = new LoginCallCallback();
            if (callback != null) {
                callback.register(handlers);
            }
            TokenService.requestLoginToken(new DebugConfig() {
                @Override
                @SuppressWarnings("unchecked")
                public void onComplete(Object result) {
                    Map<String, String> token = (Map<String, String>) result;
                    if (autoDismiss) {
                        finishAuthActivity();
                    }
                    handlers.deliverComplete(new YJYZResult(token.get("token"), token.get("opToken"), token.get("operator")));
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
