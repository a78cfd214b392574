package com.evtavan.hy.api.response;

import com.renlerio.common.domain.ClassBean;
import java.util.List;

public class ClassListResponse extends BaseResponse {
    private List<ClassBean> data;

    public List<ClassBean> getData() {
        return data;
    }

    public void setData(List<ClassBean> data) {
        this.data = data;
    }

}
