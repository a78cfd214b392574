/*
 * Carries one evaluation record as data on top of what BaseResponse holds; the record has text
 * fields, two int flags and a list of scoring items. canEvalute returns true only when isScoring
 * equals 1, and that is the only logic here, since every other member just stores or returns a
 * value. Each scoring item pairs a score with a separate selecteScore, and nothing here links the
 * two or totals them across items.
 */
package com.evtavan.hy.api.response;

import java.util.List;

public class VideoEvalutionResponse extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String comment;
        private String description;
        private String guide;
        private long id;
        /**
         * isOpenGuide is an int with no check here, and it is 0 when not set.
         */
        private int isOpenGuide;
        private int isScoring;
        /**
         * Null until set; canEvalute does not look at this list, so scoring can be reported as
         * allowed while the list is null or empty.
         */
        private List<ScoringRuleItemBean> scoringRuleItem;

        /**
         * Needs an exact match on 1: values 0, 2 or -1 all give false, and an unset field is 0, so
         * it also gives false.
         */
        public boolean canEvalute() {
            return isScoring == 1;
        }

        public String getComment() {
            return comment;
        }

        public String getDescription() {
            return description;
        }

        public String getGuide() {
            return guide;
        }

        public long getId() {
            return id;
        }

        public int getIsOpenGuide() {
            return isOpenGuide;
        }

        public int getIsScoring() {
            return isScoring;
        }

        public List<ScoringRuleItemBean> getScoringRuleItem() {
            return scoringRuleItem;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setGuide(String guide) {
            this.guide = guide;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setIsOpenGuide(int isOpenGuide) {
            this.isOpenGuide = isOpenGuide;
        }

        public void setIsScoring(int isScoring) {
            this.isScoring = isScoring;
        }

        public void setScoringRuleItem(List<ScoringRuleItemBean> scoringRuleItem) {
            this.scoringRuleItem = scoringRuleItem;
        }

        /**
         * One rule line of the evaluation, holding its name, an int id and two int scores.
         */
        public static class ScoringRuleItemBean {

            private int id;
            private String ruleItemName;
            private int score;
            /**
             * selecteScore is kept apart from score; neither setter changes the other, both
             * default to 0, and no bound is enforced between them.
             */
            private int selecteScore;

            public int getId() {
                return id;
            }

            public String getRuleItemName() {
                return ruleItemName;
            }

            public int getScore() {
                return score;
            }

            public int getSelecteScore() {
                return selecteScore;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setRuleItemName(String ruleItemName) {
                this.ruleItemName = ruleItemName;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public void setSelecteScore(int selecteScore) {
                this.selecteScore = selecteScore;
            }
        }
    }
}
