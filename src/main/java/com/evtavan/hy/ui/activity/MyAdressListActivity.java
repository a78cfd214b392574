/*
 * Shows the user's saved delivery addresses and lets them add, edit or delete entries. start()
 * passes the province/city/district array as a JSON string extra, and init() parses it back,
 * closing the screen if that fails. The parsed array is then handed to every AddressAdapter.
 * UserAddressPresenter loads and deletes addresses and reports back through the userAddressView
 * callback object. Adding or editing opens MyAdressActivity with request code 2002, and a
 * RESULT_OK under that code reloads the list, as does a successful delete.
 */
package com.evtavan.hy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.AddressAdapter;
import com.evtavan.hy.api.response.UserAddressResponse;
import com.evtavan.hy.base.BaseStatus2Activity;
import com.evtavan.hy.core.play.presenter.UserAddressPresenter;
import com.evtavan.hy.core.play.view.UserAddressView;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.customview.LoadEnum;
import com.evtavan.hy.customview.dialog.SelectBlueDialog;
import com.evtavan.hy.util.UIUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 我的收货地址
 */

public class MyAdressListActivity extends BaseStatus2Activity implements AddressAdapter.CallBack {

    private final String TAG = "MyAdressListActivity";
    @BindView(R.id.recycler_view)
    RecyclerView mList;
    @BindView(R.id.bt_add)
    LinearLayout btAdd;
    private UserAddressPresenter userAddressPresenter;
    private AddressAdapter adapter;
    //省市区城市
    private JSONArray allCityDatas = null;

    /**
     * The array travels as its JSON text under the key "data", which init() parses back. The
     * caller must pass a non-null array, since toString() is called on it directly.
     */
    public static void start(Context context, JSONArray allCityDatas) {
        Intent intent = new Intent();
        intent.putExtra("data", allCityDatas.toString());
        intent.setClass(context, MyAdressListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void init() {
        setTitle("收货地址");
        mList.setLayoutManager(new LinearLayoutManager(this));
        // A missing or empty extra skips parsing, and malformed JSON is only printed. In both
        // cases allCityDatas stays null.
        String data = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(data)) {
            try {
                allCityDatas = new JSONArray(data);
                LogUtil.d(TAG, "### allCityDatas =" + allCityDatas.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Without city data no AddressAdapter can be built, so the screen closes before any
        // presenter or listener is set up.
        if (allCityDatas == null) {
            finish();
            return;
        }
        // The view must be attached before the first request so that its result reaches
        // userAddressView.
        userAddressPresenter = new UserAddressPresenter(this);
        userAddressPresenter.attachView(userAddressView);
        userAddressPresenter.getUserAddress();
        btAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 2002 is the same code onActivityResult checks, so a successful save here
                // triggers a reload.
                MyAdressActivity.start(MyAdressListActivity.this, 2002);
            }
        });
        // The loading view stays up until a callback hides it or replaces it with another status.
        showStatusView(LoadEnum.LOADING);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for request 2002 reloads. A cancelled add or edit leaves the current
        // list as it is.
        if (requestCode == 2002 && resultCode == RESULT_OK) {
            userAddressPresenter.getUserAddress();
        }
    }

    /**
     * Receives every presenter result for this screen. It runs against the activity's views, the
     * adapter field and allCityDatas.
     */
    private UserAddressView userAddressView = new UserAddressView() {
        @Override
        public void onGetAddressListSuccess(List<UserAddressResponse.DataBean> list) {
            hideStatusView();
            // Each successful load builds a fresh adapter, so a reload after an add, edit or
            // delete replaces the whole list. A null or empty list shows the empty-state message
            // instead.
            if (list != null && list.size() > 0) {
                adapter = new AddressAdapter(MyAdressListActivity.this, list, MyAdressListActivity.this, allCityDatas);
                mList.setAdapter(adapter);
            } else {
                showStatusView(LoadEnum.DATA, "暂未填写收货地址");
            }
        }

        @Override
        public void onGetAddressListFailed(String exceptionMessage, String message) {
            // "-1" and "-2" switch the status view. Any other code toasts the message, and shows
            // the system error view only while no list has been loaded yet.
            if ("-1".equals(exceptionMessage)) {
                //系统异常
                showStatusView(LoadEnum.SYSTEM);
            } else if ("-2".equals(exceptionMessage)) {
                //网络异常
                showStatusView(LoadEnum.NET);
            } else {
                ToastUtils.showShort(message);
                if (adapter == null) {
                    showStatusView(LoadEnum.SYSTEM);
                }
            }
        }

        @Override
        public void onHandleAdderssSuccess(int mode) {
            // Only mode 1, a delete, is acted on here: it confirms with a toast and reloads. Any
            // other mode is ignored.
            if (mode == 1) {
                ToastUtils.showShort("刪除地址成功");
                userAddressPresenter.getUserAddress();
            }
        }

        @Override
        public void onHandleAdderssFailed(int errorCode, String errorMessage, String message) {
            // A failed add, edit or delete only shows the server message. The list is not
            // reloaded.
            ToastUtils.showShort(message);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_address_list;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * Asks before deleting the given address. Only the positive button sends the delete by id, and
     * the list refresh comes later from onHandleAdderssSuccess.
     */
    private void showLogoutDialog(UserAddressResponse.DataBean dataBean) {
        final SelectBlueDialog customDialog = new SelectBlueDialog(mContext, R.style.CustomDialog);
        customDialog.setSureText("确定", ContextCompat.getColor(this, R.color.blue_3073f4));
        customDialog.setContent("是否确定删除该地址？");
        customDialog.setOnNegateListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialog.dismiss();
            }
        });

        customDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userAddressPresenter.deleteUserAddress(dataBean.getId());
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }


    @Override
    public void onDelete(UserAddressResponse.DataBean dataBean) {
        if (!UIUtils.isFastClick(800)) {
            LogUtil.d(TAG, " onDelete");
            showLogoutDialog(dataBean);
        }
    }

    @Override
    public void onEdit(UserAddressResponse.DataBean dataBean) {
        if (!UIUtils.isFastClick(800)) {
            LogUtil.d(TAG, " onEdit");
            // Editing reuses request code 2002, so a saved edit reloads the list through
            // onActivityResult, just as an add does.
            MyAdressActivity.start(this, 2002, dataBean);
        }
    }

    /**
     * Retry from a status view. It re-requests the list, and the callbacks decide which view to
     * show next.
     */
    @Override
    public void onReloadData() {
        userAddressPresenter.getUserAddress();
    }
}
