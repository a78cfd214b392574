/*
 * Holds the state of one live chat room as a plain serializable bean: its identifiers, the
 * viewer's role and permission text, mute and feature flags, stream addresses and several
 * participant lists. Every member of the outer class and its nested beans is a field with a getter
 * and a setter that only read or assign it. Nothing is checked, copied or derived, so whatever
 * fills the setters sets exactly what the getters return. Booleans start false, and strings and
 * lists start null, until set.
 */
package com.renlerio.common.domain;

import java.io.Serializable;
import java.util.List;

public class InterRoom implements Serializable {
    
    /**
     * chatroomId : l170111569614835_f170111569614835
     * mute : false
     * qq : null
     * weChat : null
     * allowSendPicture : true
     * allowJoinQQGroup : true
     * allowRaiseHand : true
     * raiseHandList : [{"accid":"JXT23","status":"未聊天间","nickname":"测试23"},{"accid":"JXT08","status":"未接通麦","nickname":"测试08"}]
     * allowShowSysNotice : true
     * role : 助教在线
     * liveAddressNameGroup : {"m3u8":[{"key":"1","name":"高清m3u8地址"},{"key":"2","name":"标清m3u8地址"}],"flv":[{"key":"1","name":"高清flv地址"},{"key":"2","name":"标清flv地址"}],"rtmp":[{"key":"1","name":"高清rtmp地址"},{"key":"2","name":"标清rtmp地址"}]}
     * permission : 不显示 学生自习中心
     * classId : f170111569614835
     * courseId : 1701115696148351130524
     * roleCode : 1302
     * publishType : audio
     * publishUser :
     * managers : []
     * teachQualityInfo : []
     */

    private String chatroomId;
    /**
     * Defaults to false, so a room whose mute value was never set reads as not muted.
     */
    private boolean mute;
    /**
     * One URL per stream format. This differs from liveAddressNameGroup, which holds lists of key
     * and name entries per format rather than addresses.
     */
    private LiveAddressListBean liveAddressList;
    /**
     * The field is upper-case QQ, and its bean accessors are getQQ and setQQ. Any code that maps
     * data onto this class by field or property name must use that spelling.
     */
    private String QQ;
    private String weChat;
    /**
     * Each allow flag starts false. A room built without values therefore disallows picture
     * sending, group joining, hand raising and system notices until the setters turn them on.
     */
    private boolean allowSendPicture;
    private boolean allowJoinQQGroup;
    private boolean allowRaiseHand;
    private boolean allowShowSysNotice;
    /**
     * Both CDN values are stored as plain strings, and nothing here checks that they are set.
     */
    private String userCdn;
    private String publishCdn;
    private String role;
    /**
     * Holds the per-format entry lists. It may be null even when liveAddressList is set, because
     * the two fields are assigned separately.
     */
    private LiveAddressNameGroupBean liveAddressNameGroup;
    private String permission;
    private String classId;
    private String courseId;
    /**
     * Kept as a String even though the sample value is all digits, so compare it with equals
     * rather than numerically.
     */
    private String roleCode;
    /**
     * Free text with no fixed set of values in this class. The sample shows "audio".
     */
    private String publishType;
    private String publishUser;
    private String supervisoryTelephone;
    /**
     * The three lists stay null until a setter runs. Callers must tell null apart from an empty
     * list before they iterate.
     */
    private List<RaiseHandListBean> raiseHandList;
    private List<ManagersBean> managers;
    private List<TeachQualityInfoBean> teachQualityInfo;

    public String getChatroomId() {
        return chatroomId;
    }

    public boolean isMute() {
        return mute;
    }

    public LiveAddressListBean getLiveAddressList() {
        return liveAddressList;
    }

    public String getQQ() {
        return QQ;
    }

    public String getWeChat() {
        return weChat;
    }

    public boolean isAllowSendPicture() {
        return allowSendPicture;
    }

    public boolean isAllowJoinQQGroup() {
        return allowJoinQQGroup;
    }

