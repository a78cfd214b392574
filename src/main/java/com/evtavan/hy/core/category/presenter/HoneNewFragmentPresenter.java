/*
 * Builds the home page's multi-type list for a HomeNewFragmentView through a chain of requests.
 * getBannerCourse clears mItems and fetches the banner, then hands it to
 * getRecentEnrollmentCourse. That method appends the banner, the recent-enrollment block and the
 * modules from setData, pushes the list to the adapter, and calls getOfficialInfo. getOfficialInfo
 * swaps fetched data into the matching official-site intro item. The loading indicator is shown
 * when the banner request subscribes and hidden when the enrollment request finishes.
 * queryGroupIds is a separate flow: it resolves a group id, requests an invite link, then opens
 * the living room for a course.
 */
package com.evtavan.hy.core.category.presenter;

import android.content.Context;

import com.blankj.utilcode.util.ObjectUtils;
import com.evtavan.hy.R;
import com.evtavan.hy.api.module.HomeAboutWeBeanItem;
import com.evtavan.hy.api.module.HomeFacultyTeamBeanItem;
import com.evtavan.hy.api.module.HomeRecentlyApplyBeanItem;
import com.evtavan.hy.api.module.HomeSchoolCooperationBeanItem;
import com.evtavan.hy.api.module.HomeTeacherListResponse;
import com.evtavan.hy.api.module.HomeTopImageBeanItem;
import com.evtavan.hy.api.module.HomeTopImageResponse;
import com.evtavan.hy.core.category.view.HomeNewFragmentView;
import com.evtavan.hy.domain.HomeMultipleItem;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.retrofit.common.ResponseObserver;
import com.evtavan.hy.retrofit.net.BaseResponse;
import com.evtavan.hy.retrofit.net.RetrofitHelper;
import com.evtavan.hy.util.ToLivingUtils;
import com.google.gson.reflect.TypeToken;
import com.zchu.rxcache.data.CacheResult;
import com.zchu.rxcache.stategy.CacheStrategy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class HoneNewFragmentPresenter extends BasePresenter {
    /**
     * Set by attachView or by the two-argument constructor; every callback in this class
     * dereferences it.
     */
    HomeNewFragmentView view;
    /**
     * Accumulates the page's items. Only getBannerCourse clears it, and this same list object is
     * passed to setNewData after each load.
     */
    private List<HomeMultipleItem> mItems;

    public HoneNewFragmentPresenter(Context context) {
        super(context);
        mItems = new ArrayList<>(16);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        this.view = (HomeNewFragmentView) view;
    }

    //获取轮播图课程
    public void getBannerCourse() {
        // Clearing first keeps a repeated refresh from duplicating items, because
        // getRecentEnrollmentCourse only appends. Calling getRecentEnrollmentCourse directly skips
        // this clear.
        mItems.clear();
        // showLoading runs on subscribe. The matching hideLoading lives in
        // getRecentEnrollmentCourse's doFinally, not in this chain.
        RetrofitHelper.getApiService().getBannerCourse()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> view.showLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<BaseResponse<HomeTopImageResponse>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showError();
                    }

                    @Override
                    public void onSuccess(BaseResponse<HomeTopImageResponse> response) {
                        HomeTopImageResponse dataBean = response.getData();
                        //轮播图
                        HomeTopImageBeanItem homeTopImageBeanItem = dataBean == null ? null : new HomeTopImageBeanItem(1, dataBean);
                        getRecentEnrollmentCourse(homeTopImageBeanItem);
                    }
                });
    }


    // 官网简介
    public void getOfficialInfo() {
        // The response is cached under the item class name with the cacheAndRemote strategy, which
        // can emit a cached result and then the remote one, so onSuccess may run more than once.
        RetrofitHelper.getOpenService().getOfficialInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RetrofitHelper.getRxcache(mContext).transformObservable(HomeAboutWeBeanItem.class.getName(),
                        new TypeToken<BaseResponse<HomeAboutWeBeanItem>>() {
                        }.getType(), CacheStrategy.cacheAndRemote()))
                .map(new CacheResult.MapFunc<BaseResponse<HomeAboutWeBeanItem>>())
                .subscribe(new ResponseObserver<BaseResponse<HomeAboutWeBeanItem>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showError();
                    }

                    @Override
                    public void onSuccess(BaseResponse<HomeAboutWeBeanItem> response) {
                        if (response.isSuccess() && response.getData() != null) {
                            HomeAboutWeBeanItem homeAboutWeBeanItem = response.getData();
                            // On each emission the first adapter item with the same item type is
                            // replaced in place. Because setData always adds an empty
                            // HomeAboutWeBeanItem, this replace path is the usual one after the
                            // list is built.
                            if (view.getAdapter().getData() != null) {
                                boolean isExist = false;
                                List<HomeMultipleItem> data = view.getAdapter().getData();
                                //替换已存在的官网简介
                                for (int i = 0; i < data.size(); i++) {
                                    if (data.get(i).getItemType() == homeAboutWeBeanItem.getItemType()) {
                                        isExist = true;
                                        view.getAdapter().setData(i, homeAboutWeBeanItem);
                                        break;
                                    }
                                }
                                // Only when no item of this type exists are the adapter items
                                // sorted by type and the fetched item appended at the end.
                                if (!isExist) {
                                    //按类型排序后追加官网简介
                                    view.getAdapter().getData().sort(new Comparator<HomeMultipleItem>() {
                                        @Override
                                        public int compare(HomeMultipleItem o1, HomeMultipleItem o2) {
                                            // Sorting is ascending by item type. For example,
                                            // types 4 and 6 give -2, so 4 sorts first. Item types
                                            // here are small, so the subtraction does not
                                            // overflow.
                                            return o1.getItemType() - o2.getItemType();
                                        }
                                    });
                                    view.getAdapter().addData(homeAboutWeBeanItem);
                                }
                            }
                        }
                    }
                });
    }


    /**
     * Sets the view directly instead of going through attachView, so this constructor does not
     * call super.attachView.
     */
    public HoneNewFragmentPresenter(Context context, BaseView view) {
        super(context);
        this.view = (HomeNewFragmentView) view;
        mItems = new ArrayList<>(16);
    }


    //获取最近报名课程
    public void getRecentEnrollmentCourse(HomeTopImageBeanItem homeTopImageBeanItem) {
        RetrofitHelper.getOpenService().getRecentEnrollmentCourse()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ResponseObserver<BaseResponse<List<HomeRecentlyApplyBeanItem.DataBean>>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Even on error the page is still built, from the banner if present plus
                        // the setData modules, without the enrollment block, and the intro is
                        // still fetched.
                        if (homeTopImageBeanItem != null) {
                            mItems.add(homeTopImageBeanItem);
                        }
                        mItems.addAll(setData());
                        view.getAdapter().setNewData(mItems);
                        getOfficialInfo();
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<HomeRecentlyApplyBeanItem.DataBean>> response) {
                        // The item is always created, but it gets type 3 and is added only when
                        // the server list is non-empty.
                        HomeRecentlyApplyBeanItem newCoureseResponse = new HomeRecentlyApplyBeanItem();
                        List<HomeRecentlyApplyBeanItem.DataBean> dataBean = response.getData();
                        if (ObjectUtils.isNotEmpty(dataBean)) {
                            newCoureseResponse.setData(dataBean);
                            newCoureseResponse.setItemType(3);
                        }
                        if (homeTopImageBeanItem != null) {
                            mItems.add(homeTopImageBeanItem);
                        }
                        // The resulting order is banner (type 1), enrollment (type 3), then
                        // setData's faculty team, intro and cooperation items.
                        if (ObjectUtils.isNotEmpty(newCoureseResponse.getData()))
                            mItems.add(newCoureseResponse);
                        mItems.addAll(setData());
                        view.getAdapter().setNewData(mItems);
                        getOfficialInfo();
                    }
                });
    }

    public void queryGroupIds(String courseId) {
        //查询群组后获取邀请课程链接
        RetrofitHelper.getApiService().queryGroupIds()
                .flatMap(new Function<BaseResponse<List<Long>>, Observable<BaseResponse<Object>>>() {
                    @Override
                    public Observable<BaseResponse<Object>> apply(BaseResponse<List<Long>> listBaseResponse) throws Exception {
                        // Only the first group id is used. If the call failed or returned no ids,
                        // the link is still requested with an empty string, so the second request
                        // runs in every case.
                        if (listBaseResponse.isSuccess() && ObjectUtils.isNotEmpty(listBaseResponse.getData())) {
                            return RetrofitHelper.getApiService().queryInviteCourseLink(String.valueOf(listBaseResponse.getData().get(0)));
                        } else
                            return RetrofitHelper.getApiService().queryInviteCourseLink("");
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> view.showLoading())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ResponseObserver<BaseResponse<Object>>() {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        // The response body is not read: any successful link response opens the
                        // living room for courseId.
                        new ToLivingUtils(view.getActivity()).toLivingRoom(courseId, null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors go only to the base ResponseObserver handling; the view is not
                        // told, apart from hideLoading in doFinally.
                        super.onError(e);
                    }
                });
    }

    //构建讲师团队、官网简介和强强联手模块
    public List<HomeMultipleItem> setData() {
        // The three arrays are read in parallel by index i, and the loop is bounded by this
        // array's length, so the other two must have at least as many entries.
        int[] teacherHeaderNews = {
                R.mipmap.teacher_one_bg,
                R.mipmap.teacher_two_bg,
                R.mipmap.teacher_three_bg,
        };
        String[] teacherNames = {
                mContext.getResources().getString(R.string.teacher_one_name),
                mContext.getResources().getString(R.string.teacher_two_name),
                mContext.getResources().getString(R.string.teacher_three_name)
        };
        String[] teacherDecs = {
                mContext.getResources().getString(R.string.teacher_one_dec),
                mContext.getResources().getString(R.string.teacher_two_dec),
                mContext.getResources().getString(R.string.teacher_three_dec),
        };
        List<HomeMultipleItem> list = new ArrayList<>(16);
        //轮播图
        HomeTopImageResponse dataBean = new HomeTopImageResponse();
        dataBean.setCourseCover("https://res.example/file/2020/11/21/16059517333643223750319.jpg");
        //讲师团队
        HomeTeacherListResponse facultyTeamResponse = new HomeTeacherListResponse();
        List<HomeTeacherListResponse.DataBean> teacherList = new ArrayList<>();
        for (int i = 0; i < teacherHeaderNews.length; i++) {
            HomeTeacherListResponse.DataBean teacherBean = new HomeTeacherListResponse.DataBean();
            teacherBean.setTeacherName(teacherNames[i]);
            teacherBean.setTeacherDes(teacherDecs[i]);
            teacherBean.setTeacherHeader(teacherHeaderNews[i]);
            teacherList.add(teacherBean);
        }
        facultyTeamResponse.setDataBeanList(teacherList);
        HomeFacultyTeamBeanItem homeFacultyTeamBeanItem = new HomeFacultyTeamBeanItem(4, facultyTeamResponse);
        // 官网简介
        HomeAboutWeBeanItem homeAboutWeBeanItem = new HomeAboutWeBeanItem();

        //强强联手
        HomeSchoolCooperationBeanItem homeSchoolCooperationrbeanItem = new HomeSchoolCooperationBeanItem(6);
        // The returned order is faculty team, official-site intro, then school cooperation (type
        // 6).
        list.add(homeFacultyTeamBeanItem);
        list.add(homeAboutWeBeanItem);
        list.add(homeSchoolCooperationrbeanItem);
        return list;
    }
}
