/*
 * Plain serializable bean for one quiz question: its text, an analysis, attached enclosure
 * entries, the lettered option list, the standard answer, and status and type codes kept as
 * strings. It has no logic of its own; getters and setters follow bean naming, so a JSON binder
 * such as fastjson fills it by matching the keys shown in the example comment to field names. Two
 * nested beans hold each enclosure entry and each option.
 */
package com.evtavan.hy.im.element.attachbean;

import java.io.Serializable;
import java.util.List;

public class AskBean implements Serializable {

    /**
     * analysis :
     * content : 【单选题】高中物理教师在表1习题编写上,基于哪两类命题视角而设置试题
     * contentEnclosure : []
     * optionList : [{"canOption":"A","description":""},{"canOption":"B","description":""},{"canOption":"C","description":""},{"canOption":"D","description":""},{"canOption":"E","description":""}]
     * questionId : 60e2ab2c3651345d4a70c377
     * standardAnswer : A
     * status : 2
     * type : 1
     */

    private String analysis;
    private String content;
    private String questionId;
    /**
     * Holds the correct answer as text; in the example it is a single letter, the same form used
     * by canOption in optionList.
     */
    private String standardAnswer;
    /**
     * status and type are Strings although the example shows bare numbers; fastjson turns a number
     * into its text when binding to a String field, so 2 arrives as "2".
     */
    private String status;
    private String type;
    /**
     * Null when the key is absent; an empty array such as the one in the example binds to an empty
     * list, so readers must handle both cases.
     */
    private List<ContentEnclosureBean> contentEnclosure;
    /**
     * One entry per selectable option, in the order the source array lists them.
     */
    private List<OptionListBean> optionList;

    public String getAnalysis() {
        return analysis;
    }

    public String getContent() {
        return content;
    }

    public List<ContentEnclosureBean> getContentEnclosure() {
        return contentEnclosure;
    }

    public List<OptionListBean> getOptionList() {
        return optionList;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getStandardAnswer() {
        return standardAnswer;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentEnclosure(List<ContentEnclosureBean> contentEnclosure) {
        this.contentEnclosure = contentEnclosure;
    }

    public void setOptionList(List<OptionListBean> optionList) {
        this.optionList = optionList;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setStandardAnswer(String standardAnswer) {
        this.standardAnswer = standardAnswer;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * One enclosure entry; path is not in the example comment but binds the same way whenever the
     * key is present.
     */
    public static class ContentEnclosureBean implements Serializable{
        /**
         * name : 补充内容
         * type : 0
         */

        private String name;
        private String type;
        private String path;

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getPath() {
            return path;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPath(String path) {
            this.path = path;
        }
        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * One option: canOption holds the label letter and description its text, which is empty in the
     * example.
     */
    public static class OptionListBean implements Serializable{
        /**
         * canOption : A
         * description :
         */

        private String canOption;
        private String description;

        public String getCanOption() {
            return canOption;
        }

        public String getDescription() {
            return description;
        }

        public void setCanOption(String canOption) {
            this.canOption = canOption;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
}
