// Stand-in for the one-key-login vendor core (not served by any registry): token request callback.
package sdk.core.auth;

import sdk.core.auth.error.ApiError;

public abstract class DebugConfig {
    public abstract void onComplete(Object result);

    public abstract void onFailure(ApiError error);
}
