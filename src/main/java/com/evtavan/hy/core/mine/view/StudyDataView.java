/*
 * Callbacks split into plain and evaluation results; the evaluation success adds page index and
 * total page count, and its failure adds the page.
 */
package com.evtavan.hy.core.mine.view;

import com.evtavan.hy.mvp.BaseView;

public interface StudyDataView extends BaseView {
    void Success(int type,int page);

    void SuccessEvaluation(int type,
                            int pageIndex,int totalPageCount);
    void Failed(int code,int type);

    void FailedEvaluation(int code,int type,int page);
}
