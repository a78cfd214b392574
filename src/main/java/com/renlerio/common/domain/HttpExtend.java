/*
 * Wraps a single boolean that is set at construction and can be changed through its setter.
 */
package com.renlerio.common.domain;

public class HttpExtend {
	/**是否要统计上报*/
    private boolean needHttpReport;

    /**
     * There is no no-argument constructor, so every caller must supply the flag.
     */
    public HttpExtend(boolean needHttpReport) {
        this.needHttpReport = needHttpReport;
    }

    public boolean isNeedHttpReport() {
        return needHttpReport;
    }

    public void setNeedHttpReport(boolean needHttpReport) {
        this.needHttpReport = needHttpReport;
    }
}
