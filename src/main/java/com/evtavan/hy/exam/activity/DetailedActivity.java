/*
 * Drives one exam screen: it fetches a paper, or its graded result when reviewing, and splits the
 * server's questionGroup into five groups keyed "1" to "5". It turns every question into one
 * ViewPager page and fills five answer-card grids that mark which in-group positions are answered.
 * A start click unlocks the grids, swaps the menu for the answer area and may start a one-second
 * countdown; taps on each page record answers into answerMap or onto the Questions objects
 * themselves. On submit, initAnswer merges both sources into one JSON keyed by question id and
 * submit() sends it. Data flows init -> initData (network) -> initExam -> pager pages ->
 * initAnswer -> submit, and the index maps built in initExam tie grid positions, group positions
 * and page numbers together.
 */
package com.evtavan.hy.exam.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseActivity;
import com.evtavan.hy.customview.MaxInitGridView;
import com.evtavan.hy.exam.adapter.FillingAdapter;
import com.evtavan.hy.exam.adapter.JudgeAdapter;
import com.evtavan.hy.exam.adapter.PoolAdapter;
import com.evtavan.hy.exam.adapter.SelectAdapter;
import com.evtavan.hy.helper.SystemHelp;
import com.evtavan.hy.manager.LogManager;
import com.evtavan.hy.util.Base64;
import com.evtavan.hy.util.DateUtils;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.SVProgressHUD;
import com.evtavan.hy.util.StringUtil;
import com.evtavan.hy.util.UIUtils;
import com.evtavan.hy.util.Utility;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.miguelbcr.ui.rx_paparazzo2.RxPaparazzo;
import com.miguelbcr.ui.rx_paparazzo2.entities.FileData;
import com.renlerio.common.config.Constant;
import com.renlerio.common.domain.Option;
import com.renlerio.common.domain.Questions;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvent;
import com.yalantis.ucrop.UCrop;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Network callbacks, pager pages, grid listeners and the timer handler all read and write the
 * instance fields below, so those fields are the screen's shared state; the grid and pager lists
 * are only safe to touch after initData's success branch has run initExam.
 */
