/*
 * Carries the fields of one course list entry, including chapter, live-session, class-group and
 * teacher values, as a plain bean with getters and setters. No method computes anything from
 * another field, and each setter stores its argument as given except setClassStatus, which turns
 * null into an empty string. Numeric-looking values are mixed: id, applyNum, listType and
 * courseType are int, and liveDate and liveTime are long, while price, chapterNum and applyNumNew
 * are strings that callers must parse before doing arithmetic.
 */
package com.evtavan.hy.api.module;

public class CourseItem extends BaseModel {
    private int id;
    private String title;
    private String price;
    private String period;
    private String chapterNum;
    private int applyNum;
    private String cover;
    private String icon;
    private String auditions;
    private int listType;
    private String liveStatus;
    private String nextStartTime;
    private String teachingMethod;
    private String applyNumNew;
    /**
     * applyNumNewType is an int kept beside the string applyNumNew; nothing in the class ties
     * their values together.
     */
    private int applyNumNewType;
    private String endChapterNum;
    private String payType;
    private String courseId;
    private String chapterId;
    private String hasVideo;
    private int courseType;
    /**
     * Explicitly false by default, and only setFromHistory changes it, so isFromHistory() returns
     * false unless a caller sets it.
     */
    private boolean isFromHistory = false;
    private String chapterName;
    private String applyTime;
    private boolean isLast;
    /**
     * liveDate and liveTime are longs that start at 0; the class does not check or convert them,
     * so 0 means either that the setter was never called or that it was given 0.
     */
    private long liveDate;
    private long liveTime;
    private boolean isClass;
    /**
     * classId, classStatus, qqs and weChat are independent strings; only classStatus gets a null
     * guard in its setter.
     */
    private String classId;
    private String classStatus;
    private String qqs;
    private String weChat;

    public int getApplyNum() {
        return applyNum;
    }

    public String getApplyNumNew() {
        return applyNumNew;
    }

    public int getApplyNumNewType() {
        return applyNumNewType;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public String getAuditions() {
        return auditions;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public String getChapterNum() {
        return chapterNum;
    }

    public String getClassId() {
        return classId;
    }

    public String getClassStatus() {
        return classStatus;
    }

    public String getCourseId() {
        return courseId;
    }

    public int getCourseType() {
        return courseType;
    }

    public String getCover() {
        return cover;
    }

    public String getEndChapterNum() {
        return endChapterNum;
    }

    /**
     * getHasVideo and isHasVideo both return the same hasVideo string, so either name can be used
     * and they can never disagree.
     */
    public String getHasVideo() {
        return hasVideo;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public int getListType() {
        return listType;
    }

    public long getLiveDate() {
        return liveDate;
    }

    public String getLiveStatus() {
        return liveStatus;
    }

    public long getLiveTime() {
        return liveTime;
    }

    public String getNextStartTime() {
        return nextStartTime;
    }

    public String getPayType() {
        return payType;
    }

    public String getPeriod() {
        return period;
    }

    public String getPrice() {
        return price;
    }

    public String getQqs() {
        return qqs;
    }

    public String getTeacherIcon() {
        return teacherIcon;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTeachingMethod() {
        return teachingMethod;
    }

    public String getTitle() {
        return title;
    }

    public String getWeChat() {
        return weChat;
    }

    /**
     * The accessor pair for the isClass field is named isClass() and setClass(boolean).
     */
    public boolean isClass() {
        return isClass;
    }

    public boolean isFromHistory() {
        return isFromHistory;
    }

    public String isHasVideo() {
        return hasVideo;
    }

    /**
     * isLast starts false, like the other booleans here, until setLast is called.
     */
    public boolean isLast() {
        return isLast;
    }

    public void setApplyNum(int applyNum) {
        this.applyNum = applyNum;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public void setAuditions(String auditions) {
        this.auditions = auditions;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setChapterNum(String chapterNum) {
        this.chapterNum = chapterNum;
    }

    public void setClass(boolean aClass) {
        isClass = aClass;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setClassStatus(String classStatus) {
        // Null becomes "", so getClassStatus never returns null once this setter has run; for
        // example, setClassStatus(null) stores "" while setClassStatus("2") stores "2". Before any
        // call, the field is still null because it has no initializer.
        if (classStatus == null) classStatus = "";
        this.classStatus = classStatus;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setEndChapterNum(String endChapterNum) {
        this.endChapterNum = endChapterNum;
    }

    public void setFromHistory(boolean fromHistory) {
        isFromHistory = fromHistory;
    }

    public void setHasVideo(String hasVideo) {
        this.hasVideo = hasVideo;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public void setLiveDate(long liveDate) {
        this.liveDate = liveDate;
    }

    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
    }

    public void setLiveTime(long liveTime) {
        this.liveTime = liveTime;
    }

    public void setNextStartTime(String nextStartTime) {
        this.nextStartTime = nextStartTime;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setQqs(String qqs) {
        this.qqs = qqs;
    }

    public void setTeacherIcon(String teacherIcon) {
        this.teacherIcon = teacherIcon;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public void setTeachingMethod(String teachingMethod) {
        this.teachingMethod = teachingMethod;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWeChat(String weChat) {
        this.weChat = weChat;
    }

    /**
     * Declared after the methods but initialized like every other field, so both are null until
     * setTeacherIcon or setTeacherName runs.
     */
    private String teacherIcon;
    private String teacherName;
}
