package com.evtavan.hy.api.response;

import java.util.List;

public class GetBarrageResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String headIcon;
            private String nick;
            private String redEnvelopeMoney;

            public String getHeadIcon() {
                return headIcon;
            }

            public void setHeadIcon(String headIcon) {
                this.headIcon = headIcon;
            }

            public String getNick() {
                return nick;
            }

            public void setNick(String nick) {
                this.nick = nick;
            }

            public String getRedEnvelopeMoney() {
                return redEnvelopeMoney;
            }

            public void setRedEnvelopeMoney(String redEnvelopeMoney) {
                this.redEnvelopeMoney = redEnvelopeMoney;
            }

        }
    }
}
