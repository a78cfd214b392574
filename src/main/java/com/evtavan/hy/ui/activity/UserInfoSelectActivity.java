/*
 * Runs the onboarding step where the user picks a gender and one profession from a list that the
 * presenter loads, and it is shown full screen. "Next" does nothing until a profession is tapped.
 * It then stores the gender locally. A logged-in user's choice is sent through the presenter,
 * whose callback opens InterestGuideSelectActivity. For a user who is not logged in, the code
 * records an analytics event, saves the choice as JSON under "key_userinfo_guide", and moves on
 * directly. "Skip" goes straight to MainActivity without saving anything.
 */
package com.evtavan.hy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtavan.hy.R;
import com.evtavan.hy.adapter.UserProfessionSelectAdapter;
import com.evtavan.hy.api.response.AddGuideUserInfoResponse;
import com.evtavan.hy.api.response.UserInfoSelectResponse;
import com.evtavan.hy.base.BaseStatus2Activity;
import com.evtavan.hy.core.mine.presenter.UserInfoSelectPresenter;
import com.evtavan.hy.core.mine.view.UserInfoSelectView;
import com.evtavan.hy.customview.LoadEnum;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.UIUtils;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventType;
import com.evtavan.hy.util.analysis.constant.LocalDataParameter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserInfoSelectActivity extends BaseStatus2Activity {

    @BindView(R.id.skip)
    TextView skip;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.ll_man)
    LinearLayout llMan;
    @BindView(R.id.ll_woman)
    LinearLayout llWoman;
    @BindView(R.id.iv_man)
    ImageView ivMan;
    @BindView(R.id.iv_woman)
    ImageView ivWoman;
    @BindView(R.id.rv_profession)
    RecyclerView rvProfessionRecyclerView;
    @BindView(R.id.id_next)
    TextView idNext;
    @BindView(R.id.iv_man_select)
    ImageView ivManSelect;
    @BindView(R.id.iv_woman_select)
    ImageView ivWomanSelect;
    @BindView(R.id.desc_one)
    TextView descOne;
    @BindView(R.id.desc_two)
    TextView descTwo;
    @BindView(R.id.ll_image)
    LinearLayout llImage;
    private UserProfessionSelectAdapter mAdapter;
    /**
     * The same list instance is given to the adapter and later to setNewData, so the adapter and
     * the click handler always see the same items.
     */
    List<UserInfoSelectResponse.DataBean> mDataList = new ArrayList<>();
    /**
     * Holds "1" for male and "0" for female, as set by selectGender.
     */
    private String mGender;
    private String mIdentity;
    /**
     * Becomes true on the first profession tap and is never reset, so it gates the "next" button.
     */
    private boolean isSelected = false;

    public static void start(Context context) {
        // The referrer page id is cleared before launching, so this screen starts with no recorded
        // referrer.
        SPUtils.saveConfigString(LocalDataParameter.REFERRER_PAGE_ID, "");
        Intent intent = new Intent();
        intent.setClass(context, UserInfoSelectActivity.class);
        context.startActivity(intent);
    }

    private UserInfoSelectPresenter mUserInfoSelectPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_userinfo_select;
    }

    @Override
    public void init() {
        SPUtils.saveConfigString("first_open","1");
        mUserInfoSelectPresenter = new UserInfoSelectPresenter(mContext);
        // The presenter reports to the anonymous mUserInfoSelectView below, not to the activity
        // itself.
        mUserInfoSelectPresenter.attachView(mUserInfoSelectView);
        // Male is preselected, so mGender is "1" until the user taps the female option.
        selectGender(true);
        idNext.setSelected(false);
        // The profession grid has three columns.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(mContext, 3);
        rvProfessionRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new UserProfessionSelectAdapter(mDataList);
        rvProfessionRecyclerView.setAdapter(mAdapter);
        // The loading view stays up until the presenter calls one of the two list callbacks.
        showStatusView(LoadEnum.LOADING);
        mUserInfoSelectPresenter.getProfessionList();
        mAdapter.setOnItemClickListenerClickListener(new UserProfessionSelectAdapter.OnItemClickListenerClickListener() {
            @Override
            public void onItemClick(int position) {
                // Marks only the tapped item as selected; for example, a tap at position 2 in a
                // list of five sets items 0, 1, 3 and 4 to false and item 2 to true, and mIdentity
                // becomes item 2's title.
                for (int i = 0; i < mDataList.size(); i++) {
                    mDataList.get(i).isSelected = (i == position);
                    idNext.setSelected(true);
                    isSelected = true;
                    mIdentity = mDataList.get(position).getTitle();

                }
                // A full refresh is used because the tap can change two rows at once (the old
                // choice and the new one).
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    UserInfoSelectView mUserInfoSelectView = new UserInfoSelectView() {
        @Override
        public void getProfessionListFailed() {
            // A failed load shows the DATA status view, from which onReloadData can retry.
            showStatusView(LoadEnum.DATA);
        }

        @Override
        public void getProfessionListSuccess(UserInfoSelectResponse response) {
            hideStatusView();
            // A null response or null data hides the loading view but leaves the current list
            // unchanged.
            if (response != null && response.getData() != null) {
                mDataList.clear();
                mDataList.addAll(response.getData());
                mAdapter.setNewData(mDataList);
            }
        }

        @Override
        public void saveUserInfoFailed() {
            // A failed save still moves on to the interest screen, and the gender has already been
            // stored locally by then.
            InterestGuideSelectActivity.start(UserInfoSelectActivity.this);
            finish();
        }

        @Override
        public void saveUserInfoSuccess(AddGuideUserInfoResponse bar) {
            // The next screen opens only when the response reports true data; otherwise the user
            // stays here with no message.
            if(bar != null && bar.isData()) {
                // Clears any guide info saved earlier while logged out, since the server now holds
                // the choice.
                SPUtils.saveConfigString("key_userinfo_guide", "");
                InterestGuideSelectActivity.start(UserInfoSelectActivity.this);
                finish();
            }
        }
    };

    @OnClick({R.id.skip, R.id.ll_man, R.id.ll_woman, R.id.id_next})
    public void onViewClicked(View view) {
        // Taps that come too quickly are dropped before any branch runs.
        if (UIUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.skip:
                TanZhouAppDataAPI.sharedInstance(this)
                        .trackEvent(EventType.CLICK, "UserInfoSelectActivity", "A-10003-E0001", null, "",
                                true);

               // Skipping opens the main screen directly, and no gender or profession is stored.
               startActivity(new Intent(UserInfoSelectActivity.this,MainActivity.class));
                finish();
                break;
            case R.id.ll_man:
                selectGender(true);
                break;
            case R.id.ll_woman:
                selectGender(false);
                break;
            case R.id.id_next:
                // Until a profession has been tapped, "next" does nothing.
                if (isSelected) {
                    //保存性别
                    SPUtils.saveConfigString("local_gender", mGender);
                    if (SPUtils.getIsLogin()) {
                        mUserInfoSelectPresenter.saveGuideUserInfo(mIdentity,mGender);
                    } else {
                        //没有登录的时候
                        Map<String, Object> stringObjectMap = new HashMap<>();
                        // The analytics event gets a readable gender label: "0" maps to the female
                        // label and any other value to the male label.
                        stringObjectMap.put("gender", "0".equals(mGender)?"女":"男");
                        stringObjectMap.put("identity", mIdentity);
                        TanZhouAppDataAPI.sharedInstance(this)
                                .trackEvent(EventType.CLICK, "UserInfoSelectActivity", "A-10003-E0002", stringObjectMap, "",
                                        true);

                        Map<String, String> map = new HashMap<>();
                        map.put("gender", mGender);
                        map.put("identity", mIdentity);
                        // Saved as a JSON object with "gender" and "identity" keys, for example
                        // gender "1" and the tapped profession's title.
                        SPUtils.saveConfigString("key_userinfo_guide", new Gson().toJson(map));
                        InterestGuideSelectActivity.start(UserInfoSelectActivity.this);
                        finish();

                    }

                }
                break;
        }
    }

    /**
     * Passing true selects male and false selects female; the icons and check marks toggle
     * together, so exactly one option always shows as chosen.
     */
    public void selectGender(boolean bool) {
        ivMan.setSelected(bool);
        ivWoman.setSelected(!bool);
        ivManSelect.setVisibility(bool ? View.VISIBLE : View.INVISIBLE);
        ivWomanSelect.setVisibility(bool ? View.INVISIBLE : View.VISIBLE);
        mGender = bool ? "1" : "0";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View decorView = getWindow().getDecorView();
        // These flags hide the status and navigation bars, lay the content out beneath them, and
        // keep them hidden again after a swipe reveals them.
        int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(option);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onReloadData() {
        // The presenter is null if init() has not run yet, and in that case a reload request is
        // ignored.
        if(mUserInfoSelectPresenter != null) {
            mUserInfoSelectPresenter.getProfessionList();
        }
    }
}
