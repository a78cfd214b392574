package com.ixlelor.web.event;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.ixlelor.tools.PermissionUtils;
import com.ixlelor.web.base.WebViewContext;

import org.json.JSONObject;

/** Lets the user pick one contact; answers {"name":..,"phone":..}. */
public class ContactPickEvent extends BridgeEvent {
    public ContactPickEvent(WebViewContext webViewContext) {
        super(webViewContext, 0x4612);
    }

    @Override
    protected String handle() {
        if (page() == null) {
            reply(CODE_FAIL, "no page", null);
        } else if (!PermissionUtils.hasReadContacts(activity)) {
            PermissionUtils.requestReadContactsPermission(activity, id);
            reply(CODE_FAIL, "no contacts permission", null);
        } else {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    page().startForResult(ContactPickEvent.this, new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI));
                }
            });
        }
        return null;
    }

    @Override
    public void onActivityResult(int resultCode, Intent data) {
        Uri uri = data == null ? null : data.getData();
        if (resultCode != Activity.RESULT_OK || uri == null) {
            reply(CODE_FAIL, "cancelled", null);
            return;
        }
        Cursor c = activity.getContentResolver().query(uri, new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
        try {
            if (c != null && c.moveToFirst()) {
                reply(CODE_OK, "", new JSONObject().put("name", c.getString(0)).put("phone", c.getString(1)));
            } else {
                reply(CODE_FAIL, "no contact", null);
            }
        } catch (Exception e) {
            reply(CODE_FAIL, e.getMessage(), null);
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }
}
