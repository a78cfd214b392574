/*
 * Lets the user pick one account from a list passed in as JSON and returns the chosen account to
 * the caller. init parses the "users" array into User objects, preselects the first one and shows
 * the list. Tapping a row moves the single check to that row. The submit button sends back the
 * checked account with result code 2.
 */
package com.evtavan.hy.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;

import com.evtavan.hy.R;
import com.evtavan.hy.adapter.SelectAccountAdapter;
import com.evtavan.hy.base.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renlerio.common.domain.User;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectAccountActivity extends BaseActivity {

    @BindView(R.id.lv_account)
    public ListView lvAccount;
    @BindView(R.id.bt_login_submit)
    public Button btLoginSubmit;
    /**
     * The intent key for the JSON string. The data field starts with this value only until init
     * overwrites it.
     */
    private static final String DATA = "data";
    private SelectAccountAdapter adapter;
    private String data = DATA;
    private List<User> list;

    /**
     * Started for a result, so the caller receives the account in onActivityResult.
     */
    public static void start(Activity context, String data, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(context, SelectAccountActivity.class);
        intent.putExtra(DATA, data);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public void init() {
        setTitle("选择账号");
        btLoginSubmit.setText("完成");
        data = getIntent().getStringExtra(DATA);
        try {
            // A malformed string is caught below and leaves list and adapter null.
            JSONObject json = new JSONObject(data);
            Gson gson = new Gson();
            // optJSONArray returns null when "users" is absent, so toString throws here. That
            // exception is not a JSONException, so it is not caught.
            String users = json.optJSONArray("users").toString();
            list = gson.fromJson(users, new TypeToken<ArrayList<User>>() {
            }.getType());
            // An empty users array makes get(0) throw.
            list.get(0).setCheck(true);
            adapter = new SelectAccountAdapter(list, mContext);
            lvAccount.setAdapter(adapter);
        } catch (JSONException e) {
        }
        lvAccount.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Exactly one row stays checked: the tapped index is set and every other row is
                // cleared.
                for (int j = 0; j < list.size(); j++) {
                    User user = list.get(j);
                    if (i == j) {
                        user.setCheck(true);
                    } else {
                        user.setCheck(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        btLoginSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String account = "";
                // If several rows are checked the last one wins. With none checked, an empty
                // account is returned.
                for (int j = 0; j < list.size(); j++) {
                    User user = list.get(j);
                    if (user.isCheck()) {
                        account = user.getAccount();
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("account", account);
                // Result code 2 is the value the caller must test for.
                setResult(2, intent);
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_account;
    }

}
