/*
 * Wraps a list of ListBean entries, each holding fifteen text values such as content, font
 * settings, play timing, position and enable flags. The outer class adds nothing beyond storing
 * the list. Every value passes through without parsing or checks, so callers turn the strings into
 * numbers, colours or times themselves.
 */
package com.evtavan.hy.api.module;

import java.util.List;

public class MarqueeViewItemBean {
    private List<ListBean> list;

    /**
     * Returns the same list object that was set, not a copy; null until setList runs.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static, so entries can be created on their own without an outer MarqueeViewItemBean
     * instance.
     */
    public static class ListBean {
        private String content;
        /**
         * enableStatus and userEnableStatus are two independent strings; nothing here combines
         * them into one on/off result.
         */
        private String enableStatus;
        private String endTime;
        /**
         * Font colour, size and transparency are kept as raw text, so a caller must parse them and
         * handle null or malformed values itself.
         */
        private String fontColor;
        private String fontSize;
        private String fontTransparency;
        private String icon;
        private String id;
        /**
         * Duration, interval and speed are unparsed strings with no unit or range fixed by this
         * class.
         */
        private String playDuration;
        private String playInterval;
        private String playSpeed;
        private String position;
        private String scenes;
        /**
         * startTime and endTime are not compared, so an end earlier than the start is stored as
         * given.
         */
        private String startTime;
        private String userEnableStatus;

        public String getContent() {
            return content;
        }

        public String getEnableStatus() {
            return enableStatus;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getFontColor() {
            return fontColor;
        }

        public String getFontSize() {
            return fontSize;
        }

        public String getFontTransparency() {
            return fontTransparency;
        }

        public String getIcon() {
            return icon;
        }

        public String getId() {
            return id;
        }

        public String getPlayDuration() {
            return playDuration;
        }

        public String getPlayInterval() {
            return playInterval;
        }

        public String getPlaySpeed() {
            return playSpeed;
        }

        public String getPosition() {
            return position;
        }

        public String getScenes() {
            return scenes;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getUserEnableStatus() {
            return userEnableStatus;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setEnableStatus(String enableStatus) {
            this.enableStatus = enableStatus;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setFontColor(String fontColor) {
            this.fontColor = fontColor;
        }

        public void setFontSize(String fontSize) {
            this.fontSize = fontSize;
        }

        public void setFontTransparency(String fontTransparency) {
            this.fontTransparency = fontTransparency;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPlayDuration(String playDuration) {
            this.playDuration = playDuration;
        }

        public void setPlayInterval(String playInterval) {
            this.playInterval = playInterval;
        }

        public void setPlaySpeed(String playSpeed) {
            this.playSpeed = playSpeed;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setScenes(String scenes) {
            this.scenes = scenes;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setUserEnableStatus(String userEnableStatus) {
            this.userEnableStatus = userEnableStatus;
        }
    }
}
