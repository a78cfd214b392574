/*
 * Retrofit interface whose methods each return an RxJava Observable that emits one BaseResponse.
 * The response's data type depends on the endpoint. RetrofitHelper creates two proxies of this
 * interface with different base URLs, so the same declarations can be called against either host.
 * GET parameters travel as query strings, and the POST methods send form-encoded bodies.
 */
package com.evtavan.hy.retrofit.net;

import com.evtavan.hy.api.module.HomeAboutWeBeanItem;
import com.evtavan.hy.api.module.HomeRecentlyApplyBeanItem;
import com.evtavan.hy.api.module.HomeTopImageResponse;
import com.evtavan.hy.domain.GetQuestionData;
import com.evtavan.hy.domain.InviteCourseTimeData;
import com.evtavan.hy.domain.InviteCourseTimeQuestionData;
import com.evtavan.hy.domain.WorkByTypeData;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MyApiService {

    /**
     * This relative path has no leading slash, so Retrofit resolves it under the base URL's path.
     * Paths starting with "/" resolve from the host root and drop any path in the base URL. The
     * Domain-Name header is sent as a normal request header.
     */
    @Headers("Domain-Name: haoyan")
    @GET("api/mvp/im/groupChat/queryGroupIds")
    Observable<BaseResponse<List<Long>>> queryGroupIds();

    @Headers("Domain-Name: haoyan")
    @GET("api/app/mvp/queryInviteCourseLink")
    Observable<BaseResponse<Object>> queryInviteCourseLink(@Query("groupTId") String tId);

    /**
     * 查固定推荐课程（首页轮播）
     */
    @GET("/selfSales/2c/inviteCourse/getBannerCourse")
    Observable<BaseResponse<HomeTopImageResponse>> getBannerCourse();

    @GET("/api/app/course/getRecentEnrollmentCourse")
    Observable<BaseResponse<List<HomeRecentlyApplyBeanItem.DataBean>>>
    getRecentEnrollmentCourse();

    @GET("/selfSales/2c/inviteCourse/getPageWorkByType")
    Observable<BaseResponse<List<WorkByTypeData>>> getPageWorkByType(@Query("typeId") int typeId);

    /*关于我们*/
    @GET("/api/news/getOfficialInfo\n")
    Observable<BaseResponse<HomeAboutWeBeanItem>>
    getOfficialInfo();

    @FormUrlEncoded
    @POST("/selfSales/2c/inviteCourse/createInviteUserRecord")
    Observable<BaseResponse<Object>> createInviteUserRecord(@Field("inviteTime") long inviteTime);

    @GET("/selfSales/2c/inviteCourse/getInviteCourseTime")
    Observable<BaseResponse<InviteCourseTimeData>> getInviteCourseTime();

    @GET("/selfSales/2c/inviteCourse/getInviteCourseTimeQuestion")
    Observable<BaseResponse<InviteCourseTimeQuestionData>> getInviteCourseTimeQuestion();

    @FormUrlEncoded
    @POST("/selfSales/2c/inviteCourse/answerQuestion")
    Observable<BaseResponse<Boolean>> answerQuestion(@Field("groupId") long groupId, @Field("answerId") long answerId);

    @GET("/selfSales/2c/inviteCourse/getQuestion")
    Observable<BaseResponse<List<GetQuestionData>>> getQuestion();
}
