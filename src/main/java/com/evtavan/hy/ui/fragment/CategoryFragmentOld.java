/*
 * Shows a horizontal strip of top-level course categories, a block of sub-category grids for the
 * selected category below it, and a message badge on the top bar. Loading starts in init, which
 * runs when the view is created, on refresh and from the refresh frame. Init attaches a presenter
 * callback object, shows the loading layout, and then either posts cached JSON to the handler or
 * asks the presenter for fresh data. Both paths end in initView, which parses the list, builds the
 * adapter and grids, and switches the root layout to success or error. The selected position is
 * shared by the adapter, the item-click handler and the category click flags.
 */
package com.evtavan.hy.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.MyCategoryAdapter;
import com.evtavan.hy.base.BaseStatusFragment;
import com.evtavan.hy.core.category.presenter.QueryCatePresenter;
import com.evtavan.hy.core.category.view.QueryCateView;
import com.evtavan.hy.customview.ButtonGridView;
import com.evtavan.hy.manager.CacheManager;
import com.evtavan.hy.manager.LogManager;
import com.evtavan.hy.ui.activity.LoginMainActivity;
import com.evtavan.hy.ui.activity.SearchCourseActivity;
import com.evtavan.hy.ui.activity.SessionActivity;
import com.evtavan.hy.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.renlerio.common.config.Constant;
import com.renlerio.common.domain.Category;
import com.renlerio.common.domain.ViewType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * 描述： 大分类
 **/
public class CategoryFragmentOld  extends BaseStatusFragment {

  @BindView(R.id.lv_root)
  public RecyclerView lvRoot;
  @BindView(R.id.ll_item)
  public LinearLayout llItem;
  @BindView(R.id.fl_refresh)
  public FrameLayout flRefresh;
  @BindView(R.id.top_bar)
  LinearLayout mainTopBar;
  /**
   * Parsed top-level categories; replaced on every initView call and read by the scroll and
   * item-click listeners.
   */
  public List<Category> list;
  private boolean isFirst=true;
  private int REQUEST_CODE = 100;
  @BindView(R.id.iv_yuhua_left)
  ImageView ivYuhuaLeft;
  @BindView(R.id.iv_yuhua_right)
  ImageView ivYuhuaRight;
  public static final int REQUEST_CODE_ASK_PERMISSIONS = 101;
  private MyCategoryAdapter adapter;
  /**
   * Position of the selected category; it starts at 0 and is passed to the adapter when the
   * adapter is built.
   */
  private int index = 0;
  Unbinder unbinder;
  /**
   * Created once in init and updated by initMessage with the total unread message count.
   */
  private Badge homeBadge;
  @BindView(R.id.tv_cate_all)
  TextView tvCateAll;
  @BindView(R.id.ll_root_view)
  public RelativeLayout llRootView;
  private QueryCatePresenter mQueryCatePresenter;