    public boolean isAllowRaiseHand() {
        return allowRaiseHand;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * this room's state.
     */
    public List<RaiseHandListBean> getRaiseHandList() {
        return raiseHandList;
    }

    public boolean isAllowShowSysNotice() {
        return allowShowSysNotice;
    }

    public String getUserCdn() {
        return userCdn;
    }

    public String getPublishCdn() {
        return publishCdn;
    }

    public String getRole() {
        return role;
    }

    public LiveAddressNameGroupBean getLiveAddressNameGroup() {
        return liveAddressNameGroup;
    }

    public String getPermission() {
        return permission;
    }

    public String getClassId() {
        return classId;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getRoleCode() {
        return roleCode;
    }

    public String getPublishType() {
        return publishType;
    }

    public String getPublishUser() {
        return publishUser;
    }

    public List<ManagersBean> getManagers() {
        return managers;
    }

    public String getSupervisoryTelephone() {
        return supervisoryTelephone;
    }

    /**
     * The accessor names end in List while the field is teachQualityInfo. Bean-style tools
     * therefore see the property as teachQualityInfoList.
     */
    public List<TeachQualityInfoBean> getTeachQualityInfoList() {
        return teachQualityInfo;
    }

    public void setChatroomId(String chatroomId) {
        this.chatroomId = chatroomId;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setLiveAddressList(LiveAddressListBean liveAddressList) {
        this.liveAddressList = liveAddressList;
    }

    public void setQQ(String QQ) {
        this.QQ = QQ;
    }

    public void setWeChat(String weChat) {
        this.weChat = weChat;
    }

    public void setAllowSendPicture(boolean allowSendPicture) {
        this.allowSendPicture = allowSendPicture;
    }

    public void setAllowJoinQQGroup(boolean allowJoinQQGroup) {
        this.allowJoinQQGroup = allowJoinQQGroup;
    }

    public void setAllowRaiseHand(boolean allowRaiseHand) {
        this.allowRaiseHand = allowRaiseHand;
    }

    /**
     * Stores the caller's list reference as given. Later changes the caller makes to that list
     * show up in this object.
     */
    public void setRaiseHandList(List<RaiseHandListBean> raiseHandList) {
        this.raiseHandList = raiseHandList;
    }

    public void setAllowShowSysNotice(boolean allowShowSysNotice) {
        this.allowShowSysNotice = allowShowSysNotice;
    }

    public void setUserCdn(String userCdn) {
        this.userCdn = userCdn;
    }

    public void setPublishCdn(String publishCdn) {
        this.publishCdn = publishCdn;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setLiveAddressNameGroup(LiveAddressNameGroupBean liveAddressNameGroup) {
        this.liveAddressNameGroup = liveAddressNameGroup;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setRoleCode(String roleCode) {
        this.roleCode = roleCode;
    }

    public void setPublishType(String publishType) {
        this.publishType = publishType;
    }

    public void setPublishUser(String publishUser) {
        this.publishUser = publishUser;
    }

    public void setManagers(List<ManagersBean> managers) {
        this.managers = managers;
    }

    public void setSupervisoryTelephone(String supervisoryTelephone) {
        this.supervisoryTelephone = supervisoryTelephone;
    }

    public void setTeachQualityInfoList(List<TeachQualityInfoBean> teachQualityInfo) {
        this.teachQualityInfo = teachQualityInfo;
    }

    /**
     * Three stream URLs, one each for FLV, HLS (m3u8) and RTMP. Any of them may be null
     * independently.
     */
    public static class LiveAddressListBean implements Serializable {
        private String originalFlv;
        private String originalM3u8;
        private String originalRtmp;

        public String getOriginalFlv() {
            return originalFlv;
        }

        public String getOriginalM3u8() {
            return originalM3u8;
        }

        public String getOriginalRtmp() {
            return originalRtmp;
        }

        public void setOriginalFlv(String originalFlv) {
            this.originalFlv = originalFlv;
        }

        public void setOriginalM3u8(String originalM3u8) {
            this.originalM3u8 = originalM3u8;
        }

        public void setOriginalRtmp(String originalRtmp) {
            this.originalRtmp = originalRtmp;
        }
    }

    /**
     * One entry per participant in the raise-hand list. accid identifies the user and status is
     * free text shown as received, with no enum or check here.
     */
    public static class RaiseHandListBean implements Serializable {
        /**
         * accid : JXT23
         * status : 未聊天间
         * nickname : 测试23
         */

        private String accid;
        private String status;
        private String nickname;

        public String getAccid() {
            return accid;
        }

        public String getStatus() {
            return status;
        }

        public String getNickname() {
            return nickname;
        }

        public void setAccid(String accid) {
            this.accid = accid;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }

    /**
     * Groups key and name entries by stream format. The three nested entry types have the same
     * shape but are separate classes, so their lists cannot be mixed.
     */
    public static class LiveAddressNameGroupBean implements Serializable {
        private List<M3u8Bean> m3u8;
        private List<FlvBean> flv;
        private List<RtmpBean> rtmp;
    
        public List<M3u8Bean> getM3u8() {
            return m3u8;
        }
    
        public List<FlvBean> getFlv() {
            return flv;
        }
    
        public List<RtmpBean> getRtmp() {
            return rtmp;
        }
    
        public void setM3u8(List<M3u8Bean> m3u8) {
            this.m3u8 = m3u8;
        }
    
        public void setFlv(List<FlvBean> flv) {
            this.flv = flv;
        }
    
        public void setRtmp(List<RtmpBean> rtmp) {
            this.rtmp = rtmp;
        }
    
        /**
         * A key and name pair. The key is a string such as "1", and nothing here ties it to an
         * address or checks that keys are unique.
         */
        public static class M3u8Bean implements Serializable {
            /**
             * key : 1
             * name : 高清m3u8地址
             */
        
            private String key;
            private String name;
        
            public String getKey() {
                return key;
            }
        
            public String getName() {
                return name;
            }
        
            public void setKey(String key) {
                this.key = key;
            }
        
            public void setName(String name) {
                this.name = name;
            }
        }
    
        /**
         * Same two-field shape as M3u8Bean, used for the FLV list.
         */
        public static class FlvBean implements Serializable {
            /**
             * key : 1
             * name : 高清flv地址
             */
        
            private String key;
            private String name;
        
            public String getKey() {
                return key;
            }
        
            public String getName() {
                return name;
            }
        
            public void setKey(String key) {
                this.key = key;
            }
        
            public void setName(String name) {
                this.name = name;
            }
        }
    
        /**
         * Same two-field shape as M3u8Bean, used for the RTMP list.
         */
        public static class RtmpBean implements Serializable {
            /**
             * key : 1
             * name : 高清rtmp地址
             */
        
            private String key;
            private String name;
        
            public String getKey() {
                return key;
            }
        
            public String getName() {
                return name;
            }
        
            public void setKey(String key) {
                this.key = key;
            }
        
            public void setName(String name) {
                this.name = name;
            }
        }
    }
    
    
    /**
     * Has only a two-argument constructor, so new TeachQualityInfoBean() does not compile. Code
     * that builds one must pass both values, though null is accepted.
     */
    public static class TeachQualityInfoBean implements Serializable {
        public TeachQualityInfoBean(String nickName, String userId) {
            this.nickName = nickName;
            this.userId = userId;
        }

        private String nickName;
        private String userId;

        public String getNickName() {
            return nickName;
        }

        public String getUserId() {
            return userId;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    
        /**
         * For example, nickName "n1" and userId "7" render as TeachQualityInfoBean{nickName='n1',
         * userId='7'}. A null value prints as 'null' inside the quotes.
         */
        @Override
        public String toString() {
            return "TeachQualityInfoBean{" +
                    "nickName='" + nickName + '\'' +
                    ", userId='" + userId + '\'' +
                    '}';
        }
    }
}
