package com.evtavan.hy.util.analysis;

/**
 * 无 Context 或尚未初始化 TanZhouAppDataAPI 时返回的空实现
 */

public class TanZhouAppDataAPIEmptyImplementation extends TanZhouAppDataAPI {

    /**
     * Leaves mContext null and starts no thread or config.
     */
    TanZhouAppDataAPIEmptyImplementation() {
    }
}
