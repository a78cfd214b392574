/*
 * Maps each backend action of the app to one static call. Each call picks a URL and hands it, with
 * the caller's parameter map and callback, to a request helper inherited from ApiBase:
 * _getByParams, _postByParams, _postByJsonParams or _postByJsonString. The URL is nearly always a
 * Constant field. The class keeps no fields of its own, so calls do not depend on each other and
 * need no order, and results reach the caller only through the callback. Three methods work out
 * their URL at run time: reportMqtt from a flag, shortcutLogin through getUrl from the login
 * platform, and the String overload of newModelGetActionSetting by completing a relative path.
 * loginOut and saveQQ skip the helpers and build an OkHttpUtils request themselves.
 */
package com.evtavan.hy.api;

import com.evtavan.hy.api.callback.BaseCallback;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.callback.JsonCallBack;
import com.evtavan.hy.api.request.UMLoginParam;
import com.evtavan.hy.api.response.AccountChangeLoginReponse;
import com.evtavan.hy.api.response.AccountReponse;
import com.evtavan.hy.api.response.ActivityChannelListByIdResponse;
import com.evtavan.hy.api.response.ActivityCourseInfoResponse;
import com.evtavan.hy.api.response.AddGuideUserInfoResponse;
import com.evtavan.hy.api.response.AllInterentNewResponse;
import com.evtavan.hy.api.response.AllInterentResponse;
import com.evtavan.hy.api.response.BaseResponse;
import com.evtavan.hy.api.response.CheckQuansResponse;
import com.evtavan.hy.api.response.CheckUserVideoResponse;
import com.evtavan.hy.api.response.ClassChapterResponse;
import com.evtavan.hy.api.response.ClassListResponse;
import com.evtavan.hy.api.response.CollectionAddRemoveResponse;
import com.evtavan.hy.api.response.CollectionCourseListResponse;
import com.evtavan.hy.api.response.CourseCouponResponse;
import com.evtavan.hy.api.response.CourseFilterResponse;
import com.evtavan.hy.api.response.CourseFilterSearchForCateResponse;
import com.evtavan.hy.api.response.CourseFilterSearchResponse;
import com.evtavan.hy.api.response.FreeLivingListResponse;
import com.evtavan.hy.api.response.GetBarrageResponse;
import com.evtavan.hy.api.response.GetRedActivityConfigReponse;
import com.evtavan.hy.api.response.GetServeReponse;
import com.evtavan.hy.api.response.HighQualityCoursesResponse;
import com.evtavan.hy.api.response.HomeBottomOperateResponse;
import com.evtavan.hy.api.response.HomeBoutiqueResponse;
import com.evtavan.hy.api.response.HomeCateDetailRecommendResponse;
import com.evtavan.hy.api.response.HomeCateDetailResponse;
import com.evtavan.hy.api.response.HomeCateDetailTopLiveResponse;
import com.evtavan.hy.api.response.HomeCenterInfoResponse;
import com.evtavan.hy.api.response.HomeRecentSignUpCourseResponse;
import com.evtavan.hy.api.response.HomeYuYueCourseResponse;
import com.evtavan.hy.api.response.ImgCodeResponse;
import com.evtavan.hy.api.response.LimitedTimeFreeCourseListResponse;
import com.evtavan.hy.api.response.LiveCourseReponse;
import com.evtavan.hy.api.response.LoginResponse;
import com.evtavan.hy.api.response.MineGridDatasResponse;
import com.evtavan.hy.api.response.MyInfoAllResponse;
import com.evtavan.hy.api.response.MyInfoResponseNew;
import com.evtavan.hy.api.response.NewModeGetRequestingPagesResponse;
import com.evtavan.hy.api.response.NewModelActionDataResponse;
import com.evtavan.hy.api.response.NewModelDialogDetailResponse;
import com.evtavan.hy.api.response.NewYunYINImgDialogDetailResponse;
import com.evtavan.hy.api.response.OneKeyLoginReponse;
import com.evtavan.hy.api.response.PackageInfoResponse;
import com.evtavan.hy.api.response.QueryBannersResponse;
import com.evtavan.hy.api.response.QueryCapsuleResponse;
import com.evtavan.hy.api.response.QuerySecondCateCoursesResponse;
import com.evtavan.hy.api.response.QueryThirdCatesResponse;
import com.evtavan.hy.api.response.QueryVodListResponse;
import com.evtavan.hy.api.response.RecommendCourseResponse;
import com.evtavan.hy.api.response.RecommendPackageListResponse;
import com.evtavan.hy.api.response.RiLiCourseReponse;
import com.evtavan.hy.api.response.SearchMyInterestSubCourseResponse;
import com.evtavan.hy.api.response.SmallCourseResponse;
import com.evtavan.hy.api.response.UserCourseInfoResponse;
import com.evtavan.hy.api.response.UserCourseListResponse;
import com.evtavan.hy.api.response.UserInfoSelectResponse;
import com.evtavan.hy.api.response.UserLearChangeStatusResponse;
import com.evtavan.hy.api.response.UserSelectInterentResponse;
import com.evtavan.hy.api.response.UserVideoListResponse;
import com.evtavan.hy.api.response.VideoEvalutionResponse;
import com.evtavan.hy.api.response.VideoPackageResponse;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.renlerio.common.config.Constant;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

/**
 * All members are static and forward to helpers inherited from ApiBase, including
 * getLogoutHeader(), so there is no instance state to set up before calling any of them.
 */
public class ApiHelper extends ApiBase {


    /**
     * 获取蒲公英最新版本号
     *
     * @param params
     * @param callback
     */
    public static void checkNewVersion(Map<String, String> params,
                                       BaseCallback callback) {
        // The address is a literal here rather than a Constant field, so edits to Constant do not
        // move this call; the params go out through _postByParams, unlike queryNewVersion, which
        // reads Constant.getVersion.
        String queryCate = "https://www.pgyer.com/apiv2/app/check";
        _postByParams(queryCate, params, callback);
    }

    /**
     * 获取课程分类
     *
     * @param params
     * @param callback
     */
    public static void getCateInfo(Map<String, String> params,
                                   BaseCallback callback) {
        // Uses the query helper with a raw callback, so this signature fixes no response class;
        // the caller's callback decides how the result is read.
        String queryCate = Constant.queryCate;
        _getByParams(queryCate, params, callback);
    }

    /**
     * 检测手机号
     *
     * @param params
     * @param callback
     */
    public static void checkPhoneStatus(Map<String, String> params,
                                        BaseCallback callback) {
        // The params map is forwarded as given, so any keys the phone check needs must already be
        // in it when the caller builds the map.
        String checkPhone = Constant.checkPhone;
        _getByParams(checkPhone, params, callback);
    }

    /**
     * 新的资料接口
     *
     * @param params
     * @param callback
     */
    public static void getZiliao(Map<String, String> params,
                                 BaseCallback callback) {
        // The local is named checkPhone, but the endpoint comes only from the Constant field read
        // here, so renaming the local changes nothing.
        String checkPhone = Constant.receiveMaterial;
        _getByParams(checkPhone, params, callback);
    }

    /**
     * The callback is typed for QueryBannersResponse; queryBanner and queryTopBanner read other
     * Constant fields and take raw callbacks.
     */
    public static void queryBanners(Map<String, String> params,
                                    BaseCallback<QueryBannersResponse> callback) {
        String checkPhone = Constant.queryBanners;
        _getByParams(checkPhone, params, callback);
    }

    /**
     * Takes an EntityCallBack rather than a BaseCallback; its write counterpart is setInterentNew,
     * which posts to Constant.setUserCates.
     */
    public static void getAllInterentNew(Map<String, String> params,
                                         EntityCallBack<AllInterentNewResponse> callback) {
        String getUserSelect = Constant.getUserSelect;

        _getByParams(getUserSelect, params, callback);
    }

    //修改我的感兴趣的科目
    public static void setInterentNew(Map<String, String> params, BaseCallback<BaseResponse> callback) {
        // Writes go through _postByParams, while the matching read in getAllInterentNew goes
        // through _getByParams.
        String getUserSelect = Constant.setUserCates;

        _postByParams(getUserSelect, params, callback);
    }

    //开启权限，进入课堂后的接口
    public static void afterOpenAuthority(Map<String, String> params,
                                          BaseCallback callback) {
        // The params map travels through the post helper, and the outcome is reported only to the
        // given callback.
        String url = Constant.afterOpenAuthority;

        _postByParams(url, params, callback);
    }

    //记录用户学习情况
    public static void userAddStudyRecord(Map<String, String> params,
                                          BaseCallback callback) {
        // Nothing here deduplicates, so each call posts one more study record request.
        String url = Constant.addStudyRecord;

        _postByParams(url, params, callback);
    }

    /**
     * Reads Constant.queryInterent; getAllInterent, by contrast, reads Constant.qryAllInterestCate
     * and is typed for AllInterentResponse.
     */
    public static void getInterentInfo(Map<String, String> params,
                                       BaseCallback callback) {

        String url = Constant.queryInterent;

        _getByParams(url, params, callback);
    }

    /**
     * Despite the setter name, this reaches Constant.qryCourseClass through the query helper, the
     * same URL and helper as getClassList; only the declared callback type, BaseResponse here,
     * differs.
     */
    public static void setInterent(Map<String, String> params, BaseCallback<BaseResponse> callback) {
        String getUserSelect = Constant.qryCourseClass;

        _getByParams(getUserSelect, params, callback);
    }

    //获取轮播图接口
    public static void queryTopBanner(Map<String, String> params,
                                      BaseCallback callback) {

        // Raw callback, so the banner payload shape is left to the caller; queryBanners is the
        // typed variant on a different URL.
        String url = Constant.queryTopBanner;
        _getByParams(url, params, callback);
    }

    /**
     * 查找感兴趣的课程
     *
     * @param params
     * @param callback
     */
    public static void getUserSelectInterent(Map<String, String> params,
                                             BaseCallback<UserSelectInterentResponse> callback) {
        // Shares Constant.queryUserInterestCate with queryUserInterestCate; this one declares
        // UserSelectInterentResponse, while the other takes a raw callback.
        String url = Constant.queryUserInterestCate;

        _getByParams(url, params, callback);
    }

    /**
     * Same URL as setInterent, typed here for ClassListResponse.
     */
    public static void getClassList(Map<String, String> params,
                                    BaseCallback<ClassListResponse> callback) {
        String url = Constant.qryCourseClass;

        _getByParams(url, params, callback);
    }

    //获取课程章节
    public static void getClassChapters(Map<String, String> params,
                                        BaseCallback<ClassChapterResponse> callback) {
        // Chapter data comes from this field; getCourseChapterList, courseChapterList and
        // getCourseChapterNewPersonList each read a different Constant field.
        String url = Constant.qryChapter;

        _getByParams(url, params, callback);
    }

