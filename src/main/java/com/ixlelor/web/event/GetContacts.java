package com.ixlelor.web.event;

import android.database.Cursor;
import android.provider.ContactsContract;

import com.ixlelor.tools.PermissionUtils;
import com.ixlelor.tools.ThreadPool;
import com.ixlelor.web.base.WebViewContext;

import org.json.JSONArray;
import org.json.JSONObject;

/** All contacts (name and number) as data: [{"name":..,"phone":..}, ...]. */
public class GetContacts extends BridgeEvent {
    public GetContacts(WebViewContext webViewContext) {
        super(webViewContext, 0x4611);
    }

    @Override
    protected String handle() {
        if (!PermissionUtils.hasReadContacts(context())) {
            if (activity != null) {
                PermissionUtils.requestReadContactsPermission(activity, id);
            }
            reply(CODE_FAIL, "no contacts permission", null);
            return null;
        }
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                final JSONArray list = new JSONArray();
                Cursor c = context().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                        null, null, null);
                if (c != null) {
                    try {
                        while (c.moveToNext()) {
                            list.put(new JSONObject().put("name", c.getString(0)).put("phone", c.getString(1)));
                        }
                    } catch (Exception ignored) {
                    } finally {
                        c.close();
                    }
                }
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        reply(CODE_OK, "", list);
                    }
                });
            }
        });
        return null;
    }
}
