package cn.zenbedex.android.core.fql.support;

import cn.zenbedex.android.core.fql.SharedState;
import cn.zenbedex.android.core.fql.annotation.JsonKey;
import cn.zenbedex.android.core.fql.model.DeviceInfo;
import cn.zenbedex.android.core.fql.model.FieldValue;
import cn.zenbedex.android.core.fql.model.JsonSerializable;
import cn.zenbedex.android.shell.fql.common.CollectorError;
import cn.zenbedex.android.shell.fql.common.HelperJNI;
import cn.zenbedex.android.shell.fql.utils.LogUtil;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 针对不同字段内容，封装JSON 提供大小限制 和 签名模式
 *
 */
public final class DeviceJsonBuilder {
    public static final String MODE_SIGN = decode("", 94);
    public static final String MODE_LIMIT = decode("", 106);
    private static final String PLACEHOLDER = decode("", 115);

    private static final String[] PRIORITY_KEYS = new String[]{
        decode("", 20),
        decode("", 41),
        decode("", 92),
        decode("", 24),
        decode("", 18),
        decode("", 122),
        decode("", 49),
        decode("", 121),
        decode("", 13),
        decode("", 78),
        decode("", 117)
    };

    private static String trimObject(JSONObject json,int sizeLimit) throws JSONException {
        int limit = sizeLimit*3/4;
        int limitLen = (int) (((limit-1024)*(3)/4-16) / 0.7);
        limitLen = limitLen >= 1024 ? limitLen : 1024;
        if(json.toString().length() < limitLen ){
            return json.toString();
        }

        Iterator<String> it= json.keys();
        List<String> keys=new ArrayList<String>();
        while (it.hasNext()){
            String key=it.next();
            keys.add(key);
        }
        for(int index=0;index<PRIORITY_KEYS.length;index++){
            String currKey=PRIORITY_KEYS[index];
            if(json.toString().length() < limitLen){
                LogUtil.dev(decode("", 111)+json.toString().length());
                break;
            }
            if(keys.contains(currKey)){
                LogUtil.dev(decode("", 48)+currKey);
                 if(currKey.equals(decode("", 108))){
                     JSONArray cut=trimArray(new JSONArray(json.getString(currKey)));
                     json.put(currKey,cut.toString());
                 }else if(currKey.equals(decode("", 19))){
                    String oldInfo=json.getString(currKey);
                    if(oldInfo.contains(decode("", 86))){
                        // 值由两段数组拼接而成，分别裁剪后再拼回
                        String[] parts=oldInfo.trim().split(decode("", 106));
                        JSONArray head=trimArray(new JSONArray(parts[0]+decode("", 7)));
                        JSONArray tail=trimArray(new JSONArray(decode("", 35)+parts[1]));
                        json.put(currKey,head.toString()+decode("", 14)+tail.toString());
                    }
                    else {
                        json.put(currKey,trimArray(new JSONArray(json.getString(currKey))).toString());
                    }
                }else{
                    json.put(currKey,PLACEHOLDER);
                }
            }
        }
        if(json.toString().length() > limitLen){
            //super long except
            String errmsg=decode("", 53)+sizeLimit;
            CollectorError.addError(CollectorError.TYPE.ERROR_SIZE_LIMIT,errmsg);
            json=new JSONObject();
            LogUtil.err(errmsg);
        }
        return json.toString();
    }
    private static JSONArray trimArray(JSONArray jsonArray) throws JSONException {
        JSONArray jr=new JSONArray();
        int len=jsonArray.length();
        int limit=3;
        for(int i=0;i<len&&i<limit;i++){
            jr.put(jsonArray.get(i));
        }
        return jr;
    }
    private static String decode(String s, int c) {
        String h = "";
        byte[] bs;
        try {
            int k;
            bs = new byte[s.length() / 2];
            char[] sbToArray = s.toCharArray();
            for (k = 0; k < bs.length; k++) {
                bs[k] = (byte) ((h.indexOf(sbToArray[k*2]) << 4) | h.indexOf(sbToArray[k*2 + 1]));
            }
            byte s2 = (byte) (c ^ 'E');
            bs[0] ^= '\u0011';
            byte c1 = bs[0];
            for (k = 1; k < bs.length; k++) {
                byte t = bs[k];
                bs[k] = (byte) (c1 ^ bs[k] ^ s2);
                c1 = t;
            }
            return new String(bs, h);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * 打包字符串
     *
     * @param deviceInfo 待打包对象实体
     * @param type       打包类型
     * @param sizeLimit  打包长度限制
     * @return 打包后的字节
     * @throws IllegalAccessException
     * @throws JSONException
     * @throws UnsupportedEncodingException
     */
    public static byte[] buildPayload(DeviceInfo deviceInfo, String type, int sizeLimit) throws IllegalAccessException, JSONException, UnsupportedEncodingException {
        // 遍历 字段值
        JSONObject jo = new JSONObject();
        JSONObject jobErr=new JSONObject();
        Field[] fields = deviceInfo.getClass().getDeclaredFields();
        for (Field field : fields) {
            if (field.isAnnotationPresent(JsonKey.class)) {

                field.setAccessible(true);
                JsonKey jsonKey = field.getAnnotation(JsonKey.class);
                FieldValue fv = (FieldValue) field.get(deviceInfo);
                if (fv == null) {
                    jo.put(jsonKey.value(), (Object) null);
                    continue;
                }

                if (fv.success) {
                    Object obj=fv.data;
                    if(obj instanceof JsonSerializable){
                        String uploadStr = ((JsonSerializable) obj).toJsonString();//序列化为JSON string
                        if (uploadStr != null) {
                            jo.put(jsonKey.value(), uploadStr);
                        }
                    }else if(obj instanceof String){
                        jo.put(jsonKey.value(),fv.data);
                    }else if(obj instanceof Map){
                        String limitValue = (String) ((Map) obj).get(MODE_LIMIT);
                        String signValue = (String) ((Map) fv.data).get(MODE_SIGN);
                        String key = type.equals(MODE_LIMIT) ? limitValue : signValue;
                        jo.put(jsonKey.value(),key);
                    }else if(obj!=null){
                        jo.put(jsonKey.value(),fv.data);
                    }
                } else {
                    if(!StringUtil2.isEmpty(fv.errorMsg)){
                        jobErr.put(jsonKey.value(),fv.errorMsg);
                    }
                }
            }

        }
        jobErr.put(decode("", 11), CollectorError.getErrorMsg());
        jo.put(decode("", 26),jobErr.toString());
        String result = jo.toString();

        if(type.equals(MODE_LIMIT)){
            result=trimObject(jo,sizeLimit);
        }
        if(type.equals(MODE_SIGN)){
            SharedState.sessionToken=DeviceUtils.randomId();
            HelperJNI.exprot(2,0);
            String requestId = SharedState.requestIdPrefix + System.currentTimeMillis();
            int requestIdLength = requestId.length();
            String schemaValue = requestId + decode("", 53) + requestIdLength;
            return (result + schemaValue).getBytes(decode("", 102));
        }
        return result.getBytes(decode("", 5));


    }
}