    /**
     * Whole-category list as opposed to the user's own picks, which getUserSelectInterent returns.
     */
    public static void getAllInterent(Map<String, String> params, BaseCallback<AllInterentResponse> callback) {

        String url = Constant.qryAllInterestCate;

        _getByParams(url, params, callback);
    }

    /**
     * Raw callback; the scroll configuration format is not fixed by this signature.
     */
    public static void queryAllScrollConfig(Map<String, String> params,
                                            BaseCallback callback) {
        String checkPhone = Constant.queryAllScrollConfig;
        _getByParams(checkPhone, params, callback);
    }

    /**
     * Typed for QueryCapsuleResponse and sent through the query helper.
     */
    public static void queryCapsule(Map<String, String> params,
                                    BaseCallback<QueryCapsuleResponse> callback) {
        String checkPhone = Constant.queryCapsule;
        _getByParams(checkPhone, params, callback);
    }

    /**
     * Barrage data is fetched per call; nothing here caches it between calls.
     */
    public static void getBarrage(Map<String, String> params,
                                  BaseCallback<GetBarrageResponse> callback) {
        String getBarrage = Constant.getBarrage;

        _getByParams(getBarrage, params, callback);
    }

    // 获取时间
    public static void getServiceTime(Map<String, String> params,
                                      BaseCallback<GetServeReponse> callback) {
        // Each call is a fresh request, so the time in GetServeReponse reflects the moment of that
        // request; no value is cached here.
        String getServe = Constant.getServiceTime;
        _getByParams(getServe, params, callback);
    }

    //获取公告
    public static void getRemind(Map<String, String> params,
                                 BaseCallback callback) {
        // Goes through the query helper despite the local being named postJson.
        String postJson = Constant.getRemind;
        _getByParams(postJson, params, callback);
    }

    /**
     * Declares CourseFilterSearchForCateResponse, while the next two search calls declare
     * CourseFilterSearchResponse, so their callbacks are not interchangeable.
     */
    public static void getCourseFilterSearchList(Map<String, String> params,
                                                 BaseCallback<CourseFilterSearchForCateResponse> callback) {
        String checkPhone = Constant.getCourseFilterSearchList;
        _getByParams(checkPhone, params, callback);
    }

    /**
     * Same response type as getSearchByNameList but a different Constant field.
     */
    public static void getSearchRecommendList(Map<String, String> params,
                                              BaseCallback<CourseFilterSearchResponse> callback) {
        String checkPhone = Constant.getSearchRecommendList;
        _getByParams(checkPhone, params, callback);
    }


    /**
     * Name search; the search term must already be in params, as nothing is added here.
     */
    public static void getSearchByNameList(Map<String, String> params,
                                           BaseCallback<CourseFilterSearchResponse> callback) {
        String checkPhone = Constant.getSearchByNameList;
        _getByParams(checkPhone, params, callback);
    }

    //获取专题课程
    public static void getZhuanTiCourseList(Map<String, String> params,
                                            BaseCallback<RecommendCourseResponse> callback) {
        // Shares RecommendCourseResponse with getRecommendCourseList, though the two hit different
        // URLs.
        String checkPhone = Constant.getZhuanTiCourseList;
        _getByParams(checkPhone, params, callback);
    }

    /**
     * Typed for MineGridDatasResponse; the params map is forwarded unchanged.
     */
    public static void queryMineGridDatas(Map<String, String> params,
                                          BaseCallback<MineGridDatasResponse> callback) {
        String url = Constant.queryMineGridDatas;
        _getByParams(url, params, callback);
    }

    /**
     * 获取用户信息
     *
     * @param params
     * @param callback
     */
    public static void getMyInfor(Map<String, String> params,
                                  BaseCallback<MyInfoResponseNew> callback) {
        String checkPhone = Constant.myinfo;
        // Posted with _postByParams, whereas getMyInforAll reads Constant.myinfoAll through the
        // query helper and declares MyInfoAllResponse instead of MyInfoResponseNew.
        _postByParams(checkPhone, params, callback);
    }

    /**
     * 获取用户信息
     *
     * @param params
     * @param callback
     */
    public static void getMyInforAll(Map<String, String> params,
                                     BaseCallback<MyInfoAllResponse> callback) {
        String checkPhone = Constant.myinfoAll;
        // The query helper is used here, in contrast to the post used by getMyInfor.
        _getByParams(checkPhone, params, callback);
    }

    /**
     * Typed for UserCourseListResponse; newQueryMyCourse and getAllUserCourseList read other
     * user-course fields.
     */
    public static void getUserCourseList(Map<String, String> params,
                                         BaseCallback<UserCourseListResponse> callback) {
        String checkPhone = Constant.queryUserCourse;
        _getByParams(checkPhone, params, callback);
    }

    /**
     * Reads Constant.myVideoCourse; checkUserVideo checks a video through its own field.
     */
    public static void getUserVideoList(Map<String, String> params,
                                        BaseCallback<UserVideoListResponse> callback) {
        String url = Constant.myVideoCourse;
        _getByParams(url, params, callback);
    }

    /**
     * 获取首页课程
     *
     * @param params
     * @param callback
     */
    public static void queryHomeCourse(Map<String, String> params,
                                       BaseCallback callback) {
        // Reads Constant.qryCourse with a raw callback.
        String checkPhone = Constant.qryCourse;
        _getByParams(checkPhone, params, callback);
    }

    /**
     * Despite the name, the URL is Constant.listClassroomLive.
     */
    public static void queryHomeInterentInfo(Map<String, String> params,
                                             BaseCallback callback) {
        String checkPhone = Constant.listClassroomLive;
        _getByParams(checkPhone, params, callback);
    }

    /**
     * Raw callback; queryHomeHeadData reads a different header field, Constant.indexUp.
     */
    public static void queryHomeHeadInfo(Map<String, String> params,
                                         BaseCallback callback) {
        String checkPhone = Constant.queryHomeHeadInfo;
        _getByParams(checkPhone, params, callback);
    }

    /**
     * Reads Constant.queryHomeCategory.
     */
    public static void queryHomeInterent(Map<String, String> params,
                                         BaseCallback callback) {

        String url = Constant.queryHomeCategory;
        _getByParams(url, params, callback);
    }

    /**
     * Uses Constant.queryCourseByStudent, the same field, helper and raw callback as
     * queryMyCourse, so the two issue identical requests for identical params.
     */
    public static void queryCourse(Map<String, String> params,
                                   BaseCallback callback) {
        String checkPhone = Constant.queryCourseByStudent;
        _getByParams(checkPhone, params, callback);
    }

    /**
     * Reads Constant.queryCourseByCourseId, so the course id has to be supplied in params.
     */
    public static void queryMoreCourseList(Map<String, String> params,
                                           BaseCallback callback) {
        String checkPhone = Constant.queryCourseByCourseId;
        _getByParams(checkPhone, params, callback);
    }

    /**
     * Reads Constant.courseInfo; getCourseBaseInfo, getCourseInfo and queryCourseInfo all read
     * different fields despite similar names.
     */
    public static void queryNewCourseInfo(Map<String, String> params,
                                          BaseCallback callback) {
        String checkPhone = Constant.courseInfo;
        _getByParams(checkPhone, params, callback);
    }


    /**
     * Paired with queryHomeFootData, which reads Constant.indexDown.
     */
    public static void queryHomeHeadData(Map<String, String> params,
                                         BaseCallback callback) {
        String checkPhone = Constant.indexUp;
        _getByParams(checkPhone, params, callback);
    }

    /**
     * 获取课程详情页的内容
     *
     * @param params
     * @param callback
     */
    public static void queryCourseContent(Map<String, String> params,
                                          BaseCallback callback) {
        // Detail-page content is fetched apart from the detail record that queryCourseInfo fetches
        // from Constant.getCourseById.
        String checkPhone = Constant.getContentByCourseId;
        _getByParams(checkPhone, params, callback);
    }

    /**
     * 查询课程详情
     *
     * @param params
     * @param callback
     */
    public static void queryCourseInfo(Map<String, String> params,
                                       BaseCallback callback) {
        // Query helper with a raw callback; queryCourseContent fetches the page body separately.
        String checkPhone = Constant.getCourseById;
        _getByParams(checkPhone, params, callback);
    }

    /**
     * A collection change is sent through the query helper, not a post helper; the callback is
     * typed CollectionAddRemoveResponse.
     */
    public static void updateCollection(Map<String, String> params,
                                        BaseCallback<CollectionAddRemoveResponse> callback) {
        String checkPhone = Constant.updateCollection;
        _getByParams(checkPhone, params, callback);
    }

    //更新我的信息
    public static void updateMyInfo(Map<String, String> params,
                                    BaseCallback<CollectionAddRemoveResponse> callback) {
        // Profile changes go through the query helper and reuse updateCollection's response type;
        // saveQQ, by contrast, posts to Constant.editInfoNew with its own builder.
        String logout = Constant.updateMyInfo;
        _getByParams(logout, params, callback);
    }

    /**
     * Despite the name, the URL is Constant.userSignStatus.
     */
    public static void checkAuth(Map<String, String> params,
                                 BaseCallback callback) {
        String checkPhone = Constant.userSignStatus;
        _getByParams(checkPhone, params, callback);
    }

    /**
     * Reads Constant.cancelOrder through the query helper.
     */
    public static void cencelOrder(Map<String, String> params,
                                   BaseCallback callback) {
        String checkPhone = Constant.cancelOrder;
        _getByParams(checkPhone, params, callback);
    }

    /**
     * Reads Constant.deleteOrder through the query helper; cencelOrder reads a separate field.
     */
    public static void deteleOrder(Map<String, String> params,
                                   BaseCallback callback) {
        String checkPhone = Constant.deleteOrder;
        _getByParams(checkPhone, params, callback);
    }

    /**
     * Raw callback; what is received is decided only by the params the caller supplies.
     */
    public static void receive(Map<String, String> params,
                               BaseCallback callback) {
        String checkPhone = Constant.receive;
        _getByParams(checkPhone, params, callback);
    }

    /**
     * 报名课程
     *
     * @param params
     * @param callback
     */
    public static void apply(Map<String, String> params, BaseCallback callback) {
        String checkPhone = Constant.applyCourse;
        // Course sign-up is sent through the query helper, not a post.
        _getByParams(checkPhone, params, callback);
    }

    /**
     * Raw callback on Constant.exchangeCourse.
     */
    public static void exchangeCourse(Map<String, String> params, BaseCallback callback) {
        String checkPhone = Constant.exchangeCourse;
        _getByParams(checkPhone, params, callback);
    }

