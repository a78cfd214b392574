/*
 * Shows and edits the signed-in user's profile: avatar, nickname, gender, birth year and month,
 * region, occupation and interests. init builds the pickers, starts loading the province/city list
 * and, after a short delay, asks UserInfoPresenter for the profile, which comes back through
 * mContactView. getInfoSuccess fills every label and pre-selects each picker to the stored value.
 * Each picker's confirm callback sends one changed field through upDateMyInfo; on success the
 * profile is fetched again so the screen re-renders. When no region is stored, the device location
 * is reverse-geocoded so that the region picker can be pre-selected.
 */
package com.evtavan.hy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.evtavan.hy.R;
import com.evtavan.hy.api.ApiBase;
import com.evtavan.hy.api.callback.JsonCallBack;
import com.evtavan.hy.api.module.HomeInterentBean;
import com.evtavan.hy.api.module.MyInfoAll;
import com.evtavan.hy.base.BaseActivity;
import com.evtavan.hy.core.mine.presenter.UserInfoPresenter;
import com.evtavan.hy.core.mine.view.ContactAllView;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.customview.dialog.SelectBlueDialog;
import com.evtavan.hy.helper.PicassoHelp;
import com.evtavan.hy.util.DateUtils;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.StringUtil;
import com.evtavan.hy.util.TempData;
import com.evtavan.hy.util.UIUtils;
import com.evtavan.hy.util.Utils;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventType;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Views are bound by ButterKnife from R.layout.activity_personner, so the bound fields are only
 * usable once BaseActivity has bound the layout, and init runs after that.
 */
public class AccountInfoActivity extends BaseActivity {

    private static String TAG = "AccountInfoActivity";
    @BindView(R.id.head_icon)
    public ImageView headIcon;
    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;
    @BindView(R.id.tv_percent)
    public TextView tvPercent;
    @BindView(R.id.tv_birthday)
    public TextView tvBirthday;
    @BindView(R.id.tv_gender)
    public TextView tvGender;
    @BindView(R.id.tv_profession)
    public TextView tvProfession;
    @BindView(R.id.tv_region)
    public TextView tvRegion;
    @BindView(R.id.tv_interest)
    public TextView tvInterest;
    @BindView(R.id.tv_nick)
    public TextView tvNick;
    @BindView(R.id.title_bottom_line)
    public View bottomLine;

    /**
     * Two-level picker over provinceList and cityList; the user's stored region and any geocoded
     * location are applied to it through setSelectOptions.
     */
    private OptionsPickerView citiesPick;
    /**
     * Parallel to cityList: cityList.get(i) holds the city labels of provinceList.get(i), so both
     * lists must always be rebuilt together.
     */
    private List<String> provinceList = new ArrayList<>();
    private List<List<String>> cityList = new ArrayList<>();
    /**
     * Stays null until the area JSON has been parsed once; the address row checks it to decide
     * between loading the data and opening the address list.
     */
    private JSONArray allCityDatas = null;
    private TimePickerView yearPicker;
    private OptionsPickerView professionPicker;
    private OptionsPickerView genderPicker;
    /**
     * Occupation labels; the picker index chosen by the user maps straight back to a label in this
     * list.
     */
    private List<String> professiontItems = new ArrayList<>();
    /**
     * Only two entries, with index 0 standing for server value "1" and index 1 for "0", as mapped
     * in the gender picker callback.
     */
    private List<String> genderItems = new ArrayList<>();

    /**
     * Becomes true after the first successful profile load, so the location lookup for an empty
     * region is tried only on the first load and not after every save.
     */
    private boolean pageFirstInited = false;

    /**
     * Set once a location lookup has found no location; after that a later successful geocode also
     * shows a toast, for example after the user comes back from system settings.
     */
    private boolean hasShowDilog = false;

    private UserInfoPresenter mContactPresenter;

