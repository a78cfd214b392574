/*
 * Runs the screen for adding or editing a delivery address, with name, phone, region and detail
 * fields plus a default-address switch. On start it downloads a three-level region tree as JSON
 * and turns it into parallel name and id lists, which feed an options picker. Once the tree is
 * loaded, it either moves the picker to the edited address's region or locates the device and
 * reverse-geocodes the position to preselect a region. okMap records which of the four fields
 * count as filled, and the save button is enabled only when all four are present. Saving calls the
 * presenter's add or edit with the picked region ids. A success callback returns RESULT_OK and
 * closes the screen.
 */
package com.evtavan.hy.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.evtavan.hy.R;
import com.evtavan.hy.api.ApiBase;
import com.evtavan.hy.api.callback.JsonCallBack;
import com.evtavan.hy.api.response.UserAddressResponse;
import com.evtavan.hy.base.BaseActivity;
import com.evtavan.hy.core.play.presenter.UserAddressPresenter;
import com.evtavan.hy.core.play.view.UserAddressView;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.customview.dialog.SelectBlueDialog;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.UIUtils;
import com.evtavan.hy.util.Utils;
import com.suke.widget.SwitchButton;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements the switch listener so that toggling the default flag can also re-check whether
 * saving is allowed.
 */
public class MyAdressActivity extends BaseActivity implements SwitchButton.OnCheckedChangeListener {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_city)
    EditText etCity;
    @BindView(R.id.et_detail_address)
    EditText etDetailAddress;
    /**
     * Works as the save button; setSaveBtEnable switches both its enabled state and its
     * background.
     */
    @BindView(R.id.sava_layout)
    LinearLayout saveLayout;
    /**
     * Tapping this view opens the region picker in place of typing into etCity.
     */
    @BindView(R.id.click_view)
    View btCity;
    @BindView(R.id.sb_address_default)
    SwitchButton switchButton;
    private static String TAG = "MyAdressActivity";
    private UserAddressPresenter userAddressPresenter;
    /**
     * Keys 1 to 4 stand for name, phone, region and detail, matching the MyTextWatch types. Only
     * the presence of a key matters, since the value stored is always true. A size of 4 means
     * every field is filled.
     */
    private Map<Integer, Boolean> okMap = new HashMap<>();
    /**
     * Set after the first location attempt that finds no location, whether or not the dialog was
     * shown; a later successful geocode then shows a toast.
     */
    private boolean hasShowDilog = false;
    /**
     * Names and ids are kept in parallel lists of the same shape (provinceList[i], cityList[i][j],
     * subCityList[i][j][k]), so one set of picker indices addresses both.
     */
    private List<String> provinceList = new ArrayList<>();
    private List<List<String>> cityList = new ArrayList<>();
    /**
     * These are the region ids sent on save. They are set by a picker confirmation or by edit-mode
     * prefill, and the district id is null when the chosen city has no districts.
     */
    private String selectedProviceId = null;
    private String selectedCityId = null;
    private String selectedSubCityId = null;
    private List<List<List<String>>> subCityList = new ArrayList<>();
    private List<String> provinceIDList = new ArrayList<>();
    private List<List<String>> cityIDList = new ArrayList<>();
    private List<List<List<String>>> subCityIDList = new ArrayList<>();
    private OptionsPickerView citiesPick;
    /**
     * Read from the intent and forced back to false when no address bean came with it.
     */
    private boolean editMode = false;
    private UserAddressResponse.DataBean mDataBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_address;
    }

    /**
     * Receives the presenter's results. The add/edit callbacks control the progress dialog and
     * decide whether the screen closes.
     */
    private UserAddressView userAddressView = new UserAddressView() {
        @Override
        public void onGetAddressListSuccess(List<UserAddressResponse.DataBean> data) {

        }

        @Override
        public void onGetAddressListFailed(String code, String message) {
            ToastUtils.showShort(message);
        }

        @Override
        public void onHandleAdderssSuccess(int type) {
            ToastUtils.showShort("保存成功");
            progressDialog.dismiss();
            // RESULT_OK reaches the caller through the requestCode it passed to start.
            setResult(RESULT_OK);
            finish();
        }

        @Override
        public void onHandleAdderssFailed(int type, String code, String message) {
            // On failure the screen stays open with the entered data, so the user can retry.
            ToastUtils.showShort(message);
            progressDialog.dismiss();
        }
    };

    private JSONArray allCityDatas;

    /**
     * Downloads a JSON array of provinces, each with label, id and an optional children array of
     * cities, which in turn hold districts. The flattened result becomes the picker's data.
     * Network errors do nothing, so the lists stay empty and the next tap on the region field
     * fetches again.
     */
    private void getAllCities() {
        Map<String, String> params = new HashMap<>(16);
        String url = "https://res.example/res/code/china-area-data.json";
        OkHttpUtils.get().url(url).params(params).headers(ApiBase.getNormalHeader()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // Clearing all six lists first keeps a repeated fetch from appending a second
                    // copy of every entry.
                    provinceList.clear();
                    cityList.clear();
                    subCityList.clear();
                    provinceIDList.clear();
                    cityIDList.clear();
                    subCityIDList.clear();
                    allCityDatas = new JSONArray(response);
                    for (int i = 0; i < allCityDatas.length(); i++) {
                        JSONObject pObject = allCityDatas.optJSONObject(i);
                        String pName = pObject.optString("label");
                        String pId = pObject.optString("id");
                        provinceList.add(pName);
                        provinceIDList.add(pId);
                        List<String> cities = new ArrayList<>();
                        List<String> cityIds = new ArrayList<>();
                        List<List<String>> subCities = new ArrayList<>();
                        List<List<String>> subCityIds = new ArrayList<>();

                        JSONArray cArray = pObject.optJSONArray("children");
                        // A province with no children still gets an empty city list, so the
                        // province index stays aligned across all lists.
                        if (cArray != null && cArray.length() > 0) {
                            for (int j = 0; j < cArray.length(); j++) {
                                JSONObject cObject = cArray.optJSONObject(j);
                                String cName = cObject.optString("label");
                                String cId = cObject.optString("id");
                                cities.add(cName);
                                cityIds.add(cId);
                                List<String> scs = new ArrayList<>();
                                List<String> scsIds = new ArrayList<>();
                                JSONArray sArray = cObject.optJSONArray("children");
                                if (sArray != null && sArray.length() > 0) {
                                    for (int k = 0; k < sArray.length(); k++) {
                                        JSONObject sObject = sArray.optJSONObject(k);
                                        String sName = sObject.optString("label");
                                        String sId = sObject.optString("id");
                                        scs.add(sName);
                                        scsIds.add(sId);
                                    }
                                }
                                // A city with no districts adds an empty list, so
                                // subCityList[i][j] exists for every city j.
                                subCities.add(scs);
                                subCityIds.add(scsIds);
                            }
                        }
                        cityList.add(cities);
                        cityIDList.add(cityIds);
                        subCityList.add(subCities);
                        subCityIDList.add(subCityIds);
                    }
                    // citiesPick is built later in init than getAllCities is called; it is used
                    // here only when the asynchronous response arrives.
                    citiesPick.setPicker(provinceList, cityList, subCityList);
                    // A new address tries the device location; an edited address preselects its
                    // stored province, city and district names.
                    if (!editMode) {
                        getPermissions();
                    } else {
                        initCities(mDataBean.getProviceName(), mDataBean.getCityName(), mDataBean.getSubCityName());
                    }
                } catch (Exception e) {
                    LogUtil.e(TAG, "### e =" + e.getMessage());
                }
            }
        });
    }

    /**
     * Reverse-geocodes a position to province, city and district names. Arguments arrive longitude
     * first, but the URL puts latitude first: longitude "116.4" and latitude "39.9" become
     * location=39.9,116.4.
     */
    private void getCurCityBy(String longitude, String latitude) {
        Map<String, String> params = new HashMap<>(16);
        String url = "https://api.map.baidu.com/geocoder?output=json&location=" + latitude + "," + longitude + "&key=YOUR_BAIDU_MAP_KEY";
        OkHttpUtils.get().url(url).params(params).headers(ApiBase.getNormalHeader()).build().execute(new JsonCallBack() {
            @Override
            public void onOtherStatus(String status, JSONObject jsonObject) {
                try {
                    JSONObject locationObject = jsonObject.optJSONObject("result");
                    if (locationObject != null) {
                        JSONObject addObject = locationObject.optJSONObject("addressComponent");
                        if (addObject != null) {
                            String province = addObject.optString("province");
                            String city = addObject.optString("city");
                            String subCity = addObject.optString("district");
                            System.out.println("#### province =" + province + "  city =" + city + "  subCity =" + subCity);
                            // The toast appears only when an earlier attempt found no location,
                            // for example after the user returns from the settings screen.
                            if (hasShowDilog) {
                                ToastUtils.showShort("获取定位成功");
                            }
                            initCities(province, city, subCity);
                        }
                    }
                } catch (Exception e) {
                    LogUtil.e(TAG, "c" + e.getMessage());
                }

            }

            @Override
            public void onNetworkError() {
            }

            @Override
            public void onError(Call call, Exception e, JSONObject jsonObject) {
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
            }
        });

    }

    /**
     * Takes the location from Utils.getMyLocation and geocodes it when it is present. Otherwise it
     * shows the settings dialog, but only once per screen and only while the stored flag is still
     * empty.
     */
    private void getPermissions() {
        Location location = Utils.getMyLocation(this);
        if (location != null) {
            LogUtil.d(TAG, "####   jd =" + location.getLongitude() + "    wd =" + location.getLatitude());
            getCurCityBy(location.getLongitude() + "", location.getLatitude() + "");
        } else {
            String show = SPUtils.getConfigString("show_city_right_dialog", "");
            if (TextUtils.isEmpty(show) && !hasShowDilog) {
                showDialog();
            }
            // Set even when the dialog is suppressed, so later attempts on this screen never show
            // it.
            hasShowDilog = true;
        }
    }

    /**
     * Linear exact-match search that returns -1 for an empty name or when nothing matches; for
     * example, ["A","B"] with "B" gives 1.
     */
    private int getSelectedIndex(List<String> selectList, String name) {
        if (TextUtils.isEmpty(name)) {
            return -1;
        }
        for (int i = 0; i < selectList.size(); i++) {
            if (selectList.get(i).equals(name)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Maps names to picker indices and moves only the picker's initial selection. The ids and the
     * etCity text stay unchanged until the user confirms in the picker. If the province or the
     * city is not found, nothing is selected.
     */
    private void initCities(String province, String city, String subCity) {
        int firstIndex = getSelectedIndex(provinceList, province);
        if (firstIndex != -1) {
            int select2Index = getSelectedIndex(cityList.get(firstIndex), city);
            if (select2Index != -1) {
                List<String> subList = subCityList.get(firstIndex).get(select2Index);
                // Only two levels are selected when the city has no districts or no district name
                // was given.
                if (subList != null && subList.size() > 0 && !TextUtils.isEmpty(subCity)) {
                    int select3index = getSelectedIndex(subList, subCity);
                    citiesPick.setSelectOptions(firstIndex, select2Index, select3index);
                } else {
                    citiesPick.setSelectOptions(firstIndex, select2Index);
                }
            }
        }
    }

    private void setSaveBtEnable(boolean enable) {
        if (enable) {
            saveLayout.setEnabled(true);
            saveLayout.setBackgroundResource(R.drawable.bg_20dp_blue1_no_bord);
        } else {
            saveLayout.setEnabled(false);
            saveLayout.setBackgroundResource(R.drawable.bg_20dp_333073f4_no_bord);
        }
    }

    /**
     * Asks the user to grant location access. Both buttons store "1" under show_city_right_dialog,
     * so getPermissions never shows the dialog again after either choice. The positive button
     * opens this app's system details page using request code 4002.
     */
    private void showDialog() {
        final SelectBlueDialog customDialog = new SelectBlueDialog(mContext, R.style.CustomDialog);
        customDialog.setTitle("申请访问你的位置");
        customDialog.setCancleText("暂不", getResources().getColor(R.color.get_text));
        customDialog.setSureText("确定", ContextCompat.getColor(this, R.color.blue_3073f4));
        customDialog.setContent("示例应用需访问你的定位权限，点击“设置”前往系统设置允许示例教育访问你的位置");
        customDialog.setOnNegateListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPUtils.saveConfigString("show_city_right_dialog", "1");
                customDialog.dismiss();
            }
        });
        customDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The action string opens the app details settings page, and the package URI
                    // points it at this app.
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivityForResult(intent, 4002);
                    SPUtils.saveConfigString("show_city_right_dialog", "1");
                } catch (Exception e) {

                }
                // Runs whether or not the settings page could be opened, because the exception is
                // swallowed above.
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from the settings page retries location, but only for a new address.
        if (requestCode == 4002) {
            if (!editMode) {
                getPermissions();
            }
        }
    }

    /**
     * Opens the screen in add mode; the result comes back to the caller under requestCode.
     */
    public static void start(Activity context, int requestCode) {
        Intent starter = new Intent();
        starter.putExtra("is_edit", false);
        starter.setClass(context, MyAdressActivity.class);
        context.startActivityForResult(starter, requestCode);
    }

    /**
     * Opens the screen in edit mode. The bean travels as a Serializable extra and is read back
     * with getSerializableExtra in init.
     */
    public static void start(Activity context, int requestCode, UserAddressResponse.DataBean bean) {
        Intent starter = new Intent();
        starter.putExtra("is_edit", true);
        starter.putExtra("item_bean", bean);
        starter.setClass(context, MyAdressActivity.class);
        context.startActivityForResult(starter, requestCode);
    }

    @Override
    public void init() {
        setTitle("收货地址");
        switchButton.setOnCheckedChangeListener(this);
        userAddressPresenter = new UserAddressPresenter(this);
        userAddressPresenter.attachView(userAddressView);
        editMode = getIntent().getBooleanExtra("is_edit", false);
        LogUtil.d(TAG, "### editMode =" + editMode);
        if (editMode) {
            mDataBean = (UserAddressResponse.DataBean) getIntent().getSerializableExtra("item_bean");
            // With no bean, the screen falls back to add mode rather than editing nothing.
            if (mDataBean == null) {
                editMode = false;
            }
        }
        if (editMode) {
            etName.setText(mDataBean.getConsignee());
            etPhone.setText(mDataBean.getMobile());
            etCity.setText(mDataBean.getAllCityName());
            etDetailAddress.setText(mDataBean.getAddress());
            // The address counts as default only when getDefaulted is exactly "1".
            boolean isDefaulted = !TextUtils.isEmpty(mDataBean.getDefaulted()) && "1".equals(mDataBean.getDefaulted());
            switchButton.setChecked(isDefaulted);
            // Stored ids are kept so that saving without reopening the picker sends the original
            // region unchanged.
            selectedProviceId = mDataBean.getProvince();
            selectedCityId = mDataBean.getCity();
            selectedSubCityId = mDataBean.getArea();
            // The text watchers are attached only at the end of init, so the setText calls above
            // never reach them; marking all four keys here records that the fields are already
            // filled.
            okMap.put(1, true);
            okMap.put(2, true);
            okMap.put(3, true);
            okMap.put(4, true);
            LogUtil.d(TAG, "### selectedProviceId =" + selectedProviceId
                    + "  selectedCityId =" + selectedCityId
                    + "   selectedSubCityId =" + selectedSubCityId);
        }
        getAllCities();
        // The button starts disabled even in edit mode. In edit mode okMap already holds 4 keys,
        // so the next field change or switch toggle enables it.
        setSaveBtEnable(false);
        saveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit sends the bean's id in addition to the fields; both paths send the switch
                // as "1" or "0".
                if (editMode) {
                    userAddressPresenter.editUserAddress(mDataBean.getId(),
                            selectedProviceId, selectedCityId, selectedSubCityId,
                            etDetailAddress.getText().toString(),
                            switchButton.isChecked() ? "1" : "0",
                            etName.getText().toString(),
                            etPhone.getText().toString()
                    );
                } else {
                    userAddressPresenter.addUserAddress(
                            selectedProviceId, selectedCityId, selectedSubCityId,
                            etDetailAddress.getText().toString(),
                            switchButton.isChecked() ? "1" : "0",
                            etName.getText().toString(),
                            etPhone.getText().toString()
                    );
                }

                // The progress dialog stays visible until one of the add/edit callbacks dismisses
                // it.
                progressDialog.show();
            }
        });
        // On confirmation the three indices are turned into names and ids. etCity is then set to
        // the combined name, which fires watcher 3 and can enable saving.
        citiesPick = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String provinceName = provinceList.get(options1);
                selectedProviceId = provinceIDList.get(options1);
                String cityName = cityList.get(options1).get(options2);
                selectedCityId = cityIDList.get(options1).get(options2);
                String districtName;
                // A district is read only when the city's list is non-empty; otherwise the name is
                // empty and the id is null.
                if (subCityList.get(options1).get(options2) != null && subCityList.get(options1).get(options2).size() > 0) {
                    districtName = subCityList.get(options1).get(options2).get(options3);
                    selectedSubCityId = subCityIDList.get(options1).get(options2).get(options3);
                } else {
                    districtName = "";
                    selectedSubCityId = null;
                }
                // Names are joined with no separator, so province "A", city "B" and no district
                // give "AB".
                etCity.setText(provinceName + cityName + districtName);
                LogUtil.d(TAG, "######citiesPick  selectedProviceId =" + selectedProviceId + "selectedCityId =" + selectedCityId + "   selectedSubCityId =" + selectedSubCityId);
            }
        }).setContentTextSize(17).setLineSpacingMultiplier(2f)
                .setSubmitColor(getResources().getColor(R.color.blue_3073f4))
                .setCancelColor(getResources().getColor(R.color.gray_a1a1a3))
                .build();
        btCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves focus to the field and hides the keyboard, so the region is chosen through
                // the picker rather than typed.
                etCity.requestFocus();
                UIUtils.showOrHideSoftKeyBoard(MyAdressActivity.this, MyAdressActivity.this.etCity, false);
                // An empty province list means no load has succeeded yet, so it fetches again
                // instead of opening an empty picker; the user must tap again afterwards.
                if (provinceList.size() == 0) {
                    getAllCities();
                } else {
                    citiesPick.show();
                }
            }
        });
        // The numbers passed here are the okMap keys.
        etName.addTextChangedListener(new MyTextWatch(1));
        etPhone.addTextChangedListener(new MyTextWatch(2));
        etCity.addTextChangedListener(new MyTextWatch(3));
        etDetailAddress.addTextChangedListener(new MyTextWatch(4));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields by way of the generated MyAdressActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        switch (view.getId()) {
            case R.id.sb_address_default:
                setSaveBtEnable(okMap.size() >= 4);
                break;

            default:
                break;
        }
    }

    /**
     * Keeps okMap in step with one field, identified by its type key, and updates the save button
     * after each edit.
     */
    private class MyTextWatch implements TextWatcher {
        private int type = 0;

        public MyTextWatch(int type) {
            this.type = type;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {


        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            switch (type) {
                case 2:
                    // Phone needs at least 4 characters: "123" removes key 2 and disables saving,
                    // while "1234" adds it back.
                    if (s.length() >= 4) {
                        okMap.put(type, true);
                        if (okMap.size() >= 4) {
                            setSaveBtEnable(true);
                        }
                    } else {
                        okMap.remove(type);
                        setSaveBtEnable(false);
                    }
                    break;
                default:
                    // Name, region and detail count as filled with any non-empty text.
                    if (s.length() > 0) {
                        okMap.put(type, true);
                        if (okMap.size() >= 4) {
                            setSaveBtEnable(true);
                        }
                    } else {
                        okMap.remove(type);
                        setSaveBtEnable(false);
                    }
                    break;
            }
        }
    }
}