    /**
     * Reads Constant.queryPackageVersion; app version checks use queryNewVersion instead.
     */
    public static void queryPackageVersion(Map<String, String> params, BaseCallback callback) {
        String checkPhone = Constant.queryPackageVersion;
        _getByParams(checkPhone, params, callback);
    }

    /**
     * Sends the booking request through the query helper.
     */
    public static void reservation(Map<String, String> params, BaseCallback callback) {
        String checkPhone = Constant.reservation;
        _getByParams(checkPhone, params, callback);
    }

    /**
     * Reads Constant.qryOrder; getOrderInfo reads the unpaid-order detail field.
     */
    public static void queryOrder(Map<String, String> params,
                                  BaseCallback callback) {
        String qryOrder = Constant.qryOrder;
        _getByParams(qryOrder, params, callback);
    }


    /**
     * Feedback is posted, so the params map travels with _postByParams.
     */
    public static void suggest(Map<String, String> params, BaseCallback callback) {
        String qryOrder = Constant.suggest;
        _postByParams(qryOrder, params, callback);
    }


    /**
     * Posted and typed for AccountChangeLoginReponse; setUsuallyAccount posts to a separate
     * switching field.
     */
    public static void changeToLogin(Map<String, String> params,
                                     BaseCallback<AccountChangeLoginReponse> callback) {
        String checkPhone = Constant.changeToLogin;
        _postByParams(checkPhone, params, callback);
    }

    /**
     * 判断是否是VIP用户
     *
     * @param params
     * @param callback
     */
    public static void checkIsVip(Map<String, String> params,
                                  BaseCallback callback) {
        // The VIP state arrives only through the raw callback; nothing is stored here.
        String checkPhone = Constant.isVip;
        _getByParams(checkPhone, params, callback);
    }

    /**
     * Despite the name, the URL is Constant.checkDownload; checkDownloadButton reads its own
     * field.
     */
    public static void getDownMessageList(Map<String, String> params,
                                          BaseCallback callback) {
        String checkPhone = Constant.checkDownload;
        _getByParams(checkPhone, params, callback);
    }

    /**
     * 课程筛选
     *
     * @param params
     * @param callback
     */
    public static void getCourseFilterList(Map<String, String> params,
                                           BaseCallback<CourseFilterResponse> callback) {
        // Queries Constant.queryCourseFilter; getCourseInfo posts to the same field, so the two
        // differ only in helper and callback type.
        String url = Constant.queryCourseFilter;
        _getByParams(url, params, callback);
    }

    /**
     * Posted with _postByParams and typed for AccountReponse.
     */
    public static void getUserAccountList(Map<String, String> params,
                                          BaseCallback<AccountReponse> callback) {
        String url = Constant.getUserAccountList;
        _postByParams(url, params, callback);
    }

    /**
     * 获取直播课程
     *
     * @param params
     * @param callback
     */
    public static void getUserLiveCourseList(Map<String, String> params,
                                             BaseCallback<LiveCourseReponse> callback) {
        // One of four methods typed for LiveCourseReponse (with getUserHisLiveCourseListNew,
        // getUserLiveCourseListNew and courseCalendar), each on a different URL.
        String url = Constant.liveSchedule;
        _getByParams(url, params, callback);
    }

    /**
     * 得到用户的课程
     *
     * @param params
     * @param callback
     */
    public static void getAllUserCourseList(Map<String, String> params, BaseCallback<UserCourseInfoResponse> callback) {
        // Typed for UserCourseInfoResponse and sent through the query helper.
        String getAllUserCourseList = Constant.getAllUserCourseList;
        _getByParams(getAllUserCourseList, params, callback);
    }


    /**
     * 获取回看列表
     *
     * @param params
     * @param callback
     */
    public static void getUserHisLiveCourseListNew(Map<String, String> params,
                                                   BaseCallback<LiveCourseReponse> callback) {
        // Replay list from Constant.qryLiveHisCourseChapter, the history counterpart of
        // getUserLiveCourseListNew.
        String url = Constant.qryLiveHisCourseChapter;
        _getByParams(url, params, callback);
    }

    /**
     * Raw callback on Constant.enrolnoticebook, sent through the query helper.
     */
    public static void enrolnoticebook(Map<String, String> params, BaseCallback callback) {
        String url = Constant.enrolnoticebook;

        _getByParams(url, params, callback);
    }

    /**
     * 获取课程列表
     *
     * @param params
     * @param callback
     */
    public static void getUserRiLiCourseList(Map<String, String> params,
                                             BaseCallback<RiLiCourseReponse> callback) {
        // Reads Constant.qryLiveSchedule, not Constant.liveSchedule, which getUserLiveCourseList
        // uses.
        String url = Constant.qryLiveSchedule;
        _getByParams(url, params, callback);
    }

    /**
     * 获取课程列表
     *
     * @param params
     * @param callback
     */
    public static void getUserLiveCourseListNew(Map<String, String> params,
                                                BaseCallback<LiveCourseReponse> callback) {
        // Reads Constant.qryLiveCourseChapter; the replay variant reads qryLiveHisCourseChapter.
        String url = Constant.qryLiveCourseChapter;
        _getByParams(url, params, callback);
    }

    /**
     * Raw callback on Constant.queryComplaintTask.
     */
    public static void queryComplaintTask(Map<String, String> params,
                                          BaseCallback callback) {
        String checkPhone = Constant.queryComplaintTask;
        _getByParams(checkPhone, params, callback);
    }


    /**
     * 升级版本
     *
     * @param params
     * @param callback
     */
    public static void queryNewVersion(Map<String, String> params,
                                       BaseCallback callback) {
        // Reads the version field from Constant, unlike checkNewVersion, which uses a literal
        // address and a post.
        String checkPhone = Constant.getVersion;
        _getByParams(checkPhone, params, callback);
    }

    /**
     * Typed for CheckUserVideoResponse and sent through the query helper.
     */
    public static void checkUserVideo(Map<String, String> params,
                                      BaseCallback<CheckUserVideoResponse> callback) {
        String url = Constant.checkUserVideo;
        _getByParams(url, params, callback);
    }

    public static void getRecallInfoApi(Map<String, String> params,
                                        BaseCallback callback) {
        // Despite the name, the URL is Constant.getMsgFilterConfig, and the params are posted.
        String checkPhone = Constant.getMsgFilterConfig;
        _postByParams(checkPhone, params, callback);
    }

    public static void getRoleInfoApi(Map<String, String> params,
                                      JsonCallBack callback) {
        // Takes a JsonCallBack instead of a BaseCallback, and posts to Constant.getCourseRole.
        String checkPhone = Constant.getCourseRole;
        _postByParams(checkPhone, params, callback);
    }

    /**
     * 调用关闭弹窗
     *
     * @param params
     * @param callback
     */
    public static void closePrompt(Map<String, String> params, BaseCallback callback) {
        // getPrompt reads the prompt; this call reports its closing through a separate field.
        String checkPhone = Constant.closePrompt;
        _getByParams(checkPhone, params, callback);
    }


    /**
     * 提交老师来源选择
     *
     * @param params
     * @param callback
     */
    public static void setOneTeacherSource(Map<String, String> params,
                                           BaseCallback callback) {
        // The teacher source choice is posted, not queried.
        String checkPhone = Constant.setTeacherSource;
        _postByParams(checkPhone, params, callback);
    }


    /**
     * 添加收货地址
     *
     * @param params
     * @param callback
     */
    public static void addUserAddress(Map<String, String> params,
                                      BaseCallback callback) {
        // Posted; the address fields must all be in params, as nothing is added here.
        String checkPhone = Constant.addUserAddress;
        _postByParams(checkPhone, params, callback);
    }


    /**
     * The read goes through the query helper, while add, edit and delete of addresses all post.
     */
    public static void getUserAddress(Map<String, String> params,
                                      BaseCallback callback) {
        String queryCate = Constant.getUserAddress;
        _getByParams(queryCate, params, callback);
    }

    /**
     * Posted like addUserAddress, but to Constant.editUserAddress.
     */
    public static void editUserAddress(Map<String, String> params,
                                       BaseCallback callback) {
        String checkPhone = Constant.editUserAddress;
        _postByParams(checkPhone, params, callback);
    }

    /**
     * Reads Constant.courseGoodsList with a raw callback.
     */
    public static void getCourseGoodsList(Map<String, String> params,
                                          BaseCallback callback) {
        String checkPhone = Constant.courseGoodsList;
        _getByParams(checkPhone, params, callback);
    }

    /**
     * Counterpart of closePrompt; both go through the query helper.
     */
    public static void getPrompt(Map<String, String> params,
                                 BaseCallback callback) {
        String checkPhone = Constant.getPrompt;
        _getByParams(checkPhone, params, callback);
    }

    /**
     * Raw callback; messageLikeList is the typed collection list on another field.
     */
    public static void getCollectionCourseList(Map<String, String> params,
                                               BaseCallback callback) {
        String checkPhone = Constant.getCollectionCourseList;
        _getByParams(checkPhone, params, callback);
    }

    /**
     * 查询批次信息
     *
     * @param params
     * @param callback
     */
    public static void getCourseBaseInfo(Map<String, String> params,
                                         BaseCallback callback) {
        // Reads Constant.getCourseInfo, which the method getCourseInfo does not use.
        String checkPhone = Constant.getCourseInfo;
        _getByParams(checkPhone, params, callback);
    }

    /**
     * Posts to Constant.queryCourseFilter, the same field getCourseFilterList queries, so only the
     * helper differs.
     */
    public static void getCourseInfo(Map<String, String> params, BaseCallback callback) {
        String checkPhone = Constant.queryCourseFilter;
        _postByParams(checkPhone, params, callback);
    }

    /***
     * 获取所有班级批次信息
     * @param params
     * @param callback
     */
    public static void getCourseBaseInfoNew(Map<String, String> params,
                                            BaseCallback callback) {
        // Reads Constant.getCourseInfoNew, the newer counterpart of getCourseBaseInfo.
        String checkPhone = Constant.getCourseInfoNew;
        _getByParams(checkPhone, params, callback);
    }

    /**
     * 获取开播信息
     *
     * @param params
     * @param callback
     */
    public static void getCommadInfo(Map<String, String> params,
                                     BaseCallback callback) {
        // Raw callback on Constant.getCommadInfo.
        String checkPhone = Constant.getCommadInfo;
        _getByParams(checkPhone, params, callback);
    }

    /**
     * Query helper on Constant.getRedPacketActivityStatus; getRedActivityConfig is the typed
     * config read.
     */
    public static void getRedPacketActivityStatus(Map<String, String> params,
                                                  BaseCallback callback) {
        String checkPhone = Constant.getRedPacketActivityStatus;
        _getByParams(checkPhone, params, callback);
    }

