/*
 * Holds one course's details as plain mutable properties: identity and category, schedule, pricing
 * and discounts, teacher and contact data, homework, audition videos, upcoming live chapters, a
 * deposit order and playback history. Every accessor only reads or writes its own backing field,
 * with no validation, conversion or copying. A property that was never set therefore reads as
 * null, false or 0. Prices, counts and times are kept as strings, so any arithmetic or date
 * handling needs the caller to parse them first.
 */
package com.netease.nim.uikit.common.bean;

import com.evtavan.hy.domain.PlayBackHistory;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every non-transient field. Each object held here at run time (homework
 * entries, QQ groups, audition videos, teacher info, discount info, live chapters, deposit order,
 * playback history) must itself be serializable, or writeObject throws NotSerializableException.
 */
public class CourseBean implements Serializable {

    /**
     * Audition count is kept as text, so a value such as "12" must be parsed before it can be
     * compared or summed.
     */
    private String auditionsNum;
    private String applyNum;
    private String classId;
    private String courseId;
    private String categoryId;
    private String categoryName;
    /**
     * Start time of the next session, stored as received text. Its format is not checked here.
     */
    private String nextStartTime ;
    /**
     * A primitive boolean, so an instance that never had it set reports false rather than null.
     */
    private boolean oldChapter ;
    private String courseType ;//课程类型
    private String courseDetail;
    private String position;
    private String cover;
    private String desc;
    private String discount;
    private String discountPrice;
    private String endTime;
    private String icon;
    private String id;
    /**
     * The getter returns this same list object, not a copy. Changes a caller makes to it are seen
     * by every other holder of this bean.
     */
    private List<LastHomework> lastestHomeworkList;
    private String learningGoal;
    private String price;
    private String qq;
    private List<QqGroups> qqGroups;
    private String phone;
    private String teacherCount;
    private String teacherIcon;
    private String teacherName;
    private String teacherUid;
    private String teacherDesc;
    private String title;
    private String weChat;
    private String chapterNum;
    private String startTime;
    private String auditions;
    private List<AuditionsVideo> auditionsVideoList;
    /**
     * Holds a single TeacherInfos object, kept separately from the flat teacherName, teacherIcon,
     * teacherUid and teacherDesc strings. Nothing here keeps the two in sync.
     */
    private TeacherInfos mainTeacherInfo;
    private String originalPrice;
    private boolean existRelated;//是否有相关的课程
    private String isNewModelCourse ;//是否是新课程类型
    private String period;
    private String classStatus;
    private String payType ;
    private String backVideo;
    private String nextChapterName;
    private String quality;
    private String reservePrice;
    private String liveChapterName;
    private String liveStatus;
    private String suitableCrowds;
    private String teachingMethod ; //授课方式
    /**
     * Uses the inner DiscountInfo of HomeHeadDataResponse. Because that class is non-static, each
     * value carries a hidden reference to an enclosing HomeHeadDataResponse, and serializing this
     * bean writes that enclosing object too.
     */
    private HomeHeadDataResponse.DiscountInfo discountInfo ;
    private String coverVideo ;//封面视频
    /**
     * One field is exposed through two accessor pairs, getNextLiveChapter/setNextLiveChapter and
     * getNextLiveChapterList/setNextLiveChapterList. A write through either pair is visible
     * through both.
     */
    private List<NextLiveChapter> nextLiveChapterList;
    private String courseStatus;
    /**
     * This field and applyNumNewType have getters but no setters. Callers can read them but cannot
     * assign them through this class's methods.
     */
    private String applyNumNew ;
    /**
     * An int, so it reads as 0 when nothing has assigned it.
     */
    private int applyNumNewType ;
    private PlayBackHistory playBackHistory;


    /**
     * Reads partPayOrder, which is declared further down. Java allows a method to use a field
     * declared later in the class body.
     */
    public PayOrderBean getPartPayOrder() {
        return partPayOrder;
    }

    public void setPartPayOrder(PayOrderBean partPayOrder) {
        this.partPayOrder = partPayOrder;
    }

