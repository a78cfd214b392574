/*
 * Carries no data payload, only the envelope fields inherited from BaseResponse.
 */
package com.evtavan.hy.api.response;

public class CollectionOrNotResponse extends BaseResponse {
}