    /**
     * 领取我的优惠券
     *
     * @param params
     * @param callback
     */
    public static void courseReceiveCoupon(Map<String, String> params,
                                           BaseCallback callback) {
        // Claiming a coupon is sent through the query helper, not posted.
        String url = Constant.courseReceiveCoupon;
        _getByParams(url, params, callback);
    }

    /**
     * Typed for CourseCouponResponse.
     */
    public static void singleCoupon(Map<String, String> params,
                                    BaseCallback<CourseCouponResponse> callback) {
        String url = Constant.singleCoupon;
        _getByParams(url, params, callback);
    }

    /**
     * 直播课连接反馈
     *
     * @param params
     * @param callback
     */
    public static void httpLiveRoomReport(Map<String, String> params,
                                          BaseCallback callback) {
        // Reports one connection result through form params; httpBatchLocalLiveRoomReport sends a
        // JSON batch instead.
        String url = Constant.httpLiveRoomReport;
        _postByParams(url, params, callback);
    }

    /**
     * The caller must serialize the batch to JSON beforehand; the string is handed to
     * _postByJsonString unchanged.
     */
    public static void httpBatchLocalLiveRoomReport(String jsonString,
                                                    BaseCallback callback) {
        _postByJsonString(Constant.httpBatchLocalLiveRoomReport, jsonString, callback);
    }

    /**
     * 提交用户考勤
     *
     * @param params
     * @param callback
     */
    public static void wsSign(Map<String, String> params,
                              BaseCallback callback) {
        // Attendance is posted to Constant.wsSign; reportKaoQin and reportMqtt post attendance to
        // other fields.
        String url = Constant.wsSign;
        _postByParams(url, params, callback);
    }

    /**
     * 调用关注老师
     *
     * @param params
     * @param callback
     */
    public static void setCancelCollection(Map<String, String> params,
                                           BaseCallback callback) {
        // Posts to Constant.collectTeacher; the method name does not change the request, only
        // params do.
        String checkPhone = Constant.collectTeacher;
        _postByParams(checkPhone, params, callback);
    }

    /**
     * 关注老师列表
     *
     * @param params
     * @param callback
     */
    public static void userCollectionList(Map<String, String> params,
                                          BaseCallback callback) {
        // Reads Constant.getListTeacher through the query helper.
        String checkPhone = Constant.getListTeacher;
        _getByParams(checkPhone, params, callback);
    }

    /**
     * Deleting is posted, like add and edit.
     */
    public static void deleteUserAddress(Map<String, String> params,
                                         BaseCallback callback) {
        String checkPhone = Constant.deleteUserAddress;
        _postByParams(checkPhone, params, callback);
    }

    /**
     * Reads course evaluations; getEvaluationNumber reads only a count from its own field.
     */
    public static void getCourseEvalution(Map<String, String> params,
                                          BaseCallback callback) {
        String checkPhone = Constant.getCourseEvalution;
        _getByParams(checkPhone, params, callback);
    }

    /**
     * Raw callback on Constant.getCourseChapterList.
     */
    public static void getCourseChapterList(Map<String, String> params,
                                            BaseCallback callback) {
        String checkPhone = Constant.getCourseChapterList;
        _getByParams(checkPhone, params, callback);
    }

    /**
     * 获取课程批次列表
     *
     * @param params
     * @param callback
     */
    public static void getCourseChapterNewPersonList(Map<String, String> params,
                                                     BaseCallback callback) {
        // Reads Constant.getCourseChapterNewPersonList.
        String checkPhone = Constant.getCourseChapterNewPersonList;
        _getByParams(checkPhone, params, callback);
    }

    /**
     * 调取关注或者取消
     *
     * @param params
     * @param callback
     */
    public static void messageLikeOrCancle(Map<String, String> params,
                                           BaseCallback<BaseCallback> callback) {
        // The callback's type argument is BaseCallback itself, not a response class.
        String checkPhone = Constant.messageLikeOrCancle;
        _getByParams(checkPhone, params, callback);
    }


    /**
     * Typed for CollectionCourseListResponse on Constant.messageLikeList.
     */
    public static void messageLikeList(Map<String, String> params, BaseCallback<CollectionCourseListResponse> callback) {
        String checkPhone = Constant.messageLikeList;
        _getByParams(checkPhone, params, callback);
    }

    /**
     * Typed for NewModeGetRequestingPagesResponse.
     */
    public static void getNewModelReqestingPages(Map<String, String> params
            , BaseCallback<NewModeGetRequestingPagesResponse> callback) {
        String getRequestingPages = Constant.getNewModelReqestingPages;
        _getByParams(getRequestingPages, params, callback);
    }

    /**
     * Reads Constant.litterCourseListLitterCourses; homePageLitterCourses reads its own field with
     * a typed callback.
     */
    public static void litterPageGetLitterCourses(Map<String, String> params, BaseCallback callback) {
        String checkPhone = Constant.litterCourseListLitterCourses;
        _getByParams(checkPhone, params, callback);
    }

    /**
     * 获取老师列表
     *
     * @param params
     * @param callback
     */
    public static void queryTeacherList(Map<String, String> params, BaseCallback callback) {
        // Reads Constant.qryTeachers, separate from the followed-teacher list in
        // userCollectionList.
        String checkPhone = Constant.qryTeachers;
        _getByParams(checkPhone, params, callback);
    }

    /**
     * One of three category page reads (recommend, detail, top live), each with its own URL and
     * response type.
     */
    public static void getCatePageRecommend(Map<String, String> params, BaseCallback<HomeCateDetailRecommendResponse> callback) {
        String url = Constant.catePageRecommend;
        _getByParams(url, params, callback);
    }

    /**
     * Typed for HomeCateDetailResponse.
     */
    public static void getCatePageDetail(Map<String, String> params, BaseCallback<HomeCateDetailResponse> callback) {
        String url = Constant.catePageDetail;
        _getByParams(url, params, callback);
    }

    /**
     * Typed for HomeCateDetailTopLiveResponse.
     */
    public static void getCatePageTopLive(Map<String, String> params, BaseCallback<HomeCateDetailTopLiveResponse> callback) {
        String url = Constant.catePageTopLive;
        _getByParams(url, params, callback);
    }

    /**
     * No file part is attached, so the image content must already sit in the params map posted to
     * Constant.base64Upload.
     */
    public static void upLoadImage(Map<String, String> params,
                                   BaseCallback callback) {
        String url = Constant.base64Upload;
        _postByParams(url, params, callback);
    }

    /**
     * 功能：异常日志上报
     *
     * @param params
     * @param callback
     */
    public static void setExceptionReport(Map<String, String> params,
                                          JsonCallBack callback) {
        // Takes a JsonCallBack and posts the report as form params.
        String url = Constant.exceptionReport;
        _postByParams(url, params, callback);
    }

    /**
     * Count read that pairs with getIntegralUserDetailList's list read.
     */
    public static void getIntegralUserDetailCount(Map<String, String> params,
                                                  BaseCallback callback) {
        String url = Constant.getIntegralUserDetailCount;
        _getByParams(url, params, callback);
    }

    /**
     * Raw callback on Constant.getIntegralUserDetailList.
     */
    public static void getIntegralUserDetailList(Map<String, String> params,
                                                 BaseCallback callback) {
        String url = Constant.getIntegralUserDetailList;
        _getByParams(url, params, callback);
    }

    /**
     * Raw callback on Constant.getCheckInNum.
     */
    public static void getCheckInNum(Map<String, String> params,
                                     BaseCallback callback) {
        String url = Constant.getCheckInNum;
        _getByParams(url, params, callback);
    }

    /**
     * 获取签到内容
     *
     * @param params
     * @param callback
     */
    public static void firstPageSignDetail(Map<String, String> params,
                                           BaseCallback callback) {
        // Query helper; the sign action itself is everydaySign, which posts.
        String url = Constant.firstPageSignDetail;
        _getByParams(url, params, callback);
    }

    /**
     * Despite the name, the URL is Constant.uncompleted.
     */
    public static void getUnreadTip(Map<String, String> params,
                                    BaseCallback callback) {
        String url = Constant.uncompleted;
        _getByParams(url, params, callback);
    }

    /**
     * 课程积分
     *
     * @param params
     * @param callback
     */
    public static void courseIntegral(Map<String, String> params,
                                      BaseCallback callback) {
        // Query helper on Constant.courseIntegral.
        String url = Constant.courseIntegral;
        _getByParams(url, params, callback);
    }

    /**
     * 每日分享
     *
     * @param params
     * @param callback
     */
    public static void everydayShare(Map<String, String> params,
                                     BaseCallback callback) {
        // Posted, unlike most reads in this class.
        String url = Constant.everydayShare;
        _postByParams(url, params, callback);
    }

    /**
     * Raw callback on Constant.getUserCategorys.
     */
    public static void getUserCategorys(Map<String, String> params,
                                        BaseCallback callback) {
        String url = Constant.getUserCategorys;
        _getByParams(url, params, callback);
    }

    /**
     * 接收优惠券
     *
     * @param params
     * @param callback
     */
    public static void receiveVideoCoupon(Map<String, String> params,
                                          BaseCallback<BaseResponse> callback) {
        // Posted and typed for BaseResponse.
        String url = Constant.receiveVideoCoupon;
        _postByParams(url, params, callback);
    }

    /**
     * Typed for LimitedTimeFreeCourseListResponse.
     */
    public static void getLimitedTimeFreeCourseList(Map<String, String> params,
                                                    BaseCallback<LimitedTimeFreeCourseListResponse> callback) {
        String url = Constant.getLimitedTimeFreeCourseList;
        _getByParams(url, params, callback);
    }

    /**
     * Raw callback on Constant.getLearnTaskInfo.
     */
    public static void getLearnTaskInfo(Map<String, String> params,
                                        BaseCallback callback) {
        String url = Constant.getLearnTaskInfo;
        _getByParams(url, params, callback);
    }

    /**
     * Joining is sent through the query helper.
     */
    public static void joinEarthDay(Map<String, String> params,
                                    BaseCallback callback) {
        String url = Constant.joinEarthDay;
        _getByParams(url, params, callback);
    }

    /**
     * 我的任务日常任务列表
     *
     * @param params
     * @param callback
     */
    public static void userTaskDaily(Map<String, String> params,
                                     BaseCallback callback) {
        // Daily tasks; userTaskNew and userTaskTimeArea read the other task fields.
        String url = Constant.userTaskDaily;
        _getByParams(url, params, callback);
    }

    /**
     * 我的任务新手任务列表
     *
     * @param params
     * @param callback
     */
    public static void userTaskNew(Map<String, String> params,
                                   BaseCallback callback) {
        // Query helper on Constant.userTaskNew.
        String url = Constant.userTaskNew;
        _getByParams(url, params, callback);
    }

