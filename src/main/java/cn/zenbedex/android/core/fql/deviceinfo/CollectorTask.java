/*
 * Runnable that decodes one payload into four ids through DeviceIdStore.decryptSlotId and writes
 * them to four stores: slot 0 to settings, slot 1 to preferences, slot 2 to a file and slot 3 to
 * the SD card. Every failure is logged through LogUtil and never rethrown, so run() always returns
 * normally.
 */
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
            DeviceIdStore.saveIdToSettings(mContext,DeviceIdStore.decryptSlotId(0, payload));
        } catch (Exception e) {
            JSONObject je = CollectorError.catchErr(e);
            LogUtil.e(DeviceIdStore.decodeString("", 92) + je, e);
        }
        // A refused settings write must not keep the id from the other stores.
        try {
            // These three writes share one try, so an exception in the preferences or file step
            // skips every write after it, unlike the settings write above.
            DeviceIdStore.saveIdToPrefs(mContext,DeviceIdStore.decryptSlotId(1, payload));
            DeviceIdStore.saveIdToFile(mContext,DeviceIdStore.decryptSlotId(2, payload));
            DeviceIdStore.writeIdToSdCard(mContext,DeviceIdStore.decryptSlotId(3, payload));
        } catch (Exception e) {
            JSONObject je = CollectorError.catchErr(e);
            LogUtil.e(DeviceIdStore.decodeString("", 92) + je, e);
        }
    }
}
