/*
 * Drives a live-class screen that pairs a video player with a tabbed chat area, switching between
 * a portrait layout and a full-screen landscape layout. The host hands over course and room data
 * through parseData, which stores it, shows a status hint and then either asks before using mobile
 * data, reports no network, or tries to start the player. Player callbacks, network changes and
 * sticky EventBus events all post numbered messages to one main-thread Handler, which is the only
 * place that toggles the hint overlay and controller bar. Shared flags such as isLive, isFalse,
 * isMobileTrafficPlay and the two mute flags decide what those messages show and whether sending
 * flowers is allowed.
 */
package com.evtavan.hy.player.chatroom.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ToastUtils;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoPlayErrorListener2;
import com.evtavan.hy.LiveApplication;
import com.evtavan.hy.R;
import com.evtavan.hy.api.ApiBase;
import com.evtavan.hy.api.module.LiveRoomInfo;
import com.evtavan.hy.customview.NoScrollViewPager;
import com.evtavan.hy.customview.TouchRelativeLayout;
import com.evtavan.hy.manager.LogManager;
import com.evtavan.hy.player.chatroom.activity.PolyvChatRoomActivity;
import com.evtavan.hy.player.chatroom.adapter.ChatRoomTabPagerAdapter;
import com.evtavan.hy.player.chatroom.fragment.tab.ChatRoomTabFragment;
import com.evtavan.hy.player.chatroom.fragment.tab.OnlinePeopleTabFragment;
import com.evtavan.hy.player.common.viewpager.FadeInOutPageTransformer;
import com.evtavan.hy.util.DensityUtil;
import com.evtavan.hy.util.MyToast;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.ShareUtils;
import com.evtavan.hy.util.UIUtils;
import com.evtavan.hy.util.Utils;
import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity;
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.renlerio.common.config.Constant;
import com.renlerio.common.domain.Course;
import com.renlerio.common.domain.ManagersBean;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class PolyvChatRoomPlayerFragment extends ChatRoomTabFragment implements ViewPager.OnPageChangeListener {
	/**
	 * Network-change subscription made in onResume and disposed in onPause, so each resume starts
	 * a fresh one.
	 */
	private Disposable networkDisposable;
	private PolyvVideoView avRootView;
	private LinearLayout plrootll;
	private FrameLayout plroot;
	/**
	 * Set once the user taps the hint button to accept mobile-data playback; startLive and the
	 * MOBILE network branch then stop showing the data-usage prompt.
	 */
	private boolean isMobileTrafficPlay = false;//是否使用移动流量播放
	private String title;
	private boolean isLive = false;
	private boolean isplay = false;
	private NoScrollViewPager viewPager;
	private ChatRoomTabPagerAdapter adapter;
	/**
	 * Result of avRootView.onActivityStop() saved in onStop; onResume resumes the player only when
	 * this is true.
	 */
	private boolean mIsPlay;
	private LinearLayout llLoading;
	private RelativeLayout llHint;
	private LinearLayout llChatRoom;
	private TextView tvHint;
	private ImageView ivHintButton;
	private ImageView ivFullscreen;

	private ImageView ivBack;
	private TextView tvTitle;
	private ImageView ivBackBad;
	private boolean allMute = false;
	private boolean myMute = false;
	private String key;
	private int onlinePeople;
	private String roomId;
	private String coursesId;
	private String cover;
	private String sharetitle;
	private RelativeLayout rlController;
	/**
	 * Message code for hiding the controller bar; the other codes used with handler are plain
	 * literals.
	 */
	private final int hideController = 1;
	private LiveRoomInfo interRoom;
	private List<ManagersBean> list;
	private ImageView ivShare;
	private List<String> teachQualityInfoList;
	private List<String> supervises;
	private String classId;
	private boolean isVip;
	private Course chatCourse;
	private ImageView tvSendFlower;
	private ImageView sendOne;
	private long chnlId;
	private int liveId;
	private String loginSign;
	private String techerId;

	private boolean isAllowRaise;

	/**
	 * Latest ViewPager scroll state, kept so selectPage only notifies the adapter once the pager
	 * is idle.
	 */
	private int scrollState;
	/**
	 * Playback progress marker: 0 until the player reports prepared, then 50. The hint button and
	 * the network callback branch on exactly these two values.
	 */
	private int isFalse = 0;

	/**
	 * Runs on the main thread because it is built with the fragment's looper, so background
	 * callbacks post codes here rather than touching views. Returning false lets the Handler's own
	 * handleMessage run too, which adds nothing for a plain Handler.
	 */
	private Handler handler=new Handler(new Handler.Callback() {
		@SuppressLint("SetTextI18n")
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case hideController:
					rlController.setVisibility(View.GONE);
					break;
				case 52:
					// Once prepared, the overlay is cleared only while a class is live; outside
					// class time it switches to the "not in class time" text with no action
					// button.
					if (isLive) {
						llHint.setVisibility(View.GONE);

					} else {
						llHint.setVisibility(View.VISIBLE);
						tvHint.setText("不在开课时间去看看其他课程吧");
						ivHintButton.setVisibility(View.GONE);
					}
					break;
				case 53:
					llHint.setVisibility(View.GONE);
					break;
				case 57:
					noNet();
					break;
				case 51:
					// Error text depends on isLive: during class the teacher is absent, otherwise
					// it is outside class time. The action button is hidden either way.
					if (isLive) {
						tvHint.setText("老师不在教室,请等待或重连教室");
					} else {
						tvHint.setText("不在开课时间去看看其他课程吧");
					}
					llHint.setVisibility(View.VISIBLE);
					ivHintButton.setVisibility(View.GONE);
					break;
				case 54://准备加载视频
					llLoading.setVisibility(View.VISIBLE);
					break;
				// Ending the class also sets isLive to false in onMessageEvent before this message
				// is posted, so later flower clicks are refused.
				case 64://老师下课

					llHint.setVisibility(View.VISIBLE);
					tvHint.setText("老师已经下课");
					ivHintButton.setVisibility(View.GONE);
					MyToast.show(getActivity(),"老师结束上课!");
					break;
				// Shown when the connection is mobile and the user has not yet accepted data use;
				// the visible button lets them accept.
				case 56:
					tvHint.setText("您当前正在使用移动网络，继续播放将消耗流量");
					ivHintButton.setVisibility(View.VISIBLE);
					llHint.setVisibility(View.VISIBLE);
					break;
				default:

					break;
			}
			return false;
		}
	});

	//主要目的是更改播放器窗口大小
	private void changeSize(int orientation){
		String token = SPUtils.getAccount();
		if (orientation == 0) {
			//切换横屏
			int windowHeight = DensityUtil.getWindowHeight(getActivity());
			int windowWidth = DensityUtil.getWindowWidth(getActivity());

		}else if(orientation == 1){
			//切换竖屏
			float scale = getResources().getDimension(R.dimen.dp202);
			int windowWidth = DensityUtil.getWindowWidth(getActivity());
		}
	}

	/**
	 * Must run before anything that touches the view fields; onActivityCreated calls it before
	 * setupPager, and parseData relies on tvTitle and the hint views already being found.
	 */
	private void findViews() {
		plroot = (FrameLayout) findView(R.id.pl_root);
		plrootll = (LinearLayout) findView(R.id.pl_rootll);
		viewPager = (NoScrollViewPager) findView(R.id.chat_room_viewpager);
		rlController = (RelativeLayout) findView(R.id.rl_controller);
		ivBack = (ImageView) findView(R.id.iv_back);
		ivBackBad = (ImageView) findView(R.id.iv_back_bad);
		tvTitle = (TextView) findView(R.id.tv_title);
		ivFullscreen = (ImageView) findView(R.id.iv_fullscreen);
		llHint = (RelativeLayout) findView(R.id.ll_hint);
		tvHint = (TextView) findView(R.id.tv_hint);
		ivHintButton = (ImageView) findView(R.id.iv_hint_button);
		llLoading = (LinearLayout) findView(R.id.ll_loading);
		llChatRoom = (LinearLayout) findView(R.id.ll_chat_room);
		avRootView = (PolyvVideoView) findView(R.id.av_root_view);
		// mTouchRelativeLayout is the touch layer over the video; every button below shares the
		// single onclick listener, which switches on the view id.
		mTouchRelativeLayout = (TouchRelativeLayout) findView(R.id.touch_relativeLayout);
		ivShare = (ImageView) findView(R.id.rl_iv_share);
		tvSendFlower = (ImageView) findView(R.id.tv_send_flower);
		sendOne = (ImageView) findView(R.id.tv_send_one);
		mTouchRelativeLayout.setClickable(true);
		mTouchRelativeLayout.initDataAndContext(getActivity());
		mTouchRelativeLayout.setVideoClick(true);
		ivHintButton.setOnClickListener(onclick);
		ivFullscreen.setOnClickListener(onclick);
		ivBack.setOnClickListener(onclick);
		ivBackBad.setOnClickListener(onclick);
		ivShare.setOnClickListener(onclick);
		tvSendFlower.setOnClickListener(onclick);
		sendOne.setOnClickListener(onclick);
		mTouchRelativeLayout.setOnClickListener(new TouchRelativeLayout.OnTouchClickListener() {
			@Override
			public void onClick() {
				// Taps are ignored while the hint overlay is up, so the controller bar cannot open
				// over a status message.
				if (llHint.getVisibility() == View.VISIBLE) {
					return;
				}
				rlController.setVisibility(rlController.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
				if (rlController.getVisibility() == View.VISIBLE) {
					// This drops every pending message on the handler, not only an earlier hide
					// request, then schedules a new hide 5000 ms later; tapping again within that
					// time restarts the 5 s countdown.
					handler.removeCallbacksAndMessages(null);

					handler.sendEmptyMessageDelayed(hideController, 5000);
				}
			}
		});
	}

	private void initData() {
		String teacherJson = SPUtils.getString("teacherInfo", "");
		if (teacherJson != "") {
			list = new Gson().fromJson(teacherJson, new TypeToken<ArrayList<ManagersBean>>() {
			}.getType());
		}
	}

	/**
	 * Both branches show the overlay; only the text differs, "not in class time" when not live and
	 * a loading text when live.
	 */
	private void initHintMessage(boolean islive) {
		if (!islive) {
			llHint.setVisibility(View.VISIBLE);
			tvHint.setText("不在开课时间，去看看其他课程吧");
			ivHintButton.setVisibility(View.GONE);
		} else {
			llHint.setVisibility(View.VISIBLE);
			tvHint.setText("正在加载...");
			ivHintButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Registers player callbacks; joinRoom calls it just before start so they are in place for the
	 * first prepare or error.
	 */
	private void initPolyvListener() {
		avRootView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(IMediaPlayer iMediaPlayer) {
				// Marking isFalse as 50 here is what lets later network changes and the hint
				// button treat the video as ready.
				isplay = true;
				isFalse = 50;
				//准备完成可以开始播放视频
				handler.sendEmptyMessage(52);
			}
		});
		// Both error paths clear isplay and post 51; returning false passes the error on to any
		// other handling inside the player.
		avRootView.setOnVideoPlayErrorListener(new IPolyvOnVideoPlayErrorListener2() {
			@Override
			public boolean onVideoPlayError(int i) {
				isplay = false;
				//视频播放错误
				handler.sendEmptyMessage(51);
				return false;
			}
		});
		avRootView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
				isplay = false;
				//视频播放错误
				handler.sendEmptyMessage(51);
				return false;
			}
		});
	}

	/**
	 * 获取本地消息未读条数
	 */
	private void initUnreadMessage() {
		initData();
		if (list != null) {
			requestMessages();
		}
	}

	private boolean isKeyboardShown(View rootView) {
		final int SOFT_KEYBOARD_HEIGHT_DP_THRESHOLD = 100;
		final Rect r = new Rect();
		rootView.getWindowVisibleDisplayFrame(r);
		final DisplayMetrics metrics = rootView.getResources().getDisplayMetrics();
		// 进行比较heightDiff>100dp即可判断软键盘是否弹出
		final int heightDiff = rootView.getBottom() - r.bottom;
		return heightDiff > SOFT_KEYBOARD_HEIGHT_DP_THRESHOLD * metrics.density;
	}

	/**
	 * Without a playable URL the player is not started; the error hint (51) is shown instead and
	 * no listeners are attached.
	 */
	private void joinRoom() {
		boolean isHasUrl=isHasUrl();
		if (!isHasUrl) {
			isplay = false;
			//视频播放错误
			handler.sendEmptyMessage(51);
			return;
		}
		initPolyvListener();
		avRootView.start();
	}
	private boolean isHasUrl(){
		return false;
	}

	private long lastFlowersTime = 0;
	private long lastOneTime = 0;

	/**
	 * Checks run in order: not live, everyone muted, this user muted, then a 5 s cooldown. Only
	 * the first failing check shows its toast.
	 */
	private void onClickFlower() {
		if (!isLive) {
			MyToast.show(getActivity(), "课程还没开始!");
			return;
		}
		if (allMute) {
			MyToast.show(getActivity(), "全体禁言中!");
			return;
		}
		if (myMute) {
			MyToast.show(getActivity(), "禁言中!");
			return;
		}
		// Cooldown example: last send at 10000 ms and a click at 14000 gives 9000 > 10000, false,
		// so "cooling"; a click at 15001 gives 10001 > 10000 and sends. With the initial value 0
		// the first click passes once the clock exceeds 5000.
		if (System.currentTimeMillis() - 5000 > lastFlowersTime) {
			lastFlowersTime = System.currentTimeMillis();
			sendFlower();
		} else {
			MyToast.show(getContext(), "鲜花冷却中");
		}
	}

	private void requestMessages() {
		// Query is asynchronous; the callback only looks at results when the code is 200 and the
		// list is non-null, matching each contact's sender account against a manager's accid.
		NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {

			@Override
			public void onResult(int code, List<RecentContact> recents, Throwable throwable) {
				// recents参数即为最近联系人列表（最近会话列表）
				if (code == 200 && recents != null) {
					for (RecentContact rc : recents) {
						for (ManagersBean managersBean : list) {
							if (rc.getFromAccount().equals(managersBean.getAccid())) {
								rc.getUnreadCount();
								break;
							}
						}
					}
				}
			}
		});
	}

	/**
	 * dispose the RX Disposable
	 *
	 * @param disposables
	 */
	private void safelyDispose(Disposable... disposables) {
		for (Disposable subscription : disposables) {
			if (subscription != null && !subscription.isDisposed()) {
				subscription.dispose();
			}
		}
	}


	/**
	 * The position argument is not used; the adapter is told about the pager's current item, and
	 * only while the scroll state is idle, so a swipe reports one selection when it settles rather
	 * than one per step.
	 */
	private void selectPage(int position) {
		if (this.scrollState == ViewPager.SCROLL_STATE_IDLE)
			adapter.onPageSelected(viewPager.getCurrentItem());
	}


	/**
	 * Posts the flower form with the current course, class, nickname and token. Failures are
	 * either a network-error toast for an unresolvable host or a logged report.
	 */
	private void sendFlower() {
		final Map<String, String> params = new HashMap<>(16);
		params.put("clientType", "1");
		params.put("terminalType", "2");
		params.put("courseId", coursesId);
		params.put("classId", classId);
		params.put("nickname", SPUtils.getNick());
		params.put("token", SPUtils.getToken());
		OkHttpUtils.post()
				.url(Constant.sendFlower)
				.params(params)
				.headers(ApiBase.getNormalHeader())
				.build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				if (e instanceof UnknownHostException) {
					MyToast.show(getActivity(), "网络错误");
				} else {
					LogManager.reportError(params, e, Constant.sendFlower);
				}

			}

			@Override
			public void onResponse(String response, int id) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					String status = jsonObject.optString("status");
					JSONObject data = jsonObject.optJSONObject("data");

					// Any status other than "0" counts as a failure and is reported; only the
					// specific "teacher not in classroom" message is also toasted to the user.
					if (!"0".equals(status)) {
						if ("老师不在教室内".equals(jsonObject.optString("msg"))) {
							MyToast.show(getContext(), "老师不在教室内");
						}
						LogManager.reportDataError(params, response, Constant.sendFlower);
					}
				} catch (Exception e) {
					LogManager.reportExceptionError(params, response, e, Constant.sendFlower);
				}
			}

		});
	}

	/**
	 * Sets the offscreen limit from the adapter's cache count so that many tabs stay alive, and
	 * registers this fragment for page-change callbacks.
	 */
	private void setupPager() {
		adapter = new ChatRoomTabPagerAdapter(getFragmentManager(), getActivity(), viewPager);
		viewPager.setOffscreenPageLimit(adapter.getCacheCount());
		viewPager.setPageTransformer(true, new FadeInOutPageTransformer());
		viewPager.setAdapter(adapter);
		viewPager.addOnPageChangeListener(this);
	}

	/**
	 * VIP shares the live-course link with the class id appended; others get the course link only.
	 * The thumbnail is always the launcher icon.
	 */
	private void share() {
		UMWeb web;
		if (isVip) {
			web = new UMWeb(Constant.shareLiveCourse + coursesId + "/" + classId);
		} else {
			web = new UMWeb(Constant.shareLiveCourse + coursesId);
		}
		web.setTitle("星河学园" + "-" + sharetitle);//标题
		cover = Utils.getImgUrl(cover);
		web.setThumb(new UMImage(getActivity(), R.mipmap.ic_launcher));  //缩略图
		web.setDescription("我在星河学园学习课程哟，干货十足，收获满满，你也来看看吧~。每天学一点，工作生活更美好~");//描述


		new ShareAction(getActivity()).withMedia(web)
				.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
				.setCallback(ShareUtils.umShareListener).open();
	}

	/**
	 * Builds a bottom sheet whose five buttons each share the same prepared web link to one
	 * platform; every click, including cancel, which falls to the default branch, dismisses it.
	 */
	private void showShareDialog() {

		LayoutInflater inflater = LayoutInflater.from(getActivity());
		View view = inflater.inflate(R.layout.layout_share_dialog, null);
		final Dialog dialog = new Dialog(getActivity(), R.style.common_dialog);
		dialog.setContentView(view);
		dialog.show();


		String url = "";
		String description = "";
		// Link and text choice, example: a non-VIP during a live class gets shareLiveCourse +
		// coursesId + "/" + classId; a non-VIP outside class and any VIP get shareCourse +
		// coursesId, with different descriptions.
		if (!isVip && isLive) {
			url = Constant.shareLiveCourse + coursesId + "/" + classId;
			description = "小伙伴们都在学习中，赶紧一起来上课吧！";
		} else if (!isVip && !isLive) {
			url = Constant.shareCourse + coursesId;
			description = "编程开发、设计运营、淘宝营销等千门好课等你来学";
		} else if (isVip) {
			url = Constant.shareCourse + coursesId;
			description = "为您精心准备的优质课程，赶紧来报名吧！";
		}
		final UMWeb web = new UMWeb(url);
		web.setTitle(getString(R.string.share_title) + sharetitle);//标题
		web.setThumb(new UMImage(getActivity(), R.mipmap.ic_launcher));  //缩略图
		web.setDescription(description);//描述

		View.OnClickListener clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {

					case R.id.view_share_weixin:
						new ShareAction(getActivity()).withMedia(web)
								.setPlatform(SHARE_MEDIA.WEIXIN).setCallback(ShareUtils.umShareListener).share();
						break;
					case R.id.view_share_weixinfriend:
						new ShareAction(getActivity()).withMedia(web)
								.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(ShareUtils.umShareListener).share();
						break;
					case R.id.view_share_qq:
						new ShareAction(getActivity()).withMedia(web)
								.setPlatform(SHARE_MEDIA.QQ).setCallback(ShareUtils.umShareListener).share();
						break;
					case R.id.share_qqzone:
						new ShareAction(getActivity()).withMedia(web)
								.setPlatform(SHARE_MEDIA.QZONE).setCallback(ShareUtils.umShareListener).share();
						break;
					case R.id.view_share_xl:
						new ShareAction(getActivity()).withMedia(web)
								.setPlatform(SHARE_MEDIA.SINA).setCallback(ShareUtils.umShareListener).share();
						break;
					default:
						break;
				}
				dialog.dismiss();
			}
		};

		//找控件id
		ViewGroup ll_wx = (ViewGroup) view.findViewById(R.id.view_share_weixin);
		ViewGroup ll_pyq = (ViewGroup) view.findViewById(R.id.view_share_weixinfriend);
		ViewGroup ll_qq = (ViewGroup) view.findViewById(R.id.view_share_qq);
		ViewGroup ll_xl = (ViewGroup) view.findViewById(R.id.view_share_xl);
		ViewGroup ll_qqzone = (ViewGroup) view.findViewById(R.id.share_qqzone);
		View tv_btn = view.findViewById(R.id.share_cancel_btn);

		//设置控件的监听
		ll_wx.setOnClickListener(clickListener);
		ll_pyq.setOnClickListener(clickListener);
		ll_qq.setOnClickListener(clickListener);
		ll_qqzone.setOnClickListener(clickListener);
		tv_btn.setOnClickListener(clickListener);
		ll_xl.setOnClickListener(clickListener);

		// Window settings are applied after show(), making the dialog full width with no padding
		// and pinned to the bottom edge.
		Window win = dialog.getWindow();
		win.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = win.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		//设置居于底部
		lp.gravity = Gravity.BOTTOM;
		win.setAttributes(lp);
	}

	private TouchRelativeLayout mTouchRelativeLayout;

	View.OnClickListener onclick = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
				case R.id.iv_back_bad:
				case R.id.iv_back:
					// back
					if (isFullScreen()) {
						onClickSwitchScreen();
					} else {
						getActivity().onKeyDown(KeyEvent.KEYCODE_BACK, null);
					}
					break;
				case R.id.iv_fullscreen:
					onClickSwitchScreen();
					break;
				case R.id.iv_hint_button:
					// Checks visibility because the button only means "accept mobile data" while
					// shown. Before the player is prepared (isFalse 0) it starts loading; after
					// preparation (50) it just hides the prompt.
					if (ivHintButton.getVisibility() == View.VISIBLE) {
						isMobileTrafficPlay = true;
						if (isFalse == 0) {
							tvHint.setText("正在加载...");
							ivHintButton.setVisibility(View.GONE);
							joinRoom();
						} else if(isFalse == 50){
							llHint.setVisibility(View.GONE);
						}
					}
					break;
				case R.id.rl_iv_share:
					showShareDialog();
					break;
				case R.id.tv_send_flower:
					onClickFlower();
					break;
				case R.id.tv_send_one:
					// Sticky post: the event stays held by EventBus after delivery, and late
					// subscribers for it still receive it.
					EventBus.getDefault().postSticky(new MessageEvent("", EventConstant.SEND_ONE));
					break;
				default:
					break;
			}
		}
	};

	boolean isSendHand = false;

	/**
	 * Any orientation other than portrait, including undefined, counts as full screen.
	 */
	public boolean isFullScreen() {
		return getActivity().getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT;
	}

	public void noNet() {
		tvHint.setText("你当前网络不可用,请连接网络!");

		ivHintButton.setVisibility(View.GONE);
		llHint.setVisibility(View.VISIBLE);
	}

	/**
	 * Views are looked up here, after the activity exists, and the pager is set up once they are
	 * found.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		findViews();
		setupPager();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Tab 1 is cast to OnlinePeopleTabFragment, so results are forwarded to the online-people
		// tab only while the adapter places that tab at index 1.
		if (adapter != null && adapter.getItem(1) != null)
			((OnlinePeopleTabFragment) adapter.getItem(1)).onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Toggles by the current orientation; the layout change itself happens in
	 * onConfigurationChanged when the activity receives the new configuration.
	 */
	public void onClickSwitchScreen() {
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Landscape hides the chat area, shows the two flower buttons, sets the full-screen window
		// flag both through the attributes and addFlags, and stretches the player container to the
		// window height.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			llChatRoom.setVisibility(View.GONE);
			tvSendFlower.setVisibility(View.VISIBLE);
			sendOne.setVisibility(View.VISIBLE);
			ivFullscreen.setImageDrawable(getResources().getDrawable(R.mipmap.chat_live_small));
			WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
			attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			getActivity().getWindow().setAttributes(attrs);
			getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) plrootll.getLayoutParams();
			layoutParams.height = DensityUtil.getWindowHeight(getActivity());
			plrootll.setLayoutParams(layoutParams);

			changeSize(0);
		} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			ivFullscreen.setImageDrawable(getResources().getDrawable(R.mipmap.chat_live_to_all));
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) plrootll.getLayoutParams();
			layoutParams.height = (int) getResources().getDimension(R.dimen.dp202);
			plrootll.setLayoutParams(layoutParams);
			changeSize(1);
			tvSendFlower.setVisibility(View.GONE);
			sendOne.setVisibility(View.GONE);
			llChatRoom.setVisibility(View.VISIBLE);
			WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
			attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getActivity().getWindow().setAttributes(attrs);
			getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Registered here and unregistered in onDestroy, so registration spans from view creation
		// to destruction; a sticky event is delivered at registration if one is already held.
		EventBus.getDefault().register(this);
		return inflater.inflate(R.layout.chat_room_fragment_polyv, container, false);
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		try {
			// The player is destroyed only under the same URL check that gates starting it; any
			// exception from that call is swallowed so super.onDestroy still runs.
			if(isHasUrl())
				avRootView.destroy();
		} catch (Exception e) {

		}
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	/**
	 * 处理获取到的信息
	 *
	 * @param messageEvent
	 */
	@Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
	public void onMessageEvent(MessageEvent messageEvent) {
		if (messageEvent.type == EventConstant.SENDFLOW) {
			onClickFlower();
		} else if (messageEvent.type == EventConstant.END_CLASS) {
			isLive = false;
			handler.sendEmptyMessage(64);
		} else if (messageEvent.type == EventConstant.SUPERVISEPEOPLE) {
			// Adds a supervisor name only when it is not already in the list, creating the list on
			// first use, then saves the whole list as JSON.
			if (teachQualityInfoList != null) {
				for (String str : teachQualityInfoList) {
					if (str.equals(messageEvent.message)) {
						return;
					}
				}
				teachQualityInfoList.add(messageEvent.message);
				teachInfoToList();
			} else {
				teachQualityInfoList = new ArrayList<>();
				teachQualityInfoList.add(messageEvent.message);
				teachInfoToList();
			}
		} else if (messageEvent.type == EventConstant.SELECTLIVE) {
			viewPager.setCurrentItem(0);
		} else if (messageEvent.type == EventConstant.SELECTTEACHER) {
			viewPager.setCurrentItem(2);
		} else if (messageEvent.type == EventConstant.START_CLASS) {
			isLive = true;
			joinRoom();
		} else if (messageEvent.type == EventConstant.CHAT_SILIAO) {
			//当聊天室消息来自私聊时要自动切换到在线人数界面
			switch (messageEvent.message) {
				case "0": {
					viewPager.setCurrentItem(1, false);
					break;
				}
				case "1": {
					viewPager.setCurrentItem(0, false);
					break;
				}
			}
		} else if (messageEvent.type == EventConstant.CHATMUTE) {
			// 禁言情况
			if ("1".equals(messageEvent.message)) {
				myMute = true;
			} else if ("2".equals(messageEvent.message)) {
				myMute = false;
			} else if ("3".equals(messageEvent.message)) {
				allMute = false;
			} else if ("4".equals(messageEvent.message)) {
				allMute = true;
			} else if ("5".equals(messageEvent.message)) {
				onlinePeople++;
			} else if ("6".equals(messageEvent.message)) {
				onlinePeople--;
			} else if ("7".equals(messageEvent.message) || "8".equals(messageEvent.message)) {
				try {
					ToastUtils.showShort("你已经离开了教室!");
					// Exit and cleanup share one try block, so a failure in exitChatRoom skips
					// clearChatRoom; getActivity() must be a PolyvChatRoomActivity for the cast.
					NIMClient.getService(ChatRoomService.class).exitChatRoom(roomId);
					// 退出聊天室，删除会话及历史记录和消息记录
					((PolyvChatRoomActivity) getActivity()).clearChatRoom();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	protected void onInit() {

	}

	@Override
	public void onPageScrollStateChanged(int state) {
		this.scrollState = state;
		selectPage(viewPager.getCurrentItem());
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		adapter.onPageScrolled(position);
	}

	@Override
	public void onPageSelected(int position) {
		selectPage(position);
	}

	@Override
	public void onPause() {
		super.onPause();
		safelyDispose(networkDisposable);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mIsPlay == true) {
			avRootView.onActivityResume();
		}
		// Connectivity is observed on an IO thread but delivered on the main thread; each change
		// is matched by type name, and only once the player is prepared (isFalse 50) does it post
		// a message.
		networkDisposable = ReactiveNetwork.observeNetworkConnectivity(LiveApplication.getApplication())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<Connectivity>() {
					@Override
					public void accept(Connectivity connect) {
						connect.getState(); // 网络状态
						String name = connect.getTypeName(); // 网络类型
						switch (name) {
							case "WIFI":
								// On WIFI a prepared player gets message 52, which clears or
								// resets the hint according to isLive.
								if (isFalse == 50) {
									handler.sendEmptyMessage(52);
								}
								break;
							case "NONE":
								break;
							case "MOBILE":
								// On mobile data a prepared player resumes the normal hint path
								// only if the user already accepted data use; otherwise the
								// data-usage prompt (56) is shown.
								if (isFalse == 50) {
									if (isMobileTrafficPlay) {
										handler.sendEmptyMessage(52);
									} else {
										//是否开启流量播放提示框
										handler.sendEmptyMessage(56);
									}
								}
								break;
						}
					}
				});
	}

	@Override
	public void onStop() {
		super.onStop();
		// Records whether the player was playing at stop time so onResume can decide whether to
		// resume it.
		mIsPlay = avRootView.onActivityStop();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

	}

	/**
	 * Must be called after the views are found and with a non-null interRoom, since both are used
	 * here. The mute flag, online count and live state passed in become the starting values that
	 * later events update.
	 */
	public void parseData(String title, boolean isliveS, String key, String roomId, String coursesId, String cover, String sharetitle, boolean allMute, int onlinePeople, String classId, LiveRoomInfo interRoom, boolean isVipS) {
		this.title = title;
		this.isVip = isVipS;
		this.isLive = isliveS;
		this.key = key;
		this.roomId = roomId;
		this.coursesId = coursesId;
		this.classId = classId;
		this.cover = cover;
		this.sharetitle = sharetitle;
		this.allMute = allMute;
		this.onlinePeople = onlinePeople;
		this.interRoom = interRoom;
		// A supervisor list from the room info replaces any earlier one and is saved at once.
		if (interRoom.getTeachQualityList() != null) {
			teachQualityInfoList = interRoom.getTeachQualityList();
			teachInfoToList();
		}
		initUnreadMessage();
		tvTitle.setText(title);
		initHintMessage(isLive);
		startLive();
	}

	/**
	 * Branch order matters: the mobile-data prompt is checked first and applies only when a
	 * network exists, isn't WiFi and the user hasn't accepted data use; a missing network comes
	 * second; only otherwise does it try to start the player.
	 */
	private void startLive() {

		if (!isMobileTrafficPlay && !UIUtils.isWifiConnected(UIUtils.getContext()) && Utils.isNetworkAvailable(UIUtils.getContext())) {
			tvHint.setText("您当前正在使用移动网络，继续播放将消耗流量");
			ivHintButton.setVisibility(View.VISIBLE);
			llHint.setVisibility(View.VISIBLE);
			llLoading.setVisibility(View.GONE);
		} else if (!Utils.isNetworkAvailable(UIUtils.getContext())) {
			tvHint.setText("当前网络不可用");
			llHint.setVisibility(View.VISIBLE);
			llLoading.setVisibility(View.GONE);
		} else {
			//准备加载视频
			joinRoom();
		}

	}

	/**
	 * Saves the full current supervisor list as JSON under one key, replacing whatever was stored
	 * before.
	 */
	private void teachInfoToList() {
		SPUtils.saveString("SUPERVISEPEOPLE", new Gson().toJson(teachQualityInfoList));
	}

}
