/*
 * Holds the fields of a complaint: type, contact method and content, complaint text, user name,
 * task id and a list of voucher URLs. Data moves only through plain accessors, with no checking.
 */
package com.evtavan.hy.api.module;

import java.util.List;

public class CompileComplaintData extends BaseModel{

    private String complaintType;
    private String contactInformation;
    private String complaintContent;
    private String contactContent;
    private String userName;
    /**
     * Null until set.
     */
    private String complaintTaskId;
    /**
     * Holds URL strings only; nothing here checks their format or how many there are.
     */
    private List<String> voucherUrl;

    public String getComplaintType() {
        return complaintType;
    }

    public void setComplaintType(String complaintType) {
        this.complaintType = complaintType;
    }

    public String getContactInformation() {
        return contactInformation;
    }

    public void setContactInformation(String contactInformation) {
        this.contactInformation = contactInformation;
    }

    public String getComplaintContent() {
        return complaintContent;
    }

    public void setComplaintContent(String complaintContent) {
        this.complaintContent = complaintContent;
    }

    public String getContactContent() {
        return contactContent;
    }

    public void setContactContent(String contactContent) {
        this.contactContent = contactContent;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getComplaintTaskId() {
        return complaintTaskId;
    }

    public void setComplaintTaskId(String complaintTaskId) {
        this.complaintTaskId = complaintTaskId;
    }

    public List<String> getVoucherUrl() {
        return voucherUrl;
    }

    /**
     * Stores the given list reference as is.
     */
    public void setVoucherUrl(List<String> voucherUrl) {
        this.voucherUrl = voucherUrl;
    }
}
