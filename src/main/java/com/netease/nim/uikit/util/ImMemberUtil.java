/*
 * Turns a list of team-member contact beans into an alphabetically grouped list for a picker, and
 * answers role questions from locally stored JSON. getList looks up each member's display name
 * through the UI kit's user info provider, stores its first letter on the bean, sorts the caller's
 * list in place, then puts a header bean (type 1) before each run of members (type 2), with
 * letterless members gathered under a trailing "其它" header. getFirstChartList reads the header
 * letters back out, so it expects getList's result. isAssistant and isTeacher check an account id
 * against a JSON array in shared preferences.
 */
package com.netease.nim.uikit.util;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.SPUtils;
import com.netease.nim.uikit.common.bean.AitContactBean;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.renlerio.common.utils.PingYinUtil;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 处理群成员
 */

public class ImMemberUtil {

    /**
     * 返回标签list
     */
    public static List<String> getFirstChartList(List<AitContactBean> list) {
        List<String> firstList = new ArrayList<>();

        if (list == null || list.size() == 0) {
            return firstList;
        }
        // Only header beans (type 1) contribute, so a grouped list [A, a1, a2, B, b1, 其它, x] gives
        // ["A", "B", "其它"]; a null or empty input gives an empty, mutable list.
        for (int i = 0; i < list.size(); i++) {
            AitContactBean bean = list.get(i);
            if (bean != null && bean.getType() == 1) {
                firstList.add(bean.getFirstChart().toUpperCase());
            }
        }

        return firstList;
    }

    /**
     * 分组
     */
    public static List<AitContactBean> getList(List<AitContactBean> list) {

        List<AitContactBean> resultList = new ArrayList<>();
        if (list == null || list.size() == 0) {
            return resultList;
        }

        //缓存群成员人名首字母
        for (int i = 0; i < list.size(); i++) {
            // The input beans themselves are modified; beans with no team member, or whose account
            // has no user info, keep whatever first letter they already had.
            TeamMember teamMember = list.get(i).getTeamMember();
            if (teamMember == null) {
                continue;
            }
            UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(teamMember.getAccount());

            if (userInfo == null) {
                continue;
            }
            //获取用户名的首字母
            String name = userInfo.getName();
            String firstChart = PingYinUtil.getFirstChart(name);
            list.get(i).setFirstChart(firstChart);
        }

        //进行排序
        Collections.sort(list, new Comparator<AitContactBean>() {
            @Override
            public int compare(AitContactBean entity1, AitContactBean entity2) {

                String firstChart1 = entity1.getFirstChart();
                String firstChart2 = entity2.getFirstChart();
                // 进行比较，之后系统会把整个list根据这个compare方法返回的状态来进行排序。
                Collator myCollator = Collator.getInstance();

                return myCollator.compare(firstChart1, firstChart2);
            }
        });

        resultList.addAll(list);

        //用于添加标签（A,B,C,其它）
        List<AitContactBean> newResultList = new ArrayList<>();


        //需要排列至最后的list（其它）
        List<AitContactBean> lastList = new ArrayList<>();


        //对比添加label
        String lastfirstChart = "";
        // lastfirstChart holds the previous member's letter, so a header is added only when the
        // letter changes: letters a, a, b give header A, member, member, header B, member. A
        // member with an empty letter is set to type 2, parked in lastList and skipped without
        // updating lastfirstChart.
        for (int i = 0; i < resultList.size(); i++) {
            AitContactBean bean = resultList.get(i);

            String firstChart = bean.getFirstChart();

            if (StringUtil.isEmpty(firstChart) || !lastfirstChart.equals(firstChart)) {

                if (StringUtil.isEmpty(firstChart)) {
                    bean.setType(2);
                    lastList.add(bean);
                    continue;
                } else {
                    AitContactBean itemBean = new AitContactBean();
                    itemBean.setFirstChart(firstChart.toUpperCase());
                    itemBean.setType(1);

                    newResultList.add(itemBean);
                }
            }

            bean.setType(2);

            newResultList.add(bean);

            lastfirstChart = firstChart;
        }

        // The "其它" header goes to index 0 of lastList so it precedes the letterless members, and
        // that block is appended after every lettered group; with no letterless members no such
        // header appears.
        if (lastList.size() > 0) {
            AitContactBean lastBean = new AitContactBean();
            lastBean.setFirstChart("其它");
            lastBean.setType(1);
            ArrayList<AitContactBean> temp = new ArrayList<>();
            temp.add(lastBean);

            lastList.addAll(0, temp);
        }

        newResultList.addAll(lastList);

        return newResultList;
    }

    /**
     * 标示是否为助教
     */
    public static boolean isAssistant(Context mContext, String accid) {
        try {
            // The stored value should be a JSON array of account ids; an empty preference, an
            // unparsable value, or any exception (such as a non-String under the key failing the
            // cast) gives false.
            String string = (String) SPUtils.get(mContext, "isAssistantInMvpTeam", "");

            if (StringUtil.isEmpty(string)) {
                return false;
            }

            List jsonToList = JsonUtil.jsonToList(string);

            if (jsonToList == null) {
                return false;
            }

            return jsonToList.contains(accid);

        } catch (Exception e) {

            return false;
        }
    }

    /**
     * Same lookup as isAssistant, against the list stored under the teacher key.
     */
    public static boolean isTeacher(Context mContext, String accid) {
        try {
            String string = (String) SPUtils.get(mContext, "isTeacherInMvpTeam", "");

            if (StringUtil.isEmpty(string)) {
                return false;
            }

            List jsonToList = JsonUtil.jsonToList(string);

            if (jsonToList == null) {
                return false;
            }
            return jsonToList.contains(accid);

        } catch (Exception e) {

            return false;
        }
    }
}
