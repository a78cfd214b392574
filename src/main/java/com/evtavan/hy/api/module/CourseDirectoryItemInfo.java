/*
 * A serializable video row of a course directory, reporting item type 2 to a multi-type list
 * adapter. It adds learning state to the copied video fields: unlock time, completion and lock
 * status, course id, expiry and a click flag. It keeps the VideosBean it was built from. When
 * there is none, getVideosBean builds and caches a minimal bean from the row's own fields.
 */
package com.evtavan.hy.api.module;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.renlerio.common.domain.VideosBean;

import java.io.Serializable;

public class CourseDirectoryItemInfo implements MultiItemEntity, Serializable {
    private String id; // 章节下视频ID
    private String videoName;
    private String sourceSize;
    private String polyvVid;
    private String seconds;
    private String videoDf;
    private String cover;
    private String period;
    private String teacherName;
    private String chapterId;//所属章节Id
    private String chapterNum;//所属章节序号
    private String oneName;
    private int indexName;
    private int index;
    private boolean isClick;
    private boolean isLastItem = false;
    private String courseId;//课程id
    private String expiredTime;// 课程到期时间
    /**
     * Stays 0 until setUnlockTime is called; the number is stored without conversion.
     */
    private long unlockTime;// 章节的解锁时间
    private int completeStatus;//学习状态
    private int lockStatus;//解锁状态
    private String learnChangeVideoId;
    //课件组装的videobean
    private VideosBean videosBean;

    /**
     * vedio must not be null. Appending "" turns the size into a String, and a null reference
     * becomes "null".
     */
    public CourseDirectoryItemInfo(VideosBean vedio, String oneN, int indexN, int index) {
        this.id = vedio.getVideoId();
        this.videoName = vedio.getVideoName();
        this.sourceSize = vedio.getSourceSize() + "";
        this.polyvVid = vedio.getPolyvVid();
        this.seconds = vedio.getSeconds();
        this.videoDf = vedio.getVideoDf();
        this.indexName = indexN;
        this.oneName = oneN;
        this.index = index;
        this.videosBean = vedio;
    }

    /**
     * Leaves every field null, zero or false. getVideosBean then has no bean and builds one from
     * whatever setters were called.
     */
    public CourseDirectoryItemInfo() {

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPolyvVid() {
        return polyvVid;
    }

    public void setPolyvVid(String polyvVid) {
        this.polyvVid = polyvVid;
    }

    public String getSeconds() {
        return seconds;
    }

    public void setSeconds(String seconds) {
        this.seconds = seconds;
    }

    public String getSourceSize() {
        return sourceSize;
    }

    public void setSourceSize(String sourceSize) {
        this.sourceSize = sourceSize;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideoDf() {
        return videoDf;
    }

    public void setVideoDf(String videoDf) {
        this.videoDf = videoDf;
    }

    /**
     * Fixed at 2, apart from the type 1 rows and the type 3 homework rows, so the adapter can pick
     * a separate layout.
     */
    @Override
    public int getItemType() {
        return 2;
    }


    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getChapterId() {
        return chapterId;
    }


    public String getChapterNum() {
        return chapterNum;
    }

    public void setChapterNum(String chapterNum) {
        this.chapterNum = chapterNum;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    /**
     * There is no setter, so indexName is set only by the first constructor. The no-arg
     * constructor leaves it 0.
     */
    public int getIndexName() { return indexName; }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public boolean isLastItem() {
        return isLastItem;
    }

    public void setLastItem(boolean lastItem) {
        isLastItem = lastItem;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getExpiredTime() {
        return expiredTime;
    }

    public void setExpiredTime(String expiredTime) {
        this.expiredTime = expiredTime;
    }

    public long getUnlockTime() {
        return unlockTime;
    }

    public void setUnlockTime(long unlockTime) {
        this.unlockTime = unlockTime;
    }

    public int getCompleteStatus() {
        return completeStatus;
    }

    public void setCompleteStatus(int completeStatus) {
        this.completeStatus = completeStatus;
    }


    public int getLockStatus() {
        return lockStatus;
    }

    public void setLockStatus(int lockStatus) {
        this.lockStatus = lockStatus;
    }

    /**
     * Builds the bean only once, copying chapterId, id, videoName and videoDf, then caches it.
     * Later field changes are not copied. For example, setId("a") then getVideosBean() gives a
     * bean with id "a", and setId("b") afterwards leaves that bean at "a".
     */
    public VideosBean getVideosBean() {
        if (videosBean == null) {
            videosBean = new VideosBean();
            videosBean.setChapterId(getChapterId());
            videosBean.setVideoId(getId());
            videosBean.setVideoName(getVideoName());
            videosBean.setVideoDf(getVideoDf());
        }
        return videosBean;
    }

    /**
     * Passing null clears the cache, so the next getVideosBean call rebuilds a bean from the
     * current fields.
     */
    public void setVideosBean(VideosBean videosBean) {
        this.videosBean = videosBean;
    }

    public String getLearnChangeVideoId() {
        return learnChangeVideoId;
    }

    public void setLearnChangeVideoId(String learnChangeVideoId) {
        this.learnChangeVideoId = learnChangeVideoId;
    }
}
