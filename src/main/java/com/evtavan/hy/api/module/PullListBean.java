package com.evtavan.hy.api.module;

import com.evtavan.hy.greenDao.PullMessage;

public class PullListBean extends BaseModel {
    private PullMessage pullMessage;
    private boolean change;
    private boolean select;

    public PullListBean(PullMessage pullMessage) {
        this.pullMessage = pullMessage;
    }

    public PullMessage getPullMessage() {
        return pullMessage;
    }

    public String getMessageId() {
        return pullMessage.getMessageId();
    }

    public String getTitle() {
        return pullMessage.getTitle();
    }

    public String getContent() {
        return pullMessage.getContent();
    }

    public String getType() {
        return pullMessage.getType();
    }

    public String getStrategyType() {
        return pullMessage.getStrategyType();
    }

    public Long getSendDateTime() {
        return pullMessage.getSendDateTime();
    }

    public String getRead() {
        return pullMessage.getRead();
    }

    public void setRead(String read) {
        pullMessage.setRead(read);
    }

    public boolean isChange() {
        return change;
    }

    public void setChange(boolean change) {
        this.change = change;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