    /**
     * Raw callback on Constant.userTaskTimeArea.
     */
    public static void userTaskTimeArea(Map<String, String> params,
                                        BaseCallback callback) {
        String url = Constant.userTaskTimeArea;
        _getByParams(url, params, callback);
    }

    /**
     * 每日签到
     *
     * @param params
     * @param callback
     */
    public static void everydaySign(Map<String, String> params,
                                    BaseCallback callback) {
        // Posted; firstPageSignDetail and getSignTaskInfo only read sign data.
        String url = Constant.everydaySign;
        _postByParams(url, params, callback);
    }


    /**
     * Raw callback on Constant.showAlert.
     */
    public static void showAlert(Map<String, String> params,
                                 BaseCallback callback) {
        String url = Constant.showAlert;
        _getByParams(url, params, callback);
    }

    /**
     * Posted to Constant.liveAuth.
     */
    public static void liveAuthApi(Map<String, String> params,
                                   BaseCallback callback) {
        String url = Constant.liveAuth;
        _postByParams(url, params, callback);
    }

    /**
     * Despite the name, the URL is Constant.chatroomGetProperties, and the params are posted.
     */
    public static void liveRoomInfoApi(Map<String, String> params,
                                       BaseCallback callback) {
        String url = Constant.chatroomGetProperties;
        _postByParams(url, params, callback);
    }

    /**
     * Posts to Constant.chatroomRevokeMessage.
     */
    public static void liveRoomRevokeApi(Map<String, String> params,
                                         BaseCallback callback) {
        String url = Constant.chatroomRevokeMessage;
        _postByParams(url, params, callback);
    }

    /**
     * 保存推送设置
     */
    public static void savePushStatus(Map<String, String> params,
                                      BaseCallback callback) {
        // Posted, while queryPushSettings reads the settings back through the query helper.
        String url = Constant.savePushSettings;
        _postByParams(url, params, callback);
    }

    /**
     * 推送查询
     */
    public static void queryPushSettings(Map<String, String> params,
                                         BaseCallback callback) {
        // Read counterpart of savePushStatus.
        String url = Constant.getPushSettings;
        _getByParams(url, params, callback);
    }

    /**
     * Raw callback on Constant.getRedEnvelopeBalance.
     */
    public static void getRedEnvelopeBalance(Map<String, String> params,
                                             BaseCallback callback) {
        String url = Constant.getRedEnvelopeBalance;
        _getByParams(url, params, callback);
    }

    /**
     * 表情个数上传服务器
     */
    public static void sendFlower(Map<String, String> params,
                                  BaseCallback callback) {
        // Posted; the count must be in params, as nothing is added here.
        String url = Constant.sendFlower;
        _postByParams(url, params, callback);
    }

    /**
     * Despite the name, the URL is Constant.getStreamPushStatus, and it is posted rather than
     * queried.
     */
    public static void getPushStatus(Map<String, String> params,
                                     BaseCallback callback) {
        String url = Constant.getStreamPushStatus;
        _postByParams(url, params, callback);
    }


    /**
     * 切换账号
     */
    public static void setUsuallyAccount(Map<String, String> params,
                                         BaseCallback callback) {
        // Posted; changeToLogin is the typed account switch on another field.
        String url = Constant.setUsuallyAccount;
        _postByParams(url, params, callback);
    }

    /**
     * Posted to Constant.getPushTeacherImInfo.
     */
    public static void getPushTeacherImInfo(Map<String, String> params,
                                            BaseCallback callback) {
        String url = Constant.getPushTeacherImInfo;
        _postByParams(url, params, callback);
    }

    /**
     * Reads Constant.tabIconConfig.
     */
    public static void getTabIconConfig(Map<String, String> params,
                                        BaseCallback callback) {
        String url = Constant.tabIconConfig;
        _getByParams(url, params, callback);
    }

    /**
     * Raw callback; the stream address arrives only through the callback.
     */
    public static void getLivingUrl(Map<String, String> params,
                                    BaseCallback callback) {
        String url = Constant.getLivingUrl;
        _getByParams(url, params, callback);
    }

    /**
     * Reads the current question; getLivingHistoryTiMus reads past ones, and livingStudentAnswer
     * submits answers.
     */
    public static void getLivingIngTiMu(Map<String, String> params,
                                        BaseCallback callback) {
        String url = Constant.getLivingIngTiMu;
        _getByParams(url, params, callback);
    }

    /**
     * 提交ing状态课堂答题学员答案
     */
    public static void livingStudentAnswer(Map<String, String> params,
                                           BaseCallback callback) {
        // Sent with _postByJsonParams rather than _postByParams, so this endpoint gets the map
        // through the JSON helper.
        String url = Constant.livingStudentAnswer;
        _postByJsonParams(url, params, callback);
    }

    /**
     * History counterpart of getLivingIngTiMu.
     */
    public static void getLivingHistoryTiMus(Map<String, String> params,
                                             BaseCallback callback) {
        String url = Constant.getLivingHistoryTiMus;
        _getByParams(url, params, callback);
    }

    /**
     * Raw callback on Constant.qryApplyForCourse.
     */
    public static void qryApplyForCourse(Map<String, String> params,
                                         BaseCallback callback) {
        String url = Constant.qryApplyForCourse;
        _getByParams(url, params, callback);
    }

    /**
     * 退出登录
     */
    public static void loginOut(Map<String, String> params, BaseCallback<BaseResponse> callback) {
        // Unlike the helper-based calls, this builds the OkHttpUtils GET itself so it can attach
        // getLogoutHeader() headers; connect, write and read timeouts are each 30000 ms, that is
        // 30 seconds.
        String url = Constant.logout;
        OkHttpUtils
                .get()
                .headers(getLogoutHeader())
                .url(url)
                .params(params)
                .build()
                .connTimeOut(30000L)
                .writeTimeOut(30000L)
                .readTimeOut(30000L)
                .execute(callback);


    }


    /**
     * Invite handling posts to four fields: acceptInvite, inChannel, outChannel and rejectInvite.
     */
    public static void meAcceptInvite(Map<String, String> params,
                                      BaseCallback callback) {
        String url = Constant.acceptInvite;
        _postByParams(url, params, callback);
    }

    /**
     * Posted to Constant.inChannel; meOutChannel posts the leave.
     */
    public static void meInChannel(Map<String, String> params,
                                   BaseCallback callback) {
        String url = Constant.inChannel;
        _postByParams(url, params, callback);
    }

    /**
     * Leave counterpart of meInChannel.
     */
    public static void meOutChannel(Map<String, String> params,
                                    BaseCallback callback) {
        String url = Constant.outChannel;
        _postByParams(url, params, callback);
    }

    /**
     * Posted, as is the accept in meAcceptInvite.
     */
    public static void meRejectInvite(Map<String, String> params,
                                      BaseCallback callback) {
        String url = Constant.rejectInvite;
        _postByParams(url, params, callback);
    }

    /**
     * Posted; confirmRefund posts the confirmation to its own field.
     */
    public static void cancelRefund(Map<String, String> params,
                                    BaseCallback callback) {
        String url = Constant.cancelRefund;
        _postByParams(url, params, callback);
    }

    /**
     * 确认退款
     */
    public static void confirmRefund(Map<String, String> params,
                                     BaseCallback callback) {
        // Posted to Constant.confirmRefund.
        String url = Constant.confirmRefund;
        _postByParams(url, params, callback);
    }

    /**
     * Raw callback on Constant.iciCheck.
     */
    public static void iciCheck(Map<String, String> params, BaseCallback callback) {
        String url = Constant.iciCheck;
        _getByParams(url, params, callback);
    }

    /**
     * Despite the name, the URL is Constant.hasSchoolManualByUserId.
     */
    public static void mGetStudy(Map<String, String> params,
                                 BaseCallback callback) {
        String url = Constant.hasSchoolManualByUserId;
        _getByParams(url, params, callback);
    }

    /**
     * 查询教学助手留言模板
     */
    public static void qryLeaveMsg(Map<String, String> params,
                                   BaseCallback callback) {
        // Sent through the JSON-params helper even though it reads templates.
        String url = Constant.qryLeaveMsg;
        _postByJsonParams(url, params, callback);
    }

    /**
     * 添加教学助手留言
     */
    public static void addLeaveMsg(Map<String, String> params,
                                   BaseCallback callback) {
        // Sent through the JSON-params helper like qryLeaveMsg.
        String url = Constant.addLeaveMsg;
        _postByJsonParams(url, params, callback);
    }

    /**
     * Despite the name, the URL is Constant.getUnpaidOrderDetail.
     */
    public static void getOrderInfo(Map<String, String> params,
                                    BaseCallback callback) {
        String url = Constant.getUnpaidOrderDetail;
        _getByParams(url, params, callback);
    }

    /**
     * Reads Constant.quansList; checkMyCoupons and yuCaiQuansList read other coupon fields.
     */
    public static void myQuansList(Map<String, String> params,
                                   BaseCallback callback) {
        String url = Constant.quansList;
        _getByParams(url, params, callback);
    }

    /**
     * Posted to Constant.mvpCheck.
     */
    public static void mvpCheck(Map<String, String> params,
                                BaseCallback callback) {
        String url = Constant.mvpCheck;
        _postByParams(url, params, callback);
    }

    /**
     * getAliRtcPlaySign reads a separate sign field for the other RTC path.
     */
    public static void getRtcPlaySign(Map<String, String> params,
                                      BaseCallback callback) {
        String url = Constant.getRtcPlaySign;
        _getByParams(url, params, callback);
    }
    /**
     * Same shape as getRtcPlaySign, but reads Constant.getAliRtcPlaySign.
     */
    public static void getAliRtcPlaySign(Map<String, String> params,
                                      BaseCallback callback) {
        String url = Constant.getAliRtcPlaySign;
        _getByParams(url, params, callback);
    }

    /**
     * The flag picks the attendance URL before posting; the params are the same for both.
     */
    public static void reportMqtt(boolean aliMqtt, Map<String, String> params,
                                  BaseCallback callback) {
        // Default URL: with aliMqtt false, the report goes to Constant.attendanceMqtt.
        String url = Constant.attendanceMqtt;
        // With aliMqtt true, the URL is swapped to Constant.attendanceMqttForVip before posting.
        if (aliMqtt) {
            url = Constant.attendanceMqttForVip;
        }
        // Posts to whichever URL the flag chose; the flag has no other effect.
        _postByParams(url, params, callback);
    }


    /**
     * Raw callback on Constant.getDialogAction.
     */
    public static void getDialogAction(Map<String, String> params,
                                       BaseCallback callback) {
        String url = Constant.getDialogAction;
        _getByParams(url, params, callback);
    }

