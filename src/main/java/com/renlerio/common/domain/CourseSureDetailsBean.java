/*
 * Bundles course, package, coupon, integral and money values into one object graph of plain
 * serializable beans. The outer object holds amounts, a course type and a wallet value, and links
 * to a course record, a package header, a list of package entries, a coupon summary and an
 * integral record. No method computes or checks anything: each getter returns the stored reference
 * and each setter overwrites it, so whatever code fills the object decides which parts are
 * present. Most amounts are Strings, one is a boxed Double and the list entries use double, so
 * callers must convert values and handle null themselves.
 */
package com.renlerio.common.domain;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable with no custom hooks, so default Java serialization writes every field.
 * That works only if the runtime object in each field is serializable too, including the concrete
 * list placed in coursePackageList.
 */
public class CourseSureDetailsBean implements Serializable {

    /**
     * Nested course record. It stays null until setCourseDTO is called, and the getter supplies no
     * default.
     */
    private CourseDTOBean courseDTO;
    /**
     * Held as text rather than a number, so formatting and parsing are left to callers. A null or
     * non-numeric value passes through unchanged.
     */
    private String payableMoney;
    private String courseType;
    /**
     * A boxed Double, unlike the String amounts beside it, so it can be null. Unboxing it into a
     * double while it is unset throws NullPointerException.
     */
    private Double discountPrice;
    private CoursePackageBean coursePackage;
    /**
     * Stored by reference: setCoursePackageList keeps the caller's list, so later changes to that
     * list show through getCoursePackageList. A null list stays null rather than becoming empty.
     */
    private List<CoursePackageListBean> coursePackageList;
    private MaxUseCouponMoney maxUseCouponMoney;
    private UserOrderIntegralDTO userOrderIntegralDTO;
    /**
     * Another amount held as text; parse it before comparing it or adding it to other amounts.
     */
    private String userPurseMoney;

    public CourseDTOBean getCourseDTO() {
        return courseDTO;
    }

    public String getPayableMoney() {
        return payableMoney;
    }

    public String getCourseType() {
        return courseType;
    }

    public Double getDiscountPrice() {
        return discountPrice;
    }

    public CoursePackageBean getCoursePackage() {
        return coursePackage;
    }

    public List<CoursePackageListBean> getCoursePackageList() {
        return coursePackageList;
    }

    public MaxUseCouponMoney getMaxUseCouponMoney() {
        return maxUseCouponMoney;
    }

    public UserOrderIntegralDTO getUserOrderIntegralDTO() {
        return userOrderIntegralDTO;
    }

    public String getUserPurseMoney() {
        return userPurseMoney;
    }

    /**
     * Like every setter here, assigns the argument as given with no validation or null check, so
     * the getters later return exactly what was last set.
     */
    public void setCourseDTO(CourseDTOBean courseDTO) {
        this.courseDTO = courseDTO;
    }

