/*
 * Serializable holder of everything about one live room. It covers course, class and chapter ids,
 * teacher contact and push details, display text, stream size, staff lists and a set of feature
 * and state flags. Every member is a getter or setter over one field, and setters write through
 * with no checks. Serializing it also serializes the string list and both ManagersBean lists, so
 * those element types must be serializable too. provider starts at 0, isEnableRtc at true and
 * every other flag at false. An object built without setters therefore has RTC enabled and nothing
 * else switched on.
 */
package com.evtavan.hy.api.module;

import com.renlerio.common.domain.ManagersBean;

import java.io.Serializable;
import java.util.List;

public class LiveRoomInfo implements Serializable {
    private List<String> teachQualityList;
    /**
     * Stays 0 until setProvider is called. The class itself gives no meaning to any value.
     */
    private int provider = 0;
    private String courseId;
    private String classId;
    private String chapterId;
    private String courseType;
    /**
     * The field is named roomid in lower case, so its accessors are getRoomid and setRoomid.
     */
    private String roomid;
    private String liveType;
    private String supportPhone; //教师联系电话
    private String pushTeacher; //教师推流地址
    private String QQ;  //教师QQ
    private String weChat;  //教师微信
    private String coverUrl; //直播间封面
    private String name; //直播间名称
    private String notice; //直播间公告
    private String url; //老师头像
    /**
     * Width and height are plain ints, 0 until set. A ratio needs a non-zero height first; for
     * example, 1280 by 720 gives 16:9.
     */
    private int streamWidth;
    private int streamHeight;
    private String functionStatus;
    /**
     * Both staff lists use ManagersBean, are null until set, and are kept and returned by
     * reference.
     */
    private List<ManagersBean> teachers; //直播讲师
    private List<ManagersBean> managers; //课程服务管家
    private String analysis;
    /**
     * Flag fields named isX get the accessors isX() and setX(), so isPush is read with isPush()
     * and written with setPush(). successInter and ifMainCourseLiving keep their own names, as in
     * isSuccessInter and isIfMainCourseLiving.
     */
    private boolean isPush = false;
    private boolean successInter;
    /**
     * This is the only flag that defaults to true, and only setEnableRtc(false) turns it off.
     */
    private boolean isEnableRtc = true;
    private boolean isVipStu;
    private boolean ifMainCourseLiving = false;
    private String permission;
    /**
     * Stays false unless setFromSmallPlay(true) is called.
     */
    private boolean isFromSmallPlay = false;

    public String getAnalysis() {
        return analysis;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getClassId() {
        return classId;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseType() {
        return courseType;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getFunctionStatus() {
        return functionStatus;
    }

    public String getLiveType() {
        return liveType;
    }

    public List<ManagersBean> getManagers() {
        return managers;
    }

    public String getName() {
        return name;
    }

    public String getNotice() {
        return notice;
    }

    public String getPermission() {
        return permission;
    }

    public int getProvider() {
        return provider;
    }

    public String getPushTeacher() {
        return pushTeacher;
    }

    public String getQQ() {
        return QQ;
    }

    public String getRoomid() {
        return roomid;
    }

    public int getStreamHeight() {
        return streamHeight;
    }

    public int getStreamWidth() {
        return streamWidth;
    }

    public String getSupportPhone() {
        return supportPhone;
    }

    public List<String> getTeachQualityList() {
        return teachQualityList;
    }

    public List<ManagersBean> getTeachers() {
        return teachers;
    }

    public String getUrl() {
        return url;
    }

    public String getWeChat() {
        return weChat;
    }

    public boolean isEnableRtc() {
        return isEnableRtc;
    }

    public boolean isFromSmallPlay() {
        return isFromSmallPlay;
    }

    public boolean isIfMainCourseLiving() {
        return ifMainCourseLiving;
    }

    public boolean isPush() {
        return isPush;
    }

    public boolean isSuccessInter() {
        return successInter;
    }

    public boolean isVipStu() {
        return isVipStu;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setEnableRtc(boolean enableRtc) {
        isEnableRtc = enableRtc;
    }

    public void setFromSmallPlay(boolean fromSmallPlay) {
        isFromSmallPlay = fromSmallPlay;
    }

    public void setFunctionStatus(String functionStatus) {
        this.functionStatus = functionStatus;
    }

    public void setIfMainCourseLiving(boolean ifMainCourseLiving) {
        this.ifMainCourseLiving = ifMainCourseLiving;
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    public void setManagers(List<ManagersBean> managers) {
        this.managers = managers;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public void setProvider(int provider) {
        this.provider = provider;
    }

    public void setPush(boolean push) {
        isPush = push;
    }

    public void setPushTeacher(String pushTeacher) {
        this.pushTeacher = pushTeacher;
    }

    public void setQQ(String QQ) {
        this.QQ = QQ;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public void setStreamHeight(int streamHeight) {
        this.streamHeight = streamHeight;
    }

    public void setStreamWidth(int streamWidth) {
        this.streamWidth = streamWidth;
    }

    public void setSuccessInter(boolean successInter) {
        this.successInter = successInter;
    }

    public void setSupportPhone(String supportPhone) {
        this.supportPhone = supportPhone;
    }

    public void setTeachQualityList(List<String> teachQualityList) {
        this.teachQualityList = teachQualityList;
    }

    public void setTeachers(List<ManagersBean> teachers) {
        this.teachers = teachers;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVipStu(boolean vipStu) {
        isVipStu = vipStu;
    }

    public void setWeChat(String weChat) {
        this.weChat = weChat;
    }
}
