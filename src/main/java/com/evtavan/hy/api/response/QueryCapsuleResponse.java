package com.evtavan.hy.api.response;

import com.renlerio.common.domain.CapsuleBean;
import java.util.List;

public class QueryCapsuleResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<CapsuleBean> list;

        public List<CapsuleBean> getList() {
            return list;
        }

        public void setList(List<CapsuleBean> list) {
            this.list = list;
        }

    }
}
