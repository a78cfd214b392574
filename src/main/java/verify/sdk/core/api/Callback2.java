/*
 * Result callback delivering either a typed value or an ApiError.
 */
package verify.sdk.core.api;

import verify.sdk.core.model.ApiError;

public interface Callback2<T> {
    void onSuccess(T value);

    void onFailure(ApiError value);
}
