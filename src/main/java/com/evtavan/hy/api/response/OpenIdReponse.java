/*
 * Holds one OpenIdBean as data on a BaseResponse subclass; setData stores the given reference as
 * is.
 */
package com.evtavan.hy.api.response;

import com.evtavan.hy.api.module.OpenIdBean;

public class OpenIdReponse extends BaseResponse {
    private OpenIdBean data;


        public OpenIdBean getData() {
            return data;
        }

        public void setData(OpenIdBean data) {
            this.data = data;
        }

}
