package com.ixlelor.web.event;

import android.content.Intent;
import android.provider.ContactsContract;

import com.ixlelor.web.base.WebViewContext;

/** Opens the insert-contact screen for the customer service entry. */
public class AddServicePhone extends BridgeEvent {
    public AddServicePhone(WebViewContext webViewContext) {
        super(webViewContext);
    }

    static final String SERVICE_NAME = "分期乐客服";

    @Override
    protected String handle() {
        Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION).setType(ContactsContract.RawContacts.CONTENT_TYPE)
                .putExtra(ContactsContract.Intents.Insert.NAME, SERVICE_NAME);
        if (activity == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            (activity != null ? activity : context()).startActivity(intent);
        } catch (Exception e) {
            showShortToast("无法打开通讯录");
        }
        return null;
    }
}
