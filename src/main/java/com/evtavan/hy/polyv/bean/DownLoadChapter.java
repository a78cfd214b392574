/*
 * Serializable holder that groups a list of PolyvDownloadInfo entries under one title, with a
 * selection flag; it has only plain getters and setters and does no checks.
 */
package com.evtavan.hy.polyv.bean;

import java.io.Serializable;
import java.util.List;

public class DownLoadChapter  implements Serializable {
    private  String title;
    private  boolean isSelect;
    /**
     * Null until setPolyvDownloadInfos is called; the getter hands back this same list, not a
     * copy, so changes made through it change this chapter.
     */
    private List<PolyvDownloadInfo> polyvDownloadInfos;


    public List<PolyvDownloadInfo> getPolyvDownloadInfos() {
        return  polyvDownloadInfos;

    }


    public String getTitle() {
        return title;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setPolyvDownloadInfos(List<PolyvDownloadInfo> polyvDownloadInfos) {
        this.polyvDownloadInfos = polyvDownloadInfos;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