    /**
     * Posted to Constant.reportKaoQin; wsSign and reportMqtt post attendance elsewhere.
     */
    public static void reportKaoQin(Map<String, String> params,
                                    BaseCallback callback) {
        String url = Constant.reportKaoQin;
        _postByParams(url, params, callback);
    }

    /**
     * Posted to Constant.reported.
     */
    public static void reported(Map<String, String> params, BaseCallback callback) {
        String url = Constant.reported;
        _postByParams(url, params, callback);
    }

    /**
     * Reads Constant.qryRefundInventory.
     */
    public static void qryRefundInventory(Map<String, String> params,
                                          BaseCallback callback) {
        String url = Constant.qryRefundInventory;
        _getByParams(url, params, callback);
    }

    /**
     * 课程章节行事历查询
     */
    public static void courseChapterList(Map<String, String> params,
                                         BaseCallback callback) {
        // Reads Constant.courseChapterList; courseCalendar reads a typed calendar on another
        // field.
        String url = Constant.courseChapterList;
        _getByParams(url, params, callback);
    }

    /**
     * Raw callback; checkQuanCounts is the typed coupon check.
     */
    public static void checkMyCoupons(Map<String, String> params,
                                      BaseCallback callback) {
        String url = Constant.checkMyCoupons;
        _getByParams(url, params, callback);
    }

    /**
     * 查询优惠券是否可以使用
     */
    public static void checkQuanCounts(Map<String, String> params,
                                       BaseCallback<CheckQuansResponse> callback) {
        // Typed for CheckQuansResponse.
        String url = Constant.checkQuanCounts;
        _getByParams(url, params, callback);
    }

    /**
     * Raw callback on Constant.huabeiPeriodInfo.
     */
    public static void huabeiPeriodInfo(Map<String, String> params,
                                        BaseCallback callback) {
        String url = Constant.huabeiPeriodInfo;
        _getByParams(url, params, callback);
    }

    /**
     * Raw callback on Constant.yueKeTimes.
     */
    public static void yueKeTimes(Map<String, String> params,
                                  BaseCallback callback) {
        String url = Constant.yueKeTimes;
        _getByParams(url, params, callback);
    }

    /**
     * 入课堂
     */
    public static void inToLiveRoom(Map<String, String> params,
                                    BaseCallback callback) {
        // Posted; outOfLiveRoom posts the matching leave.
        String url = Constant.inToLiveRoom;
        _postByParams(url, params, callback);
    }

    /**
     * 离课堂
     */
    public static void outOfLiveRoom(Map<String, String> params,
                                     BaseCallback callback) {
        // Leave counterpart of inToLiveRoom.
        String url = Constant.outOfLiveRoom;
        _postByParams(url, params, callback);
    }

    /**
     * 举手
     */
    public static void raiseHand(Map<String, String> params,
                                 BaseCallback callback) {
        // Posted to Constant.raiseHand.
        String url = Constant.raiseHand;
        _postByParams(url, params, callback);
    }

    /**
     * 反馈
     */
    public static void reportHttp(Map<String, String> params,
                                  BaseCallback callback) {
        // The URL is Constant.attendRedress, and the params are posted.
        String url = Constant.attendRedress;
        _postByParams(url, params, callback);
    }

    /**
     * Raw callback on Constant.exchangeRate.
     */
    public static void exchangeRate(Map<String, String> params,
                                    BaseCallback callback) {
        String url = Constant.exchangeRate;
        _getByParams(url, params, callback);
    }


    /**
     * scoreUndetermined reads the pending part from its own field.
     */
    public static void scoreCount(Map<String, String> params,
                                  BaseCallback callback) {
        String url = Constant.scoreCount;
        _getByParams(url, params, callback);
    }

    /**
     * Raw callback on Constant.scoreUndetermined.
     */
    public static void scoreUndetermined(Map<String, String> params,
                                         BaseCallback callback) {
        String url = Constant.scoreUndetermined;
        _getByParams(url, params, callback);
    }

    /**
     * Typed for GetRedActivityConfigReponse.
     */
    public static void getRedActivityConfig(Map<String, String> params,
                                            BaseCallback<GetRedActivityConfigReponse> callback) {
        String url = Constant.getRedActivityConfig;
        _getByParams(url, params, callback);
    }

    /**
     * 天天签到
     */
    public static void getSignTaskInfo(Map<String, String> params,
                                       BaseCallback callback) {
        // Raw callback on Constant.getSignTaskInfo.
        String url = Constant.getSignTaskInfo;
        _getByParams(url, params, callback);
    }

    /**
     * 获取支付方式
     */
    public static void getPayTypes(Map<String, String> params,
                                   BaseCallback callback) {
        // One of three payment reads: pay types, aggregate pay infos and order pay infos.
        String url = Constant.getPayTypes;
        _getByParams(url, params, callback);
    }

    /**
     * 获取聚合支付方式
     */
    public static void getJuHePayInfos(Map<String, String> params,
                                       BaseCallback callback) {
        // Raw callback on Constant.getJuHePayInfos.
        String url = Constant.getJuHePayInfos;
        _getByParams(url, params, callback);
    }

    /**
     * 获取订单支付方式
     */
    public static void getOrderPayInfos(Map<String, String> params,
                                        BaseCallback callback) {
        // Raw callback on Constant.getOrderPayInfos.
        String url = Constant.getOrderPayInfos;
        _getByParams(url, params, callback);
    }


    /**
     * Separate from getDownMessageList, which reads Constant.checkDownload.
     */
    public static void checkDownloadButton(Map<String, String> params,
                                           BaseCallback callback) {
        String url = Constant.checkDownloadButton;
        _getByParams(url, params, callback);
    }

    /**
     * QQ、微信快捷登录
     */
    public static void shortcutLogin(UMLoginParam param,
                                     BaseCallback<LoginResponse> callback) {
        // param.getPlatform() chooses the URL through getUrl; a WEIXIN platform, for example,
        // resolves to Constant.wechatLogin.
        String url = getUrl(param.getPlatform());
        // The query map comes from param.toMapParams() rather than from the caller, so the fields
        // of UMLoginParam decide what is sent.
        _getByParams(url, param.toMapParams(), callback);
    }

    /**
     * Maps the UMeng SHARE_MEDIA value to a login URL; a null share throws NullPointerException at
     * the switch.
     */
    private static String getUrl(SHARE_MEDIA share) {
        // Only QQ and WEIXIN have cases; there is no default, so other values fall out of the
        // switch.
        switch (share) {
            case QQ:
                return Constant.qqLogin;
            case WEIXIN:
                return Constant.wechatLogin;
        }
        // Reached for any platform other than QQ and WEIXIN, so shortcutLogin then hands a null
        // URL to _getByParams.
        return null;
    }

    /**
     * 获取页面广告图片
     */
    public static void getAdvertiseImager(Map<String, String> params, BaseCallback callback) {
        String url = Constant.advertiseImg;
        _getByParams(url, params, callback);
    }

    /**
     * Despite the name, the callback is typed for UserInfoSelectResponse and the URL is
     * Constant.getProfessionList.
     */
    public static void getHomeProfessionList(Map<String, String> params,
                                             BaseCallback<UserInfoSelectResponse> callback) {
        String url = Constant.getProfessionList;

        _getByParams(url, params, callback);
    }

    /**
     * Raw callback on Constant.queryLiveCourse.
     */
    public static void queryLiveCourse(Map<String, String> params,
                                       BaseCallback callback) {
        String url = Constant.queryLiveCourse;
        _getByParams(url, params, callback);
    }

    /**
     * getOneCourseList and getStudyCourseList also declare SmallCourseResponse, each on its own
     * URL.
     */
    public static void getSmallCourseList(Map<String, String> params,
                                          BaseCallback<SmallCourseResponse> callback) {
        String url = Constant.getSmallCourseList;
        _getByParams(url, params, callback);
    }

    /**
     * 得到直播课课程行事历
     *
     * @param params
     * @param callback
     */
    public static void courseCalendar(Map<String, String> params,
                                      BaseCallback<LiveCourseReponse> callback) {
        // Typed for LiveCourseReponse, the same type as the other live list calls.
        String url = Constant.courseCalendar;
        _getByParams(url, params, callback);
    }

    /**
     * 查询倒计时等信息
     *
     * @param params
     * @param callback
     */
    public static void getCountDown(Map<String, String> params,
                                    BaseCallback callback) {
        // Despite the name, the URL is Constant.liveCountDown.
        String url = Constant.liveCountDown;
        _getByParams(url, params, callback);
    }

    /**
     * 新模式直播间对话框
     *
     * @param params
     * @param callback
     */
    public static void newModelGetDialogDetail(Map<String, String> params,
                                               BaseCallback<NewModelDialogDetailResponse> callback) {
        String url = Constant.newModelGetDialogDetail;
        // Dialog detail, typed for NewModelDialogDetailResponse.
        _getByParams(url, params, callback);
    }

    /**
     * Fixed-URL overload; the String overload below resolves a caller-given path instead.
     */
    public static void newModelGetActionSetting(Map<String, String> params,
                                                BaseCallback<NewModelActionDataResponse> callback) {
        String url = Constant.newModelGetActionSetting;
        _getByParams(url, params, callback);
    }

    /**
     * Reads Constant.newModelGetDialogSimpImgDetail, typed for NewYunYINImgDialogDetailResponse.
     */
    public static void newModelGetDialogSimpleImgDetail(Map<String, String> params,
                                                        BaseCallback<NewYunYINImgDialogDetailResponse> callback) {
        String url = Constant.newModelGetDialogSimpImgDetail;
        _getByParams(url, params, callback);
    }

    /**
     * 一键登录接口
     *
     * @param params
     * @param callback
     */
    public static void oneKeyLogin(Map<String, String> params,
                                   BaseCallback<OneKeyLoginReponse> callback) {
        // The URL is Constant.onKeylogin, and the params are posted.
        String url = Constant.onKeylogin;
        _postByParams(url, params, callback);
    }

    /**
     * Posted to Constant.questionnaireAdd.
     */
    public static void questionnaireAdd(Map<String, String> params,
                                        BaseCallback callback) {
        String url = Constant.questionnaireAdd;
        _postByParams(url, params, callback);
    }

    /**
     * Raw callback on Constant.yuCaiQuansList.
     */
    public static void yuCaiQuansList(Map<String, String> params,
                                      BaseCallback callback) {
        String url = Constant.yuCaiQuansList;
        _getByParams(url, params, callback);
    }

    /**
     * Read side of the config pair; getConfigWrite also uses the query helper.
     */
    public static void getConfigRead(Map<String, String> params,
                                     BaseCallback callback) {
        String url = Constant.configRead;
        _getByParams(url, params, callback);
    }

