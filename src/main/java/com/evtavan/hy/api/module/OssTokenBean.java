/*
 * Wraps a single OssTokenInnerBean, which stays null until setOssToken is called; extends
 * BaseModel.
 */
package com.evtavan.hy.api.module;

public class OssTokenBean extends BaseModel {


    private OssTokenInnerBean ossToken;

    public OssTokenInnerBean getOssToken() {
        return ossToken;
    }

    public void setOssToken(OssTokenInnerBean ossToken) {
        this.ossToken = ossToken;
    }
}
