/*
 * Describes a list of course packages as a three-level tree. VideoPackage holds ListBean entries,
 * each ListBean holds CourseListBean entries, and each of those holds at most one CateCrumbsBean
 * with up to three category id-name pairs. No method computes, checks or converts anything: every
 * getter returns the field that its setter last stored. Lists and objects therefore read null and
 * numbers read zero until they are set, and callers walking the tree must null-check each list and
 * the crumbs object themselves.
 */
package com.evtavan.hy.api.module;

import java.util.List;

/**
 * Adds only the package list to what BaseModel provides.
 */
public class VideoPackage extends BaseModel {


    /**
     * Null until setList is called. getList hands back this same List reference, so adding to or
     * removing from it changes what this object holds.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * A static nested class, so it can be created on its own, e.g. new VideoPackage.ListBean(),
     * with no enclosing VideoPackage instance.
     */
    public static class ListBean {

        private String content;
        /**
         * A count stored as text: twelve courses arrive as "12" and must be parsed before
         * arithmetic. Sorted as Strings, "9" comes after "12".
         */
        private String courseCount;
        private String coursePackageDetails;
        private String cover;
        private String coverVideo;
        /**
         * The field name is spelled descrption here and in its getter and setter, so any code
         * matching on the name must use that spelling.
         */
        private String descrption;
        /**
         * A double, so an unset value reads 0.0 and cannot be told apart from a real zero price.
         */
        private double floorPrice;
        /**
         * The package id is a String here, while CourseListBean.id below is an int, so comparing
         * the two needs a conversion.
         */
        private String id;
        /**
         * Also a double defaulting to 0.0. Here originalPrice is numeric but price and
         * packagePrice are Strings, so comparing price "19.9" with originalPrice 29.9 first needs
         * Double.parseDouble on the String.
         */
        private double originalPrice;
        private String packagePrice;
        /**
         * Null until set. No parsing happens here, so a malformed value is only found by whoever
         * parses it.
         */
        private String price;
        private String qqs;
        /**
         * Like courseCount, a number carried as text that must be parsed before use as a quantity.
         */
        private String studyNum;
        private String suitableCrowds;
        /**
         * A plain int with no range check. Any value passed to setTerm is stored, and unset reads
         * 0.
         */
        private int term;
        private String title;
        /**
         * An int in this class but a String in CourseListBean, so the same name does not share a
         * type across the two levels.
         */
        private int unshelveDicFk;
        /**
         * The courses inside this package. It is null until setCourseList is called, and
         * getCourseList returns the stored reference itself.
         */
        private List<CourseListBean> courseList;

        public String getContent() {
            return content;
        }

        public String getCourseCount() {
            return courseCount;
        }

        public String getCoursePackageDetails() {
            return coursePackageDetails;
        }

        public String getCover() {
            return cover;
        }

        public String getCoverVideo() {
            return coverVideo;
        }

        public String getDescrption() {
            return descrption;
        }

        public double getFloorPrice() {
            return floorPrice;
        }

        public String getId() {
            return id;
        }

        public double getOriginalPrice() {
            return originalPrice;
        }

        public String getPackagePrice() {
            return packagePrice;
        }

        public String getPrice() {
            return price;
        }

        public String getQqs() {
            return qqs;
        }

        public String getStudyNum() {
            return studyNum;
        }

        public String getSuitableCrowds() {
            return suitableCrowds;
        }

        public int getTerm() {
            return term;
        }

        public String getTitle() {
            return title;
        }

