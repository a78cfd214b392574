/*
 * Carries one row of course, class, chapter, teacher and live-session values as a mutable bean in
 * which every field is a String, including ids, dates, times, counts, prices and status codes.
 * Each getter returns the stored value and each setter replaces it, with no parsing, validation or
 * defaults, so a field that was never set reads as null.
 */
package com.renlerio.common.domain;

/**
 * Does not implement Serializable, unlike the beans in CourseSureDetailsBean, so default Java
 * serialization of an instance fails with NotSerializableException.
 */
public class CourseTable {

    /**
     * Several status values sit in separate String fields: status, classStatus, dropOutStatus,
     * placementStatus, resetStatus and the DicFk codes. None is derived from another here.
     */
    private String status;
    private String cover;
    /**
     * The live chapter fields, nextChapterId and the chapter fields without a prefix are each set
     * on their own, and this class does not keep them consistent with each other.
     */
    private String liveChapterId;
    private String dropOutStatus;
    private String schoolName;
    private String unshelveDicFk;
    /**
     * Counts such as applyNum and flowerCount are text. Parse them before arithmetic, and expect
     * null when they were never set.
     */
    private String applyNum;
    private String period;
    private String type;
    /**
     * startDate, startTime, listenBeginDate, listenEndDate and liveChapterStartTime are stored as
     * given, with no format enforced. Comparing them as strings orders them correctly only if they
     * share one fixed-width format.
     */
    private String startDate;
    /**
     * Held as text like chapterNum. Comparing the two as strings orders them by character, so "10"
     * sorts before "9" unless both are parsed to numbers first.
     */
    private String endChapterNumber;
    private String classStatus;
    /**
     * Independent of mainTeacher and chapterTeacherName; setting one leaves the others unchanged.
     */
    private String teacherName;
    private String liveStatusDicFk;
    private String liveChapterStartTime;
    private String listenEndDate;
    private String placementStatus;
    private String nextChapterId;
    private String title;
    private String flowerCount;
    private String startTime;
    private String liveChapterTitle;
    private String courseId;
    private String listenBeginDate;
    /**
     * An identifier separate from courseId, classIdFk and userId. Each is set on its own, and none
     * defaults from another.
     */
    private String id;
    private String chapterTeacherId;
    private String chapterNum;
    private String position;
    private String typeDicFk;
    private String mainTeacher;
    /**
     * Stored as text, so a value such as "99.00" keeps its formatting but must be parsed before
     * any calculation.
     */
    private String price;
    /**
     * Kept verbatim like the other DicFk codes; this class attaches no meaning to the value.
     */
    private String shangkeStatusDicFk;
    private String chapterTitle;
    private String classIdFk;
    private String userId;
    private String chapterTeacherName;
    private String resetStatus;

    public String getStatus() {
        return status;
    }

    public String getCover() {
        return cover;
    }

    public String getLiveChapterId() {
        return liveChapterId;
    }

    public String getDropOutStatus() {
        return dropOutStatus;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getUnshelveDicFk() {
        return unshelveDicFk;
    }

    public String getApplyNum() {
        return applyNum;
    }

    public String getPeriod() {
        return period;
    }

    public String getType() {
        return type;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndChapterNumber() {
        return endChapterNumber;
    }

    public String getClassStatus() {
        return classStatus;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getLiveStatusDicFk() {
        return liveStatusDicFk;
    }

    public String getLiveChapterStartTime() {
        return liveChapterStartTime;
    }

    public String getListenEndDate() {
        return listenEndDate;
    }

    public String getPlacementStatus() {
        return placementStatus;
    }

    public String getNextChapterId() {
        return nextChapterId;
    }

    public String getTitle() {
        return title;
    }

    public String getFlowerCount() {
        return flowerCount;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getLiveChapterTitle() {
        return liveChapterTitle;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getListenBeginDate() {
        return listenBeginDate;
    }

    public String getId() {
        return id;
    }

    public String getChapterTeacherId() {
        return chapterTeacherId;
    }

    public String getChapterNum() {
        return chapterNum;
    }

    public String getPosition() {
        return position;
    }

    public String getTypeDicFk() {
        return typeDicFk;
    }

    public String getMainTeacher() {
        return mainTeacher;
    }

    public String getPrice() {
        return price;
    }

    public String getShangkeStatusDicFk() {
        return shangkeStatusDicFk;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public String getClassIdFk() {
        return classIdFk;
    }

    public String getUserId() {
        return userId;
    }

    public String getChapterTeacherName() {
        return chapterTeacherName;
    }

    public String getResetStatus() {
        return resetStatus;
    }

    /**
     * As with every setter here, stores the argument directly, including null or empty strings.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setLiveChapterId(String liveChapterId) {
        this.liveChapterId = liveChapterId;
    }

    public void setDropOutStatus(String dropOutStatus) {
        this.dropOutStatus = dropOutStatus;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setUnshelveDicFk(String unshelveDicFk) {
        this.unshelveDicFk = unshelveDicFk;
    }

    public void setApplyNum(String applyNum) {
        this.applyNum = applyNum;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndChapterNumber(String endChapterNumber) {
        this.endChapterNumber = endChapterNumber;
    }

    public void setClassStatus(String classStatus) {
        this.classStatus = classStatus;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public void setLiveStatusDicFk(String liveStatusDicFk) {
        this.liveStatusDicFk = liveStatusDicFk;
    }

    public void setLiveChapterStartTime(String liveChapterStartTime) {
        this.liveChapterStartTime = liveChapterStartTime;
    }

    public void setListenEndDate(String listenEndDate) {
        this.listenEndDate = listenEndDate;
    }

    public void setPlacementStatus(String placementStatus) {
        this.placementStatus = placementStatus;
    }

    public void setNextChapterId(String nextChapterId) {
        this.nextChapterId = nextChapterId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFlowerCount(String flowerCount) {
        this.flowerCount = flowerCount;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setLiveChapterTitle(String liveChapterTitle) {
        this.liveChapterTitle = liveChapterTitle;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setListenBeginDate(String listenBeginDate) {
        this.listenBeginDate = listenBeginDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setChapterTeacherId(String chapterTeacherId) {
        this.chapterTeacherId = chapterTeacherId;
    }

    public void setChapterNum(String chapterNum) {
        this.chapterNum = chapterNum;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setTypeDicFk(String typeDicFk) {
        this.typeDicFk = typeDicFk;
    }

    public void setMainTeacher(String mainTeacher) {
        this.mainTeacher = mainTeacher;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setShangkeStatusDicFk(String shangkeStatusDicFk) {
        this.shangkeStatusDicFk = shangkeStatusDicFk;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    public void setClassIdFk(String classIdFk) {
        this.classIdFk = classIdFk;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Changing chapterTeacherName leaves chapterTeacherId as it was, so callers that need the two
     * to match must update both.
     */
    public void setChapterTeacherName(String chapterTeacherName) {
        this.chapterTeacherName = chapterTeacherName;
    }

    public void setResetStatus(String resetStatus) {
        this.resetStatus = resetStatus;
    }
}
