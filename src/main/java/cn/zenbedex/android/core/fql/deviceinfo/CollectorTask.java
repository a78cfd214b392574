package cn.zenbedex.android.core.fql.deviceinfo;

import android.content.Context;

import cn.zenbedex.android.shell.fql.common.CollectorError;
import cn.zenbedex.android.shell.fql.utils.LogUtil;

import org.json.JSONObject;

final class CollectorTask implements Runnable {
    private String payload;
    private Context mContext;

    CollectorTask(Context context, String payload) {
        this.payload = payload;
        this.mContext = context;
    }

    @Override
    public final void run() {
        try {
            DeviceIdStore.saveIdPart0(mContext,DeviceIdStore.decryptId(0, payload));
            DeviceIdStore.saveIdPart1(mContext,DeviceIdStore.decryptId(1, payload));
            DeviceIdStore.saveIdPart2(mContext,DeviceIdStore.decryptId(2, payload));
            DeviceIdStore.saveIdPart3(mContext,DeviceIdStore.decryptId(3, payload));
        } catch (Exception e) {
            JSONObject je = CollectorError.catchErr(e);
            LogUtil.e(DeviceIdStore.decodeString("", 92) + je, e);
        }
    }
}
