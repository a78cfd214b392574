/*
 * Drives a guided question list shown through the attached view's adapter. getQuestion loads
 * questions, and dealData fills the adapter and wires its listener, whose callbacks start
 * getInviteCourseData or createInviteUserRecord; both paths end in dealWorkBYTypeResult, which
 * swaps in work rows plus a submit row. queryGroupIds runs alongside to fill groupId, which picks
 * the typeId variant and decides whether submitAnswer opens a team session before finishing the
 * activity. attachView must run before any call, since every step reads view and its activity for
 * lifecycle binding.
 */
package com.evtavan.hy.core.category.presenter;

import android.content.Context;

import com.blankj.utilcode.util.ObjectUtils;
import com.evtavan.hy.adapter.UserBasicInfoAdapter;
import com.evtavan.hy.core.category.view.YingDaoQuestionNewListView;
import com.evtavan.hy.domain.GetQuestionData;
import com.evtavan.hy.domain.GuideMultipleItem;
import com.evtavan.hy.domain.InviteCourseTimeData;
import com.evtavan.hy.domain.InviteCourseTimeQuestionData;
import com.evtavan.hy.domain.QuestionListData;
import com.evtavan.hy.domain.SubmitStringData;
import com.evtavan.hy.domain.WorkByTypeData;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.retrofit.common.ResponseObserver;
import com.evtavan.hy.retrofit.net.BaseResponse;
import com.evtavan.hy.retrofit.net.RetrofitHelper;
import com.evtavan.hy.util.SPUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class BasicUserInfoPresenter extends BasePresenter {

	/**
	 * Set only by attachView and null until then, so every method here needs attachView first.
	 */
	YingDaoQuestionNewListView view;
	/**
	 * Null until queryGroupIds succeeds with data, empty string after it fails; null or empty
	 * picks the even typeId and skips the team session in submitAnswer.
	 */
	private String groupId;
	/**
	 * Last value chosen in createInviteUserRecord, later stamped into the SubmitStringData row by
	 * dealWorkBYTypeResult.
	 */
	private int  typeId;
	public BasicUserInfoPresenter(Context context) {
		super(context);
	}

	@Override
	public void attachView(BaseView view) {
		super.attachView(view);
		// The cast throws ClassCastException if the view is not a YingDaoQuestionNewListView.
		this.view = (YingDaoQuestionNewListView) view;
	}

	public void getQuestion() {
		// The first subscribeOn puts the request on the io scheduler, while the later main-thread
		// subscribeOn makes doOnSubscribe, and so showLoading, run on the main thread; doFinally
		// hides loading after success, error or disposal.
		RetrofitHelper.getApiService().getQuestion()
				.subscribeOn(Schedulers.io())
				.doOnSubscribe(disposable -> view.showLoading())
				.subscribeOn(AndroidSchedulers.mainThread())
				.observeOn(AndroidSchedulers.mainThread())
				.doFinally(() -> view.hideLoading())
				.compose(view.getActivity().bindUntilEvent(ActivityEvent.DESTROY))
				.subscribe(new ResponseObserver<BaseResponse<List<GetQuestionData>>>() {

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						view.onError();
					}

					@Override
					public void onSuccess(BaseResponse<List<GetQuestionData>> response) {
						// dealData returns early on a null or empty list, leaving the adapter as
						// it was.
						dealData(response.getData());
					}
				});
	}

	public void submitAnswer() {
		// Sends one answerQuestion request per GetQuestionData row in the adapter, using each
		// row's selected option; flatMap merges them, so the requests may finish in any order.
		Observable.fromIterable(view.getAdapter().getData())
				.filter(questionListData -> questionListData instanceof GetQuestionData)
				.subscribeOn(Schedulers.io())
				.flatMap(new Function<GuideMultipleItem, Observable<BaseResponse<Boolean>>>() {
					@Override
					public Observable<BaseResponse<Boolean>> apply(GuideMultipleItem questionListData) throws Exception {
						GetQuestionData data = (GetQuestionData) questionListData;
						return RetrofitHelper.getApiService().answerQuestion(data.getSelect().getCateGroupId(), data.getSelect().getId());
					}
				})
				.doOnSubscribe(anotherDisposable -> view.showLoading())
				.observeOn(AndroidSchedulers.mainThread())
				.doFinally(() -> view.hideLoading())
				.compose(view.getActivity().bindUntilEvent(ActivityEvent.DESTROY))
				.subscribe(new ResponseObserver<BaseResponse<Boolean>>() {
					@Override
					public void onComplete() {
						super.onComplete();
						SPUtils.isFirstGuideFinish();
						// A null or empty groupId skips the team session, but the activity is
						// finished either way.
						if(ObjectUtils.isNotEmpty(groupId)){
							NimUIKit.startTeamSession(view.getActivity(), groupId);
						}
						view.getActivity().finish();

					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						view.onError();
					}

					@Override
					public void onSuccess(BaseResponse<Boolean> response) {
					}
				});
	}

	/**
	 * Expects the server list with the opening question first; example: three questions where the
	 * first has two titles give two QuestionListData rows plus that question in the adapter, and
	 * the other two go to setOriginData.
	 */
	private void dealData(List<GetQuestionData> getData) {
		if (getData == null || getData.isEmpty()) {
			return;
		}
		// The adapter is cleared and refreshed before refilling, so old rows never mix with the
		// new list.
		view.getAdapter().getData().clear();
		view.getAdapter().notifyDataSetChanged();
		// onInviteCourseListener loads course times; onInviteCourseSelectListener passes the
		// chosen id with isFirstTime false, which yields typeId 3 or 4, or 5 or 6 if the id is 0.
		view.getAdapter().setOnInviteCourseListener(new UserBasicInfoAdapter.InviteCourseListener() {
			@Override
			public void onInviteCourseListener() {
				getInviteCourseData();
			}

			@Override
			public void onInviteCourseSelectListener(long courseTimeId) {
				createInviteUserRecord(courseTimeId,false);
			}
		});
		// remove changes the caller's list, so the list handed to setOriginData holds only the
		// questions after the first.
		GetQuestionData data = getData.remove(0);
		view.getAdapter().setOriginData(getData);
		List<String> list = data.getQuestionList();
		for (String title : list) {
			view.getAdapter().getData().add(new QuestionListData(title, data.getId()));
		}
		view.getAdapter().getData().add(data);
		view.getAdapter().notifyDataSetChanged();
	}

	/**
	 * cacheList collects the question payload, then the time payload, and both are added to the
	 * adapter in one addData call. queryGroupIds runs on its own subscription, with no ordering
	 * against this chain.
	 */
	private void getInviteCourseData() {
		List cacheList = new ArrayList<>();
		queryGroupIds();
		RetrofitHelper.getApiService().getInviteCourseTimeQuestion()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnNext(new Consumer<BaseResponse<InviteCourseTimeQuestionData>>() {
					@Override
					public void accept(BaseResponse<InviteCourseTimeQuestionData> response) throws Exception {
						// A failed question response only shows a toast; the chain still goes on
						// to request course times, so cacheList then holds only the time payload.
						if (response.isSuccess()) {
							cacheList.add(response.getData());
						} else {
							view.showToast(response.getMsg());
						}
					}
				})
				.observeOn(Schedulers.io())
				.flatMap(new Function<BaseResponse<InviteCourseTimeQuestionData>, Observable<BaseResponse<InviteCourseTimeData>>>() {
					@Override
					public Observable<BaseResponse<InviteCourseTimeData>> apply(BaseResponse<InviteCourseTimeQuestionData> inviteCourseTimeQuestionDataBaseResponse) throws Exception {
						// The question response is not used; it only sequences this second request
						// after the first.
						return RetrofitHelper.getApiService().getInviteCourseTime();
					}
				}).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<BaseResponse<InviteCourseTimeData>>() {
					@Override
					public void accept(BaseResponse<InviteCourseTimeData> response) throws Exception {
						// Today's slots come first: a labelled CourseTimeData is appended to them.
						// With no today slots, tomorrow's are copied into today with a different
						// labelled entry. With neither, or no data, createInviteUserRecord(0,
						// true) loads the work list instead.
						if (ObjectUtils.isNotEmpty(response.getData())) {
							if(ObjectUtils.isNotEmpty(response.getData().getToday())){
								InviteCourseTimeData.CourseTimeData timeData = new InviteCourseTimeData.CourseTimeData();
								timeData.setStringTime("看看明天");
								timeData.setLabel(true);
								response.getData().getToday().add(timeData);
								cacheList.add(response.getData());
								// position is the last row before insertion, refreshed once the
								// new items follow it; e.g. 5 rows give position 4, and after two
								// items are added the scroll target is 7.
								int position=view.getAdapter().getItemCount()-1;
								view.getAdapter().addData(cacheList);
								view.getAdapter().getRecyclerView().smoothScrollToPosition(view.getAdapter().getItemCount());
								view.getAdapter().notifyItemChanged(position);

							}else if(ObjectUtils.isNotEmpty(response.getData().getTomorrow())){

								InviteCourseTimeData.CourseTimeData timeData = new InviteCourseTimeData.CourseTimeData();
								timeData.setStringTime("暂不预约");
								timeData.setLabel(true);
								// A copy, so appending the label below leaves the tomorrow list
								// unchanged.
								response.getData().setToday(new ArrayList<>(response.getData().getTomorrow()));
								response.getData().getToday().add(timeData);
								cacheList.add(response.getData());
                                int position=view.getAdapter().getItemCount()-1;
                                view.getAdapter().addData(cacheList);
                                view.getAdapter().getRecyclerView().smoothScrollToPosition(view.getAdapter().getItemCount());
                                view.getAdapter().notifyItemChanged(position);

							}else{
								createInviteUserRecord(0,true);
							}
						} else {
							createInviteUserRecord(0,true);
						}
					}
				}).compose(view.getActivity().bindUntilEvent(ActivityEvent.DESTROY))
				.subscribeOn(AndroidSchedulers.mainThread())
				.subscribe(new ResponseObserver<BaseResponse<InviteCourseTimeData>>() {
					@Override
					public void onError(Throwable e) {
						super.onError(e);
						view.onError();
					}

					@Override
					public void onSuccess(BaseResponse<InviteCourseTimeData> response) {

					}
				});
	}
	/**
	 * With isLoad true the request is subscribed here and its result goes to dealWorkBYTypeResult;
	 * the returned observable is still the bare cold source, so a later subscription would send
	 * the request again. With isLoad false nothing is sent until the caller subscribes.
	 */
	private Observable<BaseResponse<List<WorkByTypeData>>> getPageWorkByType(int type, boolean isLoad){
		Observable<BaseResponse<List<WorkByTypeData>>> baseResponseObservable=RetrofitHelper.getApiService().getPageWorkByType(type);
		if(isLoad){
			baseResponseObservable.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.compose(view.getActivity().bindUntilEvent(ActivityEvent.DESTROY))
					.subscribeOn(AndroidSchedulers.mainThread())
					.subscribe(new ResponseObserver<BaseResponse<List<WorkByTypeData>>>() {
						@Override
						public void onError(Throwable e) {
							view.onError();
						}

						@Override
						public void onSuccess(BaseResponse<List<WorkByTypeData>> response) {
							dealWorkBYTypeResult(response);
						}
					});
		}
		return baseResponseObservable;
	}
    /**
     * typeId is odd when groupId is set and even when it is null or empty: id 0 on first time
     * gives 1 or 2, id 0 otherwise gives 5 or 6, any other id gives 3 or 4. Example: id 0,
     * isFirstTime true, no groupId gives 2.
     */
    private void createInviteUserRecord(long id,boolean isFirstTime) {
		if(id==0){
             if(isFirstTime){
				 typeId=ObjectUtils.isEmpty(groupId)?2:1;
			 }else{
				 typeId=ObjectUtils.isEmpty(groupId)?6:5;
			 }
			getPageWorkByType(typeId,true);
		}else{
			typeId=ObjectUtils.isEmpty(groupId)?4:3;
			// Built but not subscribed; the flatMap below subscribes to it only after the record
			// request emits, so the work list loads after the record call returns.
			Observable<BaseResponse<List<WorkByTypeData>>> observable=getPageWorkByType(typeId,false);
			RetrofitHelper.getApiService().createInviteUserRecord(id)
					.flatMap(new Function<BaseResponse<Object>, Observable<BaseResponse<List<WorkByTypeData>>>>() {
						@Override
						public Observable<BaseResponse<List<WorkByTypeData>>> apply(BaseResponse<Object> objectBaseResponse) throws Exception {
							// The record response is ignored, even if it reports failure; only its
							// emission triggers the work-list request.
							return  observable;
						}
					})
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.compose(view.getActivity().bindUntilEvent(ActivityEvent.DESTROY))
					.subscribeOn(AndroidSchedulers.mainThread())
					.subscribe(new ResponseObserver<BaseResponse<List<WorkByTypeData>>>() {
						@Override
						public void onError(Throwable e) {
							super.onError(e);
							view.onError();
						}

						@Override
						public void onSuccess(BaseResponse<List<WorkByTypeData>> response) {
							dealWorkBYTypeResult(response);
						}
					});
		}

	}
	/**
	 * A failed response only shows its message and leaves the adapter untouched.
	 */
	private void dealWorkBYTypeResult(BaseResponse<List<WorkByTypeData>> response) {
		if(response.isSuccess()){
			List<GuideMultipleItem> itemList=view.getAdapter().getData();
			// Drops earlier work rows and submit rows so repeated selections replace rather than
			// stack; i-- re-checks the index the next item shifted into.
			for(int i=0; i<itemList.size(); i++){
				if(itemList.get(i) instanceof WorkByTypeData||itemList.get(i) instanceof SubmitStringData){
					view.getAdapter().remove(i);
					i--;
				}
			}
			// Taken before adding, so it is the old last row, refreshed after the new rows land
			// below it.
			int position=view.getAdapter().getItemCount()-1;
			view.getAdapter().addData(response.getData());
			// Appended after the work rows and carrying the current typeId.
			view.getAdapter().addData(new SubmitStringData(typeId));
			view.getAdapter().getRecyclerView().smoothScrollToPosition(view.getAdapter().getItemCount());
			view.getAdapter().notifyItemChanged(position);
		}else{
			view.showToast(response.getMsg());
		}
	}

	/**
	 * Runs entirely on the io scheduler, so groupId is written off the main thread. Success with a
	 * non-empty list keeps only the first id, as a string; success with an empty list leaves
	 * groupId as it was.
	 */
	private void queryGroupIds() {
		RetrofitHelper.getApiService().queryGroupIds()
				.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.io())
				.compose(view.getActivity().bindUntilEvent(ActivityEvent.DESTROY))
				.subscribe(new ResponseObserver<BaseResponse<List<Long>>>() {
					@Override
					public void onError(Throwable e) {
						groupId="";
					}

					@Override
					public void onSuccess(BaseResponse<List<Long>> response) {
						if(response.isSuccess()&&ObjectUtils.isNotEmpty(response.getData())){
							groupId=String.valueOf(response.getData().get(0));
						}
					}
				});
	}
}