        public int getUnshelveDicFk() {
            return unshelveDicFk;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCourseCount(String courseCount) {
            this.courseCount = courseCount;
        }

        public void setCoursePackageDetails(String coursePackageDetails) {
            this.coursePackageDetails = coursePackageDetails;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setCoverVideo(String coverVideo) {
            this.coverVideo = coverVideo;
        }

        public void setDescrption(String descrption) {
            this.descrption = descrption;
        }

        public void setFloorPrice(double floorPrice) {
            this.floorPrice = floorPrice;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOriginalPrice(double originalPrice) {
            this.originalPrice = originalPrice;
        }

        public void setPackagePrice(String packagePrice) {
            this.packagePrice = packagePrice;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setQqs(String qqs) {
            this.qqs = qqs;
        }

        public void setStudyNum(String studyNum) {
            this.studyNum = studyNum;
        }

        public void setSuitableCrowds(String suitableCrowds) {
            this.suitableCrowds = suitableCrowds;
        }

        public void setTerm(int term) {
            this.term = term;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUnshelveDicFk(int unshelveDicFk) {
            this.unshelveDicFk = unshelveDicFk;
        }

        public List<CourseListBean> getCourseList() {
            return courseList;
        }

        public void setCourseList(List<CourseListBean> courseList) {
            this.courseList = courseList;
        }

        /**
         * Shares its simple name with VideoPackageInfo.CoursePackageBean.CourseListBean in the
         * same package, but it is a different class with a different field set. The two cannot be
         * assigned to each other, and code using both must qualify which one it means.
         */
        public static class CourseListBean {

            private int applyNum;
            private String attendPrice;
            private String auditions;
            /**
             * At most one category trail per course. It is null until setCateCrumbs is called.
             */
            private CateCrumbsBean cateCrumbs;
            private String cateIdFk;
            private String chapterId;
            private String chapterName;
            private String classId;
            /**
             * An int ordering key that defaults to 0, so a course whose order was never set comes
             * first in an ascending sort.
             */
            private int classOrder;
            private String content;
            private String courseContent;
            /**
             * An int code with no constants or checks in this class, so setCourseType accepts any
             * int.
             */
            private int courseType;
            private String cover;
            private String coverVideo;
            private String descrption;
            /**
             * Reversed from ListBean: here floorPrice and originalPrice are Strings while price is
             * a double. Code that reads prices at both levels must convert on one side.
             */
            private String floorPrice;
            /**
             * An int, unlike ListBean.id. It reads 0 when unset, which looks the same as a real id
             * of 0.
             */
            private int id;
            private String intentionId;
            /**
             * Stored as an int, while videoDuration below is a String. The two durations need
             * different handling, and neither is converted here.
             */
            private int learnDuration;
            private String learningGoal;
            /**
             * Like unshelveStatus, visibility, quality and teachingMethod, a bare int with no
             * allowed set of values checked by its setter.
             */
            private int liveStatus;
            private String marketPhone;
            private String marketWechat;
            private String needEnrol;
            /**
             * Kept as text. Nothing here parses it as a time, so ordering by it compares Strings
             * character by character.
             */
            private String nextStartTime;
            private String originalCover;
            private String originalPrice;
            /**
             * A double that defaults to 0.0 when unset, while attendPrice, floorPrice and
             * originalPrice are Strings that default to null.
             */
            private double price;
            private String qqGroups;
            private String qqs;
            private int quality;
            private String relationPhone;
            private String suitableCrowds;
            private String tagAnswer;
            private String tagExperience;
            private String tagSystem;
            private int teachingMethod;
            private String title;
            /**
             * A String here but an int in ListBean, so equality checks between a package and its
             * course need a conversion.
             */
            private String unshelveDicFk;
            private int unshelveStatus;
            /**
             * Text as received, not parsed into a number of seconds or minutes.
             */
            private String videoDuration;
            private int visibility;

            public int getApplyNum() {
                return applyNum;
            }

            public String getAttendPrice() {
                return attendPrice;
            }

            public String getAuditions() {
                return auditions;
            }

            /**
             * Returns the stored crumbs object or null. Callers chaining
             * getCateCrumbs().getCateName() must check for null first.
             */
            public CateCrumbsBean getCateCrumbs() {
                return cateCrumbs;
            }

            public String getCateIdFk() {
                return cateIdFk;
            }

            public String getChapterId() {
                return chapterId;
            }

            public String getChapterName() {
                return chapterName;
            }

            public String getClassId() {
                return classId;
            }

            public int getClassOrder() {
                return classOrder;
            }

            public String getContent() {
                return content;
            }

            public String getCourseContent() {
                return courseContent;
            }

            public int getCourseType() {
                return courseType;
            }

            public String getCover() {
                return cover;
            }

            public String getCoverVideo() {
                return coverVideo;
            }

            public String getDescrption() {
                return descrption;
            }

            public String getFloorPrice() {
                return floorPrice;
            }

            public int getId() {
                return id;
            }

            public String getIntentionId() {
                return intentionId;
            }

            public int getLearnDuration() {
                return learnDuration;
            }

            public String getLearningGoal() {
                return learningGoal;
            }

            public int getLiveStatus() {
                return liveStatus;
            }

            public String getMarketPhone() {
                return marketPhone;
            }

            public String getMarketWechat() {
                return marketWechat;
            }

            public String getNeedEnrol() {
                return needEnrol;
            }

            public String getNextStartTime() {
                return nextStartTime;
            }

            public String getOriginalCover() {
                return originalCover;
            }

            public String getOriginalPrice() {
                return originalPrice;
            }

            public double getPrice() {
                return price;
            }

            public String getQqGroups() {
                return qqGroups;
            }

            public String getQqs() {
                return qqs;
            }

            public int getQuality() {
                return quality;
            }

            public String getRelationPhone() {
                return relationPhone;
            }

            public String getSuitableCrowds() {
                return suitableCrowds;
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

            public int getTeachingMethod() {
                return teachingMethod;
            }

            public String getTitle() {
                return title;
            }

            public String getUnshelveDicFk() {
                return unshelveDicFk;
            }

            public int getUnshelveStatus() {
                return unshelveStatus;
            }

            public String getVideoDuration() {
                return videoDuration;
            }

            public int getVisibility() {
                return visibility;
            }

            public void setApplyNum(int applyNum) {
                this.applyNum = applyNum;
            }

            public void setAttendPrice(String attendPrice) {
                this.attendPrice = attendPrice;
            }

            public void setAuditions(String auditions) {
                this.auditions = auditions;
            }

            /**
             * Stores the given object as is, so a later change to that CateCrumbsBean shows
             * through this course.
             */
            public void setCateCrumbs(CateCrumbsBean cateCrumbs) {
                this.cateCrumbs = cateCrumbs;
            }

            public void setCateIdFk(String cateIdFk) {
                this.cateIdFk = cateIdFk;
            }

            public void setChapterId(String chapterId) {
                this.chapterId = chapterId;
            }

            public void setChapterName(String chapterName) {
                this.chapterName = chapterName;
            }

            public void setClassId(String classId) {
                this.classId = classId;
            }

            public void setClassOrder(int classOrder) {
                this.classOrder = classOrder;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCourseContent(String courseContent) {
                this.courseContent = courseContent;
            }

            public void setCourseType(int courseType) {
                this.courseType = courseType;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setCoverVideo(String coverVideo) {
                this.coverVideo = coverVideo;
            }

            public void setDescrption(String descrption) {
                this.descrption = descrption;
            }

            public void setFloorPrice(String floorPrice) {
                this.floorPrice = floorPrice;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIntentionId(String intentionId) {
                this.intentionId = intentionId;
            }

            public void setLearnDuration(int learnDuration) {
                this.learnDuration = learnDuration;
            }

            public void setLearningGoal(String learningGoal) {
                this.learningGoal = learningGoal;
            }

            public void setLiveStatus(int liveStatus) {
                this.liveStatus = liveStatus;
            }

            public void setMarketPhone(String marketPhone) {
                this.marketPhone = marketPhone;
            }

            public void setMarketWechat(String marketWechat) {
                this.marketWechat = marketWechat;
            }

            public void setNeedEnrol(String needEnrol) {
                this.needEnrol = needEnrol;
            }

            public void setNextStartTime(String nextStartTime) {
                this.nextStartTime = nextStartTime;
            }

            public void setOriginalCover(String originalCover) {
                this.originalCover = originalCover;
            }

            public void setOriginalPrice(String originalPrice) {
                this.originalPrice = originalPrice;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public void setQqGroups(String qqGroups) {
                this.qqGroups = qqGroups;
            }

            public void setQqs(String qqs) {
                this.qqs = qqs;
            }

            public void setQuality(int quality) {
                this.quality = quality;
            }

            public void setRelationPhone(String relationPhone) {
                this.relationPhone = relationPhone;
            }

            public void setSuitableCrowds(String suitableCrowds) {
                this.suitableCrowds = suitableCrowds;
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

            public void setTeachingMethod(int teachingMethod) {
                this.teachingMethod = teachingMethod;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUnshelveDicFk(String unshelveDicFk) {
                this.unshelveDicFk = unshelveDicFk;
            }

            public void setUnshelveStatus(int unshelveStatus) {
                this.unshelveStatus = unshelveStatus;
            }

            public void setVideoDuration(String videoDuration) {
                this.videoDuration = videoDuration;
            }

            public void setVisibility(int visibility) {
                this.visibility = visibility;
            }

            /**
             * Three independent id-name pairs: cateId/cateName, oneCateId/oneCateName and
             * twoCateId/twoCateName. Nothing ties an id to its name, so setting one leaves its
             * partner unchanged. Unset ids read 0 and unset names read null.
             */
            public static class CateCrumbsBean {

                private int cateId;
                private String cateName;
                private int oneCateId;
                private String oneCateName;
                private int twoCateId;
                private String twoCateName;

                public int getCateId() {
                    return cateId;
                }

                public String getCateName() {
                    return cateName;
                }

                public int getOneCateId() {
                    return oneCateId;
                }

                public String getOneCateName() {
                    return oneCateName;
                }

                public int getTwoCateId() {
                    return twoCateId;
                }

                public String getTwoCateName() {
                    return twoCateName;
                }

                /**
                 * No check that the id matches cateName. Each half of a pair must be set on its
                 * own.
                 */
                public void setCateId(int cateId) {
                    this.cateId = cateId;
                }

                public void setCateName(String cateName) {
                    this.cateName = cateName;
                }

                public void setOneCateId(int oneCateId) {
                    this.oneCateId = oneCateId;
                }

                public void setOneCateName(String oneCateName) {
                    this.oneCateName = oneCateName;
                }

                public void setTwoCateId(int twoCateId) {
                    this.twoCateId = twoCateId;
                }

                public void setTwoCateName(String twoCateName) {
                    this.twoCateName = twoCateName;
                }
            }
        }
    }
}
