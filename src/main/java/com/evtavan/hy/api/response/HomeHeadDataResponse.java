/*
 * Response for a head section whose data is one HomeHeadData, grouping an Activity, Banner and
 * Categorys lists, RecommendCourse groups and two Course lists. Course and its DiscountInfo are
 * shared building blocks: RecommendCourse nests Course lists, and HomeFootDataResponse reuses
 * Course. Every type here only stores values through getter/setter pairs and none checks or
 * converts them. Categorys is static, while every other nested type is a non-static inner class,
 * so instances of those can only be created with an enclosing HomeHeadDataResponse.
 */
package com.evtavan.hy.api.response;

import java.io.Serializable;
import java.util.List;

public class HomeHeadDataResponse extends BaseResponse {

    /**
     * Public field that getData/setData also expose, so code may assign it directly and bypass the
     * setter. It is null until assigned.
     */
    public HomeHeadData data;

    public HomeHeadData getData() {
        return data;
    }

    public void setData(HomeHeadData data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so creating one needs an enclosing HomeHeadDataResponse instance.
     * Each list field is null until its setter runs and is handed back by reference from its
     * getter.
     */
    public class HomeHeadData implements Serializable{

        /**
         * A single Activity rather than a list, null until setActivity is called.
         */
        private Activity activity;

        /**
         * 推荐位banner 列表
         */
        private List<Banner> recommendBanners;

        /**
         * 高频分类列表
         */
        private List<Categorys> categorys;

        /**
         * Each RecommendCourse is itself a group holding a Course list, so this field is a list of
         * lists of courses.
         */
        private List<RecommendCourse> recommendCourse;


        /**
         * Same Course type as qualityVideoCourses and RecommendCourse.courseList, so a field added
         * to Course shows up in all three.
         */
        private List<Course> hotLiveCourses;// 热门直播课列表


        /**
         * Kept separate from hotLiveCourses even though both hold Course. The two lists are
         * independent, and either may be null or empty on its own.
         */
        private List<Course> qualityVideoCourses;//高质优选视频课列表


        public Activity getActivity() {
            return activity;
        }

        public void setActivity(Activity activity) {
            this.activity = activity;
        }

        public List<Banner> getRecommendBanners() {
            return recommendBanners;
        }

        public void setRecommendBanners(List<Banner> recommendBanners) {
            this.recommendBanners = recommendBanners;
        }

        public List<Categorys> getCategorys() {
            return categorys;
        }

        public void setCategorys(List<Categorys> categorys) {
            this.categorys = categorys;
        }

        public List<RecommendCourse> getRecommendCourse() {
            return recommendCourse;
        }

        public void setRecommendCourse(List<RecommendCourse> recommendCourse) {
            this.recommendCourse = recommendCourse;
        }

        public List<Course> getHotLiveCourses() {
            return hotLiveCourses;
        }

        public void setHotLiveCourses(List<Course> hotLiveCourses) {
            this.hotLiveCourses = hotLiveCourses;
        }

        public List<Course> getQualityVideoCourses() {
            return qualityVideoCourses;
        }

        public void setQualityVideoCourses(List<Course> qualityVideoCourses) {
            this.qualityVideoCourses = qualityVideoCourses;
        }
    }

    /**
     * Inner class like HomeHeadData. jumpType and jumpUrl are both Strings, and no pairing between
     * them is checked here.
     */
    public class Activity implements Serializable {

        /**
         * 活动封面地址
         */
        private String cover;
        /**
         * 活动ID
         */
        private String id;

        /**
         * 跳转类型
         */
        private String jumpType;
        /**
         * Stored as given. Nothing here checks that it is a well-formed address or that it matches
         * jumpType.
         */
        private String jumpUrl;
        /**
         * 活动标题
         */
        private String title;

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getJumpType() {
            return jumpType;
        }

        public void setJumpType(String jumpType) {
            this.jumpType = jumpType;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }


    /**
     * Has the same five String fields as Activity but is a separate type, so changes to one do not
     * carry over to the other.
     */
    public class Banner  {
        /**
         * 封面图
         */
        private String cover;
        /**
         * bannerId
         */
        private String id;
        /**
         * 跳转类型
         */
        private String jumpType;
        /**
         * 跳转的链接
         */
        private String jumpUrl;
        /**
         * banner标题
         */
        private String title;

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getJumpType() {
            return jumpType;
        }

        public void setJumpType(String jumpType) {
            this.jumpType = jumpType;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Groups one list of Course under an id and a template name. The list is stored and returned
     * by reference and may be null.
     */
    public class RecommendCourse implements Serializable {

        /**
         * 推荐课程列表
         */
        private List<Course> courseList;
        /**
         * 推荐课程类型id
         */
        private String id;
        /**
         * 推荐课程模板名称
         */
        private String templateNmae;

        /**
         * Returns the stored list itself, so edits by the caller change this group's contents.
         */
        public List<Course> getCourseList() {
            return courseList;
        }

        public void setCourseList(List<Course> courseList) {
            this.courseList = courseList;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Accessor names follow the templateNmae field spelling, so renaming the field means
         * renaming both methods too.
         */
        public String getTemplateNmae() {
            return templateNmae;
        }

        public void setTemplateNmae(String templateNmae) {
            this.templateNmae = templateNmae;
        }
    }

    /**
     * Shared course record used by HomeHeadData, RecommendCourse and
     * HomeFootDataResponse.HomeFootData. Almost every field is a String, including liveStatus and
     * price, so numeric use needs parsing by the caller.
     */
    public class Course  implements Serializable{

        /**
         * 已经报名人数
         */
        private String applyNum;

        /**
         * Read only through getApplyNumNew. This class never assigns it, so it is null unless the
         * field is set directly.
         */
        private String applyNumNew;

        /**
         * Primitive int read only through getApplyNumNewType; if never assigned, it reads 0.
         */
        private int applyNumNewType;
        /**
         * 课程Id
         */
        private String courseId;
        /**
         * courseName
         */
        private String courseName;
        /**
         * courseType
         */
        private String courseType;
        /**
         * 课程封面
         */
        private String cover;

        /**
         * discount
         */
        private String discount;
        /**
         * discountInfo
         */
        private DiscountInfo discountInfo;
        /**
         * 主键id
         */
        private String id;
        /**
         * liveStatus
         */
        private String liveStatus;

        /**
         * nextLiveTime
         */
        private String nextLiveTime;
        /**
         * nextStartTime
         */
        private String nextStartTime;

        /**
         * 课程价格
         */
        private String price;
        /**
         * teachingMethod
         */
        private String teachingMethod;
        /**
         * title
         */
        private String title;
        /**
         * type
         */
        private String type;

        public String getApplyNum() {
            return applyNum;
        }

        public void setApplyNum(String applyNum) {
            this.applyNum = applyNum;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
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

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        /**
         * Returns the nested DiscountInfo by reference, or null when unset. Nothing checks that it
         * agrees with the plain discount String.
         */
        public DiscountInfo getDiscountInfo() {
            return discountInfo;
        }

        public void setDiscountInfo(DiscountInfo discountInfo) {
            this.discountInfo = discountInfo;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLiveStatus() {
            return liveStatus;
        }

        public void setLiveStatus(String liveStatus) {
            this.liveStatus = liveStatus;
        }

        public String getNextLiveTime() {
            return nextLiveTime;
        }

        public void setNextLiveTime(String nextLiveTime) {
            this.nextLiveTime = nextLiveTime;
        }

        public String getNextStartTime() {
            return nextStartTime;
        }

        public void setNextStartTime(String nextStartTime) {
            this.nextStartTime = nextStartTime;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getTeachingMethod() {
            return teachingMethod;
        }

        public void setTeachingMethod(String teachingMethod) {
            this.teachingMethod = teachingMethod;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getApplyNumNew() {
            return applyNumNew;
        }

        public int getApplyNumNewType() {
            return applyNumNewType;
        }
    }

    /**
     * Holds a course discount. The amount and both time bounds are Strings, so comparing or
     * computing with them needs parsing, and nothing here checks that the start comes before the
     * end.
     */
    public class DiscountInfo implements Serializable {

        /**
         * 优惠的金额
         */
        private String discount;
        /**
         * 优惠结束时间
         */
        private String discountEndTime;
        /**
         * 优惠的图片
         */
        private String discountImg;
        /**
         * 优惠的开始时间
         */
        private String discountStartTime;

        /**
         * A plain String like the rest, null until setDiscountTitle is called.
         */
        private String discountTitle;

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getDiscountEndTime() {
            return discountEndTime;
        }

        public void setDiscountEndTime(String discountEndTime) {
            this.discountEndTime = discountEndTime;
        }

        public String getDiscountImg() {
            return discountImg;
        }

        public void setDiscountImg(String discountImg) {
            this.discountImg = discountImg;
        }

        public String getDiscountStartTime() {
            return discountStartTime;
        }

        public void setDiscountStartTime(String discountStartTime) {
            this.discountStartTime = discountStartTime;
        }

        public String getDiscountTitle() {
            return discountTitle;
        }

        public void setDiscountTitle(String discountTitle) {
            this.discountTitle = discountTitle;
        }
    }

    /**
     * The only static nested type in this class, so instances can be created without an enclosing
     * HomeHeadDataResponse.
     */
    public static class Categorys implements Serializable{

        /** 高频分类名称 */
        private String cateName;
        /** 分类id */
        private String cateId;
        /** 高频分类对应背景图 */
        private String cateCover;
        /**
         * Fixed serialization id that Java serialization checks on read. Keeping it at 42L lets
         * data written before compatible field changes still load, while changing it makes
         * previously serialized instances fail with InvalidClassException.
         */
        private static final long serialVersionUID = 42L;

        public String getCateName() {
            return cateName;
        }

        public void setCateName(String cateName) {
            this.cateName = cateName;
        }

        /**
         * Returns the category id as a String, with no format enforced.
         */
        public String getCateId() {
            return cateId;
        }

        public void setCateId(String cateId) {
            this.cateId = cateId;
        }

        public String getCateCover() {
            return cateCover;
        }

        public void setCateCover(String cateCover) {
            this.cateCover = cateCover;
        }
    }

}