    /**
     * Presenter callbacks; each one dismisses the progress dialog that init or an update request
     * showed.
     */
    ContactAllView mContactView = new ContactAllView() {
        @Override
        public void getInfoSuccess(MyInfoAll user) {
            // Runs on every profile fetch, both the first load and the reload after each
            // successful save.
            progressDialog.dismiss();
            // The uid and the raw gender code are cached in preferences for other screens to read.
            SPUtils.put(UIUtils.getContext(), "im_username", user.getUid());
            SPUtils.put(mContext, "gender", user.getGender());
            try {
                // The completion status is a whole-number percentage string. For example "45"
                // gives a bar at 45 with the yellow colour and drawable, since 30 <= 45 < 80. A
                // value that does not parse throws and is swallowed here, so the bar and label
                // keep their previous state.
                int precent = Integer.parseInt(user.getInformationStatus());
                LogUtil.d(TAG, "#### user.getInformationStatus() = " + user.getInformationStatus());
                progressBar.setProgress(precent);
                tvPercent.setText(precent + "%");
                if (precent < 30) {
                    tvPercent.setTextColor(getResources().getColor(R.color.red_ff7070));
                    progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.persioner_progress_less_bg));
                } else if (precent < 80) {
                    tvPercent.setTextColor(getResources().getColor(R.color.yellow_ffa93e));
                    progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.persioner_progress_bg));
                } else {
                    tvPercent.setTextColor(getResources().getColor(R.color.green_38d7ad));
                    progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.persioner_progress_max_bg));
                }
            } catch (Exception e) {
            }

            if (!TextUtils.isEmpty(user.getHeadIcon())) {
                PicassoHelp.initIconImageNew(user.getHeadIcon(), headIcon);
            } else {
                // With no avatar URL, the fallback image depends on the locally stored gender:
                // empty gives the generic avatar, "0" the woman icon, and any other value the man
                // icon.
                String local_gender = SPUtils.getConfigString("local_gender", "");
                if (TextUtils.isEmpty(local_gender)) {
                    headIcon.setImageResource(R.mipmap.morentouxiang);
                } else {
                    headIcon.setImageResource("0".equals(local_gender) ? R.mipmap.icon_default_woman : R.mipmap.icon_default_man);
                }
            }

            if (!TextUtils.isEmpty(user.getNick())) {
                tvNick.setTextColor(getResources().getColor(R.color.get_text));
                tvNick.setText(user.getNick());
            } else {
                tvNick.setTextColor(getResources().getColor(R.color.gray_a1a1a3));
                tvNick.setText("待完善");
            }

            if (!TextUtils.isEmpty(user.getGender())) {
                // Maps the server code to a display label: "0" is female, "1" is male, anything
                // else is the private label. The private label is not in genderItems, so
                // getSelectedIndex returns -1 and the picker keeps its default row.
                String gender = "0".equals(user.getGender()) ? "女" : "1".equals(user.getGender()) ? "男" : "保密";
                System.out.println("###  user.getGender() =" + user.getGender() + "  gender =" + gender);
                tvGender.setTextColor(getResources().getColor(R.color.get_text));
                tvGender.setText(gender);
                //gender
                int index = getSelectedIndex(genderItems, gender);
                if (index != -1) {
                    genderPicker.setSelectOptions(index);
                }
            } else {
                tvGender.setTextColor(getResources().getColor(R.color.gray_a1a1a3));
                tvGender.setText("待完善");
            }

            // The birthday is stored as epoch milliseconds in a string. The picker update and the
            // label update sit in separate try blocks, so an unparseable value still resets the
            // label to the placeholder without touching the picker date.
            if (!TextUtils.isEmpty(user.getBirthday())) {
                try {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(Long.parseLong(user.getBirthday()));
                    yearPicker.setDate(calendar);
                } catch (Exception e) {
                }

                try {
                    tvBirthday.setTextColor(getResources().getColor(R.color.get_text));
                    String birthday = DateUtils.formatYearMounth(Long.parseLong(user.getBirthday()));
                    tvBirthday.setText(birthday);
                } catch (Exception e) {
                    tvBirthday.setTextColor(getResources().getColor(R.color.gray_a1a1a3));
                    tvBirthday.setText("待完善");
                }
            } else {
                tvBirthday.setTextColor(getResources().getColor(R.color.gray_a1a1a3));
                tvBirthday.setText("待完善");

                //设置默认的选择时间
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date());
                calendar.add(Calendar.YEAR, -20);
                yearPicker.setDate(calendar);
            }
            // The region counts as filled only when both province and city are present; both must
            // match the loaded labels exactly before the picker is pre-selected.
            if (!TextUtils.isEmpty(user.getProvince()) && !TextUtils.isEmpty(user.getRegion())) {
                tvRegion.setTextColor(getResources().getColor(R.color.get_text));

                tvRegion.setText(user.getProvince() + " " + user.getRegion());
                //选择地址--->citiesPick
                int selectedCityProvIndex = getSelectedIndex(provinceList, user.getProvince());
                // The city lookup is only done once the province index is known, because cityList
                // is indexed by that same position.
                if (selectedCityProvIndex != -1) {
                    int selectedCityIndex = getSelectedIndex(cityList.get(selectedCityProvIndex), user.getRegion());
                    if (selectedCityIndex != -1) {
                        citiesPick.setSelectOptions(selectedCityProvIndex, selectedCityIndex);
                    }
                }
            } else {
                //获取区域
                tvRegion.setTextColor(getResources().getColor(R.color.gray_a1a1a3));
                tvRegion.setText("你来自哪里呀～");

                // Only on the first load: it reads the device location, or prompts for the
                // permission, to suggest a region.
                if (!pageFirstInited) {
                    getPermissions();
                }
            }

            if (!TextUtils.isEmpty(user.getOccupation())) {
                tvProfession.setTextColor(getResources().getColor(R.color.get_text));

                tvProfession.setText(user.getOccupation());

                //professionPicker
                int existcationPickerIndex = getSelectedIndex(professiontItems, user.getOccupation());
                if (existcationPickerIndex != -1) {
                    professionPicker.setSelectOptions(existcationPickerIndex);
                }
            } else {
                tvProfession.setTextColor(getResources().getColor(R.color.gray_a1a1a3));

                tvProfession.setText("介绍下自己吧");
            }

            // The interests come from the shared TempData list, not from MyInfoAll. At most the
            // first two names are shown, joined by a space; for example interests A, B, C give "A
            // B".
            if (TempData.MY_INTEREST_LIST != null && TempData.MY_INTEREST_LIST.size() > 0) {
                String desc = "";
                int index = 0;
                for (HomeInterentBean.CategoryListBean interest : TempData.MY_INTEREST_LIST) {
                    if (index < 2) {
                        desc += interest.getName() + " ";
                        index++;
                    } else {
                        break;
                    }
                }
                tvInterest.setText(desc.trim());

                tvInterest.setTextColor(getResources().getColor(R.color.get_text));
            } else {
                tvInterest.setTextColor(getResources().getColor(R.color.gray_a1a1a3));
                tvInterest.setText("选择兴趣，为你推荐个性化内容～");
            }

            pageFirstInited = true;
        }

        @Override
        public void getInfoFailed(String failedTip, boolean requestSuc) {
            progressDialog.dismiss();
            ToastUtils.showShort("获取用户信息失败");
        }

        @Override
        public void updateInfoFinish(boolean updateSuc, String callBackMsg) {
            progressDialog.dismiss();
            // After a successful save a sticky UPDATE_USER_INFO event is posted and the profile is
            // fetched again, so the labels and picker selections reflect the saved value.
            if (updateSuc) {
                ToastUtils.showShort("保存成功");
                EventBus.getDefault().postSticky(new MessageEvent(null, EventConstant.UPDATE_USER_INFO));
                mContactPresenter.getMyInfo(SPUtils.getToken(), true);
            } else {
                ToastUtils.showShort("保存信息失败");
            }
        }
    };

    /**
     * 获取所有的城市信息
     */
    private void getAllCities() {
        // The map is empty; it only satisfies the params call of the request builder.
        Map<String, String> normalParams = new HashMap<>(16);
        OkHttpUtils.get().url("https://static.example/res/code/china-area-data.json").params(normalParams).headers(ApiBase.getNormalHeader()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShort("获取城市信息失败");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // Both lists are cleared before rebuilding, so repeated loads (from init, the
                    // region row or the address row) do not duplicate entries.
                    provinceList.clear();
                    cityList.clear();
                    // Expected shape: an array of provinces, each with a "label" and an optional
                    // "children" array of cities that each carry a "label".
                    allCityDatas = new JSONArray(response);
                    for (int i = 0; i < allCityDatas.length(); i++) {
                        JSONObject province = allCityDatas.optJSONObject(i);
                        provinceList.add(province.optString("label"));

                        List<String> cities = new ArrayList<>();
                        JSONArray children = province.optJSONArray("children");
                        if (children != null) {
                            for (int j = 0; j < children.length(); j++) {
                                JSONObject city = children.optJSONObject(j);
                                cities.add(city.optString("label"));
                            }
                        }
                        // A province with no children still gets an empty list, which keeps
                        // cityList aligned with provinceList; the region picker callback later
                        // ignores such provinces.
                        cityList.add(cities);
                    }
                    // The picker is given the same list instances, so it shows data only after
                    // this parse succeeds.
                    citiesPick.setPicker(provinceList, cityList);
                } catch (Exception e) {
                    ToastUtils.showShort("获取城市信息失败");
                }
            }
        });
    }

    /**
     * 获取当前所在城市
     *
     * @param jd 经度
     * @param wd 纬度
     */
    private void getCurCityBy(String jd, String wd) {
        Map<String, String> normalParams = new HashMap<>(16);
        // Reverse-geocodes the point. The query puts latitude (wd) before longitude (jd), while
        // the method takes longitude first.
        OkHttpUtils.get().url("http://api.map.baidu.com/geocoder?output=json&location=" + wd + "," + jd + "&key=YOUR_BAIDU_MAP_KEY").params(normalParams).headers(ApiBase.getNormalHeader()).build().execute(new JsonCallBack() {

            @Override
            public void onNetworkError() {
            }

            @Override
            public void onError(Call call, Exception e, JSONObject json) {
            }

            @Override
            public void onSuccess(JSONObject json) {
            }

            @Override
            public void onOtherStatus(String code, JSONObject json) {
                // The province and city names from the address component are matched by exact
                // string equality against the loaded labels; if either does not match, or the area
                // list is not loaded yet, nothing is pre-selected.
                try {
                    JSONObject result = json.optJSONObject("result");
                    if (result != null) {
                        JSONObject addressComponent = result.optJSONObject("addressComponent");
                        if (addressComponent != null) {
                            String province = addressComponent.optString("province");
                            String city = addressComponent.optString("city");
                            System.out.println("#### province =" + province + "  city =" + city);

                            // The toast appears only when an earlier attempt found no location and
                            // set hasShowDilog.
                            if (hasShowDilog) {
                                ToastUtils.showShort("获取定位成功");
                            }

                            int selectedCityProvIndex = getSelectedIndex(provinceList, province);
                            if (selectedCityProvIndex != -1) {
                                int selectedCityIndex = getSelectedIndex(cityList.get(selectedCityProvIndex), city);
                                if (selectedCityIndex != -1) {
                                    citiesPick.setSelectOptions(selectedCityProvIndex, selectedCityIndex);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    LogUtil.e(TAG, "c" + e.getMessage());
                }
            }
        });
    }

    /**
     * 获取定位，无定位时提示申请权限
     */
    private void getPermissions() {
        // Location comes from Utils.getMyLocation. A non-null result goes to getCurCityBy,
        // longitude first, matching that method's parameter order.
        Location location = Utils.getMyLocation(this);
        if (location != null) {
            LogUtil.d(TAG, "####   jd =" + location.getLongitude() + "    wd =" + location.getLatitude());
            getCurCityBy(location.getLongitude() + "", location.getLatitude() + "");
        } else {
            // The explanation dialog shows at most once per screen instance, and never again after
            // either dialog button has stored the "1" flag in config. hasShowDilog is set even
            // when the dialog is suppressed.
            String show_city_right_dialog = SPUtils.getConfigString("show_city_right_dialog", "");
            if (TextUtils.isEmpty(show_city_right_dialog) && !hasShowDilog) {
                showDialog();
            }
            hasShowDilog = true;
        }
    }

    /**
     * 获取当前选中的索引
     */
    private int getSelectedIndex(List<String> optionsItems, String gender) {
        if (TextUtils.isEmpty(gender)) {
            return -1;
        }
        for (int i = 0; i < optionsItems.size(); i++) {
            if (optionsItems.get(i).equals(gender)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 显示申请权限的提示框
     */
    private void showDialog() {
        final SelectBlueDialog customDialog = new SelectBlueDialog(mContext, R.style.CustomDialog);
        customDialog.setTitle("申请访问你的位置");
        customDialog.setCancleText("暂不", getResources().getColor(R.color.get_text));
        customDialog.setSureText("确定", ContextCompat.getColor(this, R.color.blue_3073f4));
        customDialog.setContent("示例课堂需访问你的定位权限，点击“设置”前往系统设置允许示例课堂访问你的位置");
        customDialog.setOnNegateListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Declining stores the flag, so getPermissions will not offer this dialog again.
                SPUtils.saveConfigString("show_city_right_dialog", "1");
                customDialog.dismiss();
            }
        });
        customDialog.setOnPositiveListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // Opens this app's details page in system settings under request code 4002;
                    // onActivityResult then retries the location lookup. The flag is stored only
                    // if launching succeeds, but the dialog is dismissed either way.
                    Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    localIntent.setData(Uri.fromParts("package", getPackageName(), null));

                    startActivityForResult(localIntent, 4002);
                    SPUtils.saveConfigString("show_city_right_dialog", "1");
                } catch (Exception e) {
                }
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    /**
     * Starts the screen with an explicit intent and no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent();
        starter.setClass(context, AccountInfoActivity.class);
        context.startActivity(starter);
    }


    /**
     * 点击按钮操作
     */
    @OnClick({R.id.profession_layout, R.id.region_layout, R.id.birthday_layout, R.id.nick_layout, R.id.interest_layout, R.id.gender_layout, R.id.head_layout, R.id.address_layout})
    public void click(View view) {
        // Clicks within 700 ms of the previous one, as judged by UIUtils.isFastClick, are dropped.
        if(UIUtils.isFastClick(700)){
            return;
        }

        switch (view.getId()) {
            case R.id.address_layout:
                // A click event is tracked before anything else. If the area data is not loaded
                // yet, the first tap only starts loading it, and a later tap opens the address
                // list with the parsed array.
                TanZhouAppDataAPI.sharedInstance(this).trackEvent(EventType.CLICK, TAG, "A-3-E0020", null, "", true);
                //地址信息
                if (allCityDatas == null) {
                    getAllCities();
                } else {
                    //地址详情
                    MyAdressListActivity.start(this, allCityDatas);
                }
                break;
            case R.id.gender_layout:
                //选择性别
                genderPicker.show();
                break;
            case R.id.head_layout:
                // Request code 20003 is handled in onActivityResult by reloading the avatar from
                // preferences.
                PictureActivity.startForResult(this, 20003);
                break;
            case R.id.interest_layout:
                // Request code 1003 is handled in onActivityResult by re-rendering the interests
                // from TempData.
                InterestSelectActivity.startForResult(this, "3", 1003);
                break;
            case R.id.nick_layout:
                //修改昵称标签

                SetNickActivity.start(this, TextUtils.isEmpty(tvNick.getText()) ? "" : String.valueOf(tvNick.getText()));
                break;
            case R.id.birthday_layout:
                //选择年份
                yearPicker.show();
                break;
            case R.id.region_layout:
                // An empty province list means the area data has not loaded yet (or failed to), so
                // the tap retries the load instead of opening an empty picker.
                if (provinceList.size() == 0) {
                    getAllCities();
                } else {
                    citiesPick.show();
                }
                break;
            case R.id.profession_layout:
                professionPicker.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void init() {
        setTitle("个人资料");
        // Registration is paired with unregister in onDestroy; the subscriber only reacts to
        // LOGOUT.
        EventBus.getDefault().register(this);
        bottomLine.setVisibility(View.GONE);

        mContactPresenter = new UserInfoPresenter(this);
        // The view is attached before any request is made, so every callback has a target.
        mContactPresenter.attachView(mContactView);

        // Dismissed by whichever ContactAllView callback arrives first.
        progressDialog.show();

        getAllCities();

        //处理时间选择器
        Calendar startDate = Calendar.getInstance();
        startDate.setTime(new Date());
        startDate.add(Calendar.YEAR, -100);

        Calendar endDate = Calendar.getInstance();
        endDate.setTime(new Date());

        yearPicker = new TimePickerBuilder(this, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                // The chosen date is sent as epoch milliseconds, the same format getInfoSuccess
                // parses back.
                String time = date.getTime() + "";
                LogUtil.d(TAG, "######onTimeSelect  time =" + time);
                mContactPresenter.upDateMyInfo(null, null, time, null, null, null, null);
            }
        }).setType(new boolean[]{true, true, false, false, false, false}).setRangDate(startDate, endDate).setLineSpacingMultiplier(2)
                .setCancelColor(getResources().getColor(R.color.gray_a1a1a3)).setSubmitColor(getResources().getColor(R.color.blue_3073f4)).setContentTextSize(17).build();

        genderItems.add("男");
        genderItems.add("女");
        genderPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Row 0 is male, which is sent as "1"; any other row is sent as "0". This is the
                // reverse of the mapping in getInfoSuccess.
                String gender = options1 == 0 ? "1" : "0";
                LogUtil.d(TAG, "######genderPicker  options1 =" + options1 + "   gender =" + gender);
                mContactPresenter.upDateMyInfo(null, gender, null, null, null, null, null);
            }
        }).setContentTextSize(17).setLineSpacingMultiplier(2).setCancelColor(getResources().getColor(R.color.gray_a1a1a3)).setSubmitColor(getResources().getColor(R.color.blue_3073f4)).build();
        genderPicker.setPicker(genderItems);

        professiontItems.add("学生");
        professiontItems.add("上班族");
        professiontItems.add("个体户");
        professiontItems.add("自由职业者");
        professiontItems.add("农民");
        professiontItems.add("其他");

        professionPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String profession = professiontItems.get(options1);
                LogUtil.d(TAG, "######onOptionsSelect  profession =" + profession);
                mContactPresenter.upDateMyInfo(null, null, null, null, null, profession, null);
            }
        }).setContentTextSize(17).setLineSpacingMultiplier(2).setSubmitColor(getResources().getColor(R.color.blue_3073f4)).setCancelColor(getResources().getColor(R.color.gray_a1a1a3)).build();
        professionPicker.setPicker(professiontItems);

        citiesPick = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The variable named profession holds the province label. Provinces without cities
                // return early, so no update is sent for them.
                String profession = provinceList.get(options1);
                if (cityList.get(options1).isEmpty()) {
                    return;
                }
                String region = cityList.get(options1).get(options2);
                LogUtil.d(TAG, "######citiesPick  provice =" + profession + "region =" + region);
                mContactPresenter.upDateMyInfo(null, null, null, profession, region, null, null);
            }
        }).setContentTextSize(17).setLineSpacingMultiplier(2).setSubmitColor(getResources().getColor(R.color.blue_3073f4)).setCancelColor(getResources().getColor(R.color.gray_a1a1a3)).build();

        // The profile request is posted only after every picker has been built, because
        // getInfoSuccess calls setDate and setSelectOptions on them.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                //发送请求
                mContactPresenter.getMyInfo(SPUtils.getToken(), true);
            }
        }, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from app settings, under any result code, retries the location lookup.
        if (requestCode == 4002) {
            getPermissions();//自定义的方法
        } else if (requestCode == 20003) {
            //修改了头像
            String iconUrl = SPUtils.getString("icon", "");
            if (!StringUtil.isNull(iconUrl)) {
                PicassoHelp.initIconImage(iconUrl, headIcon);
            }
        } else if (resultCode == RESULT_OK && requestCode != 1003 && requestCode != 20003) {
            mContactPresenter.getMyInfo(SPUtils.getToken(), true);
        } else if (resultCode == RESULT_OK && requestCode == 1003) {
            //选择兴趣成功
            if (TempData.MY_INTEREST_LIST != null && TempData.MY_INTEREST_LIST.size() > 0) {
                String desc = "";
                int index = 0;
                for (HomeInterentBean.CategoryListBean interest : TempData.MY_INTEREST_LIST) {
                    if (index < 2) {
                        desc += interest.getName() + " ";
                        index++;
                    } else {
                        break;
                    }
                }
                tvInterest.setText(desc.trim());

                tvInterest.setTextColor(getResources().getColor(R.color.get_text));
            } else {
                tvInterest.setTextColor(getResources().getColor(R.color.gray_a1a1a3));
                tvInterest.setText("选择兴趣，为你推荐个性化内容～");
            }
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personner;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clears every sticky event on the default bus, including the UPDATE_USER_INFO events this
        // screen posted after saves.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Delivered on the main thread; a logout event closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.type == EventConstant.LOGOUT) {
            finish();
        }
    }

}
