/*
 * Holds a list of address records on top of what BaseResponse carries. Each record is a
 * Serializable bean whose fields are all plain Strings, each with a getter and setter. No method
 * here checks or converts any value, so callers read each string exactly as it was stored.
 */
package com.evtavan.hy.api.response;

import java.io.Serializable;
import java.util.List;

public class UserAddressResponse extends BaseResponse {

    /**
     * Null until setData is called or the field is otherwise filled; getData returns this same
     * list reference, so changes made through it show up in this response.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Implements Serializable so a record can go through Java serialization; since every field is
     * a String, the serialized form holds only strings and nulls.
     */
    public static class DataBean implements Serializable {

        private String address;
        /**
         * allCityName, cityName and subCityName are separate fields that no method combines, so a
         * caller cannot derive one from the others here.
         */
        private String allCityName;
        private String area;
        private String city;
        private String cityName;
        private String consignee;
        /**
         * defaulted is kept as text; nothing here compares it to any value, so callers decide what
         * its contents mean.
         */
        private String defaulted;
        private String id;
        private String mobile;
        /**
         * proviceName and province are independent fields; neither setter touches the other, so
         * the two can disagree, and the same holds for city and cityName.
         */
        private String proviceName;
        private String province;

        private String subCityName;

        public String getAddress() {
            return address;
        }

        public String getAllCityName() {
            return allCityName;
        }

        public String getArea() {
            return area;
        }

        public String getCity() {
            return city;
        }

        public String getCityName() {
            return cityName;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getDefaulted() {
            return defaulted;
        }

        public String getId() {
            return id;
        }

        public String getMobile() {
            return mobile;
        }

        public String getProviceName() {
            return proviceName;
        }

        public String getProvince() {
            return province;
        }

        public String getSubCityName() {
            return subCityName;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAllCityName(String allCityName) {
            this.allCityName = allCityName;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public void setDefaulted(String defaulted) {
            this.defaulted = defaulted;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setProviceName(String proviceName) {
            this.proviceName = proviceName;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setSubCityName(String subCityName) {
            this.subCityName = subCityName;
        }
    }
}
