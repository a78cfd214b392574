/*
 * Carries the details of one course as a Serializable bean: its identity, category, prices,
 * live-chapter schedule, teacher, homework, discount, contact channels and class timing. Almost
 * every member is a private field with a plain getter and setter, and no method computes or checks
 * anything, so callers must interpret strings, nulls and defaults themselves. The
 * next-live-chapter list can be read and written through two accessor pairs that share one field.
 * A few fields have only a getter, so nothing in this class assigns them.
 */
package com.evtavan.hy.domain;

import com.evtavan.hy.api.response.HomeHeadDataResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every non-null field. It fails at runtime if any referenced object,
 * including list elements, is not Serializable. Since no serialVersionUID is declared, Java
 * derives one from the class shape. Adding, removing or retyping a member therefore changes it,
 * and copies serialized before the change can no longer be read.
 */
public class CourseBean implements Serializable {

    private String period;
    /**
     * Set to 0 explicitly, which equals the float default. No setter or getter clamps it, so any
     * range such as 0 to 5 is up to whoever fills it.
     */
    private float score = 0;
    private String courseId;
    private String categoryId;
    private String categoryName;
    private String icon;
    private String title;
    /**
     * Prices are kept as text and never parsed here. Any comparison or arithmetic must parse them
     * in callers and cope with null or non-numeric values.
     */
    private String price;
    private String discountPrice;
    /**
     * Kept as a String like the other counts below, so "0", an empty string and null are all
     * distinct states a caller may see.
     */
    private String applyNum;
    private String chapterNum;
    /**
     * Stays false when the source never sets it.
     */
    private boolean existRelated;
    private String desc;//推荐原因
    private String courseDetail;
    /**
     * Backs both getNextLiveChapter/setNextLiveChapter and
     * getNextLiveChapterList/setNextLiveChapterList, so a write through either pair is seen by
     * both getters.
     */
    private List<NextLiveChapter> nextLiveChapterList;
    private String liveChapterName;
    private String nextChapterName;
    private String nextStartTime;
    private String liveStatus;
    private String coverVideo;
    private String cover;
    private String originalPrice;
    /**
     * The name is spelled as it stands; the accessors below repeat that spelling, so renaming the
     * field means renaming them too.
     */
    private List<LastHomework> lastestHomeworkList;
    /**
     * Typed with a nested class of an API response type, so this domain bean depends on the
     * api.response package.
     */
    private HomeHeadDataResponse.DiscountInfo discountInfo;
    private String courseStatus;//全屏页状态

    /**
     * A non-static inner class, so each instance keeps a hidden reference to a CourseBean.
     * Creating one needs an enclosing instance, and serializing one also writes that CourseBean.
     */
    public class QqGroups implements Serializable{
        private String groupName;
        private String groupNum;

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getGroupNum() {
            return groupNum;
        }

        public void setGroupNum(String groupNum) {
            this.groupNum = groupNum;
        }
    }

    /**
     * Has a getter but no setter, so within this class nothing assigns it and it reads null unless
     * set from outside the accessors.
     */
    private String reservePrice;

    public String getReservePrice() {
        return reservePrice;
    }

    /**
     * Declared after its accessors; field order has no effect on behaviour.
     */
    public List<AuditionsVideo> getAuditionsVideoList() {
        return auditionsVideoList;
    }

    public void setAuditionsVideoList(List<AuditionsVideo> auditionsVideoList) {
        this.auditionsVideoList = auditionsVideoList;
    }

    private List<AuditionsVideo> auditionsVideoList;

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it are visible
     * through this bean.
     */
    public List<QqGroups> getQqGroups() {
        return qqGroups;
    }

    public void setQqGroups(List<QqGroups> qqGroups) {
        this.qqGroups = qqGroups;
    }

    private List<QqGroups>qqGroups;
    private String qq;
    private String phone;
    private String weChat;
    private String payType;
    private String teacherName;
    private String teacherDesc;
    private String teacherIcon;
    private String discount;
    private String position;
    private String quality;
    private String suitableCrowds;
    private String courseType;
    private String classId;
    private String startTime;
    private String endTime;
    private String classStatus;
    private String teachingMethod;
    private String learningGoal;
    private String teacherCount;
    private String teacherUid;

    /**
     * Reads false when the source never sets it.
     */
    public boolean isOldChapter() {
        return oldChapter;
    }

    public void setOldChapter(boolean oldChapter) {
        this.oldChapter = oldChapter;
    }