    /**
     * Despite writing, this goes through the query helper, not a post.
     */
    public static void getConfigWrite(Map<String, String> params,
                                      BaseCallback callback) {
        String url = Constant.configWrite;
        _getByParams(url, params, callback);
    }


    /**
     * Raw callback on Constant.getRecommendCategory.
     */
    public static void getRecommendCategory(Map<String, String> params,
                                            BaseCallback callback) {
        String url = Constant.getRecommendCategory;
        _getByParams(url, params, callback);
    }

    /**
     * 得到免费公开课
     */
    public static void getFreeLivingList(Map<String, String> params,
                                         BaseCallback<FreeLivingListResponse> callback) {
        // Typed for FreeLivingListResponse.
        String url = Constant.freeLivingList;
        _getByParams(url, params, callback);
    }

    /**
     * 得到的是用户所有的课程列表
     */
    public static void newQueryMyCourse(Map<String, String> params,
                                        BaseCallback callback) {
        // Reads Constant.qurryMyCourse, separate from queryMyCourse's field.
        String url = Constant.qurryMyCourse;
        _getByParams(url, params, callback);
    }

    /**
     * Raw callback on Constant.getOut.
     */
    public static void getOut(Map<String, String> params, BaseCallback callback) {
        String url = Constant.getOut;
        _getByParams(url, params, callback);
    }

    /**
     * Reads Constant.queryHomeBottomInfo; homeBottomOperateImg reads bottom images elsewhere.
     */
    public static void queryHomeBottomInfo(Map<String, String> params, BaseCallback callback) {
        String url = Constant.queryHomeBottomInfo;
        _getByParams(url, params, callback);
    }

    /**
     * Typed for SmallCourseResponse.
     */
    public static void getOneCourseList(Map<String, String> params,
                                        BaseCallback<SmallCourseResponse> callback) {
        String getDirectSaleCourse = Constant.getOneCourseList;
        _getByParams(getDirectSaleCourse, params, callback);
    }

    /**
     * Same response type as getOneCourseList, but a different URL.
     */
    public static void getStudyCourseList(Map<String, String> params,
                                          BaseCallback<SmallCourseResponse> callback) {
        String getDirectSaleCourse = Constant.getStudyCourseList;
        _getByParams(getDirectSaleCourse, params, callback);
    }

    /**
     * The URL is Constant.makeMessage, and the params are posted.
     */
    public static void makeTeacherMessage(Map<String, String> params, BaseCallback<BaseResponse> callback) {
        String url = Constant.makeMessage;
        _postByParams(url, params, callback);
    }

    /**
     * Reads Constant.listPackageInfoByPackageId, while the method listPackageInfoByPackageId reads
     * Constant.getRecommendPackage; the URL follows the Constant field, not the method name.
     */
    public static void getRecommendPackage(Map<String, String> params,
                                           BaseCallback<PackageInfoResponse> callback) {
        String url = Constant.listPackageInfoByPackageId;
        _getByParams(url, params, callback);
    }

    /**
     * Typed for HighQualityCoursesResponse.
     */
    public static void getHighQualityCourses(Map<String, String> params, BaseCallback<HighQualityCoursesResponse> callback) {
        String url = Constant.getHighQualityCourses;
        _getByParams(url, params, callback);
    }

    /**
     * Shares RecommendCourseResponse with getZhuanTiCourseList.
     */
    public static void getRecommendCourseList(Map<String, String> params,
                                              BaseCallback<RecommendCourseResponse> callback) {
        String url = Constant.getRecommendCourseList;
        _getByParams(url, params, callback);
    }

    /**
     * Typed for HomeBottomOperateResponse.
     */
    public static void homeBottomOperateImg(Map<String, String> params,
                                            BaseCallback<HomeBottomOperateResponse> callback) {
        String url = Constant.homeBottomOperateImg;
        _getByParams(url, params, callback);
    }


    /**
     * Typed for HomeBoutiqueResponse.
     */
    public static void homePageLitterCourses(Map<String, String> params,
                                             BaseCallback<HomeBoutiqueResponse> callback) {
        String getDirectSaleCourse = Constant.homePageLitterCourses;
        _getByParams(getDirectSaleCourse, params, callback);
    }

    /**
     * 首页课程列表
     *
     * @param params
     * @param callback
     */

    public static void homePageRecommendForYou(Map<String, String> params, BaseCallback callback) {
        // Raw callback on Constant.homePageRecommendForYou.
        String url = Constant.homePageRecommendForYou;
        _getByParams(url, params, callback);
    }

    /***
     * 首页顶部运营数据
     * @param params
     * @param callback
     */
    public static void homePageTopDatas(Map<String, String> params, BaseCallback callback) {
        // Raw callback, so the top data shape is left to the caller.
        String homePageTopDatas = Constant.homePageTopDatas;
        _getByParams(homePageTopDatas, params, callback);
    }

    /**
     * Typed for UserLearChangeStatusResponse.
     */
    public static void getUserLearChangeStatus(Map<String, String> params,
                                               BaseCallback<UserLearChangeStatusResponse> callback) {
        String url = Constant.getUserLearChangeStatus;
        _getByParams(url, params, callback);
    }

    /**
     * Typed for HomeYuYueCourseResponse.
     */
    public static void queryYuYueCourses(Map<String, String> params,
                                         BaseCallback<HomeYuYueCourseResponse> callback) {
        String url = Constant.queryYuYueCourses;
        _getByParams(url, params, callback);
    }

    /**
     * Shares QuerySecondCateCoursesResponse with queryBottomCateCourses.
     */
    public static void querySecondRecommend(Map<String, String> params,
                                            BaseCallback<QuerySecondCateCoursesResponse> callback) {
        String url = Constant.querySecondRecommend;
        _getByParams(url, params, callback);
    }

    /**
     * Same response type as querySecondRecommend, but reads Constant.queryBottomCateCourses.
     */
    public static void queryBottomCateCourses(Map<String, String> params,
                                              BaseCallback<QuerySecondCateCoursesResponse> callback) {
        String url = Constant.queryBottomCateCourses;
        _getByParams(url, params, callback);
    }

    /**
     * Typed for QueryThirdCatesResponse.
     */
    public static void queryThirdLevelBySecond(Map<String, String> params,
                                               BaseCallback<QueryThirdCatesResponse> callback) {
        String url = Constant.queryThirdLevelBySecond;
        _getByParams(url, params, callback);
    }

    /**
     * Typed for SearchMyInterestSubCourseResponse.
     */
    public static void queryInterestSubCourse(Map<String, String> params,
                                              BaseCallback<SearchMyInterestSubCourseResponse> callback) {
        String url = Constant.queryInterestSubCourse;
        _getByParams(url, params, callback);
    }

    /**
     * Raw callback on Constant.indexLikeCategory.
     */
    public static void indexLikeCategory(Map<String, String> params,
                                         BaseCallback callback) {
        String url = Constant.indexLikeCategory;
        _getByParams(url, params, callback);
    }

    /***
     * 上传积分
     * @param json
     * @param callback
     *
     */
    public static void integralLearn(String json, BaseCallback callback) {
        // The caller supplies ready JSON; the string goes to _postByJsonString unchanged, like the
        // batch report.
        _postByJsonString(Constant.integralLearn, json, callback);
    }

    /**
     * Typed for HomeRecentSignUpCourseResponse.
     */
    public static void queryRecentSignUpCourses(Map<String, String> params,
                                                BaseCallback<HomeRecentSignUpCourseResponse> callback) {
        String queryRecentSignUpCourses = Constant.queryRecentSignUpCourses;
        _getByParams(queryRecentSignUpCourses, params, callback);
    }

    /**
     * The URL is Constant.activityCourseInfoPage.
     */
    public static void getActivityCourseInfo(Map<String, String> params,
                                             BaseCallback<ActivityCourseInfoResponse> callback) {
        String url = Constant.activityCourseInfoPage;
        _getByParams(url, params, callback);
    }

    /**
     * Raw callback on Constant.activityInfo.
     */
    public static void activityInfo(Map<String, String> params,
                                    BaseCallback callback) {
        String url = Constant.activityInfo;
        _getByParams(url, params, callback);
    }

    /**
     * Posts a video evaluation; getUserVideoEvalution reads it back, and saveUserVideoEvalution
     * posts to its own field.
     */
    public static void eventVideoEvalution(Map<String, String> params,
                                           BaseCallback<BaseResponse> callback) {
        String url = Constant.eventVideoEvalution;
        _postByParams(url, params, callback);
    }

    /**
     * 查询视频评价
     *
     * @param params
     * @param callback
     */
    public static void getUserVideoEvalution(Map<String, String> params,
                                             BaseCallback<VideoEvalutionResponse> callback) {
        // Typed for VideoEvalutionResponse.
        String checkPhone = Constant.getUserVideoEvalution;
        _getByParams(checkPhone, params, callback);
    }

    /**
     * 修改退款
     *
     * @param params
     * @param callback
     */
    public static void modifyApplyAfterSaleInfo(Map<String, String> params,
                                                BaseCallback callback) {
        String url = Constant.modifyApplyAfterSaleInfo;
        // Sent through the JSON-params helper, like putAfterSale and putEvaluation.
        _postByJsonParams(url, params, callback);
    }

    /**
     * 提交评价
     *
     * @param params
     * @param callback
     */
    public static void putEvaluation(Map<String, String> params,
                                     BaseCallback callback) {
        String url = Constant.putEvaluation;
        // Sent through the JSON-params helper.
        _postByJsonParams(url, params, callback);
    }

    /**
     * Posted with the form helper, not the JSON one.
     */
    public static void deduceUserActivity(Map<String, String> params,
                                          BaseCallback callback) {
        String url = Constant.deduceUserActivity;
        _postByParams(url, params, callback);
    }

    /**
     * 提交退款申请
     *
     * @param params
     * @param callback
     */
    public static void putAfterSale(Map<String, String> params,
                                    BaseCallback callback) {
        String url = Constant.putAfterSale;
        // Sent through the JSON-params helper; qryApplyAfterSaleInfo reads the request back.
        _postByJsonParams(url, params, callback);
    }

    /**
     * The URL is Constant.homePageActivity.
     */
    public static void getHomePageActivity(Map<String, String> params,
                                           BaseCallback callback) {
        String url = Constant.homePageActivity;
        _getByParams(url, params, callback);
    }

    /**
     * The URL is Constant.startConfig.
     */
    public static void getSplashImager(Map<String, String> params,
                                       BaseCallback callback) {
        String url = Constant.startConfig;
        _getByParams(url, params, callback);
    }