public class DetailedActivity extends BaseActivity {
    /**
     * Intent extra keys written by start() and read back in init(); both sides must use the same
     * constants.
     */
    private static final String EXAMID = "examId";
    private static final String IS_ANSWER = "isAnswer";
    @BindView(R.id.tv_index)
    public TextView tvIndex;
    @BindView(R.id.tv_type)
    public TextView tvType;
    @BindView(R.id.tv_submit)
    public TextView tvSubmit;
    @BindView(R.id.tv_answer)
    public TextView tvAnswer;
    @BindView(R.id.tv_date)
    public TextView tvDate;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_class)
    public TextView tvClass;
    @BindView(R.id.tv_start)
    public TextView tvStart;
    @BindView(R.id.vp_topic)
    public ViewPager vpTopic;
    @BindView(R.id.gv_dx)
    public MaxInitGridView gvDx;
    @BindView(R.id.gv_duox)
    public MaxInitGridView gvDuoX;
    @BindView(R.id.gv_pd)
    public MaxInitGridView gvPd;
    @BindView(R.id.gv_tk)
    public MaxInitGridView gvTk;
    @BindView(R.id.gv_wd)
    public MaxInitGridView gvWd;
    @BindView(R.id.v_dx)
    public View vDx;
    @BindView(R.id.ll_dx)
    public LinearLayout llDx;
    @BindView(R.id.v_duox)
    public View vDuox;
    @BindView(R.id.ll_duox)
    public LinearLayout llDuox;
    @BindView(R.id.v_pd)
    public View vPd;
    @BindView(R.id.ll_pd)
    public LinearLayout llPd;
    @BindView(R.id.v_tk)
    public View vTk;
    @BindView(R.id.ll_tk)
    public LinearLayout llTk;
    @BindView(R.id.v_wd)
    public View vWd;
    @BindView(R.id.ll_wd)
    public LinearLayout llWd;
    @BindView(R.id.ll_menu)
    public LinearLayout llMenu;
    @BindView(R.id.ll_answer)
    public LinearLayout llAnswer;
    /**
     * Type codes compared with Questions.getQuestionTypeCode(); the same strings "1" to "5" are
     * also the keys looked up in questionGroup.
     */
    private String examId, dxt = "1", duoxt = "2", tkt = "3", pdt = "4", wdt = "5";
    /**
     * True while taking the exam; false opens review mode, where taps return early, the essay
     * field is disabled and score or result blocks are shown instead.
     */
    private boolean isAnswer = true;
    private Gson gson;
    /**
     * Static, so it is shared by every instance of this activity and replaced by each successful
     * load; initExam reads it right after initData assigns it.
     */
    private static JSONObject questionGroup;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * minute starts at 30 but is overwritten by the paper's examDuration; paperType picks whether
     * a countdown runs (any value other than 0 and 1).
     */
    private int minute = 30, second = 0, paperType = 0;
    private PoolAdapter dxAdapter, duoxAdapter, pdAdapter, tkAdapter, wdAdapter;
    /**
     * Zero-based positions inside each group that count as answered; they are handed to the
     * matching PoolAdapter and pushed again through notifyData after each change.
     */
    private List<Integer> dxNums, duoxNums, pdNums,tkNums,wdNums;
    /**
     * topicList is the concatenation of the group lists in the order 1, 2, 3, 4, 5, so a
     * question's index in it is also its pager page index.
     */
    private List<Questions> dx, duox, pd,tk,wd, topicList;
    /**
     * One pre-inflated page view per question, index-aligned with topicList; the pager adapter's
     * count is this list's size.
     */
    List<View> viewItems = new ArrayList<View>();
    /**
     * isStart gates the grid clicks and changes what the start button does; isTimeOut makes sure
     * the time-up dialog is built once even though ticks may keep arriving.
     */
    private boolean isStart = false, isTimeOut = false;
    private ArrayList<String> filePaths = new ArrayList<>();
    /**
     * indexMap maps question id to its position inside its own group, and indexNumberMap maps id
     * to its global page index. Example: with 3 questions in group "1", the first question of
     * group "2" gets indexMap 0 and indexNumberMap 3.
     */
    private Map<String, Integer> indexMap = new HashMap<>(), indexNumberMap = new HashMap<>();
    /**
     * Question id to the chosen option rows for the choice and judge types; each entry stores the
     * row number as both key and value, and initAnswer joins the values into a comma string.
     */
    private Map<String, Map<String, String>> answerMap = new HashMap<>();
    /**
     * Per-group position to the server's answerResult, filled only for questions whose result is
     * non-empty and handed to each PoolAdapter.
     */
    private Map<Integer, String> dxMap = new HashMap<>(), duoxMap = new HashMap<>(), pdMap = new HashMap<>(),tkMap=new HashMap<>(),wdMap=new HashMap<>();

    /**
     * Entry point for other screens; isAnswer false opens the paper in review mode.
     */
    public static void start(Context context, String examId, boolean isAnswer) {
        Intent intent = new Intent();
        intent.setClass(context, DetailedActivity.class);
        intent.putExtra(EXAMID, examId);
        intent.putExtra(IS_ANSWER, isAnswer);
        context.startActivity(intent);
    }

    @Override
    public void init() {
        setBlueStatusBar();
        gson = new Gson();
        // Extras are read before initData, because the request needs examId and isAnswer picks the
        // endpoint; a missing IS_ANSWER extra defaults to answering mode.
        examId = getIntent().getStringExtra(EXAMID);
        isAnswer = getIntent().getBooleanExtra(IS_ANSWER, true);
        // The answered-position lists must exist before initData, since the adapters built in its
        // callback keep references to them.
        dxNums = new ArrayList<>();
        duoxNums = new ArrayList<>();
        pdNums = new ArrayList<>();
        tkNums=new ArrayList<>();
        wdNums=new ArrayList<>();
        topicList = new ArrayList<>();
        // In review mode the start button opens the paper read-only instead of starting an exam.
        if (!isAnswer) {
            tvStart.setText("查看详情");
        }
        // Runs last so that every list and map above is ready when the asynchronous response
        // arrives.
        initData();
    }

    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPUtils.getToken());
        map.put("pssId", examId);
        map.put("terminalType", "2");
        // The exam endpoint and the result endpoint are both expected to return the same
        // data.paper structure. A network error shows a toast, and the screen stays unfilled.
        OkHttpUtils.get().url(isAnswer ? Constant.getExamdetail : Constant.checkResultDetail).params(map).build().execute(
                new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        UIUtils.showToast("获取数据失败!");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            String status = object.optString("status");
                            // Status "0" is success; "6101" logs the user out; any other status
                            // shows the server's msg.
                            if ("0".equals(status)) {
                                JSONObject data = object.optJSONObject("data");
                                JSONObject paper = data.optJSONObject("paper");
                                setTitle(paper.optString("paperName"));
                                // The countdown later starts from this many minutes with second
                                // still at 0, for example examDuration 45 shows 45:00 and ticks
                                // down from there.
                                minute = paper.optInt("examDuration");
                                tvClass.setText("班级 ：" + paper.optString("classNane"));
                                tvDate.setText("时间 ：" + DateUtils.stampToDate(paper.optString("startTime")) + "至" + DateUtils.stampToDate(paper.optString("endTime")));
                                paperType = paper.optInt("paperType");
                                // Papers of type 0 or 1 show no duration and, in start handling,
                                // get no timer.
                                if(paperType!=1&&paperType!=0){
                                    tvTime.setVisibility(View.VISIBLE);
                                    tvTime.setText("时长 ：" + minute + "分钟");
                                }
                                // In review mode the score overwrites whatever the duration branch
                                // wrote into the same view.
                                if (!isAnswer) {
                                    tvTime.setVisibility(View.VISIBLE);
                                    tvTime.setText("得分 ：" + paper.optString("score") + "分");
                                }
                                // Each present key holds an object with a "questions" array whose
                                // length sizes that group's grid; an absent key hides the group's
                                // row and divider and leaves its adapter null.
                                questionGroup = paper.optJSONObject("questionGroup");
                                if (questionGroup.optJSONObject("1") != null) {
                                    dxAdapter = new PoolAdapter(mContext, questionGroup.optJSONObject("1").optJSONArray("questions").length(), dxNums, R.mipmap.id_redball, dxMap);
                                } else {
                                    llDx.setVisibility(View.GONE);
                                    vDx.setVisibility(View.GONE);
                                }
                                if (questionGroup.optJSONObject("2") != null) {
                                    duoxAdapter = new PoolAdapter(mContext, questionGroup.optJSONObject("2").optJSONArray("questions").length(), duoxNums, R.mipmap.id_redball, duoxMap);
                                } else {
                                    llDuox.setVisibility(View.GONE);
                                    vDuox.setVisibility(View.GONE);
                                }
                                if (questionGroup.optJSONObject("3") != null) {
                                    tkAdapter = new PoolAdapter(mContext, questionGroup.optJSONObject("3").optJSONArray("questions").length(), tkNums, R.mipmap.id_redball, tkMap);
                                } else {
                                    llTk.setVisibility(View.GONE);
                                    vTk.setVisibility(View.GONE);
                                }
                                if (questionGroup.optJSONObject("4") != null) {
                                    pdAdapter = new PoolAdapter(mContext, questionGroup.optJSONObject("4").optJSONArray("questions").length(), pdNums, R.mipmap.id_redball, pdMap);
                                } else {
                                    llPd.setVisibility(View.GONE);
                                    vPd.setVisibility(View.GONE);
                                }
                                if (questionGroup.optJSONObject("5") != null) {
                                    wdAdapter = new PoolAdapter(mContext, questionGroup.optJSONObject("5").optJSONArray("questions").length(), wdNums, R.mipmap.id_redball, wdMap);
                                } else {
                                    llWd.setVisibility(View.GONE);
                                    vWd.setVisibility(View.GONE);
                                }
                                // Adapters for absent groups are still null here, and their hidden
                                // grids get a null adapter.
                                gvDx.setAdapter(dxAdapter);
                                gvPd.setAdapter(pdAdapter);
                                gvDuoX.setAdapter(duoxAdapter);
                                gvTk.setAdapter(tkAdapter);
                                gvWd.setAdapter(wdAdapter);
                                // A grid position equals the question's index in dx, so the id
                                // found there leads through indexNumberMap to the page to show.
                                // Example: tapping the second cell picks dx.get(1), whose page
                                // index moves the pager; updateStatus then folds the answer card
                                // away again. Before start, taps do nothing.
                                gvDx.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        if (isStart) {
                                            int index = indexNumberMap.get(dx.get(position).getId());
                                            vpTopic.setCurrentItem(index);
                                            updateStatus();
                                        }
                                    }
                                });
                                gvDuoX.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        if (isStart) {
                                            int index = indexNumberMap.get(duox.get(position).getId());
                                            vpTopic.setCurrentItem(index);
                                            updateStatus();
                                        }
                                    }
                                });
                                gvPd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        if (isStart) {
                                            int index = indexNumberMap.get(pd.get(position).getId());
                                            vpTopic.setCurrentItem(index);
                                            updateStatus();
                                        }
                                    }
                                });
                                gvTk.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        if (isStart) {
                                            int index = indexNumberMap.get(tk.get(position).getId());
                                            vpTopic.setCurrentItem(index);
                                            updateStatus();
                                        }
                                    }
                                });
                                gvWd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        if (isStart) {
                                            int index = indexNumberMap.get(wd.get(position).getId());
                                            vpTopic.setCurrentItem(index);
                                            updateStatus();
                                        }
                                    }
                                });
                                // Must come after the grids are set up, because initExam fills the
                                // result maps that the adapters were just given.
                                initExam();
                            } else if ("6101".equals(status)) {
                                SystemHelp.logout(mContext);
                            } else {
                                UIUtils.showToast(object.optString("msg"));
                            }
                        } catch (Exception e) {
                            // Any parse failure, including a missing "paper" or "questionGroup",
                            // ends here with the request parameters and raw response reported.
                            LogManager.reportExceptionError(map, response, e, Constant.getExamList);
                            UIUtils.showToast(UIUtils.getResourcesString(R.string.error_json));
                        }
                    }
                });

    }

    /**
     * For each present group, Gson turns the questions array into Questions, and each question's
     * questionOption string is parsed a second time into its Option list. The loop records results
     * and in-group positions, then appends the group to topicList. A second pass numbers every
     * question globally and inflates one page each before the pager adapter is attached.
     */
    private void initExam() {
        if (questionGroup.optJSONObject("1") != null) {
            JSONArray questions = questionGroup.optJSONObject("1").optJSONArray("questions");
            dx = gson.fromJson(questions.toString(), new TypeToken<ArrayList<Questions>>() {
            }.getType());
            if (dx != null && dx.size() > 0) {
                for (int i = 0; i < dx.size(); i++) {
                    Questions question = dx.get(i);
                    List<Option> option = gson.fromJson(question.getQuestionOption(), new TypeToken<ArrayList<Option>>() {
                    }.getType());
                    question.setOption(option);
                    // Only questions with a non-empty answerResult get an entry, keyed by their
                    // position in this group.
                    if (!StringUtil.isNull(question.getAnswerResult()))
                        dxMap.put(i, question.getAnswerResult());
                    indexMap.put(question.getId(), i);
                }
                // Appending group by group is what makes the page order 1, 2, 3, 4, 5 and keeps
                // indexNumberMap in step with the pager.
                topicList.addAll(dx);
            }
        }
        if (questionGroup.optJSONObject("2") != null) {
            JSONArray questions = questionGroup.optJSONObject("2").optJSONArray("questions");
            duox = gson.fromJson(questions.toString(), new TypeToken<ArrayList<Questions>>() {
            }.getType());
            if (duox != null && duox.size() > 0) {
                for (int i = 0; i < duox.size(); i++) {
                    Questions question = duox.get(i);
                    List<Option> option = gson.fromJson(question.getQuestionOption(), new TypeToken<ArrayList<Option>>() {
                    }.getType());
                    question.setOption(option);
                    if (!StringUtil.isNull(question.getAnswerResult()))
                        duoxMap.put(i, question.getAnswerResult());
                    indexMap.put(question.getId(), i);
                }
                topicList.addAll(duox);
            }
        }
        if (questionGroup.optJSONObject("3") != null) {
            JSONArray questions = questionGroup.optJSONObject("3").optJSONArray("questions");
            tk = gson.fromJson(questions.toString(), new TypeToken<ArrayList<Questions>>() {
            }.getType());
            if (tk != null && tk.size() > 0) {
                for (int i = 0; i < tk.size(); i++) {
                    Questions question = tk.get(i);
                    List<Option> option = gson.fromJson(question.getQuestionOption(), new TypeToken<ArrayList<Option>>() {
                    }.getType());
                    question.setOption(option);
                    if (!StringUtil.isNull(question.getAnswerResult()))
                        tkMap.put(i, question.getAnswerResult());
                    indexMap.put(question.getId(), i);
                }
                topicList.addAll(tk);
            }
        }
        if (questionGroup.optJSONObject("4") != null) {
            JSONArray questions = questionGroup.optJSONObject("4").optJSONArray("questions");
            pd = gson.fromJson(questions.toString(), new TypeToken<ArrayList<Questions>>() {
            }.getType());
            if (pd != null && pd.size() > 0) {
                for (int i = 0; i < pd.size(); i++) {
                    Questions question = pd.get(i);
                    List<Option> option = gson.fromJson(question.getQuestionOption(), new TypeToken<ArrayList<Option>>() {
                    }.getType());
                    question.setOption(option);
                    if (!StringUtil.isNull(question.getAnswerResult()))
                        pdMap.put(i, question.getAnswerResult());
                    indexMap.put(question.getId(), i);
                }
                topicList.addAll(pd);
            }
        }
        if (questionGroup.optJSONObject("5") != null) {
            JSONArray questions = questionGroup.optJSONObject("5").optJSONArray("questions");
            wd = gson.fromJson(questions.toString(), new TypeToken<ArrayList<Questions>>() {
            }.getType());
            if (wd != null && wd.size() > 0) {
                for (int i = 0; i < wd.size(); i++) {
                    Questions question = wd.get(i);
                    List<Option> option = gson.fromJson(question.getQuestionOption(), new TypeToken<ArrayList<Option>>() {
                    }.getType());
                    question.setOption(option);
                    if (!StringUtil.isNull(question.getAnswerResult()))
                        wdMap.put(i, question.getAnswerResult());
                    indexMap.put(question.getId(), i);
                }
                topicList.addAll(wd);
            }
        }
        // j is the global page index; each page view is inflated with no parent so the pager can
        // attach and detach it later.
        for (int j = 0; j < topicList.size(); j++) {
            Questions questions = topicList.get(j);
            indexNumberMap.put(questions.getId(), j);
            final View convertView = getLayoutInflater().inflate(R.layout.item_exercises_option, null);
            viewItems.add(convertView);
        }
        // Set only after viewItems is complete, since getCount reads its size.
        vpTopic.setAdapter(new pageAdapter());
        // setIndex runs on every scroll callback and reads the pager's current item, so the header
        // follows both swipes and programmatic page changes.
        vpTopic.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                setIndex();
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Single handler for the back arrow, the submit link on the last page, the answer-card toggle
     * and the start/submit button.
     */
    @OnClick({R.id.iv_back, R.id.tv_submit, R.id.tv_answer, R.id.tv_start})
    public void click(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.iv_back:
                // Leaving asks for confirmation only during a started exam in answering mode;
                // review mode and a not-yet-started exam close at once.
                if (isStart && isAnswer) {
                    new AlertDialog.Builder(mContext).setMessage("正在考试中，是否退出考试").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).setNegativeButton("取消", null).show();
                } else {
                    finish();
                }
                break;
            case R.id.tv_start:
                // After start, the same button becomes the submit button and goes through the same
                // confirmation as tv_submit.
                if (isStart) {
                    new AlertDialog.Builder(mContext).setMessage("确定交卷吗").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            initAnswer();
                        }
                    }).setNegativeButton("取消", null).show();
                } else {
                    // TimerTask runs on the Timer's own thread, so it only posts a Message; the
                    // handler field, created with the activity on the main thread, does the view
                    // updates.
                    if(paperType!=1&&paperType!=0&&isAnswer){

                    timerTask = new TimerTask() {
                        @Override
                        public void run() {
                            Message message = new Message();
                            message.what = 0;
                            handler.sendMessage(message);
                        }
                    };
                    timer = new Timer();
                    // First tick fires at once, then every 1000 ms until time runs out or
                    // onDestroy cancels the timer.
                    timer.schedule(timerTask, 0, 1000);
                    }
                    // This swaps the intro menu for the answer area; setting isStart unlocks the
                    // grid clicks and turns the button into submit.
                    llMenu.setVisibility(View.GONE);
                    llAnswer.setVisibility(View.VISIBLE);
                    isStart = true;
                    tvStart.setText("交 卷");
                    if (!isAnswer) {
                        // In review mode the button has no further job once the paper is open, so
                        // it is hidden.
                        tvStart.setVisibility(View.GONE);
                    }
                    tvAnswer.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_answer:
                updateStatus();
                break;
            case R.id.tv_submit:
                new AlertDialog.Builder(mContext).setMessage("确定交卷吗").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        initAnswer();
                    }
                }).setNegativeButton("取消", null).show();
                break;
        }
    }

    /**
     * Fill-in answers live in each question's own answer map rather than in answerMap, so answered
     * positions for that group are rebuilt here from topicList before the card is shown. A
     * position is added once and never removed by this loop. The two layout blocks then swap
     * visibility, so each call toggles between the menu and the answer area.
     */
    private void updateStatus() {
        for(Questions questions:topicList){
            if(tkt.equals(questions.getQuestionTypeCode())){
                if(questions.getAnswerMap().size()>0){
                    int num =indexMap.get(questions.getId());
                    if(!tkNums.contains(num)){
                        tkNums.add(num);
                    }
                }
            }
        }
        if(tkAdapter!=null){
            tkAdapter.notifyData(tkNums);

        }
        llMenu.setVisibility(llMenu.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
        llAnswer.setVisibility(llAnswer.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
        // The label comparison uses the exact button text; each call switches it between the card
        // label and the collapse label.
        tvAnswer.setText(tvAnswer.getText().equals("答题卡") ? "收起" : "答题卡");
    }

    /**
     * Each tick counts the clock down one second and formats it as mm:ss with a leading zero under
     * 10. Example: minute 2, second 0 becomes 1:59 shown as "01:59"; minute 0, second 5 becomes
     * "00:04". At 0:00 the submit dialog appears once and the timer stops.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (minute == 0) {
                if (second == 0) {
                    if (!isTimeOut) {
                        isTimeOut = true;
                        // Not cancellable, so the only way out is confirming, which submits the
                        // collected answers.
                        new AlertDialog.Builder(mContext).setCancelable(false).setMessage("考试时间到，即将交卷").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                initAnswer();
                            }
                        }).show();
                    }
                    // Cancelling here stops further ticks; any tick already queued lands in this
                    // branch again and is kept silent by isTimeOut.
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    if (timerTask != null) {
                        timerTask = null;
                    }
                } else {
                    second--;
                    if (second >= 10) {
                        // Inside the minute == 0 branch the minute is always a single digit, so
                        // the leading "0" is written unconditionally.
                        tvTitle.setText("倒计时：0" + minute + ":" + second);
                    } else {
                        tvTitle.setText("倒计时：0" + minute + ":0" + second);
                    }
                }
            } else {
                // Borrowing a minute: 5:00 becomes 4:59, shown as "04:59".
                if (second == 0) {
                    second = 59;
                    minute--;
                    if (minute >= 10) {
                        tvTitle.setText("倒计时：" + minute + ":" + second);
                    } else {
                        tvTitle.setText("倒计时：0" + minute + ":" + second);
                    }

                } else {
                    second--;
                    if (second >= 10) {
                        if (minute >= 10) {
                            tvTitle.setText("倒计时：" + minute + ":" + second);
                        } else {
                            tvTitle.setText("倒计时：0" + minute + ":" + second);
                        }

                    } else {
                        if (minute >= 10) {
                            tvTitle.setText("倒计时：" + minute + ":0" + second);
                        } else {
                            tvTitle.setText("倒计时：0" + minute + ":0" + second);
                        }
                    }
                }
            }
        }
    };

    /**
     * Shows the current question's position inside its own group over that group's size, plus the
     * group label. Example: the third question of a four-question group "2" shows "3/4". A type
     * code outside "1" to "5" leaves the counter unchanged and sets an empty label.
     */
    void setIndex() {
        Questions questions = topicList.get(vpTopic.getCurrentItem());
        String type = questions.getQuestionTypeCode();
        // Unboxing indexMap's value needs every question id to have been registered in initExam.
        int num = indexMap.get(questions.getId());
        String encoValue = "";
        if (dxt.equals(type)) {
            encoValue = "单选题";
            tvIndex.setText((num + 1) + "/" + dx.size());
        } else if (duoxt.equals(type)) {
            encoValue = "多选题";
            tvIndex.setText((num + 1) + "/" + duox.size());
        } else if (pdt.equals(type)) {
            encoValue = "判断题";
            tvIndex.setText((num + 1) + "/" + pd.size());

        } else if (tkt.equals(type)) {
            encoValue = "填空题";
            tvIndex.setText((num + 1) + "/" + tk.size());
        } else if (wdt.equals(type)) {
            encoValue = "问答题";
            tvIndex.setText((num + 1) + "/" + wd.size());
        }
        if (isAnswer) {
            // The submit link appears only on the last page while answering, for example with 12
            // pages when the current item is 11.
            if (viewItems.size() == (vpTopic.getCurrentItem() + 1)) {
                tvSubmit.setVisibility(View.VISIBLE);
            } else {
                tvSubmit.setVisibility(View.GONE);
            }
        }
        tvType.setText(encoValue);
    }

    /**
     * Page views are inflated up front; instantiateItem binds a fresh holder, adapters and
     * listeners to the stored view every time the pager creates that page, and destroyItem only
     * removes the view from the container.
     */
    class pageAdapter extends PagerAdapter {
        /**
         * Holds the view of the most recently instantiated page; instantiateItem reads it only
         * within one call.
         */
        View convertView;

        @Override
        public int getCount() {
            return viewItems.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Works because instantiateItem returns the page view itself as the key object.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(viewItems.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new holder is made on each instantiation; it is captured by the listeners below
            // rather than stored on the view.
            final ViewHolder holder = new ViewHolder();
            final Questions questions = topicList.get(position);
            convertView = viewItems.get(position);
            holder.mlvOptions = (ListView) convertView.findViewById(R.id.mlv_options);
            holder.web = (WebView) convertView.findViewById(R.id.web);
            holder.llImage = (LinearLayout) convertView.findViewById(R.id.ll_image);
            holder.llFile = (LinearLayout) convertView.findViewById(R.id.ll_file);
            holder.llUpload = (LinearLayout) convertView.findViewById(R.id.ll_upload);
            holder.llMultimedia = (LinearLayout) convertView.findViewById(R.id.ll_multimedia);
            holder.etContent = (EditText) convertView.findViewById(R.id.et_content);
            holder.ll1 = (LinearLayout) convertView.findViewById(R.id.ll1);
            holder.ll2 = (LinearLayout) convertView.findViewById(R.id.ll2);
            holder.ll3 = (LinearLayout) convertView.findViewById(R.id.ll3);
            holder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
            holder.tv2 = (TextView) convertView.findViewById(R.id.tv2);
            holder.tv3 = (TextView) convertView.findViewById(R.id.tv3);
            holder.tv4 = (TextView) convertView.findViewById(R.id.tv4);
            holder.tv5 = (TextView) convertView.findViewById(R.id.tv5);
            holder.tv6 = (TextView) convertView.findViewById(R.id.tv6);
            holder.iv1 = (ImageView) convertView.findViewById(R.id.iv1);
            // The result block ll1 is hidden while answering and filled in review mode.
            if(isAnswer){
                holder.ll1.setVisibility(View.GONE);
            }else{
                holder.ll1.setVisibility(View.VISIBLE);

                // For the choice and judge types, answerResult "1" shows the correct icon and text
                // and "2" the wrong ones; any other value hides the block. Answers are
                // comma-separated option indices turned into letters by getLetter.
                if (dxt.equals(questions.getQuestionTypeCode())||duoxt.equals(questions.getQuestionTypeCode())||pdt.equals(questions.getQuestionTypeCode())) {
                    if ("1".equals(questions.getAnswerResult())) {
                        holder.iv1.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.zhengque));
                        holder.tv1.setTextColor(ContextCompat.getColor(mContext, R.color.green));
                        holder.tv1.setText("正确");
                    } else if ("2".equals(questions.getAnswerResult())) {
                        holder.iv1.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.cuowu));
                        holder.tv1.setTextColor(ContextCompat.getColor(mContext, R.color.icon_red));
                        holder.tv1.setText("错误");
                    }else {
                        holder.ll1.setVisibility(View.GONE);
                    }
                    // This check repeats the outer !isAnswer test, so inside this branch tv4 and
                    // tv5 are hidden every time.
                    if(!isAnswer){
                        holder.tv4.setVisibility(View.GONE);
                        holder.tv5.setVisibility(View.GONE);
                    }
                    holder.tv2.setText("正确答案 : " + getLetter(questions.getQuestionAnswer()));
                    holder.tv3.setText("你的选择 : " + getLetter(questions.getStudentAnswer()));
                    holder.tv6.setText("解析 : " + getAnswerExplanation(questions.getAnswerExplanation()));
                }else if (tkt.equals(questions.getQuestionTypeCode())||wdt.equals(questions.getQuestionTypeCode())) {
                    holder.ll2.setVisibility(View.GONE);
                    holder.ll3.setVisibility(View.GONE);
                    holder.tv4.setText("得分 : " + questions.getAnswerScore());
                    holder.tv5.setText("老师评语 : " + getJsonText(questions.getAnswerComment()));
                    holder.tv6.setText("解析 : " + getAnswerExplanation(questions.getAnswerExplanation()));
                }
            }
            try {
                // questionContent is a JSON string with "text" and an optional "multimedia" array;
                // the page number shown is position + 1, which counts across all groups. Invalid
                // JSON goes to the catch below.
                JSONObject jsonObject = new JSONObject(questions.getQuestionContent());
                WebSettings webSettings = holder.web.getSettings();
                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                webSettings.setUseWideViewPort(true);
                webSettings.setLoadWithOverviewMode(true);
                holder.web.loadDataWithBaseURL(null, forHtml((position + 1) + "、" + jsonObject.optString("text"), jsonObject), "text/html", "utf-8", null);
                // Single and multiple choice share SelectAdapter; the adapter is told isAnswer as
                // well.
                if (dxt.equals(questions.getQuestionTypeCode()) || duoxt.equals(questions.getQuestionTypeCode())) {


                    final SelectAdapter adapter = new SelectAdapter(questions, mContext, isAnswer);
                    holder.mlvOptions.setAdapter(adapter);
                    Utility.setListViewHeightBasedOnChildren(holder.mlvOptions);
                    holder.mlvOptions.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // In review mode taps change nothing.
                            if(!isAnswer){
                                return;
                            }
                            // For type "2" only the tapped option is toggled and the other options
                            // are left alone. Example: taps on rows 1 and 3 give the map
                            // {"1":"1","3":"3"}; tapping row 1 again leaves {"3":"3"}. The grid
                            // entry is kept while the map is non-empty and removed when it
                            // empties.
                            for (int j = 0; j < questions.getOption().size(); j++) {
                                Option option = questions.getOption().get(j);
                                if (duoxt.equals(questions.getQuestionTypeCode())) {
                                    if (position == j) {
                                        Map<String, String> map = new HashMap<String, String>();
                                        // Reusing the stored map lets earlier selections on this
                                        // question accumulate across taps.
                                        if (answerMap.get(questions.getId()) != null)
                                            map = answerMap.get(questions.getId());
                                        // isSelect is read before it is flipped further down, so
                                        // an unselected option is added and a selected one
                                        // removed.
                                        if (!option.isSelect()) {
                                            map.put(position + "", position + "");
                                        } else {
                                            map.remove(position + "");
                                        }
                                        if (map.size() > 0) {
                                            int index = indexMap.get(questions.getId());
                                            if (!duoxNums.contains(index)) {
                                                duoxNums.add(index);
                                                duoxAdapter.notifyData(duoxNums);
                                            }
                                        } else {
                                            int index = indexMap.get(questions.getId());
                                            if (duoxNums.contains(index)) {
                                                duoxNums.remove(Integer.valueOf(index));
                                                duoxAdapter.notifyData(duoxNums);
                                            }
                                        }
                                        answerMap.put(questions.getId(), map);
                                        option.setSelect(!option.isSelect());
                                    }

                                } else {
                                    // For the other choice type, the tapped row replaces any
                                    // earlier answer with a one-entry map, every other option is
                                    // deselected, and after 500 ms the pager moves to the next
                                    // page.
                                    if (position == j) {
                                        int index = indexMap.get(questions.getId());
                                        if (!dxNums.contains(index)) {
                                            dxNums.add(index);
                                            dxAdapter.notifyData(dxNums);
                                        }
                                        Map<String, String> map = new HashMap<String, String>();
                                        map.put(position + "", position + "");
                                        answerMap.put(questions.getId(), map);
                                        option.setSelect(true);
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                vpTopic.setCurrentItem(vpTopic.getCurrentItem() + 1, true);
                                            }
                                        }, 500);
                                    } else {
                                        option.setSelect(false);
                                    }
                                }

                            }
                            // Refreshes the option list with the new selection flags.
                            adapter.notifyData(questions);
                        }
                    });
                } else if (tkt.equals(questions.getQuestionTypeCode())) {
                    // slot number -> answer text, filled from the submitted answer when reviewing
                    Map map = new HashMap<>();
                    if (!isAnswer) {
                        // In review mode the submitted answer is a JSON array of {slot, answer}
                        // objects; a value that does not parse throws into the catch below and
                        // shows the error toast.
                        JSONArray slotArray = new JSONArray(questions.getStudentAnswer());
                        for (int j = 0; j < slotArray.length(); j++) {
                            JSONObject slotObject = slotArray.getJSONObject(j);
                            map.put(slotObject.optInt("slot"), slotObject.optString("answer"));
                        }
                    }
                    // While answering the map is empty, so FillingAdapter starts with no prefilled
                    // slots.
                    FillingAdapter fillingAdapter = new FillingAdapter(questions, mContext, map);
                    holder.mlvOptions.setAdapter(fillingAdapter);
                    Utility.setListViewHeightBasedOnChildren(holder.mlvOptions);
                }
                // Not chained with else, but the type codes exclude one another, so at most one of
                // these branches runs per page.
                if (pdt.equals(questions.getQuestionTypeCode())) {
                    final JudgeAdapter adapter = new JudgeAdapter(questions, mContext, isAnswer);
                    holder.mlvOptions.setAdapter(adapter);
                    Utility.setListViewHeightBasedOnChildren(holder.mlvOptions);

                    holder.mlvOptions.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            if(!isAnswer){
                                return;
                            }
                            // Row 0 sets the question's studentAnswer to "true" and any other row
                            // to "false"; what initAnswer submits for this type is the row number
                            // stored in answerMap, "0" or "1".
                            if (position == 0) {
                                questions.setStudentAnswer("true");
                            } else {
                                questions.setStudentAnswer("false");
                            }
                            Map<String, String> map = new HashMap<String, String>();
                            map.put(position + "", position + "");
                            answerMap.put(questions.getId(), map);
                            int index = indexMap.get(questions.getId());
                            if (!pdNums.contains(index)) {
                                pdNums.add(index);
                                pdAdapter.notifyData(pdNums);
                            }
                            adapter.notifyData(questions);
                            // Like single choice, a judge answer advances to the next page after
                            // 500 ms.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    vpTopic.setCurrentItem(vpTopic.getCurrentItem() + 1, true);
                                }
                            }, 500);
                        }
                    });
                } else if (wdt.equals(questions.getQuestionTypeCode())) {
                    // Review mode shows the "text" field of the submitted answer and disables
                    // editing.
                    if(!isAnswer){
                        holder.etContent.setText(getJsonText(questions.getStudentAnswer()));
                        holder.etContent.setEnabled(false);
                    }
                    holder.etContent.setVisibility(View.VISIBLE);
                    holder.llMultimedia.setVisibility(View.VISIBLE);
                    // The option list is measured and then hidden; essays use the text field and
                    // the multimedia area instead.
                    Utility.setListViewHeightBasedOnChildren(holder.mlvOptions);
                    holder.mlvOptions.setVisibility(View.GONE);
                    holder.llImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(!isAnswer){
                                return;
                            }
                            // Opens the gallery through RxPaparazzo with UCrop cropping styled in
                            // the app colors; the work is subscribed on the io scheduler and the
                            // result is delivered on the main thread.
                            int color = ContextCompat.getColor(mContext, R.color.colorPrimary);
                            UCrop.Options options = new UCrop.Options();
                            options.setToolbarColor(color);
                            options.setStatusBarColor(ContextCompat.getColor(mContext, R.color.colorPrimaryDark));
                            options.setActiveWidgetColor(color);

                            RxPaparazzo.single(DetailedActivity.this).crop(options).usingGallery().subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<com.miguelbcr.ui.rx_paparazzo2.entities.Response<DetailedActivity, FileData>>() {
                                        @Override
                                        public void accept(com.miguelbcr.ui.rx_paparazzo2.entities.Response<DetailedActivity, FileData> response) throws Exception {
                                            // A picked image gets a preview row tagged with its
                                            // file name, and its pixel size is encoded as
                                            // "##height##width". Example: an 800x600 image gives
                                            // "##800##600", which upload() later appends to the
                                            // server path under the file name key.
                                            if (response.resultCode() == RESULT_OK) {
                                                progressDialog.show();
                                                File file = response.data().getFile();
                                                final View viewItem = View.inflate(mContext, R.layout.item_upload, null);
                                                ImageView iv1 = (ImageView) viewItem.findViewById(R.id.iv1);
                                                ImageView iv2 = (ImageView) viewItem.findViewById(R.id.iv2);
                                                ProgressBar pb1 = (ProgressBar) viewItem.findViewById(R.id.pb1);
                                                TextView tv1 = (TextView) viewItem.findViewById(R.id.tv1);
                                                Bitmap addBmp = BitmapFactory.decodeFile(file.getPath());
                                                int height = addBmp.getHeight();
                                                int width = addBmp.getWidth();
                                                String value = "##" + String.valueOf(height) + "##" + String.valueOf(width);
                                                iv1.setImageBitmap(addBmp);
                                                tv1.setVisibility(View.VISIBLE);
                                                tv1.setText(file.getName());
                                                viewItem.setTag(file.getName());
                                                holder.llUpload.addView(viewItem);
                                                // The delete icon removes the preview row and drops
                                                // the image's entry from the question's multimedia
                                                // map by its tag.
                                                iv2.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        holder.llUpload.removeView(viewItem);
                                                        String name = viewItem.getTag().toString();
                                                        questions.getMultimediaMap().remove(name);
                                                    }
                                                });
                                                upload(file, questions.getMultimediaMap(), value);
                                            } else if (response.resultCode() == RESULT_CANCELED) {
                                                Toast.makeText(DetailedActivity.this, "取消相册访问", Toast.LENGTH_SHORT).show();
                                            } else {
                                                Toast.makeText(DetailedActivity.this, "未知错误！", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                        }
                    });
                    holder.llFile.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    // Losing focus saves the typed text into studentAnswer and adds or removes
                    // this position in the essay group's answered list. initAnswer clears the
                    // pager's focus first so the field being edited reports its text here before
                    // the answers are read.
                    holder.etContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (!hasFocus) {
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE); //隐藏软键盘
                                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                                questions.setStudentAnswer(holder.etContent.getText().toString());
                                if (!StringUtil.isNull(holder.etContent.getText().toString())) {
                                    int index = indexMap.get(questions.getId());
                                    if (!wdNums.contains(index)) {
                                        wdNums.add(index);
                                    }
                                } else {
                                    int index = indexMap.get(questions.getId());
                                    if (wdNums.contains(index)) {
                                        wdNums.remove(Integer.valueOf(index));
                                    }
                                }
                                wdAdapter.notifyData(wdNums);
                            }
                        }
                    });
                }
            } catch (Exception e) {
                // Any exception while binding, such as invalid content JSON, shows a toast with
                // its message; the page is still added below, possibly half bound.
                UIUtils.showToast("出错了" + e.getMessage());
            }
            // The page view is added and returned on both the success and the error path.
            container.addView(convertView);
            return convertView;
        }
    }

    /**
     * Wraps the question text in a styled HTML page and replaces each "{{i}}" placeholder with an
     * img tag for multimedia[i].url. Example: "see {{0}}" with one media entry becomes "see <img
     * src='u'/>". Entries that fail to parse leave their placeholder as it is.
     */
    private String forHtml(String content, JSONObject jsonObject) {
        String text = "<html><head><style>* {font-size:56px;}p {color:#FFFFFF;}</style><body>" + content + "</body></head></html>";
        JSONArray jsonArray = jsonObject.optJSONArray("multimedia");
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject media = jsonArray.getJSONObject(i);
                    text = text.replace("{{" + i + "}}",
                            "<img src='" + media.optString("url") + "'/>");
                } catch (JSONException e) {
                }
            }
        }
        return text;
    }

    /**
     * Returns the "text" field of a JSON string, or "" when the string is null or not JSON.
     */
    private String getAnswerExplanation(String str) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            return jsonObject.optString("text");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Same parsing as getAnswerExplanation: the "text" field, or "" when the string cannot be
     * read.
     */
    private String getJsonText(String str) {
        String txt = "";
        try {
            JSONObject jsonObject = new JSONObject(str);
            return jsonObject.optString("text");
        } catch (Exception e) {
        }
        return txt;
    }

    /**
     * Converts comma-separated option indices 0 to 8 into letters A to I; other tokens are skipped
     * and the trailing comma is cut. Example: "0,2" gives "A,C"; null or empty input gives "".
     */
    private String getLetter(String key) {
        String answer = "";
        if (!StringUtil.isNull(key)) {
            String[] strs = key.split(",");
            for (int i = 0; i < strs.length; i++) {
                String str = strs[i];
                if ("0".equals(str)) {
                    answer = answer + "A,";
                } else if ("1".equals(str)) {
                    answer = answer + "B,";
                } else if ("2".equals(str)) {
                    answer = answer + "C,";
                } else if ("3".equals(str)) {
                    answer = answer + "D,";
                } else if ("4".equals(str)) {
                    answer = answer + "E,";
                } else if ("5".equals(str)) {
                    answer = answer + "F,";
                } else if ("6".equals(str)) {
                    answer = answer + "G,";
                } else if ("7".equals(str)) {
                    answer = answer + "H,";
                } else if ("8".equals(str)) {
                    answer = answer + "I,";
                }
            }
        }
        return answer.length() > 1 ? answer.substring(0, answer.length() - 1) : answer;
    }

    /**
     * Joins the map's values with commas in HashMap iteration order, so {"3":"3","1":"1"} may come
     * out as "1,3" or "3,1"; an empty map gives "".
     */
    private String getMapValue(Map<String, String> map) {
        String result = "";
        Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            result = result + entry.getValue().toString() + ",";
        }
        return result.length() > 0 ? result.substring(0, result.length() - 1) : result;
    }


    /**
     * Builds one JSON object keyed by question id. Choice and judge answers come from answerMap as
     * comma strings, fill-in answers from each question's slot map as [{slot, answer}], and essays
     * as {text, multimedia} when they have text or images. A JSONException leaves the method
     * without calling submit().
     */
    private void initAnswer() {
        // Clearing focus runs the essay field's focus listener, so text still being typed is
        // stored before it is read below.
        vpTopic.clearFocus();
        JSONObject jsonObject = new JSONObject();
        try {
            for (Map.Entry<String, Map<String, String>> entry : answerMap.entrySet()) {
                Map<String, String> map = entry.getValue();
                jsonObject.put(entry.getKey(), getMapValue(map));
            }
            for (Questions questions : topicList) {
                if (tkt.equals(questions.getQuestionTypeCode())) {
                    Map<Integer, String> map = questions.getAnswerMap();
                    // Questions with no filled slot add no entry here.
                    if (map.size() > 0) {
                        JSONArray jsonArray = new JSONArray();
                        for (Map.Entry<Integer, String> entry : map.entrySet()) {
                            JSONObject slotAnswer = new JSONObject();
                            slotAnswer.put("slot", entry.getKey());
                            slotAnswer.put("answer", entry.getValue());
                            jsonArray.put(slotAnswer);
                        }
                        jsonObject.put(questions.getId(), jsonArray);
                    }
                }
                if (wdt.equals(questions.getQuestionTypeCode())) {
                    Map<String, String> multimediaMap = questions.getMultimediaMap();
                    JSONArray jsonArray = new JSONArray();
                    String text = "";
                    if(!StringUtil.isNull(questions.getStudentAnswer())){
                        text=questions.getStudentAnswer();
                    }
                    if (multimediaMap.size() > 0) {
                        for (Map.Entry<String, String> entry : multimediaMap.entrySet()) {
                            JSONObject imageInfo = new JSONObject();
                            // Each stored value has the form "path##height##width", so the split
                            // gives the path at index 0, the height at 1 and the width at 2.
                            // Example: "p##800##600" yields url p, height 800, width 600.
                            String value = entry.getValue().split("##")[0];
                            String height = entry.getValue().split("##")[1];
                            String width = entry.getValue().split("##")[2];
                            imageInfo.put("width", width);
                            imageInfo.put("height", height);
                            imageInfo.put("type", "1");
                            imageInfo.put("url", value);
                            jsonArray.put(imageInfo);
                        }
                        // text is only tested for emptiness below; the placeholders added for the
                        // images make an image-only answer count as non-empty. The object sent
                        // carries getStudentAnswer() itself as its "text".
                        text =  text + getSize(multimediaMap.size());
                    }
                    if(!StringUtil.isNull(text)){
                        String answer=questions.getStudentAnswer();
                        JSONObject jsonObjectAnswer = new JSONObject();
                        jsonObjectAnswer.put("text", answer);
                        jsonObjectAnswer.put("multimedia", jsonArray);
                        jsonObject.put(questions.getId(), jsonObjectAnswer);
                    }
                }
            }
            submit(jsonObject);
        } catch (JSONException e) {
        }
    }

    /**
     * Builds consecutive placeholders matching the "{{i}}" form that forHtml replaces. Example: 2
     * gives "{{0}}{{1}}"; 0 gives "".
     */
    private String getSize(int size) {
        String str = "";
        for (int i = 0; i < size; i++) {
            str = str + "{{" + i + "}}";
        }
        return str;
    }

    /**
     * Sends the whole answer JSON as one request parameter. A network error shows a toast, and the
     * screen stays open.
     */
    private void submit(JSONObject jsonObject) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", SPUtils.getToken());
        map.put("pssId", examId);
        map.put("answer", jsonObject.toString());
        map.put("terminalType", "2");
        OkHttpUtils.get().url(Constant.saveAnswer).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                UIUtils.showToast("获取数据失败!");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.optString("status");
                    // On success a dialog is shown; only confirming it posts the refresh event and
                    // closes the screen, while cancelling leaves the exam open.
                    if ("0".equals(status)) {

                    new AlertDialog.Builder(mContext).setMessage("提交成功").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Posted sticky, so a subscriber that registers after this screen
                            // closes still receives the refresh event.
                            EventBus.getDefault().postSticky(new MessageEvent(null, EventConstant.REFRESH_ANSWER));
                            finish();
                        }
                    }).setNegativeButton("取消", null).show();

                    } else if ("6101".equals(status)) {
                        SystemHelp.logout(mContext);
                    } else {
                        UIUtils.showToast(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    // A response that is not JSON is only printed; no message is shown.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Asks the server to start the session and, on status "0", applies the same start state as the
     * tv_start click. Unlike that click, the timer check here does not test isAnswer. Errors only
     * dismiss the progress dialog.
     */
    private void startAnswer() {
        progressDialog.show();
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", SPUtils.getToken());
        map.put("pssId", examId);
        map.put("terminalType", "2");
        OkHttpUtils.get().url(Constant.startExercise).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                progressDialog.dismiss();

            }

            @Override
            public void onResponse(String response, int id) {
                progressDialog.dismiss();
                try {
                    JSONObject object = new JSONObject(response);
                    String status = object.optString("status");
                    if ("0".equals(status)) {
                        if(paperType!=1&&paperType!=0){
                            timerTask = new TimerTask() {
                                @Override
                                public void run() {
                                    Message message = new Message();
                                    message.what = 0;
                                    handler.sendMessage(message);
                                }
                            };
                            timer = new Timer();
                            timer.schedule(timerTask, 0, 1000);
                        }
                        llMenu.setVisibility(View.GONE);
                        llAnswer.setVisibility(View.VISIBLE);
                        isStart = true;
                        tvStart.setText("交 卷");
                        if (!isAnswer) {
                            tvStart.setVisibility(View.GONE);
                        }
                        tvAnswer.setVisibility(View.VISIBLE);
                    } else if ("6101".equals(status)) {
                        SystemHelp.logout(mContext);
                    } else {
                        UIUtils.showToast(object.optString("msg"));
                    }
                } catch (Exception e) {
                    LogManager.reportExceptionError(map, response, e, Constant.getExamList);
                    UIUtils.showToast(UIUtils.getResourcesString(R.string.error_json));
                }

            }
        });

    }

    /**
     * Reads the whole file into memory, Base64-encodes it and posts it as the "img" parameter. On
     * success the server's "path" plus the size suffix is stored under the file name in the given
     * map, which is the question's multimedia map. A read failure sends an empty "img".
     */
    private void upload(final File file, final Map<String, String> map, final String value) {
        String imagePath = "";
        try {
            FileInputStream inputStream = new FileInputStream(file);
            byte[] bytes = new byte[(int) file.length()];
            inputStream.read(bytes);
            inputStream.close();
            imagePath = new String(Base64.encode(bytes));
        } catch (Exception e) {
        }

        final Map<String, String> params = new HashMap<String, String>();
        params.put("token", SPUtils.getToken());
        params.put("img", imagePath);
        params.put("terminalType", "2");

        OkHttpUtils.post().url(Constant.base64Upload).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // An unknown-host error only shows the network message; other errors are also
                // reported together with the request parameters.
                if (e instanceof UnknownHostException) {
                    UIUtils.showToast("网络异常");
                } else {
                    UIUtils.showToast("获取数据失败!");
                    LogManager.reportSystemError(params, e, Constant.base64Upload);
                }
                progressDialog.dismiss();

            }

            @Override
            public void onResponse(String response, int id) {
                progressDialog.dismiss();
                try {
                    JSONObject object = new JSONObject(response);
                    String status = object.optString("status");
                    // "data" is read before the status check, so a response without it goes to the
                    // catch branch whatever its status.
                    JSONObject data = object.getJSONObject("data");
                    if ("0".equals(status)) {
                        SVProgressHUD.showSuccessWithStatus(mContext, "上传成功");
                        map.put(file.getName(), data.optString("path") + value);
                    } else if ("6101".equals(status)) {
                        SystemHelp.logout(mContext);
                    } else {
                        LogManager.reportDataError(params, response, Constant.base64Upload);
                        SVProgressHUD.showErrorWithStatus(mContext, "上传失败");
                    }
                } catch (Exception e) {
                    LogManager.reportExceptionError(params, response, e, Constant.base64Upload);
                    UIUtils.showSystemErorrToast();
                }
            }
        });
    }

    /**
     * Sends the file as a multipart part named after the file, with its extension in the "file"
     * parameter. Example: "notes.pdf" gives "pdf"; a name without a dot gives the whole name,
     * because lastIndexOf returns -1 and the substring starts at 0.
     */
    private void uploadFile(File file) {
        String name = file.getName();
        String fileType = name.substring(name.lastIndexOf(".") + 1);
        final Map<String, String> map = new HashMap<String, String>();
        map.put("file", fileType);
        map.put("terminalType", "2");
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "multipart/form-data;");
        OkHttpUtils.post().addFile(name, name, file).url(Constant.fileUpload).headers(headers).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void inProgress(float progress, long total, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    String status = object.optString("status");
                    JSONObject data = object.getJSONObject("data");
                    if ("0".equals(status)) {
                        SVProgressHUD.showSuccessWithStatus(mContext, "上传成功");
                    } else if ("6101".equals(status)) {
                        SystemHelp.logout(mContext);
                    } else {
                        LogManager.reportDataError(map, response, Constant.base64Upload);
                        SVProgressHUD.showErrorWithStatus(mContext, "上传失败");
                    }
                } catch (Exception e) {
                    LogManager.reportExceptionError(map, response, e, Constant.base64Upload);
                    UIUtils.showSystemErorrToast();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_detailed;
    }

    /**
     * Views looked up from one page in instantiateItem; the click and focus listeners capture it
     * to reach that page's widgets.
     */
    public class ViewHolder {
        LinearLayout ll1, ll2, ll3, llImage, llFile, llUpload, llMultimedia;
        TextView tv1, tv2, tv3, tv4, tv5, tv6;
        ListView mlvOptions;
        WebView web;
        ImageView iv1;
        EditText etContent;
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask = null;
        }
        // With minute at -1 the time-up branch of the handler can no longer be reached, so a tick
        // delivered after this point cannot open the submit dialog.
        minute = -1;
        second = -1;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Mirrors the back arrow: confirmation only during a started exam in answering mode.
            // Returning true consumes the key so the default back handling does not also run.
            if (isStart && isAnswer) {
                new AlertDialog.Builder(mContext).setMessage("正在考试中，是否退出考试").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).setNegativeButton("取消", null).show();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