  /**
   * A no-argument Handler uses the looper of the thread that creates the fragment; it carries
   * cached responses into initView.
   */
  @SuppressLint("HandlerLeak")
  Handler mHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        // 0x11 is the only message code handled; its obj is the cached response string.
        case 0x11:
          initView(msg.obj.toString());
          break;

      }
    }
  };

  /**
   * Success passes the JSON text to initView, each failure kind shows its matching error layout on
   * the root view, and the cache callbacks do nothing.
   */
  QueryCateView mQueryCateView = new QueryCateView() {
    @Override
    public void queryCateSuccess(JSONObject response) {
      initView(response.toString());
    }

    @Override
    public void queryCateFailed(String errorInfo) {
      showLayout(ViewType.SYSTEM_ERROR, llRootView, errorInfo);
    }

    @Override
    public void netError() {
      showLayout(ViewType.NETWORK_ERROR, llRootView);
    }

    @Override
    public void systemError() {
      showLayout(ViewType.SYSTEM_ERROR, llRootView);
    }

    @Override
    public void readCacheFaild() {
    }

    @Override
    public void readCacheSusccess(JSONObject response) {
    }
  };

  private void init() {
    // A new presenter is created and attached on every call, including each refresh.
    mQueryCatePresenter = new QueryCatePresenter(getContext());
    mQueryCatePresenter.attachView(mQueryCateView);
    // The badge is created only once, even though init can run many times.
    if (homeBadge == null) {
      homeBadge = new QBadgeView(getActivity()).bindTarget(mainTopBar).setBadgeNumber(0);
      homeBadge.setBadgeGravity(Gravity.END | Gravity.TOP);
    }
    showLayout(ViewType.LOAD, llRootView);
    String cache = CacheManager.getCache("queryCate");
    // The cache is used only when an entry exists and isFirst is false; sending a message means
    // initView runs later on the handler's looper instead of inside this call.
    if (cache != null && !isFirst) {
      Message message = new Message();
      message.what = 0x11;
      message.obj = cache;
      mHandler.sendMessage(message);
      // Returning here skips the network request, so cached data is the only source for this load.
      return;
    }
    //调用接口请求逻辑
    mQueryCatePresenter.getCate();
  }

  @Override
  @OnClick({R.id.fl_refresh, R.id.tv_try_again_two, R.id.tv_cate_all})
  public void click(View v) {
    switch (v.getId()) {
      // The refresh frame reruns the whole load through init.
      case R.id.fl_refresh:
        init();
        break;
      case R.id.tv_cate_all:

        break;
    }
  }

  /**
   * Expects text of the form {"data":{"list":[...]}}. A parse failure, a missing key, or an empty
   * list (list.get(0) throws) lands in the catch, which shows the system error layout and reports
   * the raw response.
   */
  private void initView(String response) {
    try {
      JSONObject jsonObject = new JSONObject(response);
      JSONObject dataJson = jsonObject.getJSONObject("data");
      String jsonList = dataJson.getJSONArray("list").toString();
      Gson gson = new Gson();
      list = gson.fromJson(jsonList, new TypeToken<ArrayList<Category>>() {
      }.getType());
      // Flags the first category as selected before the adapter is built.
      list.get(0).setClick(true);
      adapter = new MyCategoryAdapter(list, index, mContext);

      LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
      layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
      lvRoot.setLayoutManager(layoutManager);
      lvRoot.setAdapter(adapter);
      lvRoot.setOnScrollListener(new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
          super.onScrollStateChanged(recyclerView, newState);
          RecyclerView.LayoutManager currentLayoutManager = recyclerView.getLayoutManager();
          if (currentLayoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManagers = (LinearLayoutManager) currentLayoutManager;
            //获取最后一个可见的ItemPosition
            int lastVisibleItem = linearLayoutManagers.findLastVisibleItemPosition();
            int itemPosition = linearLayoutManagers.findFirstVisibleItemPosition();
            // The arrows update only when the scroll state changes. With 10 categories and items 3
            // to 9 visible, lastVisibleItem equals size - 1 (9), so only the left arrow shows.
            // When all items fit, the first check wins and the right arrow stays visible.
            if (itemPosition == 0) {
              ivYuhuaLeft.setVisibility(View.GONE);
              ivYuhuaRight.setVisibility(View.VISIBLE);
            } else if (lastVisibleItem == (list.size() - 1)) {
              ivYuhuaLeft.setVisibility(View.VISIBLE);
              ivYuhuaRight.setVisibility(View.GONE);
            } else {
              ivYuhuaLeft.setVisibility(View.VISIBLE);
              ivYuhuaRight.setVisibility(View.VISIBLE);
            }
          }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
          super.onScrolled(recyclerView, dx, dy);
        }
      });

      lvRoot.addOnItemTouchListener(new OnItemClickListener() {
        @Override
        public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
          // Tapping the category that is already selected changes nothing.
          if (index == position) {
            return;
          }
          tvCateAll.setText(list.get(position).getName() + "全部课程");
          // The flags are swapped before index moves, so index still points at the previous
          // selection when its flag is cleared.
          list.get(position).setClick(true);
          list.get(index).setClick(false);
          adapter.setNewData(list);
          index = position;
          ((MyCategoryAdapter) adapter).setIndex(index);
          // Rebuilds the grid area for the new category with one ButtonGridView per sub-category;
          // the flag argument is true only for i == 0, and i % 4 cycles through 0 to 3.
          llItem.removeAllViews();
          Category category = list.get(position);
          for (int i = 0; i < category.getCategorys().size(); i++) {
            Category subCategory = category.getCategorys().get(i);
            ButtonGridView buttonGridView = new ButtonGridView(mContext);
            buttonGridView.initData(subCategory, i == 0 ? true : false, category.getName(), i % 4);
            buttonGridView.setOnClickListener(new ButtonGridView.OnClickListener() {
              @Override
              public void onItemClick(String sw, String name) {

              }
            });
            llItem.addView(buttonGridView);
          }

        }
      });

      // Initial grids for the first category. For example, 3 sub-categories give i % 4 values of
      // 0, 1 and 2, and setLast(true) is called only for i = 2.
      llItem.removeAllViews();
      Category category = list.get(0);
      for (int i = 0; i < category.getCategorys().size(); i++) {
        Category subCategory = category.getCategorys().get(i);
        ButtonGridView buttonGridView = new ButtonGridView(mContext);
        buttonGridView.initData(subCategory, i == 0 ? true : false, category.getName(), i % 4);
        if (i == category.getCategorys().size() - 1) {
          buttonGridView.setLast(true);
        }

        llItem.addView(buttonGridView);
        buttonGridView.setOnClickListener(new ButtonGridView.OnClickListener() {
          @Override
          public void onItemClick(String sw, String name) {

          }
        });

      }

      // The success layout is shown only after the adapter and all grids are built.
      showLayout(ViewType.SUCCEED, llRootView);
    } catch (Exception e) {
      showLayout(ViewType.SYSTEM_ERROR, llRootView);
      LogManager.reportExceptionError(new HashMap<>(), response, e, Constant.queryCate);
    }


  }



  /**
   * Reads the total unread count from the NIM message service; if init has not yet created the
   * badge, nothing is updated.
   */
  public void initMessage(){
    int messageCount = NIMClient.getService(MsgService.class).getTotalUnreadCount();
    if (homeBadge != null) {
      homeBadge.setBadgeNumber(messageCount);
    }
  }

  @Override
  public int getlayoutId() {
    return R.layout.fragment_category_old;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @OnClick({R.id.ll_search, R.id.iv_message})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ll_search:
        startActivity(new Intent(getActivity(), SearchCourseActivity.class));
        break;
      case R.id.iv_message:
        // The message icon opens the login screen when the user is not logged in, and the session
        // screen otherwise.
        if (!SPUtils.getIsLogin()) {
          startActivity(new Intent(mContext, LoginMainActivity.class));
        } else {
          SessionActivity.start(getActivity());
        }
        break;
      default:
        break;
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Loading starts here because init uses the bound views mainTopBar and llRootView.
    init();
  }

  @Override
  protected void refresh() {
    // Refresh repeats the whole load, including creating a new presenter.
    init();
  }
}