    public void setPayableMoney(String payableMoney) {
        this.payableMoney = payableMoney;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public void setDiscountPrice(Double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setCoursePackage(CoursePackageBean coursePackage) {
        this.coursePackage = coursePackage;
    }

    public void setCoursePackageList(List<CoursePackageListBean> coursePackageList) {
        this.coursePackageList = coursePackageList;
    }

    public void setMaxUseCouponMoney(MaxUseCouponMoney maxUseCouponMoney) {
        this.maxUseCouponMoney = maxUseCouponMoney;
    }

    public void setUserOrderIntegralDTO(UserOrderIntegralDTO userOrderIntegralDTO) {
        this.userOrderIntegralDTO = userOrderIntegralDTO;
    }

    public void setUserPurseMoney(String userPurseMoney) {
        this.userPurseMoney = userPurseMoney;
    }

    /**
     * Flat course record in which every field is a String, including ids, prices, durations and
     * status codes. Any numeric or coded meaning is applied only by the code that reads these
     * values.
     */
    public static class CourseDTOBean implements Serializable {

        private String id;
        private String classId;
        private String cateIdFk;
        private String title;
        private String learningGoal;
        private String qqGroups;
        private String originalCover;
        private String cover;
        private String courseContent;
        private String needEnrol;
        private String suitableCrowds;
        /**
         * The getter and setter use the same spelling as this field, so renaming the field also
         * renames the accessors that callers use.
         */
        private String descrption;
        /**
         * originalPrice, price, attendPrice and floorPrice are all text, and nothing in this class
         * enforces any relation between them.
         */
        private String originalPrice;
        private String price;
        private String learnDuration;
        private String teachingMethod;
        private String auditions;
        private String tagAnswer;
        private String tagExperience;
        private String tagSystem;
        private String marketPhone;
        private String marketWechat;
        private String quality;
        private String visibility;
        private String qqs;
        private String relationPhone;
        private String attendPrice;
        /**
         * Has the same name as the outer bean's courseType, but the two fields are set
         * independently and nothing copies one into the other.
         */
        private String courseType;
        private String unshelveDicFk;
        private String intentionId;
        private String coverVideo;
        /**
         * Kept separately from unshelveDicFk; this class does not keep the two in step.
         */
        private String unshelveStatus;
        private String floorPrice;

        public String getId() {
            return id;
        }

        /**
         * Declared to return Object although the field and setClassId use String. Callers receive
         * the stored String but must cast it or call toString before using String methods.
         * Changing the return type changes the static type seen by every caller.
         */
        public Object getClassId() {
            return classId;
        }

        public String getCateIdFk() {
            return cateIdFk;
        }

        public String getTitle() {
            return title;
        }

        public String getLearningGoal() {
            return learningGoal;
        }

        public String getQqGroups() {
            return qqGroups;
        }

        public String getOriginalCover() {
            return originalCover;
        }

        public String getCover() {
            return cover;
        }

        /**
         * Same pattern as getClassId: the stored value is a String, but the declared return type
         * is Object.
         */
        public Object getCourseContent() {
            return courseContent;
        }

        public String getNeedEnrol() {
            return needEnrol;
        }

        public String getSuitableCrowds() {
            return suitableCrowds;
        }

        public String getDescrption() {
            return descrption;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public String getPrice() {
            return price;
        }

        public String getLearnDuration() {
            return learnDuration;
        }

        public String getTeachingMethod() {
            return teachingMethod;
        }

        /**
         * Also returns the String field typed as Object, so callers must cast it before using
         * String methods.
         */
        public Object getAuditions() {
            return auditions;
        }

        public String getTagAnswer() {
            return tagAnswer;
        }

        public String getTagExperience() {
            return tagExperience;
        }

        public String getTagSystem() {
            return tagSystem;
        }

        public String getMarketPhone() {
            return marketPhone;
        }

        public String getMarketWechat() {
            return marketWechat;
        }

        public String getQuality() {
            return quality;
        }

        public String getVisibility() {
            return visibility;
        }

        public String getQqs() {
            return qqs;
        }

        public String getRelationPhone() {
            return relationPhone;
        }

        public String getAttendPrice() {
            return attendPrice;
        }

        public String getCourseType() {
            return courseType;
        }

        public String getUnshelveDicFk() {
            return unshelveDicFk;
        }

        public String getIntentionId() {
            return intentionId;
        }

        public String getCoverVideo() {
            return coverVideo;
        }

        public String getUnshelveStatus() {
            return unshelveStatus;
        }

        public String getFloorPrice() {
            return floorPrice;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public void setCateIdFk(String cateIdFk) {
            this.cateIdFk = cateIdFk;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setLearningGoal(String learningGoal) {
            this.learningGoal = learningGoal;
        }

        public void setQqGroups(String qqGroups) {
            this.qqGroups = qqGroups;
        }

        public void setOriginalCover(String originalCover) {
            this.originalCover = originalCover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setCourseContent(String courseContent) {
            this.courseContent = courseContent;
        }

        public void setNeedEnrol(String needEnrol) {
            this.needEnrol = needEnrol;
        }

        public void setSuitableCrowds(String suitableCrowds) {
            this.suitableCrowds = suitableCrowds;
        }

        public void setDescrption(String descrption) {
            this.descrption = descrption;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setLearnDuration(String learnDuration) {
            this.learnDuration = learnDuration;
        }

        public void setTeachingMethod(String teachingMethod) {
            this.teachingMethod = teachingMethod;
        }

        public void setAuditions(String auditions) {
            this.auditions = auditions;
        }

        public void setTagAnswer(String tagAnswer) {
            this.tagAnswer = tagAnswer;
        }

        public void setTagExperience(String tagExperience) {
            this.tagExperience = tagExperience;
        }

        public void setTagSystem(String tagSystem) {
            this.tagSystem = tagSystem;
        }

        public void setMarketPhone(String marketPhone) {
            this.marketPhone = marketPhone;
        }

        public void setMarketWechat(String marketWechat) {
            this.marketWechat = marketWechat;
        }

        public void setQuality(String quality) {
            this.quality = quality;
        }

        public void setVisibility(String visibility) {
            this.visibility = visibility;
        }

        public void setQqs(String qqs) {
            this.qqs = qqs;
        }

        public void setRelationPhone(String relationPhone) {
            this.relationPhone = relationPhone;
        }

        public void setAttendPrice(String attendPrice) {
            this.attendPrice = attendPrice;
        }

        public void setCourseType(String courseType) {
            this.courseType = courseType;
        }

        public void setUnshelveDicFk(String unshelveDicFk) {
            this.unshelveDicFk = unshelveDicFk;
        }

        public void setIntentionId(String intentionId) {
            this.intentionId = intentionId;
        }

        public void setCoverVideo(String coverVideo) {
            this.coverVideo = coverVideo;
        }

        public void setUnshelveStatus(String unshelveStatus) {
            this.unshelveStatus = unshelveStatus;
        }

        public void setFloorPrice(String floorPrice) {
            this.floorPrice = floorPrice;
        }

    }

    /**
     * Package header in which every value, including counts and timestamps, is a String.
     * courseCount must be parsed before arithmetic, and nothing checks it against the size of the
     * outer coursePackageList.
     */
    public static class CoursePackageBean implements Serializable {

        private String id;
        private String cateId;
        private String title;
        private String cover;
        private String price;
        private String originalPrice;
        /**
         * Held alongside price, originalPrice and floorPrice with no rule in this class linking
         * them.
         */
        private String packagePrice;
        private String floorPrice;
        private String unshelve;
        private String creator;
        /**
         * A timestamp kept as a String here, while the package list entries keep createTime as a
         * long, so the two cannot be compared without converting one of them.
         */
        private String createTime;
        private String operator;
        private String modifyTime;
        private String courseCount;

        public String getId() {
            return id;
        }

        public String getCateId() {
            return cateId;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public String getPrice() {
            return price;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public String getPackagePrice() {
            return packagePrice;
        }

        public String getFloorPrice() {
            return floorPrice;
        }

        public String getUnshelve() {
            return unshelve;
        }

        public String getCreator() {
            return creator;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getOperator() {
            return operator;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public String getCourseCount() {
            return courseCount;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setCateId(String cateId) {
            this.cateId = cateId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public void setPackagePrice(String packagePrice) {
            this.packagePrice = packagePrice;
        }

        public void setFloorPrice(String floorPrice) {
            this.floorPrice = floorPrice;
        }

        public void setUnshelve(String unshelve) {
            this.unshelve = unshelve;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public void setCourseCount(String courseCount) {
            this.courseCount = courseCount;
        }


    }

    /**
     * List entry built on primitive types: ids are int and prices are double. An unset value
     * therefore reads as 0 or 0.0 rather than null, and a missing id cannot be told apart from an
     * id of 0.
     */
    public static class CoursePackageListBean implements Serializable {

        private int packageId;
        private int courseId;
        private String courseTitle;
        /**
         * price and coursePrice are separate doubles, and nothing here derives one from the other.
         * Being binary floating point, a value such as 0.1 is not stored exactly, so adding 0.1
         * and 0.2 gives 0.30000000000000004.
         */
        private double price;
        private int id;
        private String courseCover;
        private double coursePrice;
        /**
         * A long, so values beyond the int range fit. This class does not fix its unit.
         */
        private long createTime;

        public int getPackageId() {
            return packageId;
        }

        public int getCourseId() {
            return courseId;
        }

        public String getCourseTitle() {
            return courseTitle;
        }

        public double getPrice() {
            return price;
        }

        public int getId() {
            return id;
        }

        public String getCourseCover() {
            return courseCover;
        }

        public double getCoursePrice() {
            return coursePrice;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setPackageId(int packageId) {
            this.packageId = packageId;
        }

        public void setCourseId(int courseId) {
            this.courseId = courseId;
        }

        public void setCourseTitle(String courseTitle) {
            this.courseTitle = courseTitle;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setCourseCover(String courseCover) {
            this.courseCover = courseCover;
        }

        public void setCoursePrice(double coursePrice) {
            this.coursePrice = coursePrice;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

    }

    /**
     * Holds a coupon count and an amount, both as Strings. count must be parsed before it is used
     * as a number, and a null count is not treated as zero here.
     */
    public static class MaxUseCouponMoney implements Serializable {

        private String count;
        private String maxMoney;

        public String getCount() {
            return count;
        }

        public String getMaxMoney() {
            return maxMoney;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setMaxMoney(String maxMoney) {
            this.maxMoney = maxMoney;
        }

    }

    /**
     * Mixes a primitive int type, which reads 0 when never set, with String amount, usedIntegral
     * and integral values, which read null when never set.
     */
    public static class UserOrderIntegralDTO implements Serializable {

        private String amount;
        private String usedIntegral;
        /**
         * Because it is primitive, 0 is both the default and a possible real value, so code that
         * branches on type cannot tell an unset value from 0.
         */
        private int type;
        private String taskId;
        private String integral;

        public String getAmount() {
            return amount;
        }

        public String getUsedIntegral() {
            return usedIntegral;
        }

        public int getType() {
            return type;
        }

        public String getTaskId() {
            return taskId;
        }

        public String getIntegral() {
            return integral;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setUsedIntegral(String usedIntegral) {
            this.usedIntegral = usedIntegral;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

    }
}
