package com.evtavan.hy.api.response;

import com.evtavan.hy.api.module.LivingTiMiItemBean;
import java.util.List;

public class LivingTiMuListResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<LivingTiMiItemBean> list;

        public List<LivingTiMiItemBean> getList() {
            return list;
        }

        public void setList(List<LivingTiMiItemBean> list) {
            this.list = list;
        }

    }
}