    /**
     * Read counterpart of putAfterSale.
     */
    public static void qryApplyAfterSaleInfo(Map<String, String> params,
                                             BaseCallback callback) {
        String url = Constant.qryApplyAfterSaleInfo;
        _getByParams(url, params, callback);
    }

    /**
     * Raw callback on Constant.getFloatAdvertiseInfo.
     */
    public static void getFloatAdvertiseInfo(Map<String, String> params,
                                             BaseCallback callback) {
        String url = Constant.getFloatAdvertiseInfo;
        _getByParams(url, params, callback);
    }

    /**
     * 免费课程领取
     *
     * @param params
     * @param callback
     */
    public static void receiveCourse(Map<String, String> params,
                                     BaseCallback callback) {
        String url = Constant.receiveCourse;
        // Posted to Constant.receiveCourse.
        _postByParams(url, params, callback);

    }

    /**
     * Detail read; getMaterialPackageList reads the list.
     */
    public static void getMaterialPackageDetailById(Map<String, String> params,
                                                    BaseCallback callback) {
        String url = Constant.getMaterialPackageDetailById;
        _getByParams(url, params, callback);
    }

    /**
     * 某批次资料接口
     *
     * @param params
     * @param callback
     */
    public static void getMaterialPackageList(Map<String, String> params,
                                              BaseCallback callback) {
        // Raw callback on Constant.getMaterialPackageList.
        String url = Constant.getMaterialPackageList;
        _getByParams(url, params, callback);
    }

    /**
     * The URL is Constant.getRelatedList.
     */
    public static void getCourseRecommendList(Map<String, String> params,
                                              BaseCallback callback) {
        String url = Constant.getRelatedList;
        _getByParams(url, params, callback);
    }

    /**
     * Raw callback on Constant.getDetainCoursePopup.
     */
    public static void getDetainCoursePopup(Map<String, String> params,
                                            BaseCallback callback) {
        String url = Constant.getDetainCoursePopup;
        _getByParams(url, params, callback);
    }

    /**
     * The URL is Constant.evaluationNumber.
     */
    public static void getEvaluationNumber(Map<String, String> params,
                                           BaseCallback callback) {
        String url = Constant.evaluationNumber;
        _getByParams(url, params, callback);
    }

    /**
     * Adding is sent through the query helper; typed for AddGuideUserInfoResponse.
     */
    public static void addGuideUserInfo(Map<String, String> params,
                                        BaseCallback<AddGuideUserInfoResponse> callback) {
        String url = Constant.addGuideUserInfo;
        _getByParams(url, params, callback);
    }

    /**
     * Typed for ActivityChannelListByIdResponse.
     */
    public static void getActivityChannelListById(Map<String, String> params,
                                                  BaseCallback<ActivityChannelListByIdResponse> callback) {
        String url = Constant.getActivityChannelListById;
        _getByParams(url, params, callback);
    }

    /**
     * The URL is Constant.globalConfiGuration.
     */
    public static void getConfig(Map<String, String> params, BaseCallback callback) {
        String url = Constant.globalConfiGuration;
        _getByParams(url, params, callback);
    }

    /**
     * Takes an EntityCallBack, like getAllInterentNew.
     */
    public static void getImgCode(Map<String, String> params,
                                  EntityCallBack<ImgCodeResponse> callback) {
        String url = Constant.imgCode;
        _getByParams(url, params, callback);
    }

    /**
     * The URL is Constant.mySchedule.
     */
    public static void getMySchedule(Map<String, String> params, BaseCallback callback) {
        String url = Constant.mySchedule;
        _getByParams(url, params, callback);
    }

    /**
     * Raw callback on Constant.getNewPersonTiaoZhanProgress.
     */
    public static void getNewPersonTiaoZhanProgress(Map<String, String> params, BaseCallback callback) {
        String url = Constant.getNewPersonTiaoZhanProgress;
        _getByParams(url, params, callback);
    }

    /**
     * Reads the team result; sendTeamEvaluateResult sends it.
     */
    public static void getTeamEvaluateResult(Map<String, String> params, BaseCallback callback) {
        String url = Constant.getTeamEvaluateResult;
        _getByParams(url, params, callback);
    }

    /**
     * The URL is Constant.listPackageInfo; typed for VideoPackageResponse.
     */
    public static void getVideoPackage(Map<String, String> params,
                                       BaseCallback<VideoPackageResponse> callback) {
        String url = Constant.listPackageInfo;
        _getByParams(url, params, callback);
    }

    /**
     * Reads Constant.home_miaosha_course_list; the time categories come from
     * homepageMiaoShaoTimeCate.
     */
    public static void homepageMiaoCourseList(Map<String, String> params, BaseCallback callback) {
        String url = Constant.home_miaosha_course_list;
        _getByParams(url, params, callback);
    }

    /**
     * Raw callback on Constant.home_miaosha_time_cate.
     */
    public static void homepageMiaoShaoTimeCate(Map<String, String> params, BaseCallback callback) {
        String url = Constant.home_miaosha_time_cate;
        _getByParams(url, params, callback);
    }

    /**
     * Reads Constant.getRecommendPackage, typed for RecommendPackageListResponse.
     */
    public static void listPackageInfoByPackageId(Map<String, String> params,
                                                  BaseCallback<RecommendPackageListResponse> callback) {
        String url = Constant.getRecommendPackage;
        _getByParams(url, params, callback);
    }

    /**
     * Typed for QueryVodListResponse.
     */
    public static void qryVodList(Map<String, String> params,
                                  BaseCallback<QueryVodListResponse> callback) {
        String url = Constant.qryVodList;
        _getByParams(url, params, callback);
    }

    /**
     * Raw-callback banner read on Constant.queryBanner.
     */
    public static void queryBanner(Map<String, String> params, BaseCallback callback) {
        String url = Constant.queryBanner;
        _getByParams(url, params, callback);
    }

    /**
     * Raw callback on Constant.queryExpress.
     */
    public static void queryExpress(Map<String, String> params, BaseCallback callback) {
        String url = Constant.queryExpress;
        _getByParams(url, params, callback);
    }

    /**
     * Typed for HomeCenterInfoResponse.
     */
    public static void queryHomeCenterInfo(Map<String, String> params,
                                           BaseCallback<HomeCenterInfoResponse> callback) {
        String url = Constant.queryHomeCenterInfo;
        _getByParams(url, params, callback);
    }

    /**
     * The URL is Constant.indexDown, the footer counterpart of queryHomeHeadData.
     */
    public static void queryHomeFootData(Map<String, String> params, BaseCallback callback) {
        String url = Constant.indexDown;
        _getByParams(url, params, callback);
    }

    /**
     * Same URL, helper and callback kind as queryCourse, so the two calls are equivalent.
     */
    public static void queryMyCourse(Map<String, String> params, BaseCallback callback) {
        String url = Constant.queryCourseByStudent;
        _getByParams(url, params, callback);
    }

    /**
     * Raw-callback twin of getUserSelectInterent on the same field.
     */
    public static void queryUserInterestCate(Map<String, String> params, BaseCallback callback) {
        String url = Constant.queryUserInterestCate;
        _getByParams(url, params, callback);
    }

    public static void saveQQ(Map<String, String> params, BaseCallback callback) {
        String url = Constant.editInfoNew;
        // Built directly, like loginOut but as a POST, so getLogoutHeader() headers and 30-second
        // connect, write and read timeouts apply instead of the helper's settings.
        OkHttpUtils
                .post()
                .headers(getLogoutHeader())
                .url(url)
                .params(params)
                .build()
                .connTimeOut(30000L)
                .writeTimeOut(30000L)
                .readTimeOut(30000L)
                .execute(callback);
    }

    /**
     * Posted and typed for BaseResponse.
     */
    public static void saveUserVideoEvalution(Map<String, String> params,
                                              BaseCallback<BaseResponse> callback) {
        String url = Constant.saveUserVideoEvalution;
        _postByParams(url, params, callback);
    }

    /**
     * Sending goes through the query helper; getTeamEvaluateResult is the read.
     */
    public static void sendP2PEvaluateResult(Map<String, String> params, BaseCallback callback) {
        String url = Constant.sendp2pEvaluateResult;
        _getByParams(url, params, callback);
    }

    /**
     * Query helper on Constant.sendTeamEvaluateResult.
     */
    public static void sendTeamEvaluateResult(Map<String, String> params, BaseCallback callback) {
        String url = Constant.sendTeamEvaluateResult;
        _getByParams(url, params, callback);
    }

    /**
     * Posted to Constant.uploadWatchHeart; each call is one heartbeat request.
     */
    public static void uploadWatchHeart(Map<String, String> params,
                                        BaseCallback<BaseResponse> callback) {
        String url = Constant.uploadWatchHeart;
        _postByParams(url, params, callback);
    }

    /**
     * Raw callback on Constant.urgeSignContractStatus.
     */
    public static void urgeSignContractStatus(Map<String, String> params, BaseCallback callback) {
        String url = Constant.urgeSignContractStatus;
        _getByParams(url, params, callback);
    }

    /**
     * Raw callback on Constant.yinDaoAnswersDesc.
     */
    public static void yinDaoAnswersDesc(Map<String, String> params, BaseCallback callback) {
        String url = Constant.yinDaoAnswersDesc;
        _getByParams(url, params, callback);
    }

    /**
     * Question list; yinDaoQuestionsSubmit sends answers through the query helper as well.
     */
    public static void yinDaoQuestionsList(Map<String, String> params, BaseCallback callback) {
        String url = Constant.yinDaoQuestionsList;
        _getByParams(url, params, callback);
    }

    /**
     * Submission goes through the query helper, not a post.
     */
    public static void yinDaoQuestionsSubmit(Map<String, String> params, BaseCallback callback) {
        String url = Constant.yinDaoQuestionsSubmit;
        _getByParams(url, params, callback);
    }

    /**
     * Overload taking a caller-given path; a null url throws NullPointerException at the first
     * startsWith. Any value beginning with "http", including "https", is used as is.
     */
    public static void newModelGetActionSetting(String url, Map<String, String> params,
                                                BaseCallback<NewModelActionDataResponse> callback) {
        // 相对路径补全为完整地址
        if (!url.startsWith("http")) {
            // Both branches give one address for one path: "/a/b" and "a/b" each become
            // Constant.xiaowei2 + "a/b".
            if (url.startsWith("/")) {
                // substring(1) drops only the first slash, so "//a" becomes Constant.xiaowei2 +
                // "/a".
                url = Constant.xiaowei2 + url.substring(1);
            } else {
                url = Constant.xiaowei2 + url;
            }
        }
        // Logged after resolution, so the log shows the final address actually requested.
        LogUtil.d("newModelGetActionSetting ", "url =" + url);
        // Same helper and response type as the fixed-URL overload; only the address differs.
        _getByParams(url, params, callback);
    }

}
