/*
 * Flattens a request object's fields into a string map by reflection, reading the declared fields
 * of its runtime class and then those of its direct superclass. For each value, toMapParams asks
 * checkObj whether it is a plain value or another object. A plain value (boxed number, Boolean,
 * String or List) is written with String.valueOf. Any other object is expanded by addEntity into a
 * nested map stored under the field's name. Top-level null fields are left out.
 */
package com.evtavan.hy.api.request;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseParam implements Serializable {

    /**
     * Map keys are taken from field names, so renaming a field here or in a subclass renames the
     * key that goes into the map.
     */
    private String token;
    private String clientVersion;
    private String clientDevice;
    /*手机号*/
    private String mobile;


    /**
     * Reads every declared field of obj, private ones included, but does not recurse: an object
     * nested one level deeper is stored only as its String.valueOf text.
     */
    private void addEntity(Object obj, Map params,Field field) throws IllegalAccessException {
        Class entityClass = obj.getClass();
        Map<String, String> entityParams = new HashMap<>();
        for (Field item : entityClass.getDeclaredFields()) {
            item.setAccessible(true);
            Object value = item.get(obj);
            String ret = String.valueOf(value);
            if (ret != null) {
                entityParams.put(item.getName(), ret);
            }
        }
        params.put(field.getName(), entityParams);
    }


    /**
     * Any non-null value outside the listed types counts as an object to expand, for example a
     * Short, a Character, a Map or an enum.
     */
    private boolean checkObj(Object value){
        if (value==null){
           return false;
        }
       if (value instanceof Integer){
           return false;
       }
       if (value instanceof Double){
           return false;
       }
       if (value instanceof String){
           return false;
       }
       if (value instanceof List){
           return false;
       }
       if (value instanceof Long){
           return false;
       }
       if (value instanceof Float){
           return false;
       }
       if (value instanceof Boolean){
           return false;
       }
         return true;
    }



    public Map<String, String> toMapParams() {
        Map<String, String> map = new HashMap<>();
        Class beanClass = this.getClass();
        // Only one level up is read; for a UMLoginParam that level is BaseParam.
        Class supBean = beanClass.getSuperclass();
        Field[] fields = beanClass.getDeclaredFields();
        Field[] superFields = supBean.getDeclaredFields();
        try {
            for (Field field : fields) {
                field.setAccessible(true);
                Object value = field.get(this);
                if (checkObj(value)){
                    addEntity(value, map,field);
                    continue;
                }
                String targeValue = String.valueOf(value);
                if (value == null) {
                    continue;
                }
                map.put(field.getName(), targeValue);
            }

            // These are written after the subclass fields, so a non-null superclass field with the
            // same name replaces the earlier entry.
            for (Field field : superFields) {
                field.setAccessible(true);
                if (field.get(this) == null) {
                    continue;
                }
                String targeValue = String.valueOf(field.get(this));
                map.put(field.getName(), targeValue);
            }

        } catch (IllegalAccessException e) {
            // On failure the trace is printed and the partly filled map is returned.
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return map;
    }


    public String getToken() {
        return token;
    }


    public void setToken(String token) {
        this.token = token;
    }


    public String getClientVersion() {
        return clientVersion;
    }


    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }


    public String getClientDevice() {
        return clientDevice;
    }


    public void setClientDevice(String clientDevice) {
        this.clientDevice = clientDevice;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
