package cn.zenbedex.android.core.fql;

import android.content.Context;
import android.util.Base64;

import cn.zenbedex.android.core.fql.config.CollectConfig;
import cn.zenbedex.android.core.fql.deviceinfo.DeviceInfoCollector;
import cn.zenbedex.android.core.fql.deviceinfo.NetworkInfoCollector;
import cn.zenbedex.android.shell.fql.FMAgent;
import cn.zenbedex.android.shell.fql.common.CollectorError;
import cn.zenbedex.android.shell.fql.common.HelperJNI;
import cn.zenbedex.android.shell.fql.inter.FMInter;
import cn.zenbedex.android.shell.fql.utils.BoxUtil;
import cn.zenbedex.android.shell.fql.utils.LogUtil;

import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

public class FMCore implements FMInter{
    final static int GETPROP = 3;
    final static int LOGCAT = 4;
    final static int CPUINFO = 10;
    String tokenId;
    long startPostTime = 0;
    long costPostTime = 0;
    DeviceInfoCollector collectHandle;
    public static long startCollectTime;
    boolean isSuc = false;

    public FMCore() {

    }

    @Override
    public void init(Context context, String partnerCode,String channel,boolean collctOpen,String appId,String appName,boolean smartCollect,boolean socketCollect,CountDownLatch mCountDownLatch,int sizeLimit) {
        isSuc=false;
        collectHandle = new DeviceInfoCollector(context);
        FMAgent.mStatus = FMAgent.STATUS_COLLECTING;

        CollectConfig.partnerCode=partnerCode;
        CollectConfig.collectOpen=collctOpen;
        CollectConfig.appId =appId;
        CollectConfig.appName=appName;

        CollectConfig.channel =channel;
        CollectConfig.smartCollect =smartCollect;
        CollectConfig.socketCollect =socketCollect;
        CollectConfig.sizeLimit =sizeLimit;
        HelperJNI.exprot(GETPROP,4);
        HelperJNI.exprot(LOGCAT,0);
        HelperJNI.exprot(CPUINFO,0);
        ProfileTask task=new ProfileTask(this,mCountDownLatch,context);
        new Thread(task).start();
        LogUtil.info(linkxxxxx("", 99));
    }

    @Override
    public String onEvent(Context context) {
        JSONObject jsonObject = new JSONObject();
        String json;
        try {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - FMAgent.mStartInitTime;
            LogUtil.d(linkxxxxx("", 103) + costTime);
            jsonObject.put(linkxxxxx("", 32), "");
            jsonObject.put(linkxxxxx("", 54), "");
            jsonObject.put(linkxxxxx("", 110), NetworkInfoCollector.getAppVersion(context));
            jsonObject.put(linkxxxxx("", 61), costPostTime);
            jsonObject.put(linkxxxxx("", 38), costTime);
            if (isSuc == false) {
                String baseInfo = collectHandle.getInfoString(CollectConfig.sizeLimit);
                JSONObject jobErr = new JSONObject();
                jobErr.put(linkxxxxx("", 93), CollectorError.getErrorCode());
                jobErr.put(linkxxxxx("", 123), CollectorError.getErrorMsg());
                jsonObject.put(linkxxxxx("", 51), jobErr);
                jsonObject.put(linkxxxxx("", 39), baseInfo);
                json = BoxUtil.limitBox(jsonObject, CollectConfig.sizeLimit);
            } else {
                jsonObject.put(linkxxxxx("", 10), tokenId);
                json = jsonObject.toString();
            }
            json = Base64.encodeToString(json.getBytes(linkxxxxx("", 57)), Base64.DEFAULT).replaceAll(linkxxxxx("", 55), "").replaceAll(linkxxxxx("", 101), "");
            LogUtil.info(linkxxxxx("", 59));
            LogUtil.dev(linkxxxxx("", 92), jsonObject.toString().length(), json.length());
        } catch (Throwable e) {
            JSONObject err = CollectorError.catchErr(e);
            LogUtil.e(linkxxxxx("", 67) + err, e);
            return err.toString();
        }
        return json;
    }

    public static String linkxxxxx(String s, int i) {
        String abcString = "";
        byte[] bs;
        try {
            int indexString;
            bs = new byte[s.length() / 2];
            char[] sbToArray = s.toCharArray();
            for (indexString = 0; indexString < bs.length; indexString++) {
                bs[indexString] = (byte)((abcString.indexOf(sbToArray[indexString<<1]) << 4) | abcString.indexOf(sbToArray[(indexString<<1)+1]));
            }
            byte mi = (byte)(i^0x34);
            bs[0] ^=0x3e;
            byte pre = bs[0];

            for(indexString=1;indexString < bs.length;indexString++){
                byte tmp = bs[indexString];
                bs[indexString]=(byte)(pre^bs[indexString]^mi);
                pre=tmp;
            }
            return new String(bs, abcString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
