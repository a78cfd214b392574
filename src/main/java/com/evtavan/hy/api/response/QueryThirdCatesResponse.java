package com.evtavan.hy.api.response;

import com.renlerio.common.domain.Category;
import java.util.List;

public class QueryThirdCatesResponse extends BaseResponse {
    private List<Category> data;

    public List<Category> getData() {
        return data;
    }

    public void setData(List<Category> data) {
        this.data = data;
    }

}
