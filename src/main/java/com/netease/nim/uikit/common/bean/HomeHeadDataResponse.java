/*
 * Models a response whose payload, HomeHeadData, groups hot live courses, quality video courses,
 * an activity, categories, banners and recommendation blocks. Each RecommendCourse holds its own
 * list of Course entries, and a Course may carry a DiscountInfo. All types are plain property
 * holders whose accessors only read or write fields. Except Categorys, every nested type is a
 * non-static inner class. Creating one therefore needs an enclosing instance, as in response.new
 * Course(), and each keeps a hidden reference to that response.
 */
package com.netease.nim.uikit.common.bean;

import java.io.Serializable;
import java.util.List;

public class HomeHeadDataResponse extends BaseBeanResponse {
    /**
     * Public as well as wrapped by getData and setData, so code can also assign it directly.
     */
    public HomeHeadData data;

    public HomeHeadData getData() {
        return data;
    }

    public void setData(HomeHeadData data) {
        this.data = data;
    }

    /**
     * Serializable but inner, so serializing it also writes the enclosing HomeHeadDataResponse.
     * That enclosing object's class must also be serializable for the write to succeed.
     */
    public class HomeHeadData implements Serializable {
        /**
         * Holds the same Course type as qualityVideoCourses and RecommendCourse.courseList. One
         * Course layout serves all three lists.
         */
        private List<Course> hotLiveCourses;
        private List<Course> qualityVideoCourses;
        private Activity activity;
        private List<Categorys> categorys;
        /**
         * Elements are Banner objects.
         */
        private List<Banner> recommendBanners;
        /**
         * A list of blocks, each with its own id, template name and course list. It is not a flat
         * list of courses.
         */
        private List<RecommendCourse> recommendCourse;

        public List<Course> getHotLiveCourses() {
            return hotLiveCourses;
        }

        public List<Course> getQualityVideoCourses() {
            return qualityVideoCourses;
        }

        public Activity getActivity() {
            return activity;
        }

        public List<Categorys> getCategorys() {
            return categorys;
        }

        public List<Banner> getRecommendBanners() {
            return recommendBanners;
        }

        public List<RecommendCourse> getRecommendCourse() {
            return recommendCourse;
        }

        public void setHotLiveCourses(List<Course> hotLiveCourses) {
            this.hotLiveCourses = hotLiveCourses;
        }

        public void setQualityVideoCourses(List<Course> qualityVideoCourses) {
            this.qualityVideoCourses = qualityVideoCourses;
        }

        public void setActivity(Activity activity) {
            this.activity = activity;
        }

        public void setCategorys(List<Categorys> categorys) {
            this.categorys = categorys;
        }

        public void setRecommendBanners(List<Banner> recommendBanners) {
            this.recommendBanners = recommendBanners;
        }

        public void setRecommendCourse(List<RecommendCourse> recommendCourse) {
            this.recommendCourse = recommendCourse;
        }
    }

    /**
     * Has the same five fields as Activity but is a separate type. Unlike its sibling nested
     * types, it does not implement Serializable.
     */
    public class Banner {
        private String cover;
        private String id;
        private String jumpType;
        private String jumpUrl;
        private String title;

        public String getCover() {
            return cover;
        }

        public String getId() {
            return id;
        }