    private boolean oldChapter;
    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }


    /**
     * Holds a reference to another bean; this getter hands out that same object.
     */
    public PayOrderBean getPartPayOrder() {
        return partPayOrder;
    }

    public void setPartPayOrder(PayOrderBean partPayOrder) {
        this.partPayOrder = partPayOrder;
    }

    private PayOrderBean partPayOrder;

    public PlayBackHistory getPlayBackHistory() {
        return playBackHistory;
    }

    public void setPlayBackHistory(PlayBackHistory playBackHistory) {
        this.playBackHistory = playBackHistory;
    }

    private PlayBackHistory playBackHistory;

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    /**
     * Kept as a String rather than a boolean and given no setter, so callers must compare its text
     * themselves.
     */
    public String getIsNewModelCourse() {
        return isNewModelCourse;
    }

    private String isNewModelCourse;

    private String backVideo;


    /**
     * Reads the same field as getNextLiveChapterList; the two getters always return the same
     * reference.
     */
    public List<NextLiveChapter> getNextLiveChapter() {
        return nextLiveChapterList;
    }

    /**
     * Replaces the same field that setNextLiveChapterList writes; the last call through either
     * setter wins.
     */
    public void setNextLiveChapter(List<NextLiveChapter> nextLiveChapterList) {
        this.nextLiveChapterList = nextLiveChapterList;
    }

    public List<NextLiveChapter> getNextLiveChapterList() {
        return nextLiveChapterList;
    }

    public void setNextLiveChapterList(List<NextLiveChapter> nextLiveChapterList) {
        this.nextLiveChapterList = nextLiveChapterList;
    }


    public TeacherInfo getMainTeacherInfo() {
        return mainTeacherInfo;
    }

    public void setMainTeacherInfo(TeacherInfo mainTeacherInfo) {
        this.mainTeacherInfo = mainTeacherInfo;
    }

    private TeacherInfo mainTeacherInfo;

    /**
     * Returns 0 when never set, which a caller cannot tell apart from a real score of 0.
     */
    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getApplyNum() {
        return applyNum;
    }

    public void setApplyNum(String applyNum) {
        this.applyNum = applyNum;
    }

    /**
     * Getter only, like applyNumNewType below; neither has a setter in this class.
     */
    public String getApplyNumNew() {
        return applyNumNew;
    }

    private String applyNumNew;

    /**
     * An int, so it reads 0 when never assigned rather than null.
     */
    public int getApplyNumNewType() {
        return applyNumNewType;
    }

    private int applyNumNewType;
    public String getChapterNum() {
        return chapterNum;
    }

    public void setChapterNum(String chapterNum) {
        this.chapterNum = chapterNum;
    }

    public String getCourseDetail() {
        return courseDetail;
    }

    public void setCourseDetail(String courseDetail) {
        this.courseDetail = courseDetail;
    }

    public boolean isExistRelated() {
        return existRelated;
    }

    public void setExistRelated(boolean existRelated) {
        this.existRelated = existRelated;
    }

    public String getLiveChapterName() {
        return liveChapterName;
    }

    public void setLiveChapterName(String liveChapterName) {
        this.liveChapterName = liveChapterName;
    }

    public String getNextChapterName() {
        return nextChapterName;
    }

    public void setNextChapterName(String nextChapterName) {
        this.nextChapterName = nextChapterName;
    }

    public String getNextStartTime() {
        return nextStartTime;
    }

    public void setNextStartTime(String nextStartTime) {
        this.nextStartTime = nextStartTime;
    }

    public String getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
    }

    public String getCoverVideo() {
        return coverVideo;
    }

    public void setCoverVideo(String coverVideo) {
        this.coverVideo = coverVideo;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getBackVideo() {
        return backVideo;
    }

    public void setBackVideo(String backVideo) {
        this.backVideo = backVideo;
    }

    /**
     * Returns null if no list was ever stored, and otherwise the stored list itself.
     */
    public List<LastHomework> getLastestHomeworkList() {
        return lastestHomeworkList;
    }

    public void setLastestHomeworkList(List<LastHomework> lastestHomeworkList) {
        this.lastestHomeworkList = lastestHomeworkList;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherDesc() {
        return teacherDesc;
    }

    public void setTeacherDesc(String teacherDesc) {
        this.teacherDesc = teacherDesc;
    }

    public String getTeacherIcon() {
        return teacherIcon;
    }

    public void setTeacherIcon(String teacherIcon) {
        this.teacherIcon = teacherIcon;
    }

    /**
     * Returns the stored object, not a copy, so changing its state changes what this bean reports.
     */
    public HomeHeadDataResponse.DiscountInfo getDiscountInfo() {
        return discountInfo;
    }

    public void setDiscountInfo(HomeHeadDataResponse.DiscountInfo discountInfo) {
        this.discountInfo = discountInfo;
    }


    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getCourseStatus() {
        return courseStatus;
    }

    public void setCourseStatus(String courseStatus) {
        this.courseStatus = courseStatus;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public String getSuitableCrowds() {
        return suitableCrowds;
    }

    public void setSuitableCrowds(String suitableCrowds) {
        this.suitableCrowds = suitableCrowds;
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    /**
     * auditions and auditionsNum are both plain strings with no link enforced between them or to
     * auditionsVideoList.
     */
    public String getAuditions() {
        return auditions;
    }

    public void setAuditions(String auditions) {
        this.auditions = auditions;
    }

    private String auditions;

    public String getAuditionsNum() {
        return auditionsNum;
    }

    public void setAuditionsNum(String auditionsNum) {
        this.auditionsNum = auditionsNum;
    }

    private String auditionsNum;

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    /**
     * Start and end times are stored as text; nothing checks their format or that the start comes
     * before the end.
     */
    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getClassStatus() {
        return classStatus;
    }

    public void setClassStatus(String classStatus) {
        this.classStatus = classStatus;
    }

    public String getTeachingMethod() {
        return teachingMethod;
    }

    public void setTeachingMethod(String teachingMethod) {
        this.teachingMethod = teachingMethod;
    }

    public String getLearningGoal() {
        return learningGoal;
    }

    public void setLearningGoal(String learningGoal) {
        this.learningGoal = learningGoal;
    }

    public String getTeacherCount() {
        return teacherCount;
    }

    public void setTeacherCount(String teacherCount) {
        this.teacherCount = teacherCount;
    }

    public String getTeacherUid() {
        return teacherUid;
    }

    public void setTeacherUid(String teacherUid) {
        this.teacherUid = teacherUid;
    }

    /**
     * The qq, phone and weChat contact values are free text with no format checks.
     */
    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWeChat() {
        return weChat;
    }

    public void setWeChat(String weChat) {
        this.weChat = weChat;
    }
}
