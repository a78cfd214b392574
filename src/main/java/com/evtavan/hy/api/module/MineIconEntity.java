/*
 * Stores one icon entry's id, title, cover, link target and two int settings, extending BaseModel.
 */
package com.evtavan.hy.api.module;

public class MineIconEntity extends BaseModel {

    private String id;
    private String title;
    private String cover;
    private String coverType;
    private String jumpUrl;
    private String pageId ;
    /**
     * Read by both getGetType and getJumpType, which therefore always return the same value; no
     * separate field backs getGetType.
     */
    private int jumpType;
    /**
     * An int that stays 0 until setModuleChose is called; this class gives it no meaning.
     */
    private int moduleChose;

    public String getCover() {
        return cover;
    }

    public String getCoverType() {
        return coverType;
    }

    /**
     * Returns jumpType, so a value set with setJumpType shows up here too; there is no matching
     * setter of its own.
     */
    public int getGetType() {
        return jumpType;
    }

    public String getId() {
        return id;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public int getModuleChose() {
        return moduleChose;
    }

    public String getPageId() {
        return pageId;
    }

    public String getTitle() {
        return title;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCoverType(String coverType) {
        this.coverType = coverType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setModuleChose(int moduleChose) {
        this.moduleChose = moduleChose;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