        public String getJumpType() {
            return jumpType;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setJumpType(String jumpType) {
            this.jumpType = jumpType;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Shares Banner's field set (id, cover, jump type, jump URL, title) but also implements
     * Serializable.
     */
    public class Activity implements Serializable {
        private String id;
        private String cover;
        private String jumpType;
        private String jumpUrl;
        private String title;

        public String getId() {
            return id;
        }

        public String getCover() {
            return cover;
        }

        public String getJumpType() {
            return jumpType;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setJumpType(String jumpType) {
            this.jumpType = jumpType;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }

    /**
     * The only static nested type. It can be created without a response instance, and serializing
     * it writes no enclosing object.
     */
    public static class Categorys implements Serializable {
        /**
         * A fixed stream version id. It stays the same across recompiles, so streams written
         * earlier keep deserializing as long as field changes remain compatible.
         */
        private static final long serialVersionUID = 42L;
        private String cateCover;
        private String cateId;
        private String cateName;

        public String getCateCover() {
            return cateCover;
        }

        public String getCateName() {
            return cateName;
        }

        public String getCateId() {
            return cateId;
        }

        public void setCateId(String cateId) {
            this.cateId = cateId;
        }

        public void setCateCover(String cateCover) {
            this.cateCover = cateCover;
        }

        public void setCateName(String cateName) {
            this.cateName = cateName;
        }
    }

    public class RecommendCourse implements Serializable {
        private String id;
        /**
         * The getter and setter use the same spelling, templateNmae. Renaming only one side would
         * split it into two properties.
         */
        private String templateNmae;
        private List<Course> courseList;

        public String getId() {
            return id;
        }

        public String getTemplateNmae() {
            return templateNmae;
        }

        public List<Course> getCourseList() {
            return courseList;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTemplateNmae(String templateNmae) {
            this.templateNmae = templateNmae;
        }

        public void setCourseList(List<Course> courseList) {
            this.courseList = courseList;
        }
    }

    /**
     * One entry in hotLiveCourses, qualityVideoCourses or a RecommendCourse list. Since it is an
     * inner class, each Course keeps a reference to its enclosing response.
     */
    public class Course implements Serializable{
        private String id;
        private String courseName;
        private String courseType;
        private String title;
        private String price;
        private String teachingMethod;
        private String cover;
        private String applyNum;
        /**
         * This field and applyNumNewType have getters but no setters in this class.
         */
        private String applyNumNew;
        private int applyNumNewType;
        private String discount;
        private String liveStatus;
        /**
         * Kept separately from nextLiveTime. Both are strings, and nothing here relates one to the
         * other.
         */
        private String nextStartTime;
        private String nextLiveTime;
        private String courseId;
        /**
         * Refers to the sibling inner DiscountInfo, the same type that CourseBean stores.
         */
        private DiscountInfo discountInfo;
        private String type;

        public String getId() {
            return id;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getCourseType() {
            return courseType;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getTeachingMethod() {
            return teachingMethod;
        }

        public String getCover() {
            return cover;
        }

        public String getApplyNum() {
            return applyNum;
        }

        public String getApplyNumNew() {
            return applyNumNew;
        }

        public int getApplyNumNewType() {
            return applyNumNewType;
        }

        public String getDiscount() {
            return discount;
        }

        public String getLiveStatus() {
            return liveStatus;
        }

        public String getNextStartTime() {
            return nextStartTime;
        }

        public String getCourseId() {
            return courseId;
        }

        public DiscountInfo getDiscountInfo() {
            return discountInfo;
        }

        public String getType() {
            return type;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public void setCourseType(String courseType) {
            this.courseType = courseType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setTeachingMethod(String teachingMethod) {
            this.teachingMethod = teachingMethod;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setApplyNum(String applyNum) {
            this.applyNum = applyNum;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public void setLiveStatus(String liveStatus) {
            this.liveStatus = liveStatus;
        }

        public void setNextStartTime(String nextStartTime) {
            this.nextStartTime = nextStartTime;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getNextLiveTime() {
            return nextLiveTime;
        }

        public void setNextLiveTime(String nextLiveTime) {
            this.nextLiveTime = nextLiveTime;
        }

        public void setDiscountInfo(DiscountInfo discountInfo) {
            this.discountInfo = discountInfo;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Also used as the discountInfo field of CourseBean. Start and end times are kept as strings,
     * so checking whether a discount is active means parsing them first.
     */
    public class DiscountInfo implements Serializable {
        private String discount;
        private String discountEndTime;
        private String discountImg;
        private String discountStartTime;
        private String discountTitle;

        public String getDiscount() {
            return discount;
        }

        public String getDiscountEndTime() {
            return discountEndTime;
        }

        public String getDiscountImg() {
            return discountImg;
        }

        public String getDiscountStartTime() {
            return discountStartTime;
        }

        public String getDiscountTitle() {
            return discountTitle;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public void setDiscountEndTime(String discountEndTime) {
            this.discountEndTime = discountEndTime;
        }

        public void setDiscountImg(String discountImg) {
            this.discountImg = discountImg;
        }

        public void setDiscountStartTime(String discountStartTime) {
            this.discountStartTime = discountStartTime;
        }

        public void setDiscountTitle(String discountTitle) {
            this.discountTitle = discountTitle;
        }
    }
}