    /**
     * Deposit order for the course. It stays null until setPartPayOrder is called, so callers must
     * check it before reading its amounts.
     */
    private PayOrderBean partPayOrder ;//购买定金的订单

    /**
     * Explicit no-argument constructor. It leaves every field at its declared or default value,
     * with score at 0f and all references null.
     */
    public CourseBean() {
    }

    /**
     * Starts at 0f. setScore takes any float, including negatives or NaN, without a range check.
     */
    private float score = 0f; //分数

    /**
     * Same backing field as getNextLiveChapterList. Tools that derive properties from accessor
     * names will report both a nextLiveChapter and a nextLiveChapterList property.
     */
    public List<NextLiveChapter> getNextLiveChapter() {
        return nextLiveChapterList;
    }

    public void setNextLiveChapter(List<NextLiveChapter> nextLiveChapterList) {
        this.nextLiveChapterList = nextLiveChapterList;
    }

    public String getApplyNum() {
        return applyNum;
    }

    public String getAuditions() {
        return auditions;
    }

    public String getBackVideo() {
        return backVideo;
    }

    public void setBackVideo(String backVideo) {
        this.backVideo = backVideo;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getClassId() {
        return classId;
    }

    public String getCoverVideo() {
        return coverVideo;
    }

    public void setCoverVideo(String coverVideo) {
        this.coverVideo = coverVideo;
    }

    public String getCourseDetail() {
        return courseDetail;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public String getCover() {
        return cover;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public String getNextStartTime() {
        return nextStartTime;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the stored list itself, or null if none was set. An empty list and a missing list
     * are therefore different states for callers.
     */
    public List<LastHomework> getLastestHomeworkList() {
        return lastestHomeworkList;
    }


    public String getPrice() {
        return price;
    }

    public String getQq() {
        return qq;
    }

    public List<QqGroups> getQqGroups() {
        return qqGroups;
    }

    public String getPhone() {
        return phone;
    }

    public String getTeacherCount() {
        return teacherCount;
    }

    public String getTeacherIcon() {
        return teacherIcon;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTeacherUid() {
        return teacherUid;
    }

    public String getTeacherDesc() {
        return teacherDesc;
    }

    public String getTitle() {
        return title;
    }

    public String getWeChat() {
        return weChat;
    }

    public String getChapterNum() {
        return chapterNum;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setTeacherUid(String teacherUid) {
        this.teacherUid = teacherUid;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public void setTeacherIcon(String teacherIcon) {
        this.teacherIcon = teacherIcon;
    }

    public void setTeacherDesc(String teacherDesc) {
        this.teacherDesc = teacherDesc;
    }


    public void setPrice(String price) {
        this.price = price;
    }

    public void setApplyNum(String applyNum) {
        this.applyNum = applyNum;
    }

    public void setCourseDetail(String courseDetail) {
        this.courseDetail = courseDetail;
    }

    public void setTeacherCount(String teacherCount) {
        this.teacherCount = teacherCount;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public List<AuditionsVideo> getAuditionsVideoList() {
        return auditionsVideoList;
    }

    public String getAuditionsNum() {
        return auditionsNum;
    }

    public void setAuditionsNum(String auditionsNum) {
        this.auditionsNum = auditionsNum;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    /**
     * A non-static inner class, so each group must be created from a course, for example
     * course.new QqGroups(). Serializing a group also writes the CourseBean that encloses it.
     */
    public class QqGroups implements Serializable {
        private String groupName;
        private String groupNum;


        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public void setGroupNum(String groupNum) {
            this.groupNum = groupNum;
        }


        public String getGroupName() {
            return groupName;
        }

        public String getGroupNum() {
            return groupNum;
        }
    }


    public String getLearningGoal() {
        return learningGoal;
    }

    public void setLearningGoal(String learningGoal) {
        this.learningGoal = learningGoal;
    }

    public void setLastestHomeworkList(List<LastHomework> lastestHomeworkList) {
        this.lastestHomeworkList = lastestHomeworkList;
    }

    public void setWeChat(String weChat) {
        this.weChat = weChat;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setQqGroups(List<QqGroups> qqGroups) {
        this.qqGroups = qqGroups;
    }


    public void setPhone(String phone) {
        this.phone = phone;
    }


    public void setNextStartTime(String nextStartTime) {
        this.nextStartTime = nextStartTime;
    }

    public void setChapterNum(String chapterNum) {
        this.chapterNum = chapterNum;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    /**
     * Boolean getters use the is- prefix, so bean tools see this as the property oldChapter.
     */
    public boolean isOldChapter() {
        return oldChapter;
    }

    public void setOldChapter(boolean oldChapter) {
        this.oldChapter = oldChapter;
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

    public void setAuditionsVideoList(List<AuditionsVideo> auditionsVideoList) {
        this.auditionsVideoList = auditionsVideoList;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    /**
     * Stores the value as given; no rounding or clamping happens here.
     */
    public void setScore(float score) {
        this.score = score;
    }

    public float getScore() {
        return score;
    }

    public boolean isExistRelated() {
        return existRelated;
    }

    public void setExistRelated(boolean existRelated) {
        this.existRelated = existRelated;
    }

    public void setAuditions(String auditions) {
        this.auditions = auditions;
    }

    /**
     * Returns a string, not a boolean, and has no matching setter. Any flag meaning has to be
     * interpreted by the caller.
     */
    public String getIsNewModelCourse() {
        return isNewModelCourse;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getClassStatus() {
        return classStatus;
    }

    public void setClassStatus(String classStatus) {
        this.classStatus = classStatus;
    }

    public TeacherInfos getMainTeacherInfo() {
        return mainTeacherInfo;
    }

    public void setMainTeacherInfo(TeacherInfos mainTeacherInfo) {
        this.mainTeacherInfo = mainTeacherInfo;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getNextChapterName() {
        return nextChapterName;
    }

    public void setNextChapterName(String nextChapterName) {
        this.nextChapterName = nextChapterName;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    /**
     * Getter only; no setter is declared for reservePrice.
     */
    public String getReservePrice() {
        return reservePrice;
    }

    public String getLiveChapterName() {
        return liveChapterName;
    }

    public void setLiveChapterName(String liveChapterName) {
        this.liveChapterName = liveChapterName;
    }

    public String getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
    }

    public String getSuitableCrowds() {
        return suitableCrowds;
    }

    public void setSuitableCrowds(String suitableCrowds) {
        this.suitableCrowds = suitableCrowds;
    }

    public String getTeachingMethod() {
        return teachingMethod;
    }

    public void setTeachingMethod(String teachingMethod) {
        this.teachingMethod = teachingMethod;
    }

    public HomeHeadDataResponse.DiscountInfo getDiscountInfo() {
        return discountInfo;
    }

    public void setDiscountInfo(HomeHeadDataResponse.DiscountInfo discountInfo) {
        this.discountInfo = discountInfo;
    }

    /**
     * Second getter for the same list returned by getNextLiveChapter.
     */
    public List<NextLiveChapter> getNextLiveChapterList() {
        return nextLiveChapterList;
    }

    public void setNextLiveChapterList(List<NextLiveChapter> nextLiveChapterList) {
        this.nextLiveChapterList = nextLiveChapterList;
    }

    public String getCourseStatus() {
        return courseStatus;
    }

    public void setCourseStatus(String courseStatus) {
        this.courseStatus = courseStatus;
    }

    public String getApplyNumNew() {
        return applyNumNew;
    }

    public int getApplyNumNewType() {
        return applyNumNewType;
    }

    /**
     * PlayBackHistory comes from a package outside this one. It is stored and returned as is.
     */
    public PlayBackHistory getPlayBackHistory() {
        return playBackHistory;
    }

    public void setPlayBackHistory(PlayBackHistory playBackHistory) {
        this.playBackHistory = playBackHistory;
    }
}
